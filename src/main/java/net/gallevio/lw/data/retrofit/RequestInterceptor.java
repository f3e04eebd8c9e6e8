/*
 * OkHttp interceptor that adds fixed headers to every request and then signs it. addSig builds a
 * map of an access key, an 8-character nonce and a timestamp in seconds, merges in the request's
 * own query or form parameters, and passes the map to ApiSigUtil.getSigOriginaInfo for a sign
 * value. GET requests get a rebuilt URL and plain-text form POSTs get a rebuilt form body. Any
 * other request goes out unchanged.
 */
package net.gallevio.lw.data.retrofit;

import java.io.EOFException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.gallevio.lw.data.util.ApiSigUtil;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

/**
 * Retrofit 拦截器
 */
public class RequestInterceptor implements Interceptor {

    private static final String TAG = "Retrofit";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Headers are added before signing, so the request that gets signed and sent already carries
     * them. A failed call passes its IOException on to the caller.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        request = addHeaders(request);
        request = addSig(request);
        return chain.proceed(request);
    }

    private Request addHeaders(Request request) {
        return request.newBuilder()
                .addHeader("User-Agent", "")
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .addHeader("Accept", "application/json")
                .addHeader("token", "")
                .build();
    }

    /**
     * Returns a new request for GET and for form POSTs that pass the checks below; all other
     * requests come back as given.
     */
    private Request addSig(Request request) {
        //设置验证参数
        Map<String, String> map = new HashMap();
        map.put("accesskey", "YOUR_ACCESS_KEY");
        map.put("nonce", getUUID());
        // Seconds, not milliseconds: integer division turns 12345678 ms into "12345".
        map.put("timestamp", (System.currentTimeMillis() / 1000) + "");

        RequestBody body = request.body();

        if (request.method().equals("GET")) {
            String oldUrlWithoutParam = "";
            // Query parameters go into the same map as the signing keys. A repeated name, or a
            // name equal to one of those keys, overwrites the earlier value, and only the last
            // value is signed and sent.
            if (request.url().toString().contains("?")) {
                String url = request.url().toString();
                // "?" is escaped because split takes a regex. The part before the first "?"
                // becomes the base: a URL ending in /list?a=1 keeps /list, and a=1 is added back
                // from the map.
                String[] arr = url.split("\\?");
                oldUrlWithoutParam = arr[0];
                for (int i = 0; i < request.url().querySize(); ++i) {
                    String queryValue = request.url().queryParameterValue(i);
                    // A parameter with no value is stored as an empty string, because
                    // URLEncoder.encode below throws on null.
                    map.put(request.url().queryParameterName(i), queryValue == null ? "" : queryValue);
                }
            } else {
                oldUrlWithoutParam = request.url().toString();
            }

            // Every pair gets a trailing "&", so sign can follow directly after the loop. HashMap
            // order decides the order of the pairs.
            String param = oldUrlWithoutParam + "?";
            for (Map.Entry<String, String> entry : map.entrySet()) {
                try {
                    param += entry.getKey() + "=" + URLEncoder.encode(entry.getValue(), "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                param += "&";
            }
            // The sign is computed before it is added, so it is not part of its own input, and it
            // is appended without URL encoding.
            param += "sign=" + ApiSigUtil.getSigOriginaInfo(map);
            return request.newBuilder()
                    .url(param)
                    .build();
        } else if (request.method().equals("POST")) {
            // The body is copied into a buffer so isPlaintext can inspect its first bytes; a write
            // failure is only printed.
            Buffer buffer = new Buffer();
            try {
                body.writeTo(buffer);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only form bodies whose leading bytes look like text and whose type is not multipart
            // are re-signed.
            if (isPlaintext(buffer) && body instanceof FormBody && body.contentType() != null && !body.contentType().type().equals("multipart")) {
                FormBody.Builder requestBodyBuilder = new FormBody.Builder();
                FormBody formBody = (FormBody) request.body();
                for (int i = 0; i < formBody.size(); ++i) {
                    String value = "";
                    try {
                        // Values are decoded first because FormBody.Builder.add encodes them
                        // again, so %20 does not turn into %2520.
                        value = URLDecoder.decode(formBody.encodedValue(i), "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    map.put(formBody.encodedName(i), value);
                }
                String sigStr = ApiSigUtil.getSigOriginaInfo(map);
                // The sign is put into the map only after it has been computed. The new form then
                // carries the original fields, the three signing keys and sign.
                map.put("sign", sigStr);

                for (Map.Entry<String, String> entry : map.entrySet()) {
                    requestBodyBuilder.add(entry.getKey(), entry.getValue());
                }

                // On failure, the fixed text from bodyToString's catch becomes the body.
                String bodyString = bodyToString(requestBodyBuilder.build());
                return request.newBuilder()
                        .post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"), bodyString))
                        .build();
            } else {
                //其它类型如 gzip格式  不修改请求
                return request;
            }
        }
        // Methods such as PUT or DELETE are sent unsigned.
        return request;
    }

    /**
     * Writes the body into a fresh buffer and reads it back as UTF-8; a null body gives an empty
     * string.
     */
    protected static String bodyToString(final RequestBody request) {
        try {
            final Buffer buffer = new Buffer();
            if (request != null)
                request.writeTo(buffer);
            else
                return "";
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }

    /**
     * Checks at most 16 code points taken from the first 64 bytes. A non-whitespace control
     * character, or a UTF-8 sequence cut off at the end of the copied bytes, gives false. An empty
     * buffer gives true, and a 10-byte body is copied whole.
     */
    protected static boolean isPlaintext(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false; // Truncated UTF-8 sequence.
        }
    }

    /**
     * The first 8 characters of a random UUID string are hex digits; they serve as the nonce.
     */
    public static  String getUUID(){
        return UUID.randomUUID().toString().substring(0, 8);
    }

}
