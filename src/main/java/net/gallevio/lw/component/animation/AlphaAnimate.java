/*
 * Fades a view with a 460 ms decelerating AlphaAnimation. scale builds the fade and startAnimation
 * runs it on the view, while reverse builds and starts the opposite fade at once. The forward
 * fade's end handler stores its endpoints swapped in fromAl and toAl. reverse swaps them again,
 * together with the visibility pair, so successive reverses alternate direction and visibility.
 * Until the first fade ends, fromAl and toAl hold 0.
 */
package net.gallevio.lw.component.animation;

import android.graphics.Rect;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

public class AlphaAnimate extends LwAnimationAdapter {

    float fromAl, toAl;
    int originVisibility, targetVisibility;
    Animation alphaAnimation;

    /**
     * 透明度动画，只创建动画，不会启动。
     *
     * @param view
     * @param fromAlpha          起始透明度
     * @param toAlpha            目标透明度
     * @param originVisibility   未使用
     * @param targetVisibility   动画结束后的visibility
     * @return
     */
    @Override
    public IAnimation scale(View view, float fromAlpha, float toAlpha, int originVisibility, int targetVisibility) {
        if (animator != null) return null;
        // The rectangle is captured only on the first call, so later calls keep the first measured
        // position.
        if (null == originRect) {
            originRect = new Rect();
            view.getGlobalVisibleRect(originRect);
        }
        this.view = view;

        // The originVisibility argument is ignored; the view's current visibility is recorded
        // instead so reverse can restore it.
        this.originVisibility = view.getVisibility();
        this.targetVisibility = targetVisibility;
        AlphaAnimation alpha_an = new AlphaAnimation(fromAlpha, toAlpha);
        alpha_an.setDuration(460);
        alpha_an.setInterpolator(new DecelerateInterpolator());

        alpha_an.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Stores the endpoints swapped for reverse, e.g. scale(v, 0f, 1f, ...) leaves
                // fromAl 1 and toAl 0, so reverse fades from 1 to 0.
                view.setVisibility(AlphaAnimate.this.targetVisibility);
                animator = null;
                fromAl = toAlpha;
                toAl = fromAlpha;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        alphaAnimation = alpha_an;
        return this;
    }

    @Override
    public void startAnimation() {
        // The fade is a view animation, so it is started on the view rather than through animator.
        if (null != alphaAnimation)
            view.startAnimation(alphaAnimation);
    }

    /**
     * 逆向
     */
    @Override
    public IAnimation reverse() {
        if (null != animator) {
            animator.cancel();
        }

        AlphaAnimation alpha_an2 = new AlphaAnimation(fromAl, toAl);
        alpha_an2.setDuration(460);
        alpha_an2.setInterpolator(new DecelerateInterpolator());

        alpha_an2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Swaps the visibility pair and applies the new target, which is the visibility
                // the view had before the previous run.
                int tempVisibility = originVisibility;
                originVisibility = targetVisibility;
                targetVisibility = tempVisibility;
                view.setVisibility(targetVisibility);
                animator = null;
                float temp = fromAl;
                fromAl = toAl;
                toAl = temp;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Unlike scale, reverse starts its fade immediately, so the caller must not call
        // startAnimation afterwards.
        view.startAnimation(alpha_an2);
        return this;
    }
}
