/*
 * Sends LogModel records as single GET requests. Each model is serialized to JSON with fastjson,
 * URL-encoded as the json query parameter on HOST and handed to HttpNet, whose callbacks only log
 * the result. init stores the user id and country that later LogModel instances copy, while HOST
 * is resolved lazily on the first send. The remaining helpers build query strings from maps, a
 * default parameter bundle or a JSONObject.
 */
package com.example.adjust.pixel;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.example.adjust.Http.HttpNet;
import com.example.adjust.Http.Net.Http.CallBack.StateBack;
import com.example.adjust.LogCenter;
import com.example.adjust.MyAdjust;
import com.example.adjust.Tools.DeviceManager;
import com.example.adjust.Tools.ServerAddress;
import com.example.adjust.Tools.Tools;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class PixelLog {

    public static final String getUserConfig = "/api/user/config";

    public static String baseHttp = "";
    public static String HOST;
    public static String user_id = "";
    public static String country = "";
    public static SharedPreferences abTestPreferences;
    private static final boolean isPixelLog = true;


    public static void init(String p, String pk, String user_id, String country) {
        abTestPreferences = MyAdjust.application.getSharedPreferences("ABTest", Context.MODE_PRIVATE);
        PixelLog.user_id = user_id;
        PixelLog.country = country;
        baseHttp = ServerAddress.of("https://pixel.example/pixel.jpg");
        LogCenter.country_code = country;
    }

    /**
     * Resolves HOST once; later calls return early, so the address stays fixed after the first
     * send.
     */
    public static void initHost() {
        if (!TextUtils.isEmpty(HOST)) {
            return;
        }
        HOST = ServerAddress.of("https://pixel.example/pixel.jpg");
    }

    public static void sendLog(LogModel logModel) {
        send(logModel);
    }

    public static void send(LogModel logModel) {
        initHost();
        HttpNet httpNet = new HttpNet();
        // HOST becomes the URL prefix, and addParam appends ?json= or &json= depending on whether
        // HOST already contains a query.
        StringBuilder builder = new StringBuilder(HOST);
        String json = JSON.toJSONString(logModel);
        addParam(builder, "json", json);
        Log.e("send: ", builder.toString());
        httpNet.put("pixel", builder.toString(), null, HttpNet.GET, new StateBack() {

            @Override
            public void Success(String result) {
                Log.i("Success", "result: " + result);
            }

            @Override
            public void Failed(String error) {
                Log.e("Failed", "result: " + error);
            }
        });
    }


    private static void addParams(StringBuilder builder, Map<String, String> params) {
        if (builder == null || params == null || params.size() == 0)
            return;
        Set<String> keys = params.keySet();
        for (String key : keys) {
            addParam(builder, key, params.get(key));
        }
    }

    /**
     * Returns a new Bundle on each call with fixed project and os values, the current user id,
     * country and device UUID, version name, and blank ad identifier fields.
     */
    public static Bundle getDefaultParams() {
        Bundle params = new Bundle();
        params.putString("project", "TA");
        params.putString("user_id", user_id);
        params.putString("country", country);
        params.putString("uuid", DeviceManager.getUUID());
        params.putString("os", "2");
        String versionName = Tools.StringgetAppVersionName(MyAdjust.application);
        params.putString("version", versionName);
        params.putString("idfa", "");
        params.putString("idfv", "");
        params.putString("android_id", "");
        params.putString("gps_adid", "");
        return params;
    }


    /**
     * Skips entries whose string value is null, so only set values become query parameters.
     */
    private static void addDefaultParams(StringBuilder builder) {
        if (builder == null)
            return;
        Bundle common = getDefaultParams();
        Set<String> keys = common.keySet();
        for (String key : keys) {
            if (common.getString(key) != null)
                addParam(builder, key, common.getString(key));
        }
    }

    /**
     * Encodes the value as UTF-8 and turns the form-style "+" for spaces into "%20", e.g. "a b"
     * becomes "a%20b", while a literal plus is already "%2B". The separator is "?" for the first
     * parameter and "&" once the builder contains a "?". A null builder, key or value adds
     * nothing, and keys are appended unencoded.
     */
    private static void addParam(StringBuilder builder, String key, String value) {
        if (builder == null || key == null || value == null)
            return;

        String str = null;
        try {
            str = URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return;
        }

        str = str.replaceAll("\\+", "%20");
        if (builder.indexOf("?") >= 0)
            builder.append("&");
        else
            builder.append("?");
        builder.append(key);
        builder.append("=");
        builder.append(str);
    }

    private static void addJSONParam(StringBuilder builder, JSONObject json) {
        if (builder == null || json == null)
            return;
        // The whole object goes in as one encoded parameter named "Source".
        addParam(builder, "Source", json.toString());
    }
}
