/*
 * Runs blocking HTTP GET and JSON POST requests over HttpURLConnection and reports the response
 * text through HttpState callbacks. The destroy flag gates each request. A request is sent only
 * while destroy is true, a read loop stops early once destroy turns false, and every call ends
 * with destroy set to false in finally. A second request on the same object therefore sends
 * nothing unless destroy is set back to true first. get collects text in the shared sb field,
 * while post uses a local builder and also keeps its result in data. Exceptions go to Failed with
 * the exception message.
 */
package com.example.adjust.Http.Neinternet.Http;

import android.text.TextUtils;

import com.example.adjust.Http.Neinternet.Http.Interface.HttpState;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Http{
    public boolean stop = false;
    /** 销毁  阻断请求*/
    public boolean destroy = true;
    /** 返回数据 */
    public String data = "";


    /**
     * Used only by get; finally empties it on every exit path, so the next get starts from an
     * empty buffer.
     */
    StringBuilder sb = new StringBuilder();
    /**
     * Each field holds the connection most recently opened by its method, and finally disconnects
     * it.
     */
    HttpURLConnection connectionPost, connectionGet;

    public void get(String baseUrl, String url, HttpState state) {
        String str;
        try {
            url = baseUrl+url;
            URL urls = new URL(url);
            connectionGet = (HttpURLConnection) urls.openConnection();
            connectionGet.setConnectTimeout(5000);//连接超时

            connectionGet.setRequestMethod("GET");

            // The initial value is true, so the first call runs; after that, each call leaves
            // destroy false.
            if (this.destroy) {
                connectionGet.connect();
                InputStream is = connectionGet.getInputStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(is));
                while ((str = br.readLine()) != null) {

                    // Encodes the line as UTF-8 and decodes it with the platform default charset;
                    // on Android that default is UTF-8, so the text comes back unchanged.
                    str = new String(str.getBytes("UTF-8"));
                    // readLine strips line terminators, so the lines are joined with no newlines
                    // between them.
                    sb.append(str);

                    // Breaking here leaves str non-null, so the check below skips Success and
                    // neither callback fires.
                    if (this.destroy == false) {
                        break;
                    }
                }
                // 全部读完（未被中断）才回调
                if (str == null) {
                    String result = sb.toString();
                    sb.setLength(0);//重置 StringBuilder 缓存
                    // Cleared before Success so the handler already sees destroy as false.
                    this.destroy = false;
                    state.Success(result);
                }
            }else {
                // A skipped request calls neither Success nor Failed.
                sb.setLength(0);//重置 StringBuilder 缓存
            }
        } catch (Exception e) {
            e.printStackTrace();
            // getMessage can be null, so Failed may receive null.
            state.Failed(e.getMessage());
            sb.setLength(0);//重置 StringBuilder 缓存
            this.destroy = false;
        } finally {
            if (connectionGet != null) {
                connectionGet.disconnect();
            }
            sb.setLength(0);//重置 StringBuilder 缓存
            this.destroy = false;//重置 链接状态
        }
    }

    /**
     * Sends requestData as a JSON body, with a 10-second connect timeout and a 10-second read
     * timeout. TextUtils.isEmpty treats both null and "" as empty, so no Authorization header is
     * added in either case.
     */
    public void post(String url, String requestData, HttpState state, String authorization) {
        StringBuilder sb1 = new StringBuilder();
        String str1 = "";
        try {
            //创建连接
            URL url1 = new URL(url);
            connectionPost = (HttpURLConnection) url1.openConnection();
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
            // getBytes uses the default charset, and Content-Length counts bytes, not characters:
            // a 5-character body holding one two-byte UTF-8 character sends 6.
            byte[] tmp = requestData.getBytes();
            connectionPost.setRequestProperty("Content-Length", String.valueOf(tmp.length));
            if (this.destroy == true) {
                //从连接中获取输出流
                OutputStream os = connectionPost.getOutputStream();

                //向http请求输出body部分
                os.write(tmp);
                os.flush();
                //关闭流
                os.close();
                //执行完毕后获取返回状态码
                if (connectionPost.getResponseCode() == 200) {
                    // Only a 200 status gets here; any other status returns without calling
                    // Success or Failed.
                    InputStream in = connectionPost.getInputStream();
                    BufferedReader br = new BufferedReader(new InputStreamReader(in));
                    while ((str1 = br.readLine()) != null) {

                        // Unlike get, lines are appended without re-encoding.
                        sb1.append(str1);
                        if (this.destroy == false) {
                            break;
                        }
                    }
                    // 全部读完（未被中断）才回调
                    if (str1 == null) {
                        // Kept in the public data field before Success runs, so it stays readable
                        // after the call returns.
                        data = sb1.toString();
                        sb1.setLength(0);//重置 StringBuilder 缓存
                        this.destroy = false;
                        state.Success(data);
                    }
                }
            }else {
                sb1.setLength(0);//重置 StringBuilder 缓存
            }
        } catch (Exception e) {
            e.printStackTrace();
            sb1.setLength(0);//重置 StringBuilder 缓存
            this.destroy = false;
            // destroy is cleared before Failed here, whereas get calls Failed first.
            state.Failed(e.getMessage());
        } finally {
            if(connectionPost!=null) {
                connectionPost.disconnect();
            }
            sb1.setLength(0);//重置 StringBuilder 缓存
            this.destroy = false;//重置 链接状态
        }
    }

}
