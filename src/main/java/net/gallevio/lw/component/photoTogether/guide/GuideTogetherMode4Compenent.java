/*
 * Slides the guide highlight vertically from a start rect toward an end rect. Once getView
 * inflates the slide layout, run reposts itself every 50 ms, shifting startRect by step, pushing
 * it to the parent MaskView and reporting it, until maxDistance is used up.
 */
package net.gallevio.lw.component.photoTogether.guide;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;

import net.gallevio.lw.R;
import net.gallevio.lw.widget.guideview.DimenUtil;
import net.gallevio.lw.widget.guideview.MaskView;

public class GuideTogetherMode4Compenent extends BaseComponent implements Runnable {

    Rect startRect;
    /**
     * Remaining travel in px, reduced by |step| each tick. Example: a 525 px gap with step 10
     * takes 53 ticks and ends 5 px past the end rect.
     */
    int maxDistance;
    Rect endRect;
    int step;
    View view;

    public GuideTogetherMode4Compenent(Context mContext, Rect startRect, Rect endRect) {
        super(mContext);
        this.startRect = startRect;
        this.endRect = endRect;
        maxDistance = Math.abs(endRect.centerY() - startRect.centerY());

        // Integer division into 50 moves. For example, a 500 px gap gives 10 px per tick. Gaps
        // under 50 px move 1 px per tick.
        step = (endRect.centerY() - startRect.centerY()) / 50;
        // Division truncates toward zero, so signum keeps the direction: a -30 px gap gives step
        // -1. Equal centres give 0, and the first tick stops at once.
        if (step == 0)
            step = Integer.signum(endRect.centerY() - startRect.centerY());
    }

    @Override
    public View getView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.guide_together_finger_slide, null);
        view.postDelayed(this, 50);
        return view;
    }

    @Override
    public int getXOffset() {
        return -DimenUtil.dp2px(mContext, 12);
    }

    @Override
    public int getYOffset() {
        return DimenUtil.dp2px(mContext, 9);
    }

    @Override
    public void run() {

        // The parent must be a MaskView or the cast throws; with no parent the tick neither moves
        // nor reposts, so no stop callback fires.
        MaskView maskView = (MaskView) view.getParent();
        if (maskView != null) {
            if (maxDistance > 0) {
                maxDistance -= Math.abs(step);
                startRect.top += step;
                startRect.bottom += step;
                maskView.setTargetRect(startRect);
                maskView.requestLayout();
                view.postDelayed(this, 50);
                if (listener != null)
                    listener.onPositionChanged(startRect);
            } else {
                if (listener != null)
                    listener.onPositionStopChanged();
            }
        }
    }

    @Override
    public int getAnchor() {
        return 3;
    }

    @Override
    public int getFitPosition() {
        return 32;
    }
}
