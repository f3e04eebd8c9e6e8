/*
 * Converts dp and sp to whole pixels and reads the screen size from the system's display metrics.
 */
package net.gallevio.lw.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Pixel sizes from the screen's density, without a Context.
 */
public class SizeUtil {

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int dp2px(float dp) {
        // The cast truncates toward zero, so adding ±0.5 rounds to nearest: at density 2, 1.3dp
        // gives 3.1 → 3 and -1.3dp gives -3.1 → -3.
        return (int) (dp * metrics().density + (dp < 0 ? -0.5f : 0.5f));
    }

    public static int sp2px(float sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics()) + 0.5f);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }
}
