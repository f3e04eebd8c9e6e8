/*
 * Holds base URL and token constants, and builds request URLs and an empty header map.
 */
package com.example.adjust.Http.Net.Http;

import android.util.ArrayMap;

import java.util.Map;

public class Api {
    // 拼接完整url
    //里面token 等不常用或本地储存东西
    public static final String token="";
    public static final String startUrl ="";

    public static String getUrl(String url){
        // Plain concatenation with no slash added, so the caller's path must carry any separator.
        return startUrl + url;
    }

//header token 等不代参的东西
    public static Map<String,String> getMap(){
        // A new empty map on each call; callers add their own entries.
        Map<String,String> map = new ArrayMap<>();
        return map;
    }
}
