package net.gallevio.lw.utils;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * The unread count on the launcher icon. The notification carries it where the launcher reads it from there
 * (Android 8+, and MIUI through its extra notification); other launchers take the badge broadcast.
 */
public class BandageUtil {

    public static void setLauncherBadgeNum(Context context, int count, Notification notification) {
        if (notification != null) {
            notification.number = count;
            try {
                Object extra = notification.getClass().getDeclaredField("extraNotification").get(notification);
                extra.getClass().getDeclaredMethod("setMessageCount", int.class).invoke(extra, count);
            } catch (ReflectiveOperationException | RuntimeException e) {
                // not MIUI
            }
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName launcher = launch == null ? null : launch.getComponent();
        if (launcher == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", launcher.getClassName());
        try {
            context.sendBroadcast(intent);
        } catch (RuntimeException e) {
            Log.e("BandageUtil", "badge broadcast failed", e);
        }
    }
}
