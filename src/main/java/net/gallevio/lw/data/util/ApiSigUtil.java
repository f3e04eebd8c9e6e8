package net.gallevio.lw.data.util;

import java.util.Map;
import java.util.TreeMap;

import net.gallevio.lw.data.constant.ApiConstant;

public class ApiSigUtil {

    /**
     * The request signature: the parameters sorted by name as k=v joined with "&", then
     * "&secret_key=" and the secret, MD5 in lower-case hex.
     */
    public static String getSigOriginaInfo(Map<String, String> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        text.append("secret_key=").append(ApiConstant.VALUE_AUTH_SECRET);
        return DigestUtil.MD5(text.toString());
    }
}
