/*
 * Settings screen showing the signed-in user's avatar and frame, name and id text, a list of
 * setting rows, and a sign-out action. onCreate registers one result launcher for every child
 * screen, then initViewT finds the views, initData builds the row list, and initDataView wires the
 * listeners and the recycler. createStartIntent stores the chosen action in requestCode before
 * launching, and the launcher callback branches on the returned result code, sometimes checking
 * that stored action. The clear-cache row and the CacheOnSubscribe loader share one row object,
 * whose context text holds the formatted cache size.
 */
package net.gallevio.lw.component.set;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.adjust.LogCenter;
import com.google.firebase.auth.FirebaseAuth;
import com.draletro.versioncontrol.VersionControlPop;
import com.luck.picture.lib.utils.DoubleUtils;
import com.dorberel.kit.sdk.SnapLogin;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.gallevio.lw.R;
import net.gallevio.lw.base.BaseActivity;
import net.gallevio.lw.base.BaseApplication;
import net.gallevio.lw.component.appUptade.VersionControlUtils;
import net.gallevio.lw.component.dialogs.AbstractPickerDialogFragment;
import net.gallevio.lw.component.login.LoginActivity;
import net.gallevio.lw.component.login.guideFlow.LoginGuideFlowActivity;
import net.gallevio.lw.component.loginParty3.Party3LoginActivity;
import net.gallevio.lw.component.main.WidgetMainActivity;
import net.gallevio.lw.component.reward.RewardListActivity;
import net.gallevio.lw.component.tools.SuperRecyclerview;
import net.gallevio.lw.constants.abtest.AbTest;
import net.gallevio.lw.data.Constants;
import net.gallevio.lw.data.WidgetDataLoader;
import net.gallevio.lw.data.repository.request.LightWidgetRepository;
import net.gallevio.lw.data.retrofit.FastCompeleteObserver;
import net.gallevio.lw.data.retrofit.FastObserver;
import net.gallevio.lw.data.user.User;
import net.gallevio.lw.data.user.UserHelp;
import net.gallevio.lw.utils.FileUtils;
import net.gallevio.lw.utils.GlideCacheUtil;
import net.gallevio.lw.utils.SharedPreferencesUtil;
import com.draletro.versioncontrol.tools.SharedPreferencesUtils;
import net.gallevio.lw.utils.SizeUtil;
import net.gallevio.lw.widget.avatar.AvatarView;

public class SetActivity extends BaseActivity {
    /**
     * File names passed to Constants.createNewPhotoFile when the user has no stored local avatar
     * path (AVATAR) or for a cache copy (AVATAR_CACHE).
     */
    private final static String AVATAR = "avatar.jpg";
    private final static String AVATAR_CACHE = "avatar_cache.jpg";
    RecyclerView recyclerView;
    /**
     * Row models in display order; a row's index is its adapter position. initSetData fills it
     * once, before initRecycler reads its size.
     */
    List<SetActivityData> data = new ArrayList<>();
    /**
     * Read from UserHelp in initData and kept for the screen's life; several later reads go to
     * UserHelp directly instead.
     */
    User user;
    AppCompatTextView name, asId;
    AppCompatImageView asSettings, asCopy;
    SuperRecyclerview superRecyclerview;
    /**
     * The single launcher for the album, WidgetMainActivity, the frame and profile screens; every
     * result comes back through the callback in onCreate.
     */
    ActivityResultLauncher<Intent> avatarSelected;
    AbstractPickerDialogFragment picker;
    /**
     * Last action given to createStartIntent, read by the callback's 115 case to decide whether to
     * reopen the album.
     */
    int requestCode;

