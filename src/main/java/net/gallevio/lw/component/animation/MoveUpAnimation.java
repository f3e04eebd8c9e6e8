/*
 * Slides a view up by a given distance with an AnimatorSet that animates X and Y. moveUp builds
 * the forward set and reverse builds the return set, and each must then be run through
 * startAnimation. The first call captures the view's on-screen rectangle. The end of a forward run
 * stores the shifted rectangle in currentRect, where reverse starts from. The view takes
 * originVisibility when the set is built and targetVisibility after the forward run, and goes back
 * to originVisibility after the reverse run.
 */
package net.gallevio.lw.component.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class MoveUpAnimation extends LwAnimationAdapter {


    AnimatorListenerAdapter adapter;

    public MoveUpAnimation() {
        super();
    }

    public MoveUpAnimation(AnimatorListenerAdapter adapter) {
        this.adapter = adapter;
    }

    int originVisibility, targetVisibility;

    /***
     * 平移动画模式，不会改变xml定义的布局。只会移动view在屏幕中的显示。
     *
     * @param view
     * @param distance          移动距离
     * @param originVisibility  运行动画前的visibility
     * @param targetVisibility  运行动画后的visibility
     * @return
     */
    @Override
    public IAnimation moveUp(final View view, final int distance, int originVisibility, int targetVisibility) {
        // While a built set has neither ended nor been cancelled, returns null instead of building
        // a second one.
        if (null != animator) return null;
        // Captured once, so repeated moves are measured from the view's first position rather than
        // from where it was left.
        if (null == originRect) {
            originRect = new Rect();
            view.getGlobalVisibleRect(originRect);
        }
        this.view = view;

        this.originVisibility = originVisibility;
        this.targetVisibility = targetVisibility;
        AnimatorSet animatorSet = new AnimatorSet();
        // X is held at 0. Y runs from the global top to that top minus the distance, e.g. top 800
        // and distance 300 run from 800 to 500; View.Y is measured in the parent, so the two agree
        // when the parent sits at the screen origin.
        AnimatorSet.Builder builder = animatorSet.play(ObjectAnimator.ofFloat(view, View.X, new float[]{0F, 0F}));
        builder.with(ObjectAnimator.ofFloat(view, View.Y, new float[]{originRect.top, originRect.top - distance}));
        animatorSet.setDuration(duration);
        animatorSet.setInterpolator(new DecelerateInterpolator());

        animatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationCancel(Animator animation) {
                animator = null;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Records the moved bounds, e.g. an origin of top 800 and bottom 900 with distance
                // 300 gives top 500 and bottom 600.
                MoveUpAnimation.this.currentRect = new Rect();
                MoveUpAnimation.this.currentRect.left = MoveUpAnimation.this.originRect.left;
                MoveUpAnimation.this.currentRect.top = MoveUpAnimation.this.originRect.top - distance;

                MoveUpAnimation.this.currentRect.right = MoveUpAnimation.this.originRect.right;
                MoveUpAnimation.this.currentRect.bottom = MoveUpAnimation.this.originRect.bottom - distance;

                view.setVisibility(targetVisibility);
                animator = null;
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }
        });
        // Visibility changes when the set is built, not when it starts.
        view.setVisibility(originVisibility);
        this.animator = animatorSet;
        return this;
    }

    /**
     * 逆向
     */
    @Override
    public IAnimation reverse() {
        // Cancelling fires the pending set's cancel handler, which clears animator before the new
        // set is stored.
        if (null != animator) {
            animator.cancel();
        }

        AnimatorSet animatorSet = new AnimatorSet();
        AnimatorSet.Builder builder = animatorSet.play(ObjectAnimator.ofFloat(view, View.X, new float[]{0F, 0F}));
        // Runs from currentRect.top back to the original top; currentRect exists only after a
        // forward run has ended.
        builder.with(ObjectAnimator.ofFloat(view, View.Y, new float[]{currentRect.top, originRect.top}));
        animatorSet.setDuration(duration);
        animatorSet.setInterpolator(new DecelerateInterpolator());

        animatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationCancel(Animator animation) {
                animator = null;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(originVisibility);
                animator = null;
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }
        });
        // The set is only stored here; startAnimation must be called to run it.
        this.animator = animatorSet;
        return this;
    }


}
