/*
 * Base activity that the app's screens extend, giving them one startup sequence and shared
 * helpers. onCreate sets the app locale when needed, applies window flags, then either requests
 * the permissions a subclass returns before calling initView(), or inflates the layout and calls
 * initView() at once. After startup, a single lazily built HintPop backs every showHint variant,
 * and a reused LoadProgressDialog backs the loading calls. A floating view is shown through an
 * event LiveData observer that a subclass attaches with onViewApply, and clicking it dismisses the
 * dialogs tracked by dialogListener. Receivers added through registerBroadcast are unregistered in
 * onDestroy.
 */
package net.gallevio.lw.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;

import com.example.adjust.LogCenter;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.gallevio.lw.R;
import net.gallevio.lw.component.publicPop.HintPop;
import net.gallevio.lw.component.publicPop.LoadProgressDialog;
import net.gallevio.lw.component.tools.Pop;
import net.gallevio.lw.constants.DialogListener;
import net.gallevio.lw.constants.abtest.AbTest;
import net.gallevio.lw.data.entity.response.MoodHistory;
import net.gallevio.lw.data.util.SPUtil;
import net.gallevio.lw.utils.BitmapUtil;
import net.gallevio.lw.utils.Phone;
import net.gallevio.lw.utils.RxPermissions;
import net.gallevio.lw.utils.SizeUtil;
import net.gallevio.lw.utils.ToastMaker;
import net.gallevio.lw.widget.FloatingView;

public abstract class BaseActivity extends AppCompatActivity {


    public static final int NEED_FINISH = 4444;


    public void createStartIntent(Intent intent, int request_code) {

    }

    public void showToast(String s) {
        ToastMaker.showShortToast(s);
    }



    public HintPop hintPop;
    private final int PERMISSTION_REQUEST_CODE = 1;

    public void loadingShow() {
    }

    public void loadingHide() {
    }



    protected Handler handler;

    protected <T> void onViewBind(T bean) {

    }

    protected int getContentView() {
        return 0;
    }

    protected View createContentView(int contentView) {
        return null;
    }

    protected void initView() {

    }

    protected void initView(View view) {
    }


    protected String[] getPermission() {
        return null;
    }


    static boolean isFirstExecute = false;
    protected static boolean GOOGLE_PLAY_SERVICE_ENABLED = false;
    FloatingView floatingView;


    protected boolean checkEnableFloatingView() {
        return floatTingViewEnable;
    }
    boolean floatTingViewEnable = false;

    public void setFloatingViewEnable(boolean enable){
        floatTingViewEnable=enable;
    }

