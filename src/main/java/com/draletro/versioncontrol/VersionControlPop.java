/*
 * Checks the installed app's version code against a VersionUpdateBean and, when the remote code is
 * higher and the bean's type asks for it, shows an update popup whose confirm button opens the
 * bean's URL through the Play Store package. It works in one of two ways. As a process-wide
 * singleton, init(Context, bean) creates it and showPop(activity) shows it later. Otherwise the
 * public constructor is called directly with an activity. Both paths run init, then initState,
 * then initVersionBean, because the comparison reads the dismissed-version hint that initState
 * loads from SharedPreferences.
 */
package com.draletro.versioncontrol;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.example.versioncontrol.R;
import com.draletro.versioncontrol.base.Pop;
import com.draletro.versioncontrol.tools.SharedPreferencesUtils;

public class VersionControlPop {


    private final String TAG = "VersionControl";
    /**
     * Each ...Type string is the SharedPreferences key for the static value declared after it;
     * initState reloads these values and the Later button writes them.
     */
    public static String isLookInfoType = "是否弹出过更新窗口";
    public static boolean isLookInfo = false;
    public static String isThereAnUpdateType = "是否有更新";
    public static boolean isThereAnUpdate = false;

    public static String hintVersionCodeType = "提示版本号";
    /**
     * Version code of the last optional update the user dismissed, kept as a string; "0" means
     * nothing is stored yet, and initState then replaces it with the installed code.
     */
    public static String hintVersionCode = "0";
    public static boolean isUpdate = false;

    AppCompatActivity activity;
    View view;
    Pop pop;
    Context context;
    /**
     * Set by the first showAc call so that repeated showPop calls on the singleton do not inflate
     * the view again or add another lifecycle observer.
     */
    boolean isShowFirst = false;

    /**
     * Singleton path: keeps the application context because no activity exists yet, so
     * getAppVersionCode can fall back to it. type_open is forced to 1, so no "latest version"
     * toast appears, and the bean is only stored until showAc compares it.
     */
    private VersionControlPop(Context context, VersionUpdateBean versionBean1) {
        type_open = 1;
        this.context = context.getApplicationContext();
        versionControlPop = this;
        if (versionBean1 != null)
            this.versionBean1 = versionBean1;
        else updateApp();

    }

    /**
     * Open mode: 2 is a manual check that toasts when no update applies and shows an optional
     * update even if it was dismissed; other values show only what is due.
     */
    int type_open = 0;

    private static VersionControlPop versionControlPop;
    VersionUpdateBean versionBean1;

    /**
     * With type_open 1 the bean is stored but not compared, so this constructor shows nothing; any
     * other mode compares at once and may show the popup. init and initState must run first
     * because initVersionBean and initView read hintVersionCode and the view.
     */
    public VersionControlPop(AppCompatActivity activity, int type_open, VersionUpdateBean versionBean1) {
        this.activity = activity;
        this.type_open = type_open;
        init();//初始化View  Pop
        initState(); //是否弹出窗口 是否有更新 提示版本号

        if (versionBean1 != null) {
            if (type_open == 1)
                this.versionBean1 = versionBean1;
            else
                initVersionBean(versionBean1);//进行版本比较
        } else {
            updateApp();
        }


    }

    /**
     * Creates the singleton only on the first call; later calls ignore their arguments, including
     * a different bean.
     */
    public static void init(Context context, VersionUpdateBean versionBean1) {
        if (versionControlPop == null)
            versionControlPop = new VersionControlPop(context, versionBean1);
    }

