/*
 * Sets up app-wide services when the process starts. onCreate first configures the database and
 * the shared Retrofit client, whose "connect" header comes from bornConnect. initBaseData then
 * publishes the instance, creates the process-wide EventViewModel, and wires analytics, widgets,
 * activity tracking, the kick-out handler, user data and the push token. A counter over started
 * activities detects returns from the background and resets the notification badge. getInstance()
 * returns null until initBaseData has run, so nothing reached from initRequest may rely on it.
 */
package net.gallevio.lw.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.danikula.videocache.HttpProxyCacheServer;
import com.example.adjust.MyAdjust;
import com.example.adjust.Tools.DeviceManager;
import com.example.adjust.Tools.ServerAddress;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.HashMap;
import java.util.Map;

import net.gallevio.lw.component.start.StartActivity;
import net.gallevio.lw.constants.Facebook.FacebookInit;
import net.gallevio.lw.constants.liveData.EventViewModel;
import net.gallevio.lw.data.WidgetDataLoader;
import net.gallevio.lw.data.repository.request.LightWidgetRepository;
import net.gallevio.lw.data.repository.request.WidgetRequestInterceptor;
import net.gallevio.lw.data.retrofit.BaseRepository;
import net.gallevio.lw.data.retrofit.FastRetrofit;
import net.gallevio.lw.data.user.UserHelp;
import net.gallevio.lw.data.util.FastStackUtil;
import net.gallevio.lw.data.util.SPUtil;
import net.gallevio.lw.utils.Phone;

import okhttp3.logging.HttpLoggingInterceptor;

public class BaseApplication extends Application implements ViewModelStoreOwner {

    private static final String TAG = "lightWidget";

    public static final String ADJUST_TOKEN = "YOUR_ADJUST_APP_TOKEN";
    static BaseApplication self;
    private ViewModelStore modelStore;
    private static EventViewModel eventViewModel;
    static final String FILE_VIDEO_PATH = "video-cache";
    private HttpProxyCacheServer proxy;
    /**
     * Loaded from the "FIRST_START" preference in initBaseData, defaulting to true; setNotFalse
     * writes false to the preference but leaves this field unchanged, so it only reads false on
     * the next launch.
     */
    public boolean isFirstTime = true;
    //url
    private static final String BASE_URL = "https://api.vendor.example/api/";
    public static final String web_policy="https://app.vendor.example/policy/";
    public static final String web_terms="https://app.vendor.example/terms/";

    public static final String web_down = "https://links.vendor.example/download";
    public static boolean isStatusHistory;
    /** Set by the kick-out until the start screen that it opened has signed the user out. */
    public static boolean kickedOut;
    public static BaseApplication getInstance() {
        return self;
    }

    public void setNotFalse(){
        SPUtil.put(getApplicationContext(),"FIRST_START",false);
    }

    public static EventViewModel getEventViewModel() {
        return eventViewModel;
    }

    public static HttpProxyCacheServer getVideoProxy() {
        // Builds the proxy on the first call and returns the same instance afterwards; it goes
        // through getInstance(), so it needs initBaseData to have run.
        return getInstance().proxy == null ? (getInstance().proxy = getInstance().newProxy()) : getInstance().proxy;
    }

    private HttpProxyCacheServer newProxy() {
        // Cache limit is 1024 * 1024 * 512 = 536,870,912 bytes (512 MiB), kept in the app's
        // external cache directory.
        getInstance().proxy = new HttpProxyCacheServer.Builder(this)
                .cacheDirectory(this.getExternalCacheDir())
                .maxCacheSize(1024 * 1024 * 512)
                .build();
        return proxy;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FlowManager.init(new FlowConfig.Builder(this).build());


        // initRequest must run before initBaseData: on a first install the "UUID" preference is
        // null, bornConnect stores Phone.getDeviceId's value there, and initBaseData then reads
        // that stored value for DeviceManager.
        initRequest();
        initBaseData();
    }

