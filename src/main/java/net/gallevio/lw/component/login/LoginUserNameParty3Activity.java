/*
 * Collects the first name, last name, country calling code and avatar for an account created
 * through a third-party login, then submits them to the server. start passes in prefilled names
 * and an avatar URL. onCreate binds the views and fills the name fields. It then downloads the
 * avatar on an IO thread, uploads it again and keeps the returned server path in mUploadAvatarUrl.
 * Once the window gains focus, the country list loads a single time, a locale-based default
 * country is shown, and an IP lookup may replace that default unless the user has already picked a
 * country. Pressing next sends the names, the avatar path and country_codeS through modifyInfo.
 */
package net.gallevio.lw.component.login;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.draletro.versioncontrol.VersionControlPop;
import com.luck.picture.lib.utils.DoubleUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.Map;

import net.gallevio.lw.R;
import net.gallevio.lw.base.BaseActivity;
import net.gallevio.lw.component.countrySelect.CountrySelectActivity1;
import net.gallevio.lw.component.countrySelect.SelectBack;
import net.gallevio.lw.component.tools.PictureSprite;
import net.gallevio.lw.constants.abtest.AbtestStartActivity;
import net.gallevio.lw.data.CountyDataBean;
import net.gallevio.lw.data.entity.request.RequestInfo;
import net.gallevio.lw.data.entity.response.ImageUploadResponse;
import net.gallevio.lw.data.repository.request.LightWidgetRepository;
import net.gallevio.lw.data.user.User;
import net.gallevio.lw.data.user.UserHelp;
import net.gallevio.lw.utils.FileUtils;
import net.gallevio.lw.utils.SizeUtil;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 第三方登录创建用户
 */
public class LoginUserNameParty3Activity extends BaseActivity {

    int next1 = R.mipmap.ic_next;
    int next2 = R.mipmap.ic_next_1;

    LinearLayout ll_country;
    TextView tv_country_ima;
    TextView tv_country_name;
    /**
     * Server path of the uploaded avatar. It stays null until the upload in downloadPic succeeds,
     * so modifyInfo sends null if next is pressed before then.
     */
    String mUploadAvatarUrl;
    private String mCountryCode;

    /**
     * The extra keys first, last and avatar are read back by initDataView and downloadPic, so they
     * must match those reads.
     */
    public static void start(Context context, String first, String last, String avatar) {
        Intent starter = new Intent(context, LoginUserNameParty3Activity.class);
        starter.putExtra("first", first);
        starter.putExtra("last", last);
        starter.putExtra("avatar", avatar);
        context.startActivity(starter);
    }


    TextView next;
    AppCompatEditText name_last;
    AppCompatEditText name_first;
    AppCompatImageView iv_avatar;

