/*
 * Gives a do-nothing base for the animations. moveUp, zoomIn and reverse return this, scale
 * returns null, and startAnimation runs the shared animator only if a subclass has built one.
 * Subclasses keep the target view, the pending animator and the start and end rectangles in these
 * shared fields.
 */
package net.gallevio.lw.component.animation;

import android.animation.Animator;
import android.graphics.Rect;
import android.view.View;

public class LwAnimationAdapter implements IAnimation {
    protected View view;
    /**
     * Non-null while a built set is pending; subclass end and cancel handlers set it back to null,
     * and their builders refuse to build while it is set.
     */
    protected Animator animator;
    protected Rect originRect, currentRect;

    @Override
    public IAnimation moveUp(View view, int distance, int originVisibility, int targetVisibility) {
        return this;
    }

    @Override
    public IAnimation reverse() {
        return this;
    }

    @Override
    public IAnimation scale(View view, float fromAlpha, float toAlpha, int originVisibility, int targetVisibility) {
        return null;
    }

    @Override
    public IAnimation zoomIn(View view, float fromScale, float toScale, int originVisibility, int targetVisibility) {
        return this;
    }

    @Override
    public void startAnimation() {
        if (null != animator)
            animator.start();
    }
}
