/*
 * Static helpers that read a dimension resource as whole pixels and duplicate a MotionEvent.
 */
package net.gallevio.lw.sticker;

import android.content.Context;
import android.view.MotionEvent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class CommonUtil {
    private CommonUtil() {
    }

    /**
     * Returns the dimension as integer pixels, truncating any fraction.
     */
    public static int dimen(int resId,Context context) {
        return context.getResources().getDimensionPixelOffset(resId);
    }

	/**
	 * Looks up a public no-argument copy method by reflection and falls back to MotionEvent.obtain
	 * when it is absent. If the reflective call throws, the error is printed and null is returned.
	 */
	public static MotionEvent copyMotionEvent(MotionEvent e) {
		Method method = null;
		try {
			method = MotionEvent.class.getMethod("copy", new Class<?>[0]);
		} catch (NoSuchMethodException e1) {
			e1.printStackTrace();
		}
		if (method == null) {
			return MotionEvent.obtain(e);
		}
		MotionEvent clonedEvent = null;
		try {
			clonedEvent = (MotionEvent) method.invoke(e);
		} catch (IllegalAccessException e2) {
			e2.printStackTrace();
		} catch (InvocationTargetException e2) {
			e2.printStackTrace();
		}
		return clonedEvent;
	}
}
