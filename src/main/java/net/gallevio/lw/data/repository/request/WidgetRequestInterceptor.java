/*
 * Adds fixed headers and the current user's token to every outgoing request, then signs it. The
 * access key, a nonce and a timestamp are merged with the request's own parameters into one map,
 * and ApiSigUtil turns that map into a "sign" value. For a GET, the merged map is rebuilt into the
 * query string. For a POST with a plain-text form body, the form is decoded, merged, signed and
 * re-encoded as a new body. Any other request goes on with only the headers added.
 */
package net.gallevio.lw.data.repository.request;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import net.gallevio.lw.data.retrofit.RequestInterceptor;
import net.gallevio.lw.data.user.User;
import net.gallevio.lw.data.user.UserHelp;
import net.gallevio.lw.data.util.ApiSigUtil;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class WidgetRequestInterceptor extends RequestInterceptor {

	/**
	 * Headers are added before signing, so the signing step rebuilds a request that already
	 * carries the token. A failed call passes its IOException on to the caller.
	 */
	@Override
	public Response intercept(Interceptor.Chain chain) throws IOException {
		Request req = chain.request();
		Request request = addHeaders(req);
		request = addSig(request);
		return chain.proceed(request);
	}

	/**
	 * With no logged-in user, the token header is sent as an empty string. The User-Agent header
	 * is sent empty here.
	 */
	private Request addHeaders(Request request) {
		String token = "";
		String ua = "";
		User myUser = UserHelp.getInstance().getMyUser();
		if (myUser != null)
			token = myUser.getToken();
		return request.newBuilder()
				.addHeader("User-Agent", ua)
				.addHeader("Content-Type", "application/x-www-form-urlencoded")
				.addHeader("Accept", "application/json")
				.addHeader("token", token)
				.build();
	}

	/**
	 * 签名
	 */

	private Request addSig(Request request) {
		// Request parameters added later with the same name overwrite these entries before
		// signing: a query "nonce=5" replaces the generated nonce.
		HashMap<String, String> params = new HashMap<>();
		String request_accesskey = "YOUR_ACCESS_KEY";
		params.put("accesskey", request_accesskey);
		params.put("nonce", getUUID());
		// The timestamp is in whole seconds, so 5999 ms yields "5".
		params.put("timestamp", (System.currentTimeMillis() / 1000) + "");

		Request requestTemp = request;
		RequestBody OldBody = requestTemp.body();

		if (requestTemp.method().equals("GET")) {
			int querySize;
			String url = "";
			// Only the text before the first "?" is kept as the base URL. Repeated query names
			// collapse to the last value in the map, and a name with no value is signed as "".
			if (requestTemp.url().toString().contains("?")) {
				url = requestTemp.url().toString().split("\\?")[0];
				querySize = requestTemp.url().querySize();
				for (int i = 0; i < querySize; i++) {
					String name = requestTemp.url().queryParameterName(i);
					String value = requestTemp.url().queryParameterValue(i);
					params.put(name, value == null ? "" : value);
				}
			} else {
				url = requestTemp.url().toString();
			}
			String newUrl = url + "?";
			for (Map.Entry m : params.entrySet()) {
				try {
					// Values are URL-encoded as UTF-8 but keys are written as they are. Because
					// "&" follows every entry, {a="x y"} gives base?a=x+y&sign=....
					newUrl += m.getKey() + "=" + URLEncoder.encode((String) m.getValue(), "utf-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				newUrl += "&";
			}
			newUrl += "sign=" + ApiSigUtil.getSigOriginaInfo(params);
			requestTemp = requestTemp.newBuilder()
					.url(newUrl)
					.build();
		} else if (requestTemp.method().equals("POST")) {
			Buffer buffer = new Buffer();
			try {
				// The body is copied into a buffer only so isPlaintext can examine it; the
				// original body object is still the one inspected below.
				OldBody.writeTo(buffer);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (!isPlaintext(buffer) || !(OldBody instanceof FormBody)) {
				return request;
			}
			// Bodies that are not plain-text forms, have no content type, or are multipart or JSON are
			// passed on unsigned.
			if (OldBody.contentType() == null || OldBody.contentType().type().equals("multipart") || OldBody.contentType().subtype().equals("json")) {
				return request;
			}

			//Get原body
			FormBody.Builder builder = new FormBody.Builder();
			FormBody OldFormBody = (FormBody) requestTemp.body();
			String urlValueParse;
			int encodedSize = OldFormBody.size();
			for (int i = 0; i < encodedSize; i++) {
				try {
					// Form values are stored encoded, so they are decoded before signing;
					// FormBody.Builder.add encodes them again when the new form is built.
					urlValueParse = URLDecoder.decode(OldFormBody.encodedValue(i), "utf-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
					urlValueParse = "";
				}
				params.put(OldFormBody.encodedName(i), urlValueParse);
			}

			// The signature is computed before "sign" is put in the map, so it covers every other
			// field but not itself.
			params.put("sign", ApiSigUtil.getSigOriginaInfo(params));
			for (Map.Entry m : params.entrySet()) {
				builder.add((String) m.getKey(), (String) m.getValue());
			}

			String postBodyString = bodyToString(builder.build());
			// The rebuilt form is turned into a string and wrapped with an explicit UTF-8 form
			// content type. post() then replaces the original body.
			RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"), postBodyString);
			requestTemp = requestTemp.newBuilder()
					.post(body)
					.build();
		}
		return requestTemp;
	}
}
