package net.gallevio.lw.widget.guideview;

import android.content.Context;

public class DimenUtil {

    /**
     * Density-independent pixels to pixels, rounded; negative values stay negative.
     */
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
