package net.gallevio.lw.widget;

import android.content.Context;

import net.gallevio.lw.data.util.DigestUtil;

/**
 * Signs the verification-code request: a salt from the app and the request time, and the MD5 of
 * the signed text.
 */
public class CryptUtils {

    /**
     * The salt for a request made at the given time, in seconds.
     */
    public static String getCryption(Context context, long time) {
        return crypty(context.getPackageName() + time);
    }

    /**
     * The lower-case hex MD5 of the text.
     */
    public static String crypty(String text) {
        return DigestUtil.MD5(text);
    }
}
