/*
 * Writes one value into a named field through reflection; a missing field or refused access is
 * logged, not thrown.
 */
package net.gallevio.lw.utils;

import android.util.Log;

import java.lang.reflect.Field;

/**
 * Sets a field that is private or final.
 */
public class ReflectUtils {

    public static void reflectProperty(Object target, Class<?> declaringClass, String fieldName, Object value) {
        try {
            // Only the given class is searched, not its superclasses, so pass the class that
            // declares the field.
            Field field = declaringClass.getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(target, value);
        } catch (ReflectiveOperationException e) {
            Log.e("ReflectUtils", "can't set " + declaringClass.getName() + "." + fieldName, e);
        }
    }
}
