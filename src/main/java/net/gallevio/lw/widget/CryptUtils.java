package net.gallevio.lw.widget;

import android.content.Context;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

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
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
