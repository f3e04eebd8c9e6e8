package com.draletro.versioncontrol.tools;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;

import java.util.List;

/**
 * Whether one of the app's screens is what the user sees.
 */
public class FastUtil {

    /**
     * True when the app's process is in the foreground and the named activity tops one of its tasks.
     */
    public static boolean isActivityForeground(Application application, String activityClassName) {
        ActivityManager manager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        boolean foreground = false;
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.processName.equals(application.getPackageName())) {
                    foreground = process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        if (foreground) {
            for (ActivityManager.AppTask task : manager.getAppTasks()) {
                ComponentName top = task.getTaskInfo().topActivity;
                if (top != null && top.getClassName().equals(activityClassName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
