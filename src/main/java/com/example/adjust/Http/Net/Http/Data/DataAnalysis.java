/*
 * Singleton front end that prefixes request paths, turns parameters into JSON and hands requests
 * and image loads to Re, passing the results to caller callbacks. The holder class DataAnalysis2
 * creates the instance when getDataAnalysis first touches it. put logs the request when showLog is
 * set and forwards Re's success or failure. The putUrlBitmap overloads take the target size from a
 * view, from explicit numbers, or not at all, and map Http_picture.PictureBack onto PictureBack.
 */
package com.example.adjust.Http.Net.Http.Data;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.example.adjust.Http.Neinternet.Http.Http_picture;
import com.example.adjust.Http.Neinternet.Http.Interface.HttpState;
import com.example.adjust.Http.Neinternet.Re;
import com.example.adjust.Http.Net.Http.Api;
import com.example.adjust.Http.Net.Http.CallBack.StateBack;

import java.util.Map;

import org.json.JSONObject;

public class DataAnalysis {
    /**
     * Method codes passed on to Re as the GETPOST argument.
     */
    public static int GET = 101;
    public static int POST = 102;
    /**
     * Per-instance flag, so set it on the singleton; while it is false, showLog prints nothing.
     */
    public boolean showLog = false;
    public static class DataAnalysis2 {
        private static final DataAnalysis instance = new DataAnalysis();
    }
    private DataAnalysis(){}
    public static DataAnalysis getDataAnalysis() {
        return DataAnalysis2.instance;
    }
    public void showLog(String msg){
        if(showLog) {
            Log.e("http访问",msg);
        }
    }

        //https/http
    public void put(String method,String putUrl,Map<String,String> put,int GETPOST,StateBack s,String state){
        //请求（脱）
        String url = Api.getUrl(putUrl);
        String params = "";
        if(put!=null) {
            // Example: {a=1} becomes {"a":"1"}; a null map leaves params as it was set above.
            params = new JSONObject(put).toString();
        }


        showLog("访问开始 = " + method);
        showLog(url);
        showLog(params);


        //只能同时请求一
        new Re().put(method,url,params,GETPOST, new HttpState() {
            @Override
            public void Success(String data) {
                showLog("访问结果 = " + data);
                s.Success(data);
            }
            @Override
            public void Failed(String data) {
                 s.Failed(data);
            }
        },state);
    }


    //图片(一张） imageview宽高获取
    public void putUrlBitmap(View view, String url, String writing, PictureBack x){
        // A null view returns without calling x, so the caller gets no failure callback.
        if(view==null){
            showLog("图片缩放获取 view为空 ");
            return;
        }
        // Before layout the view reports 0 for width and height, and those zeros are passed on as
        // the target size.
        int req = view.getWidth();
        int height = view.getHeight();
        Re httpRequest = new Re();
        httpRequest.putUrlBitmap(req,height,url,writing, new Http_picture.PictureBack() {
            @Override
            public void Success(Bitmap data) {
                x.Success(data);
            }
            @Override
            public void Failed(String data) {
                x.Failed(data);
            }
        });
    }

    //图片(一张） 指定宽高
    public void putUrlBitmap(int req, int height, String url, String writing, PictureBack x){
        Re httpRequest = new Re();
        httpRequest.putUrlBitmap(req,height,url,writing, new Http_picture.PictureBack() {
            @Override
            public void Success(Bitmap data) {
                x.Success(data);
            }
            @Override
            public void Failed(String data) {
                x.Failed(data);
            }
        });
    }

    //图片(可以正常大小）
    public void putUrlBitmap(String url, String writing, PictureBack x){
        // Uses the Re overload that takes no target size.
        Re httpRequest = new Re();
        httpRequest.putUrlBitmap(url,writing, new Http_picture.PictureBack() {
            @Override
            public void Success(Bitmap data) {
                x.Success(data);
            }
            @Override
            public void Failed(String data) {
                x.Failed(data);
            }
        });
    }
    /**
     * Image callback for callers; each overload forwards Http_picture.PictureBack results to it.
     */
    public interface PictureBack{
        void Success(Bitmap data);
        void Failed(String data);
    }


}
