/*
 * Shows a given view in a PopupWindow placed from the top of the screen, and can dim the owning
 * activity's window while the popup is open. Each show builds a new PopupWindow, passes it through
 * VideoBan so its window gets the screen-recording flag, and sets isShow. The dismiss listener
 * clears isShow, restores full opacity and calls Status.hide, so hide() and outside dismissals
 * share one cleanup path. Animation, gray value and focusability must be set before a show to
 * affect it.
 */
package com.draletro.versioncontrol.base;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.example.versioncontrol.R;
import com.draletro.versioncontrol.tools.FastUtil;

public class Pop {
    /**
     * Guards every show path: set true before the popup opens, cleared by hide() and by the
     * dismiss listener.
     */
    public boolean isShow = false;
    public boolean isAnimation = true;
    public PopupWindow popupWindow;
    View view;
    Activity activity;
    /**
     * Window alpha used while shown when isBG is set; 0.7 draws the activity at 70% opacity.
     */
    float grayValue = 0.7f;
    boolean isBG = false;
    Status status;
    int animationStyle = R.style.pop_animation_2;
    boolean isFocusable = true;

    /**
     * This form always dims; initBG first resets the activity window to full opacity.
     */
    public Pop(Activity activity, View view) {
        this.activity = activity;
        this.view = view;
        isBG = true;
        initBG();
    }

    public Pop(Activity activity, View view, boolean isBG, Status status) {
        this.activity = activity;
        this.view = view;
        this.isBG = isBG;
        this.status = status;
        initBG();
    }

    /**
     * Width and height of -1 equal MATCH_PARENT, so the popup fills the screen; nothing is shown
     * while the activity is not in the foreground.
     */
    public void show() {
        Application application = activity.getApplication();
       //判断当前activity是否在最前面
        if (FastUtil.isActivityForeground(application, activity.getClass().getName()))
            show(-1, -1, 0, 0);
    }

    /**
     * Places the popup just below the anchor from the anchor's own coordinates: an anchor at y 100
     * with height 40 gives y 140.
     */
    public void showView(View view) {
        show((int) view.getX(), (int) view.getY() + view.getHeight());
    }

    /**
     * Full width and content height, offset from the top by x and y.
     */
    public void show(int x, int y) {
        show(-1, ViewGroup.LayoutParams.WRAP_CONTENT, x, y);
    }

    /**
     * 自动关闭
     */
    public void showAndHide(int x, int y) {
        if (isShow) return;
        show(x, y);
        // The isShow check above keeps repeated calls from queuing extra delayed hides while one
        // is pending. A hide left from an earlier showing leaves a newer popup open.
        PopupWindow shown = popupWindow;
        // Posted on the content view's queue, so the hide runs 1.5 seconds after this show.
        view.postDelayed(() -> {
            if (popupWindow == shown)
                hide();
        }, 1500);
    }

    /**
     * 以顶部为基准显示在指定位置
     */
    public void show(int width, int height, int x, int y) {
        // Runs after the isShow guard, so Status.show fires only when the popup is newly shown.
        if (isShow) return;
        if (status != null)
            status.show();
        isShow = true;
        // A fresh window each time, so changes to animation style or focusability take effect only
        // from the next show.
        popupWindow = new PopupWindow(view, width, height, isFocusable);
        if (isAnimation)
            popupWindow.setAnimationStyle(animationStyle);
        popupWindow.setClippingEnabled(true);

        // Must run before showAtLocation, because the proxied window manager sets the flag only
        // when the window is added.
        VideoBan.videoBan_PopWindows(popupWindow, true);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (isBG)
                    setBackgroundAlpha(activity, 1f);
                isShow = false;
                if (status != null)
                    status.hide();
            }
        });

        // Dimming is applied after the window is shown; the dismiss listener undoes it.
        popupWindow.showAtLocation(view, Gravity.TOP, x, y);
        if (isBG)
            setBackgroundAlpha(activity, grayValue);
    }

    /**
     * isShow is cleared before dismiss, so a later show can proceed even if dismiss throws; with
     * no earlier show the popup field is null and the exception is only printed.
     */
    public void hide() {
        try {
            isShow = false;
            popupWindow.dismiss();
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public interface Status {
        void show();

        void hide();
    }

    /**
     * Alpha applies to the whole activity window; Pop passes grayValue to dim it and 1 to undo
     * that.
     */
    public static void setBackgroundAlpha(Activity activity, float alpha) {
        Window window = activity.getWindow();
        window.setBackgroundDrawable(new ColorDrawable());
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        window.setAttributes(lp);
    }

    public void initBG() {
        if (isBG) {
            setBackgroundAlpha(activity, 1f);
        }
    }

    public void setAnimationOnOff(boolean is) {
        this.isAnimation = is;
    }

    public void setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
    }

    public void setGrayValue(float grayValue) {
        this.grayValue = grayValue;
    }

    public void setFocusable(boolean focusable) {
        isFocusable = focusable;
    }
}
