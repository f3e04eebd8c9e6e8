/*
 * Tracks live activities in creation order so getCurrent can return the most recently created one
 * still alive. The single eager instance must be passed to
 * Application.registerActivityLifecycleCallbacks before activities start, or earlier ones are
 * never pushed.
 */
package net.gallevio.lw.data.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Stack;

/**
 * The stack of live activities, fed by the activity lifecycle once registered with the
 * application.
 */
public class FastStackUtil implements Application.ActivityLifecycleCallbacks {

    /**
     * Created eagerly at class load, so getInstance needs no locking.
     */
    private static final FastStackUtil instance = new FastStackUtil();
    private final Stack<Activity> stack = new Stack<>();

    public static FastStackUtil getInstance() {
        return instance;
    }

    /**
     * The activity on top, or null when none is alive.
     */
    public synchronized Activity getCurrent() {
        // The top is the last created activity, not necessarily the resumed one: a lower activity
        // brought forward without being recreated stays below.
        return stack.isEmpty() ? null : stack.peek();
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        stack.push(activity);
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        // remove(Object) drops that exact activity wherever it sits, so finishing one below the
        // top keeps the order of the rest.
        stack.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
