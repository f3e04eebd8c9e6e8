package com.example.adjust;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;

/**
 * Sets up the Adjust SDK and keeps the application, which LogCenter, PixelLog and LogModel use as
 * their context.
 */
public class MyAdjust {

    public static Application application;

    /**
     * Must run before any LogCenter or PixelLog call. isSandbox false reports to the production
     * environment.
     */
    public static void initAdjust(Application app, String appToken, boolean isSandbox) {
        application = app;
        AdjustConfig config = new AdjustConfig(app, appToken,
                isSandbox ? AdjustConfig.ENVIRONMENT_SANDBOX : AdjustConfig.ENVIRONMENT_PRODUCTION);
        Adjust.onCreate(config);
        // Adjust counts sessions from the resumed and paused activities.
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                Adjust.onResume();
            }

            @Override
            public void onActivityPaused(Activity activity) {
                Adjust.onPause();
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
