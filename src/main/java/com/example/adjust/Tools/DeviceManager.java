/*
 * Keeps one device id in private preferences: the first id stored is kept, and later calls load
 * it. getUUID returns null until initUUID has run.
 */
package com.example.adjust.Tools;

import android.content.Context;
import android.content.SharedPreferences;

public class DeviceManager {
    private static final String TAG = "DeviceManager";

    private static String id = null;

    /**
     * 没有数据则更新 数据唯一
     */
    public static synchronized void initUUID(Context context, String uuid) {
        SharedPreferences preferences = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        id = preferences.getString("UUID", null);
        // A stored value wins over the new uuid, so the id stays the same across calls and
        // launches.
        if (id == null) {
            id = uuid;
            preferences.edit().putString("UUID", id).apply();
        }
    }

    public static String getUUID() {
        return id;
    }
}
