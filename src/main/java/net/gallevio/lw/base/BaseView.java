/*
 * Lets a screen show a toast or a titled one-button message, and return its Activity.
 */
package net.gallevio.lw.base;

import android.app.Activity;

public interface BaseView {
    public void viewShowToasts(String text);

    public void viewShowHint(String title, String message, String button);

    public Activity getCurrentActivity();
}
