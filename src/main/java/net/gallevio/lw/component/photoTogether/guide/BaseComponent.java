/*
 * Common base for the guide components: it keeps the Context given at construction, which
 * subclasses use for their offsets, and an optional position listener.
 */
package net.gallevio.lw.component.photoTogether.guide;

import android.content.Context;
import android.graphics.Rect;

import net.gallevio.lw.widget.guideview.Component;

public abstract class BaseComponent implements Component {

    Context mContext;

    public BaseComponent(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Null until set; only GuideTogetherMode4Compenent calls it, and it checks for null first.
     */
    protected OnChangePositionListener listener;

    public void setOnChangePositionListener(OnChangePositionListener listener) {
        this.listener = listener;
    }

    public interface OnChangePositionListener {

        void onPositionChanged(Rect rect);

        void onPositionStopChanged();
    }
}
