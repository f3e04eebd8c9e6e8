package net.gallevio.lw.data.util;

import android.graphics.Color;

import java.util.Locale;

public class MyColorUtils {

    /**
     * Turns a colour such as "#FF8000" into the fractions that Lottie colours use: "1.000,0.502,0.000".
     */
    public static String RGBtoPercent(String color) {
        int c = Color.parseColor(color.trim());
        return String.format(Locale.US, "%.3f,%.3f,%.3f", Color.red(c) / 255f, Color.green(c) / 255f, Color.blue(c) / 255f);
    }

    /**
     * A colour list "[c1,c2]" as "r,g,b-r,g,b", the form ExpressionUtil splits on "-"; null for null.
     */
    public static String changeValue(String colors) {
        if (colors == null) {
            return null;
        }
        String[] change = colors.replace("[", "").replace("]", "").split(",");
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < change.length; i++) {
            builder.append(RGBtoPercent(change[i]));
            if (i != change.length - 1) {
                builder.append("-");
            }
        }
        return builder.toString();
    }
}
