/*
 * Sends the user's platform and app version to the user-config endpoint and passes any A/B test
 * settings in a successful reply to ABTestUtil. updateUserConfig hands the request to HttpNet with
 * a StateBack, so the result arrives later through Success or Failed rather than as a return
 * value.
 */
package com.example.adjust.Http;

import android.util.ArrayMap;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.example.adjust.ABTestResult;
import com.example.adjust.Http.Net.Http.CallBack.StateBack;
import com.example.adjust.Tools.ABTestUtil;
import com.example.adjust.pixel.PixelLog;

import java.util.Map;

public class HttpAll {
    public static void updateUserConfig(String version,String token){
        Map<String, String> params=new ArrayMap<>();
        params.put("platform","Android");
        params.put("version",version);
        new HttpNet().put("getUserConfig", PixelLog.baseHttp + "/api/user/config", params, HttpNet.POST, new StateBack() {
            @Override
            public void Success(String data) {
                Log.e("Success","result: "+data);
                ABTestResult bean = JSONObject.parseObject(data, ABTestResult.class);
                // Only an envelope code of 200 updates the tests; any other code leaves the
                // current test settings as they were.
                if (bean.code == 200) {
                    ABTestUtil.updateTests(bean.data.abtest);
                }
            }

            @Override
            public void Failed(String data) {
                Log.e("Failed","result: "+data);
            }
        },token);
    }
    public interface RequestCallback<T> {
        void success(T result);

        void fail(int code, String result);
    }
}