    /**
     * Convenience launcher; it adds no extras, so the screen reads all its state from UserHelp and
     * stored preferences.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SetActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_set);
        // Registered in onCreate because the activity result API requires registration before the
        // activity is started; the callback branches on custom result codes, since this contract
        // carries no request code.
        avatarSelected = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        switch (result.getResultCode()) {
                            case RESULT_OK:
                                // A RESULT_OK result is turned into a uri by parseResult; a found
                                // uri goes to WidgetMainActivity with ACTION 115 through
                                // createStartIntent, which also sets requestCode to 115.
                                Uri uri = parseResult(result.getResultCode(), result.getData());
                                if (uri != null) {
                                    Intent intent = new Intent(getApplicationContext(),WidgetMainActivity.class);
                                     intent.setData(uri);
                                    intent.putExtra("ACTION", 115);
                                    createStartIntent(intent, 115);
                                }
                                break;
                            // Result code 115 reopens the album only when the last launch was
                            // action 115, the picked image. After any other action, the 115
                            // result is ignored.
                            case 115:
                                if(requestCode==115){
                                    createStartIntent(null,111);

                                }
                                break;
                            // 114 carries the chosen image; setAvatar reads the returned intent's
                            // data uri as the new avatar file.
                            case 114:
                                setAvatar(result.getData());
                                break;
                            // 117 comes back from the frame screen; the frame is reapplied from
                            // the cached user field.
                            case 117:
                                ((AvatarView) findViewById(R.id.as_avatarView)).setFrame(user.getAvatar_box());
                                break;
                        }
                    }
                });
        initViewT();
    }

    /**
     * View lookups must come first, because initData writes asId and initDataView uses name and
     * the recycler.
     */
    private void initViewT(){

        recyclerView= (RecyclerView) findViewById(R.id.as_recycler);
        name= (AppCompatTextView) findViewById(R.id.as_name);
        asSettings= (AppCompatImageView) findViewById(R.id.as_settings);
        asCopy= findViewById(R.id.as_copy);
        asId= findViewById(R.id.as_id);
       initData();
        initDataView();
    }

    private void initData() {
        user = UserHelp.getInstance().getMyUser();
        // With no signed-in user the id line is formatted with "-1" instead of the stored cwid.
        String cwidD =UserHelp.getInstance().getMyUser()!=null
                ?  String.format(getResources().getString(R.string.setting_cwid), SharedPreferencesUtil.getInstance(getApplicationContext()).getCwid())
                :String.format(getResources().getString(R.string.setting_cwid), "-1");
         asId.setText(cwidD);
       // Rows must exist before initDataView runs, since initRecycler fixes the item count from
       // data.size().
       initSetData();
    }

    @Override
    protected void onResume() {
        // Reruns on every return from a child screen, so the id text and the avatar frame show the
        // values now stored in UserHelp and preferences.
        super.onResume();
        String cwidD;
        if (UserHelp.getInstance().getMyUser() != null) {
            cwidD = String.format(getResources().getString(R.string.setting_cwid), SharedPreferencesUtil.getInstance(getApplicationContext()).getCwid());
            AvatarView avatarView = (AvatarView) findViewById(R.id.as_avatarView);
            avatarView.setFrame(UserHelp.getInstance().getMyUser().getAvatar_box());
        } else {
            cwidD = String.format(getResources().getString(R.string.setting_cwid), "-1");
        }
        asId.setText(cwidD);
    }

    @Override
    public void createStartIntent(Intent intent, int action) {
        this.requestCode = action;
        // 111: album, 115: image from file, 112: load before, 117: avatar frame, 118: profile
        if (action == 111) {
            startSystemAlbum();
        } else if (action == 115) {
            // Launches the caller's intent unchanged; in this class it is the WidgetMainActivity
            // intent built in the RESULT_OK branch.
            avatarSelected.launch(intent);
        } else if(action==112){
            Intent intent1 = new Intent(SetActivity.this, WidgetMainActivity.class);
            intent1.putExtra("ACTION", action);
            avatarSelected.launch(intent1);
        } else if(action==117){
            Intent intent1 = new Intent(SetActivity.this, AvatarFrameActivity.class);
            avatarSelected.launch(intent1);
        }else if(action==118){
            Intent intent1 = new Intent(SetActivity.this, ProfileActivity.class);
            avatarSelected.launch(intent1);
        }
    }

    /**
     * Passes the shared launcher to Constants.launchPictureSelector, so the picker's result
     * arrives in the same callback.
     */
    private void startSystemAlbum() {
        Constants.launchPictureSelector(avatarSelected, SetActivity.this, true);
    }

    /**
     * Returns the file at the user's stored local path when there is one, else a new photo file
     * named AVATAR; sign-out also deletes through this method.
     */
    private File getLocalAvatar(){
        if(user!=null && user.getLocalAvatar()!=null){
            return new File(user.getLocalAvatar());
        }
        return Constants.createNewPhotoFile(AVATAR,this);
    }

