/*
 * Runs blocking HTTPS GET and JSON POST requests over HttpsURLConnection and stores a fully read
 * response in the public data field instead of using callbacks. The destroy flag works the
 * opposite way to Http: it starts false, a request runs only while it is false, and setting it
 * true ends a read early. Nothing in this class ever resets destroy. Failures only print a stack
 * trace, so data keeps its previous value. A caller learns the outcome by reading data after the
 * call returns.
 */
package com.example.adjust.Http.Neinternet.Http;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class Https {
    public boolean stop = false;
    /** 销毁  阻断请求*/
    public boolean destroy = false;
    /** 返回数据 */
    public String data = "";


    /**
     * Used by get only; finally empties it on every path, so each get starts with an empty buffer.
     */
    StringBuilder sb = new StringBuilder();
    HttpsURLConnection connectionPost, connectionGet;

    public void get(String url) {
        String str;
        try {
            URL urls = new URL(url);
            connectionGet = (HttpsURLConnection) urls.openConnection();
            connectionGet.setConnectTimeout(5000);//连接超时

            connectionGet.setRequestMethod("GET");

            // Once destroy is true, every later get and post on this object skips the request.
            if (this.destroy == false) {
                connectionGet.connect();
                InputStream is = connectionGet.getInputStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(is));
                while ((str = br.readLine()) != null) {

                    // Re-decodes with the platform default charset, which on Android is UTF-8,
                    // leaving the text unchanged.
                    str = new String(str.getBytes("UTF-8"));
                    sb.append(str);

                    // Breaking here leaves str non-null, so data is not replaced.
                    if (this.destroy == true) {
                        break;
                    }
                }
                // 全部读完（未被中断）才保存数据
                if (str == null) {
                    // An empty body sets data to "".
                    data = sb.toString();
                    sb.setLength(0);//重置 StringBuilder 缓存
                }
            }else {
                sb.setLength(0);//重置 StringBuilder 缓存
            }
        } catch (Exception e) {
            // data keeps the value from an earlier call.
            e.printStackTrace();
            sb.setLength(0);//重置 StringBuilder 缓存
        } finally {
            if (connectionGet != null) {
                connectionGet.disconnect();
            }
            sb.setLength(0);//重置 StringBuilder 缓存
        }
    }

    /**
     * Sends requestData as a JSON body, with the Authorization header when it is non-empty. Only a
     * fully read 200 response replaces data. The local sb hides the field of the same name.
     */
    public void post(String url, String requestData, String authorization) {
        StringBuilder sb = new StringBuilder();
        String str = "";
        try {
            //创建连接
            URL url1 = new URL(url);
            connectionPost = (HttpsURLConnection) url1.openConnection();
            if(!TextUtils.isEmpty(authorization)){
                connectionPost.addRequestProperty("Authorization", authorization);
            }
            //设置post请求
            connectionPost.setRequestMethod("POST");
            //设置连接超时
            connectionPost.setConnectTimeout(10000);
            //设置读取超时
            connectionPost.setReadTimeout(10000);
            //post设置如下
            connectionPost.setDoOutput(true);//设置允许输出
            connectionPost.setDoInput(true);//设置允许输入
            connectionPost.setUseCaches(false); //post 不使用缓存
            connectionPost.setInstanceFollowRedirects(true);
            connectionPost.setRequestProperty("Content-Type",  "application/json");//application/json 在Content-Type中指明这是一个json类型
            // Content-Length is the byte count from the default charset, not the character count.
            byte[] tmp = requestData.getBytes();
            connectionPost.setRequestProperty("Content-Length", String.valueOf(tmp.length));
            if (this.destroy == false) {
                //从连接中获取输出流
                OutputStream os = connectionPost.getOutputStream();

                //向http请求输出body部分
                os.write(tmp);
                os.flush();
                //关闭流
                os.close();

                //执行完毕后获取返回状态码
                if (connectionPost.getResponseCode() == 200) {
                    // Reached only on a 200 status; the else branch keeps data unchanged for any
                    // other status.
                    InputStream in = connectionPost.getInputStream();
                    BufferedReader br = new BufferedReader(new InputStreamReader(in));
                    while ((str = br.readLine()) != null) {

                        sb.append(str);
                        // Breaking early leaves str non-null, so the check below does not replace
                        // data.
                        if (this.destroy == true) {
                            break;
                        }
                    }
                    // 全部读完（未被中断）才保存数据
                    if (str == null) {
                        // This is the only place post changes data.
                        data = sb.toString();
                        sb.setLength(0);//重置 StringBuilder 缓存

                    }
                }else{
                    sb.setLength(0);//重置 StringBuilder 缓存
                }
            }else {
                sb.setLength(0);//重置 StringBuilder 缓存
            }
        } catch (Exception e) {
            e.printStackTrace();
            sb.setLength(0);//重置 StringBuilder 缓存
        } finally {
            if (connectionPost != null) {
                connectionPost.disconnect();
            }
            sb.setLength(0);//重置 StringBuilder 缓存
        }
    }

}