    /**
     * The first back key event returns false without calling super, so the default back handling
     * is not started for it. Only repeated back events, from a held key, reach super.onKeyDown.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getRepeatCount() == 0) {
                return false;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds the profile request from the current field text and country_codeS. country_codeS
     * holds bare digits when it was set by the picker or by initCountry2. Success is taken from
     * onComplete, not onNext. onError only hides the loading dialog, so the user stays on this
     * screen and can press next again.
     */
    private void modifyInfo() {
        showLoadingDialog();
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.avatar = mUploadAvatarUrl;
        requestInfo.first_name = name_first.getText().toString();
        requestInfo.last_name = name_last.getText().toString();
        requestInfo.country_code = country_codeS;
        LightWidgetRepository.getInstance().modifyInfo(requestInfo).subscribe(new DefaultObserver<Void>() {
            @Override
            public void onNext(Void unused) {

            }

            @Override
            public void onError(Throwable e) {
                dismissDialogLoading();
            }

            @Override
            public void onComplete() {
                dismissDialogLoading();
                // Only the names are written back to the cached user here. The avatar was already
                // stored on the cached user when the upload finished in downloadPic.
                User myUser = UserHelp.getInstance().getMyUser();
                myUser.setFirst_name(requestInfo.first_name);
                myUser.setLast_name(requestInfo.last_name);
                UserHelp.getInstance().putMyUser(myUser);

                // The repository observable is not moved with observeOn here, so the navigation
                // and finish are posted to the main thread explicitly.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AbtestStartActivity.setStartLoginGuideActivity(LoginUserNameParty3Activity.this, true);
                        finish();
                        // 执行 步骤 - 添加好友
                        LightWidgetRepository.getInstance().requestSaveStep("add_friend_guide");
                    }
                });

            }
        });
    }


    /**
     * initView must run first, because initDataView and downloadPic use the view fields it
     * assigns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_user_name_party3);
        initView();
        initData();
        initDataView();

        downloadPic();
    }


    @Override
    public void initView() {
        next = findViewById(R.id.adun_next);
        name_last = findViewById(R.id.aaun_name2);
        name_first = findViewById(R.id.aaun_name1);
        ll_country = findViewById(R.id.ll_country);
        tv_country_name = findViewById(R.id.tv_country_name);
        tv_country_ima = findViewById(R.id.tv_country_ima);
        iv_avatar = findViewById(R.id.iv_avatar);
    }

    /**
     * Returns true only when both name fields hold at least one character. Text made only of
     * spaces counts as filled.
     */
    private boolean isNext() {

        if (name_first.getText().toString() == null || name_first.getText().toString().length() == 0) {
            return false;
        }
        if (name_last.getText().toString() == null || name_last.getText().toString().length() == 0) {
            return false;
        }

        return true;

    }


    /**
     * setText runs before the watcher is attached, so the prefill does not trigger it. The single
     * updateNextButton call makes the button match the prefilled text. After that, the watcher
     * refreshes the button after each edit to either field.
     */
    public void initDataView() {

        name_last.setText(getIntent().getStringExtra("last"));
        name_first.setText(getIntent().getStringExtra("first"));

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButton();
            }
        };
        updateNextButton();

        name_first.addTextChangedListener(textWatcher);
        name_last.addTextChangedListener(textWatcher);


        // setSelected only changes how the button looks and does not disable it, so the click
        // handler checks both fields itself. If either field is empty, it shows the hint toast and
        // sends nothing.
        next.setOnClickListener(v -> {
            if (DoubleUtils.isFastDoubleClick()) {
                return;
            }
            if (name_first.getText().toString() == null || name_first.getText().toString().length() == 0) {
                showToast(getString(R.string.addUserName_hint3));
                return;
            }
            if (name_last.getText().toString() == null || name_last.getText().toString().length() == 0) {
                showToast(getString(R.string.addUserName_hint3));
                return;
            }

            modifyInfo();
        });


        // The picker hands back its choice through the static CountrySelectActivity1.selectBack.
        // That callback is assigned before the picker starts, so the newest click's callback is
        // the one that runs.
        ll_country.setOnClickListener(v -> {
            if (DoubleUtils.isFastDoubleClick()) {
                return;
            }
            LoginUserNameParty3Activity.this.forbidRepeatedlySkip(false);
            CountrySelectActivity1.selectBack = new SelectBack() {
                @Override
                public void Data(CountyDataBean countyDataBean) {

                    PictureSprite.setText(tv_country_ima, PictureSprite.convert(countyDataBean.getFlag()));

                    tv_country_name.setText(countyDataBean.getName());

                    // The phone code is first given a leading plus and then cut after the first
                    // character. For example, 86 becomes +86 and then 86, and +44 becomes 44, so
                    // only the digits are kept. isUserSelectCountry then stops a later IP lookup
                    // from overwriting this choice.
                    String code = countyDataBean.getPhone_code();
                    if (!code.startsWith("+")){
                        code = "+"+code;
                    }
                    country_codeS = code.substring(1);
                    isUserSelectCountry = true;

                    tv_country_name.setText(countyDataBean.getName());

                }
            };
            CountrySelectActivity1.start(LoginUserNameParty3Activity.this);
        });

    }

    private void updateNextButton() {
        if (isNext()) {
            next.setSelected(false);
        } else {
            next.setSelected(true);
        }
    }


    /**
     * Downloads the avatar URL through Glide at 150x150 on an IO thread. On the main thread it
     * then renames the file, shows it with a circular crop, and uploads it as the multipart field
     * avatar. If the download throws, no file is emitted, so nothing is uploaded and the default
     * head image is shown instead.
     */
    private void downloadPic() {

        String avatar = getIntent().getStringExtra("avatar");

        Observable.create(new ObservableOnSubscribe<File>() {
                    @Override
                    public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                        try {
                            File file = Glide.with(getApplicationContext())
                                    .load(avatar)
                                    .downloadOnly(150, 150)
                                    .get();
                            emitter.onNext(file);
                        } catch (Exception e) {
                            e.printStackTrace();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Glide.with(getApplicationContext())
                                            .load(R.mipmap.ic_head_4)
                                            .override(SizeUtil.dp2px(90), SizeUtil.dp2px(90))
                                            .apply(new RequestOptions()
                                                    .transforms(
                                                            new CenterCrop(),
                                                            new CircleCrop()))
                                            .into(iv_avatar);
                                }
                            });
                        } finally {
                            // Placed in finally so the stream ends after either outcome. After a
                            // success, it follows the single onNext.
                            emitter.onComplete();
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        if (file != null) {
                            Log.e("kunggka", "lightWidget accept origin path= " + file.getPath());
                            // The Glide cache file gets a new name in the same directory, with an
                            // extension taken from FileUtils.getFileType. The multipart part's
                            // file name comes from that new name.
                            File renameFile = renameFile(file);
                            Log.e("kunggka", "lightWidget accept after path= " + renameFile.getPath());
                            MultipartBody.Builder builder = new MultipartBody.Builder();

                            RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), renameFile);
                            builder.addFormDataPart("avatar", renameFile.getName(), requestBody);
                            Glide.with(getApplicationContext())
                                    .load(renameFile)
                                    .placeholder(R.mipmap.ic_head_4)
                                    .override(SizeUtil.dp2px(90), SizeUtil.dp2px(90))
                                    .apply(new RequestOptions()
                                            .transforms(
                                                    new CenterCrop(),
                                                    new CircleCrop()))
                                    .into(iv_avatar);
                            // Only the parts of the built multipart body go to the repository.
                            // This call runs inside accept, so the upload starts only after the
                            // preview load has been queued.
                            LightWidgetRepository.getInstance().uploadImage(builder.build().parts())
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new DefaultObserver<List<ImageUploadResponse>>() {
                                        @Override
                                        public void onNext(List<ImageUploadResponse> responses) {
                                            // Only the first entry's path is used, matching the
                                            // single avatar part that was sent.
                                            String url = responses.get(0).getPath();
                                            Log.e("kunggka", "lightWidget onNext url= " + url);
                                            // 更新本地用户信息
                                            UserHelp.getInstance().getMyUser().setAvatar(url);
                                            // The cached user is stored again after setAvatar so
                                            // the new path persists. mUploadAvatarUrl is the value
                                            // that modifyInfo later sends.
                                            UserHelp.getInstance().putMyUser(UserHelp.getInstance().getMyUser());
                                            mUploadAvatarUrl = url;
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // An upload error is only logged. mUploadAvatarUrl
                                            // keeps its previous value, which is null unless an
                                            // earlier upload set it.
                                            Log.e("kunggka", "lightWidget onError e= " + e.toString());
                                        }

                                        @Override
                                        public void onComplete() {
                                        }
                                    });

                        } else {
                            Glide.with(getApplicationContext())
                                    .load(R.mipmap.ic_head_4)
                                    .into(iv_avatar);
                        }
                    }
                });
    }


    String country_codeS;
    boolean isUserSelectCountry = false;

    /**
     * A content URI asks the ContentResolver for its type. Any other scheme maps the URL's file
     * extension through MimeTypeMap after lowercasing. For example, photo.PNG gives PNG, then png,
     * then image/png.
     */
    public String getMimeType(Uri uri) {
        String mimeType;
        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            ContentResolver cr = getContentResolver();
            mimeType = cr.getType(uri);
        } else {
            String fileExtension = MimeTypeMap
                    .getFileExtensionFromUrl(uri.toString());
            mimeType = MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(fileExtension.toLowerCase());
        }
        return mimeType;
    }

    /**
     * Matches substrings, not the extension. Any path containing jpg returns jpg. Otherwise, any
     * path containing png returns png. Anything else, including null, is returned unchanged. For
     * example, /a/x.png gives png, while /a/x.gif comes back as /a/x.gif.
     */
    public String getImageType(String imagePath) {
        String type = imagePath;
        if (type != null) {
            if (type.contains("jpg")) {
                type = "jpg";
            } else if (type.contains("png")) {
                type = "png";
            }
        }
        return type;
    }

    /**
     * The target is a fixed base name in the file's own directory. If FileUtils.getFileType
     * returns jpg, the file becomes aaa.jpg next to the original, so each call reuses the same
     * target name for a given type.
     */
    public File renameFile(File file) {
        String mimeType = FileUtils.getFileType(file.getAbsolutePath());
        File rename = new File(file.getParent(), "aaa." + mimeType);
        file.renameTo(rename);
        return rename;
    }


    public void initData() {

    }

    /**
     * Runs on every focus change, whether focus is gained or lost. VersionControlPop.showPop is
     * called each time, while initJsonT guards itself so the country data loads only once.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        VersionControlPop.showPop(this);
        initJsonT();

    }


    boolean isInitJsonT = false;
    Map<String, List<CountyDataBean>> countyDataBeanMap;

    /**
     * The flag is set before loadCountry, so a second call returns even while the first load is
     * still running. On success, the locale default is applied synchronously. The IP lookup then
     * starts on a new plain thread and can override that default later.
     */
    private void initJsonT() {
        if (isInitJsonT) {
            return;
        }
        isInitJsonT = true;
        CountryManage.loadCountry(this, new CountryManage.CountryLoadCallBack() {
            @Override
            public void loadSuccess(Map<String, List<CountyDataBean>> map) {
                countyDataBeanMap = map;
                // 1.0获取最可能的国家列表，拿第一个数据
                initCountry2();
                // 2.0 使用位置接口
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        ipToCountry();
                    }
                }).start();
            }
        });
    }


    /**
     * Gets a calling code from the locale's region using libphonenumber's example mobile number;
     * for region GB this gives 44. It then looks up the countries listed under that code. If
     * several share the code, the one whose iso2 matches the locale region is chosen, otherwise
     * the first. If there is no example number, the code stays empty, the lookup fails, and the
     * code falls back to 1 and the first country under it. If the map is null, only country_codeS
     * is set, possibly to empty.
     */
    private void initCountry2() {
        String countryCode = "";
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        String country = getResources().getConfiguration().locale.getCountry();
        Phonenumber.PhoneNumber phoneNumber = phoneUtil.getExampleNumberForType(country, PhoneNumberUtil.PhoneNumberType.MOBILE);
        List<CountyDataBean> list;
        if (phoneNumber != null) {
            countryCode = phoneNumber.getCountryCode() + "";
            this.country_codeS = countryCode;
            getResources().getConfiguration().locale.getCountry();//获取国家代码
        }

        if (this.countyDataBeanMap != null) {

            list = this.countyDataBeanMap.get(countryCode);
            if (list != null && list.size() > 0) {
                CountyDataBean countyDataBean = list.get(0);
                if (list.size() > 1) {
                    for (CountyDataBean bean : list) {
                        if (bean.getIso2().toLowerCase().equals(getResources().getConfiguration().locale.getCountry().toLowerCase())) {
                            countyDataBean = bean;
                        }
                    }
                }
                countyDataBean.getIso2();
                PictureSprite.setText(tv_country_ima, PictureSprite.convert(countyDataBean.getFlag()));
                tv_country_name.setText(countyDataBean.getName());
            } else {//拿不到就用美国

                countryCode = "1";
                list = this.countyDataBeanMap.get("1");
                if (list != null && list.size() > 0) {
                    list.get(0).getIso2();
                    PictureSprite.setText(tv_country_ima, PictureSprite.convert(list.get(0).getFlag()));
                    tv_country_name.setText(list.get(0).getName());
                }
            }

        }
        // This final assignment is what keeps the fallback code 1 when the else branch ran.
        this.country_codeS = countryCode;

    }

    public static final String DEFAULTCODE = "1";

    /**
     * Called from a plain background thread, so the result is posted to the main thread before it
     * touches any views. The result is dropped if the user already picked a country. Otherwise,
     * getPhone_code is stored as returned, with none of the plus handling the picker applies.
     * Errors leave the locale default in place.
     */
    private void ipToCountry() {

        LightWidgetRepository.getInstance().ipToCountry().subscribe(new DefaultObserver<CountyDataBean>() {
            @Override
            public void onNext(CountyDataBean countyDataBean) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isUserSelectCountry) {
                            return;
                        }
                        PictureSprite.setText(tv_country_ima, PictureSprite.convert(countyDataBean.getFlag()));

                        country_codeS = countyDataBean.getPhone_code();
                        tv_country_name.setText(countyDataBean.getName());
                    }
                });
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });


    }

}
