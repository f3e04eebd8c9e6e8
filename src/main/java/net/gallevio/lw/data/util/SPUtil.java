/*
 * Stores app settings in one private SharedPreferences file and reads them back. put chooses the
 * editor method from the value's runtime type, and get chooses the reader from the default's type.
 * A key must therefore be read with a default of the type it was written with.
 */
package net.gallevio.lw.data.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key/value settings in one SharedPreferences file named after the package.
 */
public class SPUtil {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * Stores by the value's type; a null value removes the key.
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Other types, such as Double, are stored as toString text, so 1.5d reads back only as
            // the String "1.5".
            editor.putString(key, value.toString());
        }
        // apply updates memory at once and writes to disk in the background, returning no result.
        editor.apply();
    }

    /**
     * Reads by the default's type; with a null default, returns whatever is stored, or null.
     */
    public static Object get(Context context, String key, Object def) {
        SharedPreferences sp = prefs(context);
        if (def == null) {
            // Returns the raw stored object, e.g. an Integer for a key put as 5, or null if the
            // key is absent.
            return sp.getAll().get(key);
        } else if (def instanceof Integer) {
            // A default of the wrong type throws ClassCastException, e.g. a Long default for a key
            // put as 5.
            return sp.getInt(key, (Integer) def);
        } else if (def instanceof Long) {
            return sp.getLong(key, (Long) def);
        } else if (def instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) def);
        } else if (def instanceof Float) {
            return sp.getFloat(key, (Float) def);
        }
        // Strings and any other default are read as strings, with def.toString() as the fallback.
        return sp.getString(key, def.toString());
    }

    public static String getString(Context context, String key, String def) {
        return prefs(context).getString(key, def);
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
