package net.gallevio.lw.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import net.gallevio.lw.data.util.FastStackUtil;

import java.util.List;

/**
 * Whether the app, or one of its screens, is what the user sees.
 */
public class FastUtil {

    /**
     * True when the process of the package is in the foreground.
     */
    public static boolean isRunningForeground(Context context, String packageName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.processName.equals(packageName)) {
                    return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }

    /**
     * True when the app is in the foreground with the named activity on top.
     */
    public static boolean isActivityForeground(Application application, String activityClassName) {
        Activity top = FastStackUtil.getInstance().getCurrent();
        return top != null && top.getClass().getName().equals(activityClassName)
                && isRunningForeground(application, application.getPackageName());
    }
}
