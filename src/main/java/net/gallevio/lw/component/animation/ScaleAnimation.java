/*
 * Fades a view by animating View.ALPHA between fromScale and toScale while holding X at 0. scale
 * builds the forward set, and startAnimation must then run it. The forward run's end swaps the
 * pair, so reverse, which animates the current pair, plays the opposite direction. reverse also
 * has to be started, and it does not swap, so repeated reverses replay the same direction.
 * originVisibility records the view's visibility before scale, and reverse restores it at the end.
 */
package net.gallevio.lw.component.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class ScaleAnimation extends LwAnimationAdapter {
    /**
     * originVisibility is taken from the view, not from the argument of the same name.
     */
    int originVisibility, targetVisibility;
    float fromScale, toScale;

    /**
     * 透明度动画，动画结束后交换起止值，供下次使用。
     *
     * @param view
     * @param originVisibility 运行动画前的visibility
     * @param targetVisibility 运行动画后的visibility
     * @return
     */
    @Override
    public IAnimation scale(View view, float fromScale, float toScale, int originVisibility, int targetVisibility) {
        // While a built set has neither ended nor been cancelled, returns null instead of building
        // another.
        if (null != animator) return null;
        if (null == originRect) {
            originRect = new Rect();
            view.getGlobalVisibleRect(originRect);
        }
        this.view = view;

        this.originVisibility = view.getVisibility();
        this.targetVisibility = targetVisibility;
        this.fromScale = fromScale;
        this.toScale = toScale;
        AnimatorSet animatorSet = new AnimatorSet();
        AnimatorSet.Builder builder = animatorSet.play(ObjectAnimator.ofFloat(view, View.X, new float[]{0F, 0F}));
        // Alpha runs between the two values, e.g. 0 to 1 fades the view in.
        builder.with(ObjectAnimator.ofFloat(view, View.ALPHA, new float[]{this.fromScale, this.toScale}));
        animatorSet.setDuration(duration);
        animatorSet.setInterpolator(new DecelerateInterpolator());

        animatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationCancel(Animator animation) {
                animator = null;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(ScaleAnimation.this.targetVisibility);

                animator = null;

                // Swapped for reverse: scale(v, 0f, 1f, ...) leaves fromScale 1 and toScale 0 once
                // it ends.
                float temp = ScaleAnimation.this.fromScale;
                ScaleAnimation.this.fromScale = ScaleAnimation.this.toScale;
                ScaleAnimation.this.toScale = temp;

            }

            @Override
            public void onAnimationStart(Animator animator) {
            }
        });
        // This uses the originVisibility argument, which hides the field, so the view takes the
        // caller's value while the field keeps the visibility it had before.
        view.setVisibility(originVisibility);
        this.animator = animatorSet;
        return this;
    }

    /***
     * 逆向
     */
    @Override
    public IAnimation reverse() {
        if (null != animator) {
            animator.cancel();
        }

        AnimatorSet animatorSet = new AnimatorSet();
        AnimatorSet.Builder builder = animatorSet.play(ObjectAnimator.ofFloat(view, View.X, new float[]{0F, 0F}));
        builder.with(ObjectAnimator.ofFloat(view, View.ALPHA, new float[]{fromScale, toScale}));
        animatorSet.setDuration(duration);
        animatorSet.setInterpolator(new DecelerateInterpolator());

        animatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationCancel(Animator animation) {
                animator = null;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Restores the visibility the view had before scale was called.
                view.setVisibility(originVisibility);
                animator = null;
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }
        });
        // Stored but not started; the caller runs it with startAnimation.
        this.animator = animatorSet;
        return this;
    }


}