    private void initBaseData() {
        self = this;
        // The store must exist before the provider is built, because the provider takes its store
        // from getViewModelStore(); EventViewModel therefore lives as long as the process.
        modelStore = new ViewModelStore();
        ViewModelProvider provider = new ViewModelProvider(this,
                ViewModelProvider.AndroidViewModelFactory.getInstance(this));
        eventViewModel=provider.get(EventViewModel.class);
        String uuid=SPUtil.getString(getApplicationContext(),"UUID", null);
        DeviceManager.initUUID(getApplicationContext(),uuid);


        MyAdjust.initAdjust(this, ADJUST_TOKEN, false);
        initAppWidget();
        // FastStackUtil is registered as a listener too, and its getCurrent() is what the kick-out
        // handler checks for a StartActivity on top.
        registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
        registerActivityLifecycleCallbacks(FastStackUtil.getInstance());
        // A kicked-out session (80002, 80005) starts the app over once, on the main thread after
        // the failed request's own callbacks, which may still read the user; the start screen it
        // opens signs the user out. While a start screen is on top, the kick-out waits for a
        // request of the screen that it opens next.
        BaseRepository.kickOut = () -> new Handler(Looper.getMainLooper()).post(() -> {
            if (kickedOut || UserHelp.getInstance().getMyUser() == null || FastStackUtil.getInstance().getCurrent() instanceof StartActivity) {
                return;
            }
            kickedOut = true;
            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            // The intent is started from the application context, which requires
            // FLAG_ACTIVITY_NEW_TASK; FLAG_ACTIVITY_CLEAR_TASK finishes the existing activities,
            // so only the launch screen remains.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        });
        FacebookInit.initFacebook();
        UserHelp.getInstance().init(this);
        isFirstTime=(Boolean) SPUtil.get(getApplicationContext(),"FIRST_START",true);
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String s) {
                // postValue hands the token to observers of getFireBaseToken() on the main thread;
                // only success is listened for, so a failed token request posts nothing.
                eventViewModel.getFireBaseToken().postValue(s);
            }
        });
    }

    private void initAppWidget() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Delays WidgetDataLoader.init by 2000 ms on this worker thread; if the sleep
                    // is interrupted, the trace is printed and loading goes ahead at once.
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                WidgetDataLoader.init(getApplicationContext());
            }
        }).start();
    }

    /**
     * The "connect" header is built once here with covertType 0. The system property "lw.server"
     * (ServerAddress) points the base URL at a server on this machine.
     */
    private void initRequest() {
        Map<String, Object> map = new HashMap<>();
        // Because the map is built only here, later changes to language or screen size reach
        // requests only after the process restarts.
        map.put("connect", bornConnect(this, 0));
        FastRetrofit.getInstance()
                .setBaseUrl(ServerAddress.of("https://app.vendor.example"))
                .setHeaders(map)
                .addInterceptor(new WidgetRequestInterceptor())
                .setLogEnable(false, TAG, HttpLoggingInterceptor.Level.BODY)
                .setTimeout(60);
    }

    public static void hideKeyboard(AppCompatActivity activity) {
        // Does nothing unless a focused view attached to a window exists; HIDE_NOT_ALWAYS leaves
        // open a keyboard that was shown with SHOW_FORCED.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        if (activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Counts started activities. When one screen opens another, the new one starts before the old
     * one stops, so the count goes 1, 2, 1 and never reaches 0 during in-app navigation.
     */
    private int mActivityOpenNum = 0;
    private boolean appInBackground = true;
    private ActivityLifecycleCallbacks activityLifecycleCallbacks = new ActivityLifecycleCallbacks() {

        @Override
        public void onActivityStopped(Activity activity) {
            mActivityOpenNum--;
            if (mActivityOpenNum==0) {
                appInBackground = true;
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

            mActivityOpenNum++;

            if (appInBackground) {
                // With no other info loaded the flag stays true, so each later activity start
                // checks again until the info is available.
                if (UserHelp.getInstance().getMyOtherInfo() == null)
                    return;

                appInBackground = false;

                if (UserHelp.getInstance().getMyOtherInfo().getNotificationCount() > 0)
                    LightWidgetRepository.getInstance().resetBandageCount();
            }

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };


    // Builds the "connect" request header: platform|os|version|package|uuid|width|height|0|language|type|LW
    public String bornConnect(Context context, int covertType) {
        // Only when the preference is missing is a device id fetched and saved, so later calls and
        // later launches send the same value.
        String uuid=SPUtil.getString(getApplicationContext(),"UUID", null);
        if (uuid==null){
            Phone.getPhone(context);
            uuid = Phone.getDeviceId(getApplicationContext());
            SPUtil.put(getApplicationContext(),"UUID",uuid);
        }


        String languge = Phone.getLanguage(getApplicationContext());
        Log.e("test","lan="+languge);

        // "iw" (Java's legacy code for Hebrew) and "he" both become "he", "tl" becomes "fp" and
        // "hi" becomes "id"; every other code is sent as returned.
        if (languge.equals("iw")||languge.equals("he")){
            languge="he";
        }else if(languge.equals("tl")){
            languge="fp";
        }else if(languge.equals("hi")){
            languge = "id";
        }

        DisplayMetrics displayMetrics = context.getApplicationContext().getResources().getDisplayMetrics();
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;

        // Example: OS version 13, package net.gallevio.lw, uuid abc, a 1080x2340 screen, language
        // he and covertType 0 give "android|13|61|net.gallevio.lw|abc|1080|2340|0|he|0|LW".
        return "android|" + Phone.getOsVersion() + "|61|" + Phone.getPhone(context).getPackageName() + "|"
                + uuid + "|" + widthPixels + "|" + heightPixels +
                "|" +
                0 + "|" + languge + "|" + covertType + "|LW";
    }


    @Override
    public ViewModelStore getViewModelStore() {
        return modelStore;
    }
}