    private File getLocalCacheAvatar(){
       return Constants.createNewPhotoFile(AVATAR_CACHE,this);
    }



    /**
     * Picks a Glide request by priority: a newly given existing file, then the stored local file,
     * then the remote avatar URL, then the default head image. The first three are forced to 76 dp
     * and center-cropped into a circle; the remote load shows the default as a placeholder, the
     * file loads use it as the error image.
     */
    private RequestBuilder<Drawable> getDisplayAvatar(File file){
        RequestBuilder<Drawable> draw=null;
        if(file!=null && file.exists()){
            if(user!=null){
                // getLocalAvatar still returns the old stored path here, so the previous local
                // image is deleted before the new path replaces it.
                if (getLocalAvatar().exists()){
                    new File(user.getLocalAvatar()).delete();
                }
            }

            user.setLocalAvatar(file.getPath());
            user.save();
            draw=Glide.with(getApplicationContext()).load(file)
                    .error(R.mipmap.ic_head_4)
                    .override(SizeUtil.dp2px(76),SizeUtil.dp2px(76))
                    .apply(new RequestOptions().transforms(new CenterCrop(),new CircleCrop()));
        }else  if(getLocalAvatar().exists()){
            draw=Glide.with(getApplicationContext()).load(getLocalAvatar())
                    .error(R.mipmap.ic_head_4)
                    .override(SizeUtil.dp2px(76),SizeUtil.dp2px(76))
                    .apply(new RequestOptions().transforms(new CenterCrop(),new CircleCrop()));
        }else  if((!TextUtils.isEmpty(user.getAvatar())) ){
            draw=Glide.with(getApplicationContext()).load(user.getAvatar())
                    .placeholder(R.mipmap.ic_head_4)
                    .override(SizeUtil.dp2px(76),SizeUtil.dp2px(76))
                    .apply(new RequestOptions().transforms(new CenterCrop(),new CircleCrop()));
        }else {
            draw=Glide.with(getApplicationContext()).load(R.mipmap.ic_head_4);
        }

        return draw;
    }

    //区别 getDisplayAvatar
    private Object getAvatarRes(File file){
        Object drawableType=file;
        if(file!=null && file.exists()){
            if(user!=null){
                // The extra null check stops new File from being built from a null stored path.
                if (user.getLocalAvatar()!=null && getLocalAvatar().exists()){
                    new File(user.getLocalAvatar()).delete();
                }
            }
            user.setLocalAvatar(file.getPath());
            user.save();
        }else  if(getLocalAvatar().exists()){
            drawableType=getLocalAvatar();
        }else  if((!TextUtils.isEmpty(user.getAvatar())) ){
            drawableType= user.getAvatar();
        }else {
            drawableType="";
        }

        return drawableType;
    }

    /**
     * Feeds the chosen source to both the red-dot check and AvatarView, which also gets the first
     * and last name; the frame is read from UserHelp, not the cached user.
     */
    private void setAvatar(Intent intent) {
        AvatarView avatarView = (AvatarView) findViewById(R.id.as_avatarView);
        Object drawableType;
        // 更新头像
        if(intent!=null&&intent.getData()!=null&&intent.getData() instanceof Uri){
            // Uri.getPath gives a filesystem path only for file uris; any path that does not exist
            // as a file makes getAvatarRes fall back to the stored or remote avatar.
            drawableType =getAvatarRes(new File(((Uri)intent.getData()).getPath()));
        }else {
            drawableType =getAvatarRes(null);
        }
        hasAvatar(drawableType);
        avatarView.setAvatar(drawableType,user.getFirst_name(),user.getLast_name());
       avatarView.setFrame(UserHelp.getInstance().getMyUser().getAvatar_box());
    }

