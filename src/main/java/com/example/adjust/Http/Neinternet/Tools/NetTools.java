/*
 * Checks whether a string is an http or https URL, handing it to Android's URLUtil only when its
 * scheme prefix matches.
 */
package com.example.adjust.Http.Neinternet.Tools;

import android.webkit.URLUtil;

public class NetTools {
    public static boolean isHttpUrl(String url){
        if(url.startsWith("https://")||url.startsWith("Https://")){
            return URLUtil.isHttpsUrl(url);//https
        }else if(url.startsWith("http://")||url.startsWith("Http://")){
            return URLUtil.isHttpUrl(url);//http
        }else {
            return false;
        }
    }
}
