package net.gallevio.lw.utils;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Makes a ViewPager2's animated page change ({@code setCurrentItem(item, true)}) take the given time. ViewPager2
 * has no setting for it, so its inner RecyclerView gets a layout manager whose smooth scroll lasts that long, and
 * the pager's own references to the old one are pointed at it.
 */
public class ViewPager2SlowScrollHelper {

    public ViewPager2SlowScrollHelper(ViewPager2 pager, long duration) {
        RecyclerView recyclerView = (RecyclerView) pager.getChildAt(0);
        LinearLayoutManager old = (LinearLayoutManager) recyclerView.getLayoutManager();
        LinearLayoutManager slow = new LinearLayoutManager(pager.getContext(), old.getOrientation(), false) {
            @Override
            public void smoothScrollToPosition(RecyclerView view, RecyclerView.State state, int position) {
                LinearSmoothScroller scroller = new LinearSmoothScroller(view.getContext()) {
                    @Override
                    protected int calculateTimeForDeceleration(int dx) {
                        return (int) duration;
                    }
                };
                scroller.setTargetPosition(position);
                startSmoothScroll(scroller);
            }

            @Override
            public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate,
                                                         boolean focusedChildVisible) {
                // as ViewPager2's own: focus never scrolls the pages
                return false;
            }
        };
        recyclerView.setLayoutManager(slow);
        try {
            replace(pager, old, slow, true);
        } catch (IllegalAccessException e) {
            Log.e("ViewPager2SlowScroll", "pager keeps its old layout manager", e);
        }
    }

    private static void replace(Object owner, Object old, Object now, boolean deeper) throws IllegalAccessException {
        for (Field field : owner.getClass().getDeclaredFields()) {
            if (field.getType().isPrimitive() || Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            field.setAccessible(true);
            Object value = field.get(owner);
            if (value == old) {
                field.set(owner, now);
            } else if (deeper && value != null && value.getClass().getName().startsWith("androidx.viewpager2.")) {
                replace(value, old, now, false);
            }
        }
    }
}
