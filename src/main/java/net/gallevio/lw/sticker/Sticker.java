/*
 * Holds the screen density and builds the shared frame look from it. initialize must run before
 * the frames are built, or the density stays 1. The padding rounds to the nearest pixel; for
 * example, density 2.625 gives 10.5 + 0.5, which truncates to 11.
 */
package net.gallevio.lw.sticker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

/**
 * Shared look of the element decorations, sized for the screen by {@link #initialize(Context)}.
 */
public class Sticker {
    private static float sDensity = 1f;

    public static void initialize(Context context) {
        sDensity = context.getResources().getDisplayMetrics().density;
    }

    static int framePadding() {
        return (int) (4 * sDensity + 0.5f);
    }

    static GradientDrawable createFrame() {
        GradientDrawable frame = new GradientDrawable();
        // The white stroke is 1.5 dp wide and dashed, with 6 dp dashes and 4 dp gaps.
        frame.setStroke((int) (1.5f * sDensity + 0.5f), Color.WHITE, 6 * sDensity, 4 * sDensity);
        return frame;
    }
}
