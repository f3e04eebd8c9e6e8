package net.gallevio.lw.utils;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Keeps the navigation bar hidden while a dialog shows.
 */
public class NavigationBarUtil {

    /**
     * Hides the navigation bar (immersive sticky) and keeps the window from taking focus before it shows, since
     * focus would bring the bar back.
     */
    public static void hideNavigationBar(Window window) {
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    /**
     * Lets the window take focus again once it is showing.
     */
    public static void clearFocusNotAle(Window window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }
}
