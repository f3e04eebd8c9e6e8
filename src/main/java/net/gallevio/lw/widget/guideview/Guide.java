package net.gallevio.lw.widget.guideview;

import android.app.Activity;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;

/**
 * A guide made by {@link GuideBuilder}: a {@link MaskView} over the screen that closes when
 * touched, or by itself after a time.
 */
public class Guide {

    private final GuideBuilder mBuilder;
    private final Runnable mDismiss = this::dismiss;
    private ViewGroup mParent;
    private MaskView mMaskView;

    Guide(GuideBuilder builder) {
        mBuilder = builder;
    }

    public void show(Activity activity) {
        show(activity, null, null, 0);
    }

    /**
     * @param overlay  the group the mask covers, the window's decor view when null
     * @param enter    an animation the mask comes in with, none when null
     * @param duration milliseconds after which the guide closes by itself; 0 waits for a touch
     */
    public void show(Activity activity, ViewGroup overlay, Animation enter, long duration) {
        if (mMaskView != null) {
            return;
        }
        mParent = overlay != null ? overlay : (ViewGroup) activity.getWindow().getDecorView();
        Rect target = new Rect();
        if (mBuilder.visibleRect != null) {
            target.set(mBuilder.visibleRect);
        } else if (mBuilder.targetView != null) {
            int[] location = new int[2];
            mBuilder.targetView.getLocationOnScreen(location);
            target.set(location[0], location[1], location[0] + mBuilder.targetView.getWidth(),
                    location[1] + mBuilder.targetView.getHeight());
        }
        int[] origin = new int[2];
        mParent.getLocationOnScreen(origin);
        target.offset(-origin[0], -origin[1]);
        target.set(target.left - mBuilder.paddingLeft, target.top - mBuilder.paddingTop,
                target.right + mBuilder.paddingRight, target.bottom + mBuilder.paddingBottom);

        MaskView mask = new MaskView(activity);
        mask.setFullingAlpha(mBuilder.alpha);
        mask.setStyle(mBuilder.graphStyle, mBuilder.corner);
        mask.setTargetRect(target);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : mBuilder.components) {
            mask.addView(component.getView(inflater), new MaskView.LayoutParams(component));
        }
        mask.setOnClickListener(v -> dismiss());
        mMaskView = mask;
        mParent.addView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (enter != null) {
            mask.startAnimation(enter);
        }
        if (duration > 0) {
            mask.postDelayed(mDismiss, duration);
        }
        if (mBuilder.listener != null) {
            mBuilder.listener.onShown();
        }
    }

    public void dismiss() {
        if (mMaskView == null) {
            return;
        }
        mMaskView.removeCallbacks(mDismiss);
        mParent.removeView(mMaskView);
        mMaskView = null;
        if (mBuilder.listener != null) {
            mBuilder.listener.onDismiss();
        }
    }
}
