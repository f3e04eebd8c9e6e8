/*
 * On every intercepted touch event, finds the nearest ViewPager2 ancestor and checks whether the
 * first child can scroll along the pager's orientation. If it can, ACTION_DOWN stops the parents
 * from intercepting, and a move past the touch slop decides whether to hand the gesture back or
 * keep it. The host itself never intercepts; it returns the FrameLayout default.
 */
package net.gallevio.lw.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Wraps a scrolling child inside a ViewPager2: while the child can still scroll the way the
 * finger moves, the pager is kept from taking the gesture.
 */
public class NestedScrollableHost extends FrameLayout {

    /**
     * The distance in pixels a finger must travel before a move counts as a drag.
     */
    private final int mTouchSlop;
    /**
     * The down position, saved on ACTION_DOWN and used as the origin for every later move.
     */
    private float mInitialX;
    private float mInitialY;

    public NestedScrollableHost(Context context) {
        this(context, null);
    }

    public NestedScrollableHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private ViewPager2 parentViewPager() {
        ViewParent parent = getParent();
        // Climbs until it meets a ViewPager2 or a parent that is not a View, as above the root; it
        // returns null when no pager is found.
        while (parent instanceof View && !(parent instanceof ViewPager2)) {
            parent = parent.getParent();
        }
        return parent instanceof ViewPager2 ? (ViewPager2) parent : null;
    }

    private boolean canChildScroll(int orientation, float delta) {
        if (getChildCount() == 0) {
            return false;
        }
        // The sign is inverted: a finger moving right (delta > 0) brings in content from the left,
        // so it asks canScrollHorizontally(-1). Only the first child is checked.
        int direction = -(int) Math.signum(delta);
        View child = getChildAt(0);
        return orientation == ViewPager2.ORIENTATION_HORIZONTAL
                ? child.canScrollHorizontally(direction) : child.canScrollVertically(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        handleInterceptTouchEvent(e);
        return super.onInterceptTouchEvent(e);
    }

    private void handleInterceptTouchEvent(MotionEvent e) {
        ViewPager2 pager = parentViewPager();
        if (pager == null) {
            return;
        }
        int orientation = pager.getOrientation();
        // A child that cannot scroll either way needs no help, so the pager handles the gesture as
        // usual.
        if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) {
            return;
        }
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            mInitialX = e.getX();
            mInitialY = e.getY();
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = e.getX() - mInitialX;
            float dy = e.getY() - mInitialY;
            boolean horizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL;
            // Movement across the pager counts half, so a diagonal swipe goes to the pager.
            float scaledDx = Math.abs(dx) * (horizontal ? .5f : 1f);
            float scaledDy = Math.abs(dy) * (horizontal ? 1f : .5f);
            if (scaledDx > mTouchSlop || scaledDy > mTouchSlop) {
                // Movement mostly across the pager's axis lets all parents intercept again.
                // Example: horizontal pager, dx=40, dy=30, slop 16 gives scaledDx=20 and
                // scaledDy=30, so it is released.
                if (horizontal == (scaledDy > scaledDx)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    // Movement along the pager's axis keeps the gesture while the child can still
                    // scroll with the finger. At the child's edge the parent may take over and
                    // page.
                    getParent().requestDisallowInterceptTouchEvent(canChildScroll(orientation, horizontal ? dx : dy));
                }
            }
        }
    }
}
