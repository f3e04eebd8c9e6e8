/*
 * Wraps the request queue reached through DataAnalysis.getDataAnalysis() with callbacks that
 * unpack a JSON envelope of code, msg and data. putUrl and putUrlList check the envelope in the
 * same order: it must parse, be non-null, carry code 200 and have non-empty data, and only then is
 * the reply turned into a typed object or list for the caller's callback; every earlier stop
 * reports through Failed. The plain put overloads skip all of that and pass the raw StateBack
 * through, with or without a token.
 */
package com.example.adjust.Http;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.example.adjust.Http.Net.Http.CallBack.BeanClassBack;
import com.example.adjust.Http.Net.Http.CallBack.BeanClassBackList;
import com.example.adjust.Http.Net.Http.CallBack.StateBack;
import com.example.adjust.Http.Net.Http.Data.DataAnalysis;

import java.util.List;
import java.util.Map;

public class HttpNet {


    /**
     * Request method codes handed to DataAnalysis; they hold the same values, 101 and 102, as
     * NeInternet's NeGet and NePost.
     */
    public static int GET=101;
    public static int POST=102;
    /**
     * Gates only this instance's own log lines; the constructor separately sets showLog on the
     * object DataAnalysis.getDataAnalysis() returns, so creating any HttpNet switches that logging
     * on as well.
     */
    public boolean showLog = true;
    public HttpNet(){
        DataAnalysis.getDataAnalysis().showLog=true;
    }

    public void showLog(String text){
        if(showLog)
            Log.e("http访问",text);
    }

    public <T> void putUrl(String NAME, String url, Map<String,String> body, int GetOrPost, Class<T> tClass, BeanClassBack<T> beanClassBack, String token){

        DataAnalysis.getDataAnalysis().put(NAME,url,body,GetOrPost, new StateBack() {
            @Override
            public void Success(String data) {
                showLog("访问成功 = "+data);
                showLog(data);
                BaseBean baseBean=null;
                // If the envelope cannot be parsed, beanClassBack hears Failed.
                try {
                    baseBean = JSON.parseObject(data, BaseBean.class);
                }catch (Exception e){
                    e.printStackTrace();
                    showLog("状态解析错误"+data);
                    beanClassBack.Failed("状态解析错误"+data);
                    return;
                }
                // Covers a parse that yields null without throwing, which is reported with the
                // same message as a thrown parse error.
                if(baseBean==null){
                    showLog("状态解析错误"+data);
                    beanClassBack.Failed("状态解析错误"+data);
                    return;
                }
                // A non-200 code passes only the server's msg to Failed, not the raw body; for
                // example {"code":401,"msg":"expired"} reaches the caller as just expired.
                if(baseBean.code!=200){
                    showLog("访问错误"+data);
                    beanClassBack.Failed(baseBean.msg);
                    return;
                }
                // A missing or empty data field ends here with Failed.
                if(baseBean.data==null||baseBean.data.length()==0){
                    showLog("无data数据"+data);
                    beanClassBack.Failed("无data数据"+data);
                    return;
                }
                try {
                    // The whole response text, not just its data field, is parsed into tClass, so
                    // tClass is matched against the top-level keys of the reply.
                    T o = JSON.parseObject(data, tClass);
                    beanClassBack.Success(baseBean.code,baseBean.msg,o);
                } catch (Exception e) {
                    e.printStackTrace();
                    beanClassBack.Failed("数据解析错误"+data);
                }
            }

            @Override
            public void Failed(String data) {
                showLog("访问失败 = "+data);
                beanClassBack.Failed(data);
            }
        },token);
    }

    /**
     * Same checks as putUrl, but the typed result is a list parsed from the data field alone, so
     * data has to hold JSON array text such as [{...},{...}] or the parse lands in Failed.
     */
    public <T> void putUrlList(String NAME, String url, Map<String,String> body, int GetOrPost, Class<T> tClass, BeanClassBackList<T> beanClassBack, String token){
        DataAnalysis.getDataAnalysis().put(NAME,url,body,GetOrPost, new StateBack() {
            @Override
            public void Success(String data) {
                showLog("访问成功 = "+data);
                showLog(data);
                BaseBean baseBean=null;
                try {
                    baseBean = JSON.parseObject(data, BaseBean.class);
                }catch (Exception e){
                    e.printStackTrace();
                    showLog("状态解析错误"+data);
                    beanClassBack.Failed("状态解析错误"+data);
                    return;
                }
                if(baseBean==null){
                    showLog("状态解析错误"+data);
                    beanClassBack.Failed("状态解析错误"+data);
                    return;
                }
                if(baseBean.code!=200){
                    showLog("访问错误"+data);
                    beanClassBack.Failed(baseBean.msg);
                    return;
                }
                if(baseBean.data==null||baseBean.data.length()==0){
                    showLog("无data数据"+data);
                    beanClassBack.Failed("无data数据"+data);
                    return;
                }
                // As in putUrl, a parse failure here is logged and passed to beanClassBack.Failed.
                try {
                    List<T> o = JSON.parseArray(baseBean.data, tClass);
                    beanClassBack.Success(baseBean.code,baseBean.msg,o);
                } catch (Exception e) {
                    showLog("数据解析错误"+data);
                    e.printStackTrace();
                    beanClassBack.Failed("数据解析错误"+data);
                }
            }

            @Override
            public void Failed(String data) {
                showLog("访问失败 = "+data);
                beanClassBack.Failed(data);
            }
        },token);
    }

    /**
     * Passes a null token, for requests made without one.
     */
    public void put(String NAME,String url,Map<String,String> body,int GetOrPost,StateBack stateBack){
        DataAnalysis.getDataAnalysis().put(NAME,url,body,GetOrPost,stateBack,null);
    }

    public void put(String NAME,String url,Map<String,String> body,int GetOrPost,StateBack stateBack,String token){
        DataAnalysis.getDataAnalysis().put(NAME,url,body,GetOrPost,stateBack,token);
    }

    public interface BackData{
        public void Success(int code,String CodeString,String data);
        public void Failed(String data);
    }

    /**
     * Envelope model shared by both typed paths; data is kept as a String so putUrlList can parse
     * it separately with JSON.parseArray.
     */
    class BaseBean{

        private int code;
        private String msg;
        private String data;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

}
