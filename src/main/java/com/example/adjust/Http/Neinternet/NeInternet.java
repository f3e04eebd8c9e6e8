/*
 * Runs one GET or POST chosen by the URL's scheme and reports the body to an HttpState callback as
 * well as returning it. HTTPS goes through an Https object whose stored data decides Success or
 * Failed here, while HTTP hands the callback to the Http object itself; the last client of each
 * kind is kept in a field so destroyThread and isDestroy can reach it.
 */
package com.example.adjust.Http.Neinternet;

import android.util.Log;

import com.example.adjust.Http.Neinternet.Http.Http;
import com.example.adjust.Http.Neinternet.Http.Https;
import com.example.adjust.Http.Neinternet.Http.Interface.HttpState;

public class NeInternet {

    public static final int NeGet=101;
    public static final int NePost=102;



    private Https https;
    private Http http;



    //使用访问网络

    /**
     * 访问网络
     * @param url_ 请求连接
     * @param str_ 请求参数
     * @param OP 请求方式（get或post）
     * @param httpState 请求回调
     */
    public String net(String url_,String str_,int OP,HttpState httpState,String token){
        // Gives 1 for https, 2 for http and 3 otherwise; 3 ends the call with an empty string
        // before any request is made.
        int i = isHttpOrHttps(url_);
        if(i==3){
            Log.e("NeInternet","连接不完整"+url_);
            return "";
        }
        if(i==1){
            // Https keeps only the body it read, so an empty one is reported as a failure.
            if(OP==NeGet){
                https=new Https();
                https.get(url_);
                if(https.data.isEmpty()) httpState.Failed(url_); else httpState.Success(https.data);
                return https.data;
            }else if(OP==NePost){
                https=new Https();
                https.post(url_,str_,token);
                if(https.data.isEmpty()) httpState.Failed(url_); else httpState.Success(https.data);
                return https.data;
            }
        }
        if(i==2){
            if(OP==NeGet){
                http=new Http();
                http.get(url_,str_,httpState);
                return http.data;
            }else if(OP==NePost){
                http=new Http();
                http.post(url_,str_,httpState,token);
                return http.data;
            }
        }
        // Reached when OP is neither NeGet nor NePost, in which case no callback fires.
        Log.e("NeInternet","无效参数 type 请使用NeGet 或者 NePost");
        return "";
    }

    private int isHttpOrHttps(String url){
        String substring = url.substring(0, 6);
        substring=substring.toLowerCase();
        if(substring.contains("https"))
            return 1;
        if(substring.contains("http"))
            return 2;
        return 3;
    }

    public void destroyThread(){
        if(https!=null)
            https.destroy=false;
        if(http!=null)
            http.destroy=false;
    }
    public boolean isDestroy(){
        // When both clients exist, the http one's flag is the one reported.
        if(http!=null){
            return http.destroy;
        }else if(https!=null){
            return https.destroy;
        }
        return false;
    }



}
