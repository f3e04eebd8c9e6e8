/*
 * Saves and reads single values in the private preferences file named QZWL, choosing the typed
 * SharedPreferences call from the runtime class of the value or default. Only String, Integer,
 * Boolean, Float and Long are mapped.
 */
package com.draletro.versioncontrol.tools;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {
    /**
     *
     * 作用：保存轻量级的数据到xml文件内
     */
    public static boolean setParam(Context context, String key, Object value) {
        // A null value throws here, since the type comes from the object itself.
        String type = value.getClass().getSimpleName();//获取数据类型
        // Each call opens the same file, so all keys share one namespace.
        SharedPreferences share = context.getSharedPreferences("QZWL", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        // For any other type nothing is put, yet commit still runs and its result is returned.
        if ("String".equals(type)) {
            editor.putString(key, (String) value);
        } else if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) value);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) value);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) value);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) value);
        }
        //第一次保存数据会创建或打开对应的xml文件
        return editor.commit();  //会在/data/data/包名/shared_prefs文件夹内生成QZWL.xml这样的文件
    }

    /**
     * 作用：取出保存到xml文件里面的数据
     */
    public static Object getParam(Context context, String key, Object defaultObject) {
        // The default decides which getter is used, so it must be non-null and of the type the key
        // was saved with; SharedPreferences throws ClassCastException when a key holds another
        // type.
        String type = defaultObject.getClass().getSimpleName();//获取数据类型
        SharedPreferences share = context.getSharedPreferences("QZWL", Context.MODE_PRIVATE);
        if ("String".equals(type)) {
            return share.getString(key, (String) defaultObject);
        } else if ("Integer".equals(type)) {
            return share.getInt(key, (Integer) defaultObject);
        } else if ("Boolean".equals(type)) {
            return share.getBoolean(key, (Boolean) defaultObject);
        } else if ("Float".equals(type)) {
            return share.getFloat(key, (Float) defaultObject);
        } else if ("Long".equals(type)) {
            return share.getLong(key, (Long) defaultObject);
        }
        // For unmapped types the stored value is not read and the default comes back unchanged.
        return defaultObject;
    }
}
