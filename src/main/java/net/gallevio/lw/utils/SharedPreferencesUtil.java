/*
 * Keeps one instance over one private preferences file, built lazily by getInstance, with each
 * getter and setter tied to one fixed key.
 */
package net.gallevio.lw.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's settings kept between runs: the CW id, whether the contacts may be read and the last A/B test list.
 */
public class SharedPreferencesUtil {
    private static SharedPreferencesUtil instance;
    private final SharedPreferences preferences;

    private SharedPreferencesUtil(Context context) {
        preferences = context.getSharedPreferences("QZWL", Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreferencesUtil getInstance(Context context) {
        if (instance == null) {
            // The application context keeps the long-lived instance from holding on to an
            // activity.
            instance = new SharedPreferencesUtil(context.getApplicationContext());
        }
        return instance;
    }

    public String getCwid() {
        return preferences.getString("cwid", "");
    }

    public void setCwid(String cwid) {
        // apply writes to disk in the background but updates the in-memory values at once, so a
        // following get sees the new value.
        preferences.edit().putString("cwid", cwid).apply();
    }

    public boolean isAuthorize() {
        return preferences.getBoolean("isAuthorize", false);
    }

    public void setIsAuthorize(boolean authorize) {
        preferences.edit().putBoolean("isAuthorize", authorize).apply();
    }

    public boolean isAttention() {
        // Reads true until something stores false, unlike isAuthorize, which starts false.
        return preferences.getBoolean("isAttention", true);
    }

    public void setIsAttention(boolean attention) {
        preferences.edit().putBoolean("isAttention", attention).apply();
    }

    public void setAbTest(String json) {
        preferences.edit().putString("abTest", json).apply();
    }
}
