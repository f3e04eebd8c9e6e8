/*
 * Static helpers for identifiers: advertising-id info, the Android id and the app version name.
 * initAdvertisingIdInfo fetches advertising info on a background thread, then stores it in m_info
 * and runs the callback on the main thread. getAdId reads that cache and starts the fetch if it is
 * empty. The Android id is cached in sAndroidId after the first read that returns a value.
 */
package com.example.adjust.Tools;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;

import java.io.IOException;

public class Tools {

    /**
     * Set only inside the main-thread post; it stays null if the fetch failed.
     */
    private static AdvertisingIdClient.Info m_info;
    public static void initAdvertisingIdInfo(final Context context, final Runnable callBack) {
        // With a cached result the fetch is skipped and the callback runs at once on the caller's
        // thread.
        if (m_info != null) {
            if (callBack != null) callBack.run();
            return;
        }

        // Each call made while m_info is null starts its own thread, so overlapping calls each
        // fetch.
        new Thread(new Runnable() {
            @Override
            public void run() {
                AdvertisingIdClient.Info adInfo = null;
                try {
                    Log.i("UUID", "before google request");
                    // getAdvertisingIdInfo blocks and must not be called on the main thread.
                    adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    Log.i("UUID", "after google request");
                } catch (IOException e) {
                    // Unrecoverable error connecting to Google Play services.
                    Log.w("UUID", "getAdvertisingIdInfo IOException: " + e.getMessage());
                } catch (GooglePlayServicesNotAvailableException e) {
                    // Google Play services is not available entirely.
                    Log.w("UUID", "GooglePlayServicesNotAvailableException: " + e.getMessage());
                } catch (Exception e) {
                    Log.w("UUID", "GooglePlayServicesException: " + e.getMessage());
                } finally {
                    // 回到主线程保存结果并回调
                    final AdvertisingIdClient.Info adInfof = adInfo;
                    // Posting from finally means the callback runs after a failure too, with
                    // m_info set to null.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            m_info = adInfof;
                            if(callBack!=null) callBack.run();
                        }
                    });
                }
            }
        }).start();
    }

    public static String getAdId(Context context) {
        // The first call returns empty and starts the fetch; later calls get the id once it has
        // arrived.
        if (m_info == null) {
            initAdvertisingIdInfo(context, null);
            return "";
        }

        // When limit ad tracking is on, empty is returned instead of the id.
        if (m_info.isLimitAdTrackingEnabled()) return "";
        return m_info.getId();
    }

    public static String sAndroidId = null;
    public static String getAndroidId(Context context) {
        // A null result or a caught error leaves this null, so the read is tried again on the next
        // call.
        if (sAndroidId == null) {
            try {
                sAndroidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Throwable e) {

            }
        }

        return sAndroidId;
    }

    public static String StringgetAppVersionName(Context context) {
        String versionName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),0);
            versionName = packageInfo.versionName;

            // A null or empty versionName returns empty.
            if (TextUtils.isEmpty(versionName) || versionName.length() <= 0) {
                return "";
            }

        } catch (PackageManager.NameNotFoundException e) {
            // A missing package leaves versionName as the empty string set above, and that is
            // returned.
            e.printStackTrace();
        }
        return versionName;
    }

}
