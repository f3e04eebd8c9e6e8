package net.gallevio.lw.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.HashMap;
import java.util.Map;

public class AnimationHelper {

    private int shortAnimationDuration = 450;
    private Animator currentAnimator;

    public void zoomOut(View fromView, View toView, boolean zoom, final Animator.AnimatorListener callback) {
        // cancel any running animation
        if (currentAnimator != null) {
            // Cancelling runs the old set's onAnimationCancel, so the previous caller's callback
            // fires before this animation starts.
            currentAnimator.cancel();
        }

        // Calculate the starting and ending bounds of the views.
        Rect startBounds = new Rect();
        Rect finalBounds = new Rect();
        Point globalOffset = new Point();

        // The start bounds are the global visible rectangle of the source view,
        // and the final bounds are the global visible rectangle of the target view.
        fromView.getGlobalVisibleRect(startBounds);

        toView.getGlobalVisibleRect(finalBounds, globalOffset);
        // When zoom is false, the target must already be visible.
        if(zoom == true) {
            toView.setVisibility(View.VISIBLE);
            toView.bringToFront();
        }

        // Calculate the start scaling factor (the end scaling factor is always 1.0).
        float startScaleX = (float) startBounds.width() / (float) (finalBounds.width() * 1.0);
        float startScaleY = (float) startBounds.height() / (float) (finalBounds.height() * 1.0);
        zoom(toView, startBounds.left, 0f,startBounds.top, 0f,startScaleX, 1f,startScaleY,1f, 0f, 0f, callback);
    }

    public void zoomIn(View toView,  View fromView, boolean zoom, final Animator.AnimatorListener callback) {
        // With no target view, nothing is cancelled and the callback never fires.
        if(fromView == null) {
            return;
        }

        // cancel any running animation
        if (currentAnimator != null) {
            currentAnimator.cancel();
        }

        // Calculate the starting and ending bounds of the views.
        Rect startBounds = new Rect();
        Rect finalBounds = new Rect();
        Point globalOffset = new Point();

        // The start bounds are the global visible rectangle of the animated view,
        // and the final bounds are the global visible rectangle of the target view,
        // shifted up by its own height.
        toView.getGlobalVisibleRect(startBounds);
        fromView.getGlobalVisibleRect(finalBounds, globalOffset);
        // Top 500 and height 300 gives 200, one height above the target.
        finalBounds.top -= finalBounds.height();

        // calculate the end scaling factor (the start scaling factor is always 1.0).
        float startScaleX = (float) finalBounds.width() / (float) (startBounds.width() * 1.0);
        float startScaleY = (float) finalBounds.height() / (float) (startBounds.height() * 1.0);
        zoom(toView, startBounds.left, finalBounds.left,startBounds.top, finalBounds.top,1f, startScaleX,1f,startScaleY,0f, 0f, callback);

    }

    /**
     * Animates X, Y and scale from the a values to the b values over 450 ms. Both callers pass a
     * 0,0 pivot, so scaling grows or shrinks from the top-left corner, the same point that X and Y
     * place.
     */
    private void zoom(View toView, float ax, float bx, float ay,  float by, float axs,  float bxs, float ays, float bys, float tx, float ty, Animator.AnimatorListener animatorListener) {
        // animate position and scale in parallel around the given pivot
        toView.setPivotX(tx);
        toView.setPivotY(ty);

        AnimatorSet set = new AnimatorSet();
        set
                .play(ObjectAnimator.ofFloat(toView, View.X, ax, bx))
                .with(ObjectAnimator.ofFloat(toView, View.Y, ay, by))
                .with(ObjectAnimator.ofFloat(toView, View.SCALE_X, axs, bxs))
                .with(ObjectAnimator.ofFloat(toView, View.SCALE_Y, ays, bys));
        set.setDuration(shortAnimationDuration);
        set.setInterpolator(new DecelerateInterpolator());
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onAnimationAct(animation);
                // Scale is reset only on a normal end; a cancelled zoom leaves the view at its
                // interrupted scale.
                toView.setScaleX(1);
                toView.setScaleY(1);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                onAnimationAct(animation);
            }

            // End and cancel both come here, so the caller's listener gets onAnimationEnd exactly
            // once, and the cleared field stops a later call from cancelling a finished set.
            private boolean done;

            private void onAnimationAct(Animator animation) {
                if (done) {
                    return;
                }
                done = true;
                currentAnimator = null;
                if (animatorListener != null) {
                    animatorListener.onAnimationEnd(animation);
                }
            }
        });
        set.start();
        currentAnimator = set;
    }

    public void moveIn(View toView, ConstraintLayout.LayoutParams lp) {
        // move in from the bottom of the parent
        View view = (View) toView.getParent();
        int parentHeight = ((View) toView.getParent()).getHeight();
        float y = toView.getY();
        float parentY = ((View) toView.getParent()).getHeight();
        float fromY = toView.getY();
        float toH = toView.getHeight();

        AnimatorSet set = new AnimatorSet();
        set
                .play(ObjectAnimator.ofFloat(toView, View.X, 0, 0))
                .with(ObjectAnimator.ofFloat(toView, View.Y, view.getHeight(), view.getHeight() - (toView.getHeight() + lp.topMargin + lp.bottomMargin)));
        set.setDuration(shortAnimationDuration);
        set.setInterpolator(new DecelerateInterpolator());
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }
            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        toView.setVisibility(View.VISIBLE);
        set.start();
    }

    public void moveOut(View view) {
        View parent = (View) view.getParent();

        AnimatorSet set = new AnimatorSet();
        set
                .play(ObjectAnimator.ofFloat(view, View.X, 0, 0))
                .with(ObjectAnimator.ofFloat(view, View.Y, view.getY(), parent.getHeight()));
        set.setDuration(460);
        set.setInterpolator(new DecelerateInterpolator());
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.INVISIBLE);
            }
            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        set.start();
    }

    Map<View, Integer> fromViews = null;
    public void batchMoveIn(Map<View, Integer> viewsToHeights) {
        fromViews = new HashMap<View, Integer>();
    }
}
