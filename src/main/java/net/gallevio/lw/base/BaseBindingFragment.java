/*
 * Generic fragment base that declares a view model and a view binding for subclasses to assign,
 * and adds two helpers that measure a view against the display height.
 */
package net.gallevio.lw.base;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

public abstract class BaseBindingFragment<T extends ViewModel, E extends ViewBinding> extends BaseFragment {

    protected T viewModel;
    protected E binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView(View view) {

    }

    public int viewToBottomDistance(View view) {
        Rect r = new Rect();
        view.getGlobalVisibleRect(r);
        int screenHeight = view.getContext().getResources().getDisplayMetrics().heightPixels;
        // r.top + r.height() is the visible bottom edge; e.g. a 2000 px screen with a view whose
        // top is 1500 and height 300 gives 200 px below it.
        return screenHeight - (r.top + r.height());
    }

    protected void moveUp(View... views) {

    }

    /**
     * True when the view's bottom on screen is past the display height.
     */
    public boolean isOutOfScreen(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int screenHeight = view.getContext().getResources().getDisplayMetrics().heightPixels;
        // E.g. a top at y 1900 with height 200 on a 2000 px screen gives 2100 > 2000, so true.
        return location[1] + view.getHeight() > screenHeight;
    }
}
