package net.gallevio.lw.utils;

import net.gallevio.lw.base.BaseApplication;

/**
 * A short toast through the application context.
 */
public class ToastMaker {

    public static void showShortToast(String message) {
        ToastTools.showToast(BaseApplication.getInstance(), message);
    }
}
