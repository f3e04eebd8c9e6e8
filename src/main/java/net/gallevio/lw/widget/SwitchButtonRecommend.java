package net.gallevio.lw.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * The switch of the recommendation settings. A tap toggles it before the click listener runs, so
 * the listener reads the new state.
 */
public class SwitchButtonRecommend extends SwitchCompat {

    public SwitchButtonRecommend(Context context) {
        super(context);
    }

    public SwitchButtonRecommend(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