    private void showAc(AppCompatActivity activity) {
        if (isShowFirst) return;

        isShowFirst = true;
        this.activity = activity;
        // Clearing the activity, view and pop on ON_DESTROY keeps the singleton from holding a
        // destroyed activity; isShowFirst stays true afterwards.
        activity.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    VersionControlPop.this.activity = null;
                    view = null;
                    pop = null;
                }
            }
        });
        init();//初始化View  Pop
        initState(); //是否弹出窗口 是否有更新 提示版本号
        initVersionBean(versionBean1);//进行版本比较
    }

    /**
     * Does nothing until init(Context, bean) has created the singleton.
     */
    public static void showPop(AppCompatActivity activity) {
        if (versionControlPop != null)
            versionControlPop.showAc(activity);

    }

    private void init() {
        // Inflated with no parent root; activity must be non-null here because both the inflater
        // and Pop are built from it.
        view = LayoutInflater.from(activity).inflate(R.layout.pop_version, null);
        pop = new Pop(activity, view, false, new Pop.Status() {
            @Override
            public void show() {

            }

            @Override
            public void hide() {

            }
        });
        pop.setFocusable(true);
        pop.setAnimationOnOff(false);// 设置进出动画

    }

    private void initView() {

        // The view is null after the owning activity was destroyed, and versionBean1 is null when
        // no newer bean was accepted, so nothing is shown in either case.
        if (versionBean1 == null || view == null) return;

        TextView title = view.findViewById(R.id.pv_title);
        title.setText(versionBean1.getVersion_title());

        TextView detail = view.findViewById(R.id.pv_context);
        detail.setText(versionBean1.getVersion_detail());
        detail.setGravity(Gravity.LEFT);


        TextView ok = view.findViewById(R.id.pv_ok);
        ok.setOnClickListener(v -> toGooglePlay(activity, versionBean1.getVersion_url()));
        View bg = view.findViewById(R.id.pv_bg);
        TextView later = view.findViewById(R.id.pv_later);
        // Type 1 is an optional update: a background tap or Later dismisses it. Any other type
        // leaves the background click empty and hides Later, so only the update button remains.
        if (versionBean1.getVersion_type() == 1) {
            bg.setOnClickListener(v -> {
                hide();
            });
            later.setVisibility(View.VISIBLE);
            later.setOnClickListener(v -> {

                // Persisting the remote code as the hint is what suppresses this optional update
                // on later automatic checks. initState reloads it, and initVersionBean skips type
                // 1 while the codes match, e.g. stored "15" against remote "15".
                isLookInfo = true;
                SharedPreferencesUtils.setParam(activity, isLookInfoType, true);
                SharedPreferencesUtils.setParam(activity, isThereAnUpdateType, true);
                SharedPreferencesUtils.setParam(activity, hintVersionCodeType, versionBean1.getVersion_code());


                hide();
            });
        } else {
            bg.setOnClickListener(v -> {

            });
            later.setVisibility(View.GONE);

        }
        Log.e(TAG, "show~~~~ type_open=" + type_open + "  code=" + versionBean1.getVersion_code());
        show();

    }

    /**
     * On first run the hint defaults to the installed code, e.g. "12", so a higher optional update
     * such as "15" still differs and is shown until dismissed.
     */
    private void initState() {
        isLookInfo = (boolean) SharedPreferencesUtils.getParam(activity, isLookInfoType, false);
        isThereAnUpdate = (boolean) SharedPreferencesUtils.getParam(activity, isThereAnUpdateType, false);
        hintVersionCode = (String) SharedPreferencesUtils.getParam(activity, hintVersionCodeType, "0");
        if (hintVersionCode.equals("0")) {
            hintVersionCode = getAppVersionCode() + "";
            SharedPreferencesUtils.setParam(activity, hintVersionCodeType, hintVersionCode);
        }

    }


    /**
     * Opens the URL with ACTION_VIEW restricted to the Play Store package; NEW_TASK lets a
     * non-activity context start it. Any exception, such as no app handling the intent, is
     * swallowed and nothing opens.
     */
    private static void toGooglePlay(Context context, String url) {
        try {
            Uri uri = Uri.parse(url);
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
            marketIntent.setPackage("com.android.vending");
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(marketIntent);
        } catch (Exception e) {

        }
    }

    public void show() {
        pop.show();
    }

    public void hide() {
        pop.hide();
    }

    private void initVersionBean(VersionUpdateBean versionBean1) {
        // Codes are compared as integers; a remote code that fails to parse stays 0 and counts as
        // not newer, e.g. installed 12 against "abc" returns early.
        int oldCode = getAppVersionCode();
        int code = 0;
        try {
            code = Integer.parseInt(versionBean1.getVersion_code());
        } catch (Exception e) {

        }
        Log.e(TAG, "initVersionBean  type_open=" + type_open + "  code=" + code + "  old=" + oldCode);
        if (oldCode >= code) {//最新版本
            if (type_open == 2)
                Toast.makeText(activity, "This is the latest version", Toast.LENGTH_SHORT).show();
            return;
        }
        this.versionBean1 = versionBean1;
        // Type 0 never shows the popup, type 1 shows when this code was not dismissed or on a
        // manual check, and type 2 always shows; other types do nothing. runOnUiThread posts
        // initView so the view changes run on the main thread.
        if (versionBean1.getVersion_type() == 0) {
            if (type_open == 2)
                Toast.makeText(activity, "This is the latest version", Toast.LENGTH_SHORT).show();
        } else if (versionBean1.getVersion_type() == 1) {
            if (!hintVersionCode.equals(versionBean1.getVersion_code()) || type_open == 2) {//是否弹出过窗口
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initView();
                    }
                });
            }
        } else if (versionBean1.getVersion_type() == 2) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initView();
                }
            });
        }
    }

    public void updateApp() {
    }

    /**
     * 获取App当前版本号
     *
     * @return 版本号
     */
    public int getAppVersionCode() {
        // Prefers the activity and falls back to the application context stored by the singleton
        // constructor; returns 0 if the package lookup throws.
        Context current = activity;
        if (current == null) {
            current = context;
        }
        PackageManager pm = current.getPackageManager();
        PackageInfo pi;
        int versionCode = 0;
        try {
            pi = pm.getPackageInfo(current.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }


}