    /**
     * A File counts as an avatar only if it exists, a String only if non-empty, anything else
     * never. The red dot is shown when there is no avatar, so "" from getAvatarRes makes it
     * visible.
     */
    private void hasAvatar(Object drawableType) {
        boolean has = false;
        if (drawableType == null) {
            has = false;
        } else {
            if (drawableType instanceof File) {
                File file = (File) drawableType;
                has = file.exists();
            } else if (drawableType instanceof String) {
                has = !TextUtils.isEmpty(drawableType.toString());
            } else {
                has = false;
            }
        }

        View superRead = findViewById(R.id.red_dot);
        if (has) {
            superRead.setVisibility(View.GONE);
        } else {
            superRead.setVisibility(View.VISIBLE);
        }
    }

    /**
     * setAvatar(null) shows the current avatar without replacing it. Three views open the profile
     * screen (action 118), each guarded against fast double taps.
     */
    private void initDataView() {
        findViewById(R.id.as_back).setOnClickListener(view -> finish());
        setAvatar(null);
        ((AppCompatTextView) findViewById(R.id.as_quit))
                .setOnClickListener(view -> {
                    String content = getString(R.string.signOut);
                    // Sign-out runs only from the confirm button of the hint dialog.
                    showHint(content, getString(R.string.signOut), getString(R.string.Confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            sign_out();
                        }
                    });

                });
        name.setText(user.getFirst_name() + " " + user.getLast_name());
        initRecycler();
        findViewById(R.id.avatar_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogCenter.tapAvatarSitting();
                if (DoubleUtils.isFastDoubleClick()) return;
                createStartIntent(null,118);
            }
        });
        findViewById(R.id.appCompatImageView2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogCenter.tapAvatarSitting();
                if (DoubleUtils.isFastDoubleClick()) return;
                createStartIntent(null,118);
            }
        });
        asSettings.setOnClickListener(view -> {
            if (DoubleUtils.isFastDoubleClick()) return;
            createStartIntent(null,118);
        });
        // Copies the raw cwid, not the formatted id text; with no stored cwid the tap does
        // nothing.
        asCopy.setOnClickListener(view -> {
            if(DoubleUtils.isFastDoubleClick()){
              return;
            }
            String id=SharedPreferencesUtil.getInstance(getApplicationContext()).getCwid();
            if(id==null){
                return;
            }
            ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText(null, id));
            showToast(getResources().getString(R.string.copy_success));
        });
    }

    /**
     * The item count is taken once from data.size(), so rows must all be added before this runs.
     * Each row binds its title, context text and update dot, and a tap calls that row's own
     * listener.
     */
    private void initRecycler() {
        superRecyclerview = new SuperRecyclerview(this, recyclerView, R.layout.item_set);
        superRecyclerview.setItemnumber(data.size());
        superRecyclerview.setRecyclerItemData((viewHolder, position) -> {
            SetActivityData setActivityData = data.get(position);
            AppCompatTextView appCompatTextView = (AppCompatTextView) viewHolder.getView(R.id.is_title);
            appCompatTextView.setText(setActivityData.title);

            // Rewards
            if (setActivityData.title.equals(getString(R.string.reward_title))) {
                appCompatTextView.setTextColor(getResources().getColor(R.color.main_00));
            } else {
                appCompatTextView.setTextColor(getResources().getColor(R.color.black_11));
            }

            appCompatTextView = (AppCompatTextView) viewHolder.getView(R.id.is_context);
            // context defaults to "", so only rows that set it show the second line, here the
            // version and the cache size.
            if (setActivityData.context.length() > 0) {
                appCompatTextView.setText(setActivityData.context);
                appCompatTextView.setVisibility(View.VISIBLE);
            } else {
                appCompatTextView.setVisibility(View.GONE);
            }

            AppCompatImageView appCompatImageView = (AppCompatImageView) viewHolder.getView(R.id.is_dot_2);
            appCompatImageView.setVisibility(setActivityData.isShowHot ? View.VISIBLE : View.GONE);

        });
        superRecyclerview.setOnItemClickListener(new SuperRecyclerview.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // onClickListener is called without a null check, so every row added to data needs
                // one.
                SetActivityData setActivityData = data.get(position);
                setActivityData.onClickListener.onClick(view);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        });
        // startRecycler comes last, after the count, the binder and the click listener are all
        // set.
        superRecyclerview.startRecycler();
    }

    @Override
    protected void initView() {

    }

    /**
     * Rows are added as rewards, guide flow, the recommend row when the AB test allows, policy
     * page, terms page, clear cache, version.
     */
    private void initSetData() {

        SetActivityData activityData = new SetActivityData();
        activityData.title = getString(R.string.reward_title);
        activityData.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RewardListActivity.start(SetActivity.this, true);
            }
        };

        SetActivityData activityData1 = new SetActivityData();
        activityData1.title = getString(R.string.set_1);
        activityData1.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginGuideFlowActivity.start(SetActivity.this, 1);
            }
        };


        SetActivityData activityData2 = new SetActivityData();
        activityData2.title = getString(R.string.set_2);
        activityData2.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginActivity.openWeb(SetActivity.this, "https://app.example/policy/");

            }
        };

        SetActivityData activityData3 = new SetActivityData();
        activityData3.title = getString(R.string.set_3);
        activityData3.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginActivity.openWeb(SetActivity.this, "https://app.example/terms/");
            }
        };
        SetActivityData activityData5 = new SetActivityData();
        activityData5.title = getString(R.string.clear_cache);
        activityData5.onClickListener = new OnClearCacheClick();

        SetActivityData activityData4 = new SetActivityData();
        activityData4.title = getString(R.string.set_4);
        // The version row shows the package versionName, or "" if the lookup fails.
        activityData4.context = getAppVersionName(this);
        // The update dot follows the stored update-available flag, false when unset.
        activityData4.isShowHot = (boolean) SharedPreferencesUtils.getParam(this, VersionControlPop.isThereAnUpdateType, false);
        activityData4.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VersionControlUtils.getUpdateInfo(SetActivity.this, 2);
            }
        };

        data.add(activityData);
        data.add(activityData1);

        if (AbTest.getInstance().friendRecommend()) {
            SetActivityData activityData1_1 = new SetActivityData();
            activityData1_1.title = getString(R.string.recommend);
            activityData1_1.onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RecommendActivity.start(SetActivity.this);
                }
            };
            data.add(activityData1_1);
        }

        data.add(activityData2);
        data.add(activityData3);
        data.add(activityData5);
        // The loader must exist and point at the clear-cache row before loadCacheSize runs; the
        // clear-cache click reloads through the same instance.
        cacheLoader = new CacheOnSubscribe();
        cacheLoader.setData(activityData5);
        loadCacheSize();
        data.add(activityData4);

    }


    /**
     * Asks PackageManager for this package's info; any exception is printed and "" is returned.
     */
    public String getAppVersionName(Context context) {
        String versionName = "";
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }


    /**
     * Signs out of Firebase and clears the SnapLogin token first, then calls the server.
     * Completion also unbinds the messaging token, resets WidgetDataLoader, sets result -99 and
     * logs the event; completion and error both end in onFinally.
     */
    private void sign_out() {
        Log.e("SetActivity", "sign_out  " + FirebaseAuth.getInstance().getCurrentUser() + " " + SnapLogin.isUserLoggedIn(this) + "  start");
        FirebaseAuth.getInstance().signOut();
        SnapLogin.getAuthTokenManager(this)
                .clearToken();
        Log.e("SetActivity", "sign_out  " + FirebaseAuth.getInstance().getCurrentUser() + " " + SnapLogin.isUserLoggedIn(this) + "  end");
        showLoadingDialog();

        LightWidgetRepository.getInstance().sign_out().subscribe(new FastObserver<String>() {
            @Override
            public void _onNext(String data) {
            }
            @Override
            public void onComplete() {
                LightWidgetRepository.getInstance().unbindMessagingToken();
                WidgetDataLoader.getInstance(getApplicationContext()).reset();
                setResult(-99);
                LogCenter.logOutApp();
                onFinally();
            }

            // Opens the third-party login screen, wipes the stored user, deletes the local avatar
            // file and closes this screen; the user field still holds the old user, so
            // getLocalAvatar resolves its stored path.
            private void onFinally() {
                dismissDialogLoading();
                Party3LoginActivity.start(SetActivity.this);
                UserHelp.getInstance().deleteUserAll();
                UserHelp.getInstance().putMyUser(null);
                getLocalAvatar().delete();
                finish();
            }

            @Override
            public void _onError(int oncode, int runtimeCode, Throwable throwable) {
                onFinally();
                // onFinally runs before the base error handling, so the screen closes on a failed
                // server call too.
                super._onError(oncode, runtimeCode, throwable);
            }
        });
    }

    /**
     * Row model; title and context default to "" so the binder's length check and text setting
     * work on rows that set neither.
     */
    public static class SetActivityData {
        public String title = "";
        public String context = "";
        public boolean isShowHot = false;
        public View.OnClickListener onClickListener;
    }

    /**
     * Asks for confirmation, then on an io thread clears Glide's caches and deletes the files in
     * the video proxy cache folder. After a short pause it completes; on the main thread it
     * reloads the cache size and hides the loading dialog on success or error alike.
     */
    private class OnClearCacheClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            showHint(getApplicationContext().getString(R.string.clear_cache_alert)
                    , "", getApplicationContext().getString(R.string.ok), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showLoadingDialog();
                            Observable
                                    .create(new ObservableOnSubscribe<Void>() {
                                        @Override
                                        public void subscribe(ObservableEmitter<Void> emitter) throws Exception {
                                            try {
                                                GlideCacheUtil.getInstance().clearImageAllCache(getApplicationContext());
                                                File dir = BaseApplication.getVideoProxy().getCacheDirectory();
                                                if (dir.isDirectory()) {
                                                    File[] files = dir.listFiles();
                                                    // Only top-level entries are deleted; a non-empty
                                                    // subfolder is not, because File.delete does not
                                                    // remove folder contents.
                                                    for (int i = 0; i < files.length; i++) {
                                                        files[i].delete();
                                                    }
                                                }
                                                Thread.sleep(460);
                                                emitter.onComplete();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                emitter.onError(e);
                                            }
                                        }
                                    })
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new FastCompeleteObserver() {
                                        @Override
                                        public void onComplete() {
                                            onFinally();
                                        }

                                        private void onFinally() {
                                            loadCacheSize();
                                            dismissDialogLoading();
                                        }

                                        @Override
                                        public void onError(Throwable throwable) {
                                            onFinally();
                                            super.onError(throwable);
                                        }
                                    });
                        }
                    });
            // After showHint, hides the hint's content view when hintPop is present; the sign-out
            // dialog leaves it shown.
            if (hintPop != null) {
                hintPop.getContextView().setVisibility(View.GONE);
            }
        }
    }


    /**
     * One loader reused by every loadCacheSize call, holding the clear-cache row whose context it
     * updates.
     */
    CacheOnSubscribe cacheLoader;

    /**
     * Adds the video proxy cache folder size to Glide's cache size, formats it with getMBSize,
     * writes it into the row and emits it. The row is written on the io thread; the adapter
     * refresh waits for the main-thread observer.
     */
    private class CacheOnSubscribe implements ObservableOnSubscribe<String> {
        SetActivityData data;

        public void setData(SetActivityData data) {
            this.data = data;
        }

        @Override
        public void subscribe(ObservableEmitter<String> emitter) throws Exception {
            // This call sits outside the try; an exception here is still delivered to onError,
            // because Observable.create routes exceptions thrown from subscribe there.
            long size = FileUtils.getFolderSize(BaseApplication.getVideoProxy().getCacheDirectory());
            try {
                size = size + GlideCacheUtil.getInstance().getCacheSize(getApplicationContext());
                String result = GlideCacheUtil.getMBSize(size);
                data.context = result;
                emitter.onNext(result);
            } catch (Exception e) {
                e.printStackTrace();
                emitter.onError(e);
            }

        }
    }

    /**
     * subscribeOn puts the size work on io whatever its place in the chain, while observeOn brings
     * _onNext to the main thread, where the whole adapter is refreshed to show the new size.
     */
    private void loadCacheSize() {
        Observable.create(cacheLoader)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new FastObserver<String>() {
                    @Override
                    public void _onNext(String bean) {
                        superRecyclerview.getAdapter().notifyDataSetChanged();
                    }
                });

    }

    /**
     * Pairs a Locale with its display name; the picker shows only the name.
     */
    public static class LanguagePicker implements AbstractPickerDialogFragment.PickerContent {
        Locale locale;
        String name;

        public LanguagePicker(Locale locale, String name) {
            this.locale = locale;
            this.name = name;
        }

        @Override
        public String getVisibleContent() {
            return name;
        }
    }

}
