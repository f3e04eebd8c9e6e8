/*
 * Starts activities and widget pin requests while catching failures. The start helpers show a
 * no-application toast when startActivity throws, and installWidget asks the launcher to pin a
 * widget on Android O and later.
 */
package net.gallevio.lw.utils;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.luck.picture.lib.utils.ToastUtils;

import net.gallevio.lw.R;
import net.gallevio.lw.data.util.SPUtil;

public class IntentUtils {
    public static final int AB_TEST_TID_LOGIN_GUIDE_3 = 5;
    public static final int AB_TEST_TID_LOGIN_1 = 1;

    /**
     * Opens the url with ACTION_VIEW through startByIntent, so a device with no handler shows the
     * toast instead of crashing.
     */
    public static void openWeb(Context context, String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startByIntent(context, intent);
    }

    /**
     * Returns true only when the pin request was sent. It returns false below Android O, on
     * launchers without pin support, or on any exception. On success the request time in epoch
     * seconds is saved under "AUTO_INSTALL_WIDGET".
     */
    public static boolean installWidget(Context context, Class widgetClz) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AppWidgetManager appWidgetManager =
                        context.getSystemService(AppWidgetManager.class);
                ComponentName myProvider = new ComponentName(context, widgetClz);

                if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                    // Broadcast to the widget provider used as the pin callback.
                    Intent pinnedWidgetCallbackIntent = new Intent(context, widgetClz);

                    // The system sends this broadcast to widgetClz once the widget is pinned.
                    PendingIntent successCallback = PendingIntent.getBroadcast(context, 0,
                            pinnedWidgetCallbackIntent, 0);

                    appWidgetManager.requestPinAppWidget(myProvider, new Bundle(), successCallback);
                    SPUtil.put(context, "AUTO_INSTALL_WIDGET", System.currentTimeMillis() / 1000);
                    return true;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    public static void startByIntent(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
            ToastUtils.showToast(context, context.getString(R.string.no_application_found));
        }
    }

    public static boolean is_first_come_in = true;

    /**
     * Same as startByIntent, but also reports whether the start succeeded.
     */
    public static boolean startByIntents(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            ToastUtils.showToast(context, context.getString(R.string.no_application_found));
        }
        return false;
    }
}
