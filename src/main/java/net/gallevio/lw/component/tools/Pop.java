package net.gallevio.lw.component.tools;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import net.gallevio.lw.R;
import net.gallevio.lw.utils.FastUtil;

/**
 * Popup window that can dim the activity background
 */
public class Pop {
    /**
     * Whether to show
     */
    public boolean isShow = false;

    /**
     * Whether to play animation
     */
    public boolean isAnimation = true;

    /**
     * Background alpha while shown
     */
    float grayValue = 0.7f;

    /**
     * Is the background dark
     */
    boolean isBG = false;

    /**
     * Animation style
     */
    int animationStyle = R.style.pop_animation_2;

    /**
     * Focus
     */
    boolean isFocusable = true;

    /**
     * Pop
     */
    public PopupWindow popupWindow;

    /**
     * View
     */
    View view;

    /**
     * Activity
     */
    Activity activity;

    /**
     * State control
     */
    Status status;

    /**
     * Pop
     *
     * @param activity Activity
     * @param view     View
     */
    public Pop(Activity activity, View view) {
        // This constructor always dims the background and has no Status callback.
        this.activity = activity;
        this.view = view;
        isBG = true;
        initBG();
    }

    /**
     * Pop
     *
     * @param activity Activity
     * @param view     View
     */
    public Pop(Activity activity, View view, boolean isBG, Status status) {
        this.activity = activity;
        this.view = view;
        this.isBG = isBG;
        this.status = status;
        initBG();
    }

    /**
     * Full screen popup window
     */
    public void show() {
        // Nothing is shown unless FastUtil reports this activity in the foreground.
        if (FastUtil.isActivityForeground(activity.getApplication(), activity.getClass().getName())) {
            show(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0);
        }
    }

    /**
     * Show pop window
     *
     * @param view
     */
    public void showView(View view) {
        // Places the popup just below the view, e.g. y 200 and height 48 give 248.
        show(((int) view.getX()), ((int) view.getY()) + view.getHeight());
    }

    /**
     * Show pop window
     *
     * @param x
     * @param y
     */
    public void show(int x, int y) {
        show(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, x, y);
    }

    /**
     * Show and hide after 1.5 seconds
     */
    public void showAndHide(int x, int y) {
        // Ignored while showing. Otherwise it hides itself after 1500 ms.
        if (isShow) {
            return;
        }
        show(x, y);
        // A hide left from an earlier showing leaves a newer popup open.
        PopupWindow shown = popupWindow;
        view.postDelayed(() -> {
            if (popupWindow == shown) {
                hide();
            }
        }, 1500);
    }

    /**
     * Show pop window
     *
     * @param width  width
     * @param height height
     * @param x      x coordinate
     * @param y      y coordinate
     */
    public void show(int width, int height, int x, int y) {
        // status.show() runs only when the popup is newly shown. status.hide() runs only on
        // dismiss.
        if (isShow) {
            return;
        }
        if (status != null) {
            status.show();
        }
        isShow = true;
        // A new PopupWindow is built each time, so focusable and animation settings take effect on
        // the next show.
        popupWindow = new PopupWindow(view, width, height, isFocusable);
        if (isAnimation) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        popupWindow.setClippingEnabled(true);
        VideoBan.videoBan_PopWindows(popupWindow, true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismiss restores full opacity and clears isShow, however the popup closes.
                if (isBG) {
                    setBackgroundAlpha(activity, 1f);
                }
                isShow = false;
                if (status != null) {
                    status.hide();
                }
            }
        });
        popupWindow.showAtLocation(view, Gravity.TOP, x, y);
        if (isBG) {
            // Dimming starts only after the popup is on screen.
            setBackgroundAlpha(activity, grayValue);
        }
    }

    /**
     * hide
     */
    public void hide() {
        try {
            // popupWindow is null before the first show. The resulting exception is caught and
            // printed.
            isShow = false;
            popupWindow.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set the window background alpha
     */
    public static void setBackgroundAlpha(Activity activity, float bgAlpha) {
        Window window = activity.getWindow();
        // A default ColorDrawable is transparent, so the window alpha shows what lies behind.
        window.setBackgroundDrawable(new ColorDrawable());
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Window alpha runs from 0 (transparent) to 1 (opaque). The default 0.7 leaves the
        // activity 70 percent opaque.
        lp.alpha = bgAlpha;
        window.setAttributes(lp);
    }

    /**
     * Initialize background color
     */
    public void initBG() {
        // Resets the activity to full opacity at construction when dimming is on.
        if (isBG) {
            setBackgroundAlpha(activity, 1f);
        }
    }

    /**
     * Turn animation on or off
     *
     * @param isAnimation
     */
    public void setAnimationOnOff(boolean isAnimation) {
        this.isAnimation = isAnimation;
    }

    /**
     * Set animation style
     *
     * @param style
     */
    public void setAnimationStyle(int style) {
        this.animationStyle = style;
    }

    /**
     * Gray value
     *
     * @param grayValue
     */
    public void setGrayValue(float grayValue) {
        this.grayValue = grayValue;
    }

    public void setFocusable(boolean isFocusable) {
        this.isFocusable = isFocusable;
    }

    public interface Status {
        void show();

        void hide();
    }
}