    public DialogListener getDialogListener() {
        return dialogListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the device language is not one of the five listed in is18n, the locale is forced to
        // the saved "lan" value, or "zh" if none is saved.
        if(!is18n()){
            setAppLocale(null);
        }


        // fullScreen runs here by default; subclasses can override to change the window setup
        // before any content is set.
        beforeInitActivity();
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        // setSystemUiVisibility replaces the whole flag set, so this value takes the place of the
        // layout flags fullScreen set on the decor view; the window flag and status bar colour set
        // there stay.
        decorView.setSystemUiVisibility(uiOptions);
        hideButton();
        handler = new Handler(Looper.getMainLooper());

        // Caches the subclass's override result, so a subclass enables the floating view by
        // overriding checkEnableFloatingView or by calling setFloatingViewEnable later.
        floatTingViewEnable=checkEnableFloatingView();
        // When permissions are requested, the layout id (if any) is set now; initView() runs
        // only after the permissions are granted.
        if (getPermission() != null) {
            // On the permission path only a layout id is used; createContentView is never called
            // and the no-argument initView() runs from the grant callback instead.
            if (getContentView() > 0)
                setContentView(getContentView());
            setPermisstions(getPermission());
        } else {
            // With a layout id, a view returned by createContentView wins and goes to
            // initView(View); a null return falls back to inflating the id and calling initView().
            if (getContentView() > 0) {
                View content = createContentView(getContentView());

                if (content != null) {

                    setContentView(content);
                    initView(content);
                } else {
                    setContentView(getContentView());
                    initView();
                }
            } else {
                initView();
            }
        }


        // check and report Google Play services availability once per process
        if (!isFirstExecute) {
            // The static flag is set before the asynchronous check, so later activities in the
            // same process skip it; GOOGLE_PLAY_SERVICE_ENABLED stays false until the task
            // completes.
            isFirstExecute = true;
            GoogleApiAvailability googleapi = new GoogleApiAvailability();
            googleapi.makeGooglePlayServicesAvailable(this)
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void unused) {
                            LogCenter.reportUserPhoneStatus("true");
                            GOOGLE_PLAY_SERVICE_ENABLED = true;
                        }
                    }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    LogCenter.reportUserPhoneStatus("false");
                    GOOGLE_PLAY_SERVICE_ENABLED = false;
                }
            });
        }
    }

    /**
     * Reacts to each event pushed through the application event model, showing at most one
     * floating view at a time while the AB test is active and the event came with from equal to 1.
     */
    Observer<MoodHistory> showFloatingView=new Observer<MoodHistory>() {
        @Override
        public void onChanged(MoodHistory motionEvent) {
            if(!AbTest.getInstance().isAbtestActive("49")){
                return;
            }
            if (motionEvent==null||!checkEnableFloatingView()||motionEvent.from!=1){
                return;
            }


            // A non-null floatingView means one is already on screen, so repeated events do
            // nothing until onDismiss clears the field.
            if (floatingView==null){
                floatingView=new FloatingView(BaseActivity.this);
                floatingView.setContentView(R.layout.view_floating_view);
                Point point=new Point();
                int x = getResources().getDisplayMetrics().widthPixels;
                int y= getResources().getDisplayMetrics().heightPixels;
                // Start height from the screen height, e.g. heightPixels 2000 and 55dp as 165px:
                // 2000*0.618 = 1236, minus 165 gives 1071, so y = 2000 - 1071 = 929; x is the full
                // width.
                y=y-(int)(y*0.618-SizeUtil.dp2px(55.0F));
                point.x=x;
                point.y=y;
                floatingView.setStartPosition(point);
                floatingView.setTimes(400L,3000L,300L);
                floatingView.setFloatViewListener(new FloatingView.FloatViewListener() {
                    @Override
                    public void onDismiss() {
                        floatingView=null;
                    }
                });
                floatingView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onFloatingViewClick();
                        // The click log is sent after onFloatingViewClick, which subclasses may
                        // override.
                        LogCenter.MiniManToEHistory();

                    }
                });
                floatingView.showFloat();
            }
        }
    };

    /**
     * Subclasses must call this themselves; it attaches the observer with this activity as
     * lifecycle owner only when the AB test is active and the floating view is enabled.
     */
    protected void onViewApply(){
        if(!AbTest.getInstance().isAbtestActive("49")){
            return;
        }
        if (checkEnableFloatingView()) {
            BaseApplication.getEventViewModel().getMotionEvent().observe(BaseActivity.this, showFloatingView);

        }
    }

    /**
     * Dismisses the floating view and every dialog that reported onShow through dialogListener.
     */
    protected void onFloatingViewClick(){
        if (floatingView!=null)
        floatingView.dismissFloatView();
        for (int i =0;i<dialogs.size();i++){
            dialogs.get(i).dismiss();
        }
    }

    protected void beforeInitActivity() {
        fullScreen(this);
    }


    /**
     * Returns true for de, fr, nl, da and pl; only for those does onCreate leave the configuration
     * untouched.
     */
    private boolean is18n() {

        String language = Phone.getLanguage(getApplicationContext());
        switch (language) {
            case "de":
            case "fr":
            case "nl":
            case "da":
            case "pl":
                return true;
            default:
                return false;
        }
    }



    /**
     * A null argument means read the stored preference; the locale is pushed into the activity's
     * Resources through updateConfiguration, so strings loaded afterwards use it.
     */
    private void setAppLocale(String language) {


        if (language == null) {
            language = SPUtil.getString(getApplicationContext(),"lan",null);
            if (language == null) {
                language = "zh";
            }
        }
        Locale locale = Locale.forLanguageTag(language);
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(locale);
        } else {
            config.locale = locale;
        }
        resources.updateConfiguration(config, dm);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tears down what the helpers below created: the shared hint pop, the loading dialog, and
        // each receiver added through registerBroadcast.
        if (hintPop != null) {
            hintPop.hide();
        }
        dismissDialogLoading();
        for(int i=0;i<broadcastReceivers.size();i++){
            unregisterReceiver(broadcastReceivers.get(i));
        }
    }
    protected void onResume() {
        super.onResume();
        // Makes every registered skip view clickable again each time the screen returns to the
        // front; null entries in skipViews are ignored.
        forbidRepeatedlySkip(true);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }


    public void forbidRepeatedlySkip(boolean enable) {
        for (View v : skipViews) {
            if (v != null) v.setClickable(enable);
        }
    }



    /**
     * Shows the dialog only when no fragment with that tag is already attached, so repeated calls
     * with one tag give one dialog.
     */
    public void showDialogFragment(DialogFragment dialog, String tag){
        androidx.fragment.app.Fragment fragmentByTag = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragmentByTag==null) {
            dialog.show(getSupportFragmentManager(), tag);
        }
    }


    public void showHint(String title, String content, String confirmContent) {

        showHint(title, content, confirmContent, null);
    }

    /**
     * Builds the shared hint pop once and returns it; every showHint variant reuses the same
     * instance, so options set by one call carry into the next.
     */
    protected HintPop createHintPop() {
        if (hintPop == null)
            hintPop = new HintPop(this, new Pop.Status() {
                @Override
                public void show() {

                }

                @Override
                public void hide() {

                }
            });
        return hintPop;

    }



    List<BroadcastReceiver> broadcastReceivers =new ArrayList<>();
    /**
     * The title icon visibility is set on every call, so a later call without an image hides an
     * icon shown earlier.
     */
    public void showHint(String title, String content, String confirmContent, View.OnClickListener onClickListener, boolean hasTitleImage) {
        if (hintPop == null)
            hintPop = new HintPop(this, new Pop.Status() {
                @Override
                public void show() {

                }

                @Override
                public void hide() {

                }
            });

        hintPop.getTitleIconIv().setVisibility(hasTitleImage?View.VISIBLE:View.GONE);
        hintPop.show(title, content, confirmContent, onClickListener);
    }




    public void showHint(String title, String content, String confirmContent, View.OnClickListener onClickListener) {

        showHint(title, content, confirmContent, onClickListener, false);
    }





    LoadProgressDialog mLoadProgressDialog = null;



    /**
     * A zero argument leaves that attribute unchanged; colours are resource ids resolved through
     * getColor, and sizes are taken in sp.
     */
    public void setTitleConfig(int titleTextColor, int contentTextColor, float titleSize, float contentSize) {
        if (hintPop == null) {
            hintPop = createHintPop();
        }

        if (titleTextColor != 0) {
            int color = getResources().getColor(titleTextColor);
            hintPop.getTitleView().setTextColor(color);
        }
        if (contentTextColor != 0) {
            int color = getResources().getColor(contentTextColor);
            hintPop.getContextView().setTextColor(color);
        }

        if (titleSize != 0) {
            hintPop.getTitleView().setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        }
        if (contentSize != 0) {
            hintPop.getContextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, contentSize);

        }
    }


    /**
     * Resource ids are turned into strings here; each id must exist or getString throws.
     */
    public void showHint(int title, int content, int confirm, View.OnClickListener onClickListener) {
        if (hintPop == null) {

            hintPop = new HintPop(this, new Pop.Status() {
                @Override
                public void show() {

                }

                @Override
                public void hide() {

                }
            });
        }
        hintPop.show(getString(title), getString(content), getString(confirm), onClickListener);
    }

    public void showHint(int title, int content, int confirm, View.OnClickListener onClickListener, View.OnClickListener onClickListener2) {
        if (hintPop == null) {

            hintPop = new HintPop(this, new Pop.Status() {
                @Override
                public void show() {

                }

                @Override
                public void hide() {

                }
            });
        }
        hintPop.show3(getString(title), getString(content), getString(confirm), onClickListener, onClickListener2);
    }


    public void showHint(String title, String content, String text, String cancelText, View.OnClickListener onClickListener) {

        if (hintPop == null) {


            hintPop = new HintPop(this, new Pop.Status() {
                @Override
                public void show() {

                }

                @Override
                public void hide() {

                }
            });
        }
        hintPop.show(title, content, text, cancelText, onClickListener);
    }


    public void showHint(String title, String content, String text, String cancelText, View.OnClickListener onClickListener, View.OnClickListener clickListener) {

        if (hintPop == null) {


            hintPop = new HintPop(this, new Pop.Status() {
                @Override
                public void show() {

                }

                @Override
                public void hide() {

                }
            });
        }
        hintPop.show(title, content, text, cancelText, onClickListener, clickListener);
    }


    public void showHintNoCancel(String title, String content, String text, View.OnClickListener onClickListener) {

        if (hintPop == null) {


            hintPop = new HintPop(this, new Pop.Status() {
                @Override
                public void show() {

                }

                @Override
                public void hide() {

                }
            });
        }
        hintPop.show(title, content, text, onClickListener, false);
    }

    /**
     * Only this variant passes false to the HintPop constructor, and only when no pop exists yet;
     * an existing pop from another variant is reused unchanged.
     */
    public void showHintNoCancelAnTouchable(String title, String content, String text, View.OnClickListener onClickListener) {

        if (hintPop == null) {


            hintPop = new HintPop(this, new Pop.Status() {
                @Override
                public void show() {

                }

                @Override
                public void hide() {

                }
            }, false);
        }
        hintPop.show2(title, content, text, onClickListener, false);
    }


    /**
     * On API 21 and above content is laid out behind a transparent status bar; on API 19 and 20 a
     * translucent status flag is added instead; below 19 nothing changes.
     */
    private void fullScreen(AppCompatActivity activity) {
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                View decorView = activity.getWindow().getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }

    /**
     * Asks through RxPermissions first; on denial it falls back to the platform request, whose
     * answer arrives in onRequestPermissionsResult.
     */
    protected void setPermisstions(String... permisstions) {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(permisstions).subscribe(
                granted -> {
                    if (granted) {
                        initView();
                    } else { // 未获取权限

                        int version = 0;
                        try {
                            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                            ApplicationInfo applicationInfo = packageInfo.applicationInfo;

                            // If the package lookup fails, version stays 0 and the fallback
                            // request below is skipped.
                            version = applicationInfo.targetSdkVersion;
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                        // The fallback request is made only on Marshmallow or later and only when
                        // the app targets API 23 or higher.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M&&version>=23) {
                            requestPermissions(permisstions, PERMISSTION_REQUEST_CODE);
                        }

                    }
                }
        );
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSTION_REQUEST_CODE) {
            // Only the first grant result is checked, so with several permissions the others do
            // not decide between initView() and onRequestRejected().
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initView();
            } else {
                isRejected = true;
                onRequestRejected();
            }
        }
    }
    boolean isRejected=false;


    protected void onRequestRejected() {

    }


    protected void hideButton() {
        // From API 19 the hide-navigation and immersive flags go into the window's layout params
        // rather than onto the decor view.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);
            window.setAttributes(lp);
        }
    }

    // 点击edittext之外的地方 收起键盘
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        quitImport(event, this);
        return super.onTouchEvent(event);
    }

    /**
     * On each ACTION_DOWN, hides the soft keyboard of the focused view's window; nothing happens
     * if no view has focus or it has no window token.
     */
    public static void quitImport(MotionEvent event, AppCompatActivity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


    /**
     * Opens the system details screen for this package, where the user can grant permissions by
     * hand.
     */
    public void goToSetPermission() {
        Intent localIntent = new Intent();
        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        localIntent.setData(Uri.parse("package:" + this.getPackageName()));
        this.startActivity(localIntent);
    }



    /**
     * Sets the result code for the caller before finishing; the no-argument back() below does
     * nothing unless overridden.
     */
    public void back(int resultCode) {
        setResult(resultCode);
        finish();
    }

    public void back() {

    }


    public void back(int resultCode, Intent intent) {
        setResult(resultCode, intent);
        finish();

    }

    public List<View> skipViews = new ArrayList<>();





    /**
     * Looks up the DATA column for the content Uri and returns it as a Uri; any failure, including
     * a null cursor or an empty result, falls through to returning the input uri.
     */
    protected Uri parseResult(Uri uri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = getContentResolver().query(uri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();

            return Uri.parse(cursor.getString(column_index));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor)
                cursor.close();
        }
        return uri;
    }

    /**
     * Returns null unless the result is RESULT_OK with data; the checks run in order: a data Uri,
     * then a "data" extra, then the action string read as a Uri.
     */
    protected Uri parseResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            if (data.getData() != null && data.getData() instanceof Uri) {
                Uri uri = data.getData();
                return parseResult(uri);

            } else if (data.getExtras() != null && data.getExtras().getParcelable("data") != null) {

                if (data.getExtras().getParcelable("data") instanceof Bitmap) {
                    Bitmap bitmap = (Bitmap) data.getExtras().getParcelable("data");
                    // A returned Bitmap is written to the cache directory under the current time
                    // in milliseconds, e.g. cacheDir/1700000000000.jpg, and the plain path is
                    // returned as a Uri, or null if saving failed.
                    String path = this.getCacheDir() + File.separator + System.currentTimeMillis() + ".jpg";

                    boolean b = BitmapUtil.saveFile(path, bitmap);


                    return b ?
                            Uri.parse(path) :
                            null;
                } else if (data.getExtras().getParcelable("data") instanceof Uri) {
                    return data.getExtras().getParcelable("data");
                }
            } else if (data.getAction() != null) {
                String uriString = data.getAction();
                Uri uri = Uri.parse(uriString);
                return parseResult(uri);

            }
        }
        return null;
    }


    /**
     * Reuses one dialog; if it is already showing it is cancelled and shown again, so repeated
     * calls leave a single dialog up.
     */
    public void showLoadingDialog() {

        if (mLoadProgressDialog == null) {
            mLoadProgressDialog = new LoadProgressDialog(this, "");
        } else if (mLoadProgressDialog.isShowing()) {
            mLoadProgressDialog.cancel();
        }


        mLoadProgressDialog.show();
        mLoadProgressDialog.setMessage("");


    }

    public void dismissDialogLoading() {
        if (mLoadProgressDialog != null) {
            mLoadProgressDialog.cancel();

        }
    }
    List<DialogInterface> dialogs=new ArrayList<>();
    /**
     * Dialogs report through this listener; onShow adds each dialog once and onDismiss removes it,
     * keeping the list that onFloatingViewClick closes.
     */
    DialogListener dialogListener=  new DialogListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            dialogs.remove(dialog);
        }

        @Override
        public void onShow(DialogInterface dialog) {
            if (!dialogs.contains(dialog)){
                dialogs.add(dialog);
            }
        }
    };

    /**
     * Records the receiver so onDestroy can unregister it; receivers registered by other means are
     * not tracked.
     */
    public void registerBroadcast(BroadcastReceiver broadcastReceiver, IntentFilter intentFilter){
        registerReceiver(broadcastReceiver,intentFilter);
        broadcastReceivers.add(broadcastReceiver);

    }

    /**
     * Returns the window height in pixels without the system bars. On API 30 and above, e.g.
     * bounds height 2400 with insets top 80 and bottom 48 gives 2400 - 80 - 48 = 2272; earlier
     * versions use the decor view's visible display frame height.
     */
    public int getContentHeight() {
        int dstWeight = 0;
        int dstHeight = 0;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            WindowMetrics windowMetrics = getWindowManager().getCurrentWindowMetrics();
             dstWeight = windowMetrics.getBounds().height();

            Insets insets = windowMetrics.getWindowInsets().getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
            dstHeight = dstWeight - insets.top - insets.bottom;

        } else {
            Rect rect = new Rect();
            Window localWindow = getWindow();
            View decorView = localWindow.getDecorView();
            decorView.getWindowVisibleDisplayFrame(rect);
            dstHeight = rect.height();
        }
        return dstHeight;

    }
}
