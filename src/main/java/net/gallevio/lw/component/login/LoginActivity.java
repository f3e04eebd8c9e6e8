/*
 * Drives phone-number sign-in: the user picks a dialing code, requests a verification code, enters
 * it, ticks the terms checkbox and submits. The dialing code is first guessed from the system
 * locale once the country table loads on the first window-focus change. An IP lookup or the
 * country picker may then replace it, and all three write country_codeS. A 60-second resend
 * countdown keeps its start time in getCodeTime, persisted to SharedPreferences under "get_code"
 * so it survives reopening the screen. A background thread drives that countdown, and
 * codeGeneration limits it to the newest thread. Network callbacks post their view work through
 * runOnUiThread.
 */
package net.gallevio.lw.component.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.adjust.LogCenter;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.draletro.versioncontrol.VersionControlPop;

import io.reactivex.observers.DefaultObserver;

import java.util.List;
import java.util.Map;

import net.gallevio.lw.R;
import net.gallevio.lw.base.BaseActivity;
import net.gallevio.lw.base.BaseApplication;
import net.gallevio.lw.component.countrySelect.CountrySelectActivity1;
import net.gallevio.lw.component.countrySelect.SelectBack;
import net.gallevio.lw.component.loginN.bean.CodeBean;
import net.gallevio.lw.component.publicPop.CountrySelectPop3;
import net.gallevio.lw.component.tools.PictureSprite;
import net.gallevio.lw.constants.Initializer;
import net.gallevio.lw.data.CodeRequestBean;
import net.gallevio.lw.data.CountyDataBean;
import net.gallevio.lw.data.repository.request.LightWidgetRepository;
import net.gallevio.lw.data.retrofit.CustomResponseException;
import net.gallevio.lw.data.user.LoginRequestBean;
import net.gallevio.lw.data.user.User;
import net.gallevio.lw.utils.AppUtil;
import net.gallevio.lw.utils.IntentUtils;
import com.draletro.versioncontrol.tools.SharedPreferencesUtils;

public class LoginActivity extends BaseActivity {
    public static final String DEFAULTCODE = "1";
    AppCompatEditText import_iphoneNumber;
    AppCompatEditText import_code;
    /**
     * Preference key under which the countdown start time, in epoch milliseconds, is stored; 0
     * means no countdown is running.
     */
    String type_code = "get_code";
    AppCompatButton next;
    AppCompatImageView al_select_1;
    AppCompatTextView getCode;
    TextView country_ima;
    /**
     * Start of the current countdown in System.currentTimeMillis(). It is volatile because the
     * countdown thread reads it while the UI thread and the error callback write it.
     */
    volatile long getCodeTime = 0;
    ConstraintLayout al_c_country;
    CountrySelectPop3 countrySelectPop3;
    /**
     * Button backgrounds: next_bg_0 while submission is not ready, next_bg_1 once both fields are
     * filled and the terms are accepted.
     */
    int next_bg_0 = R.mipmap.ic_next;
    int next_bg_1 = R.mipmap.ic_next_1;
    int al_select_f = R.mipmap.ic_select_false;
    int al_select_t = R.mipmap.ic_select_true;
    /**
     * Whether the terms checkbox is ticked; it starts false on each creation of the activity.
     */
    boolean isSelect = false;
    TextView country_code;
    /**
     * Dialing code without the leading '+', sent with both requests. Whichever ran last sets it:
     * the locale guess, the IP lookup or the country picker.
     */
    String country_codeS;
    /**
     * Cleared by the code request's error callback to end the running countdown loop.
     */
    volatile boolean startCodeTimeThread = true;
    /**
     * Bumped by each codeThread call. A thread or posted UI update whose captured number no longer
     * matches does nothing, so only one countdown drives the label.
     */
    volatile int codeGeneration = 0;
    AppCompatTextView textView3;
    AppCompatImageView iv_back;
    AppCompatImageView phoneDel;
    /**
     * Guards initJsonT so the country table loads once, even though focus changes repeatedly.
     */
    boolean isInitJsonT = false;

    public static final String IS_FROM_PARTY3 = "is_from_party3";

    /**
     * bp adds NEW_TASK|CLEAR_TASK so the login screen replaces the whole back stack. isFromParty3
     * is read later to decide whether the back arrow shows.
     */
    public static void start(Context context, Boolean bp, boolean isFromParty3) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (bp) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        intent.putExtra(IS_FROM_PARTY3, isFromParty3);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initView();
        initData();
        initDataView();
    }

    @Override
    public void initView() {
        getCode = findViewById(R.id.getCode);
        import_iphoneNumber = findViewById(R.id.al_importIphoneNumber);
        al_c_country = findViewById(R.id.al_c_country);
        country_ima = findViewById(R.id.al_country_ima);
        import_code = findViewById(R.id.al_import_code);
        next = findViewById(R.id.al_next);
        al_select_1 = findViewById(R.id.al_select_1);
        country_code = findViewById(R.id.al_country_code);
        phoneDel = findViewById(R.id.al_import_del);
        skipViews.add(al_c_country);
        textView3 = findViewById(R.id.textView3);
        iv_back = findViewById(R.id.iv_back);
    }

    /**
     * Restores the countdown start saved by an earlier request so initCode can resume the
     * remaining seconds; it is 0 when nothing was saved.
     */
    public void initData() {
         getCodeTime = (Long) SharedPreferencesUtils.getParam(this, type_code, 0L);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
      // Runs on every focus gain and loss, so initJsonT relies on its own flag to load countries
      // only once.
      super.onWindowFocusChanged(hasFocus);
      VersionControlPop.showPop(this);
      initJsonT();
    }

    /**
     * 根据系统语言区域获取国家区号，现有的国家不一定支持，默认用美国的区号
     */
    private void initCountry2() {
        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
        String test = getResources().getConfiguration().locale.getCountry();
        // libphonenumber returns null for regions it has no mobile example for. That leaves code
        // empty, and the table lookup below then normally falls back to "1".
        Phonenumber.PhoneNumber exampleNumber = phoneNumberUtil.getExampleNumberForType(test, PhoneNumberUtil.PhoneNumberType.MOBILE);
        //判断，如果有，区号就是CountryCode
        String code = "";
        if (exampleNumber != null) {
            code += exampleNumber.getCountryCode();
            country_codeS = code;
            test = getResources().getConfiguration().locale.getCountry();
        }else{
            test=null;
        }
        if(countyDataBeanMap != null){
            List<CountyDataBean> contryList = countyDataBeanMap.get(code);
            CountyDataBean contry = null;
            // Several countries can share one dialing code. The first entry is the default, and
            // the loop prefers the entry whose iso2 matches the locale. For example, a CA locale
            // resolves to code 1, and among the entries under "1" the one with iso2 "ca" is
            // chosen.
            if(contryList != null && contryList.size() > 0){
                contry = contryList.get(0);
                if(contryList.size() > 1){
                    for(CountyDataBean d:contryList){
                        if(d.getIso2().toLowerCase().equals(getResources().getConfiguration().locale.getCountry().toLowerCase())){
                            contry = d;
                        }
                    }
                }
                // test now holds the chosen entry's region, so the example-number check at the end
                // uses it.
                test = contry.getIso2();
                PictureSprite.setText(country_ima,PictureSprite.convert(contry.getFlag()));
            }else{
                // There is no entry for the locale's code, so fall back to dialing code 1 and its
                // first entry.
                code = "1";
                contryList = countyDataBeanMap.get(code);
                if(contryList != null && contryList.size() > 0){
                    contry = contryList.get(0);
                    test = contry.getIso2();
                    PictureSprite.setText(country_ima,PictureSprite.convert(contryList.get(0).getFlag()));
                }
            }
        }
        // Reassigned here so a fallback code also reaches country_codeS, not only a locale match.
        country_codeS = code;
        country_code.setText("+" + code);
        //获取所选国家的示例电话号码
        exampleNumber = phoneNumberUtil.getExampleNumberForType(test, PhoneNumberUtil.PhoneNumberType.MOBILE);
        // The phone field is only cleared when the resolved region has a mobile example number.
        if (exampleNumber != null) {
            import_iphoneNumber.setText("");
        }
    }

    public void initDataView() {
        // The back arrow only appears when the caller passed isFromParty3 as true.
        if(getIntent().getBooleanExtra(IS_FROM_PARTY3,false)){
            iv_back.setVisibility(View.VISIBLE);
        }else{
            iv_back.setVisibility(View.GONE);
        }
        textView3.setText(AppUtil.getLoginTVSpan2(LoginActivity.this));
        textView3.setMovementMethod(LinkMovementMethod.getInstance());
        initImport();
        initCode();
        iv_back.setOnClickListener(view -> {
            onBackPressed();
        });
        getCode.setOnClickListener(v -> {
            String iphoneNumber = import_iphoneNumber.getText().toString();
            // An empty number shows the hint toast instead of requesting a code.
            if (iphoneNumber!=null&&iphoneNumber.length()!=0) {
                getCode(iphoneNumber,country_codeS);
                return;
            }
            showToast(getString(R.string.code_hint));
        });
        next.setOnClickListener(v -> {
            // The terms check comes first so the user sees a specific toast; any other gap found
            // by isNext returns silently.
            if(!isSelect){
                showToast(getString(R.string.login_hint3));
                return;
            }
            if(!isNext()){
                return;
            }
            BaseApplication.hideKeyboard(this);
            // The code is trimmed, but the phone number is sent as typed.
            login(import_iphoneNumber.getText().toString(),import_code.getText().toString().trim(),country_codeS);
            return;
        });
        al_c_country.setOnClickListener(c -> {
            forbidRepeatedlySkip(false);
            // The picker reports back through this static callback, so it must be assigned before
            // the picker starts; the latest assignment wins.
            CountrySelectActivity1.selectBack = new SelectBack() {
                @Override
                public void Data(CountyDataBean contry) {
                    PictureSprite.setText(country_ima,PictureSprite.convert(contry.getFlag()));
                    String ph_code = contry.getPhone_code();
                    // Picker codes may come with or without '+'. For example, "86" becomes "+86"
                    // for display, and country_codeS keeps "86".
                    if(!ph_code.startsWith("+")){
                        ph_code = "+"+ph_code;
                    }
                    country_code.setText(ph_code);
                    //去掉开头的+
                    country_codeS = ph_code.substring(1);
                    PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
                    //获取所选国家的示例电话号码
                    Phonenumber.PhoneNumber exampleNumber = phoneNumberUtil.getExampleNumberForType(contry.getIso2(), PhoneNumberUtil.PhoneNumberType.MOBILE);
                    if (exampleNumber != null) {
                        import_iphoneNumber.setText("");
                    }
                }
            };
            CountrySelectActivity1.start(this);
        });
        // Sets the checkbox image to match isSelect before the toggle listener is attached.
        if(isSelect){
            al_select_1.setImageResource(al_select_t);
        }else{
            al_select_1.setImageResource(al_select_f);
        }
        al_select_1.setOnClickListener(v -> {
            // Ticking logs an agreement event and unticking does not; nextBg then refreshes the
            // button background.
            isSelect = !isSelect;
            if(isSelect){
                LogCenter.agreeUserTermInTerm(new Bundle());
                al_select_1.setImageResource(al_select_t);
            }else{
                al_select_1.setImageResource(al_select_f);
            }
            nextBg();
        });
        import_iphoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear button shows only while the phone field has text.
                if (editable.toString().length() == 0) {
                    phoneDel.setVisibility(View.GONE);
                } else {
                    phoneDel.setVisibility(View.VISIBLE);
                }
            }
        });
        phoneDel.setOnClickListener(c -> {
            import_iphoneNumber.setText("");
        });
    }

    private void initImport() {
        // Only edits to the code field refresh the submit background; edits to the phone number do
        // not call nextBg.
        import_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                nextBg();
            }
        });
    }

    private void nextBg() {
        if(isNext()&&isSelect){
            next.setBackgroundResource(next_bg_1);
        }else{
            next.setBackgroundResource(next_bg_0);
        }
    }

    /**
     * Ready only when the terms are ticked and both the phone and code fields are non-empty.
     * Whitespace counts as content here, even though login trims the code.
     */
    private boolean isNext() {
        if(!isSelect){
           return false;
        }
        if(import_iphoneNumber.getText().toString().length()==0){
            return false;
        }
        if(import_code.getText().toString().length()==0){
            return false;
        }
        return true;
    }

    private void initCode() {
        // Whole seconds since the last request. For example, a request 15.5 s ago gives 15, and
        // the label reads "45s". Past 60 the plain label is shown and no thread starts.
        long timeDiff = System.currentTimeMillis() - getCodeTime;
        long time2 = timeDiff / 1000;
        if (time2 > 60) {
            getCode.setText(getString(R.string.code));
            return;
        }
        getCode.setText((60 - time2) + "s");
        codeThread();
    }

    public void codeThread() {
        // Incrementing first invalidates any countdown thread already running.
        final int gen = ++codeGeneration;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each pass computes elapsed seconds before sleeping one second, then posts 60
                // minus that value. At exactly 60 the posted value is 0, which re-enables the
                // button; the next pass sees 61 and returns.
                while (startCodeTimeThread && gen == codeGeneration) {
                    long timeDiff = System.currentTimeMillis() - getCodeTime;
                    long time2 = timeDiff / 1000;
                    if (time2 > 60) {
                        // Returning here ends run() without reaching the reset block below.
                        return;
                    }
                    SystemClock.sleep(1000);
                    long time3 = 60 - time2;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (gen != codeGeneration) {
                                return;
                            }
                            if (time3 == 0) {
                                getCode.setClickable(true);
                                getCode.setText(getString(R.string.code));
                            } else {
                                getCode.setText(time3 + "s");
                            }
                        }
                    });
                }
                // Reached only when the loop condition fails. That is either a newer generation,
                // which the check below ignores, or startCodeTimeThread cleared by a failed
                // request, in which case the persisted time is reset to 0.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (gen != codeGeneration) {
                            return;
                        }
                        getCode.setClickable(true);
                        getCodeTime = 0;
                        SharedPreferencesUtils.setParam(LoginActivity.this, type_code, getCodeTime);
                        getCode.setText(getString(R.string.code));
                    }
                });
            }
        }).start();
    }

    public void getCode(String iphoneNumber,String country_code) {
        // The button stays disabled until the countdown reaches 0 or the request fails.
        getCode.setClickable(false);
        loadingShow();
        if(country_code!=null&&country_code.length()>0){
            LogCenter.country_code = country_code;
        }
        import_iphoneNumber.clearFocus();
        import_code.requestFocus();
        // The countdown starts and is persisted before the request is sent, so it runs while the
        // reply is pending.
        getCodeTime = System.currentTimeMillis();
        SharedPreferencesUtils.setParam(LoginActivity.this, type_code, getCodeTime);
        // Set back to true in case an earlier failure cleared it; otherwise the new thread's loop
        // would exit at once.
        startCodeTimeThread = true;
        codeThread();
        CodeRequestBean codeRequestBean = new CodeRequestBean();
        codeRequestBean.setCountry_code(country_code);
        codeRequestBean.setPhone_number(iphoneNumber);
        Log.d("LoginActivity","code:"+country_code+",mobile:"+iphoneNumber);
        LightWidgetRepository.getInstance().sendValidationCode(codeRequestBean).subscribe(new DefaultObserver<CodeBean>() {
            @Override
            public void onNext(CodeBean value) {
                // Callbacks may arrive off the main thread, so view work is posted to it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getCode.setClickable(false);
                        loadingHide();
                        showToast(getString(R.string.succeed));
                    }
                });
                LogCenter.sendCode(new Bundle());
            }

            @Override
            public void onError(Throwable e) {
                // Ending the loop and zeroing the saved time lets the user request a new code
                // immediately.
                startCodeTimeThread = false;
                getCodeTime = 0;
                SharedPreferencesUtils.setParam(LoginActivity.this, type_code, getCodeTime);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        import_code.clearFocus();
                        import_iphoneNumber.requestFocus();
                        String msg = null;
                        // A message carried by CustomResponseException is shown; anything else, or
                        // an empty message, shows the generic network error.
                        if(e!=null&&e instanceof CustomResponseException){
                            msg =((CustomResponseException) e).getMsg();
                        }
                        if(msg!=null&&msg.length()>0){
                            showToast(msg);
                        }else{
                            showToast(getString(R.string.network_error));
                        }
                        getCode.setClickable(true);
                        loadingHide();
                    }
                });
            }

            @Override
            public void onComplete() {
                Log.d("","");
            }
        });
    }

    public void login(String iphoneNumber,String validation_code,String country_code) {
        Log.d("login","iphoneNumber:"+iphoneNumber+"，country_code:"+country_code);
        next.setClickable(false);
        loadingShow();
        if(country_code!=null&&country_code.length()>0){
            LogCenter.country_code = country_code;
            LogCenter.selectCountry(new Bundle());
        }
        LoginRequestBean loginRequestBean = new LoginRequestBean();
        loginRequestBean.setCountry_code(country_code);
        loginRequestBean.setValidation_code(validation_code);
        loginRequestBean.setPhone_number(iphoneNumber);
        // No inviter is attached from this screen, so 0 is sent as the invitation user id.
        loginRequestBean.setInvitation_user_id(0);
        Initializer.requestLogin(this,loginRequestBean).subscribe(new DefaultObserver<User>() {
            // Nothing is done with the user here; this observer only reacts to failures.
            @Override
            public void onNext(User user) {
            }

            @Override
            public void onError(Throwable e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String msg = null;
                        CustomResponseException ex = null;
                        if(e!=null&&e instanceof CustomResponseException){
                            ex = ((CustomResponseException)e);
                            msg =ex.getMsg();
                        }
                        // ex is non-null whenever msg is, since msg is only read from it. Code
                        // 41002 also logs failure events with the phone number as eventSource.
                        if(msg!=null&&msg.length()>0){
                            showToast(msg);
                            if(ex.getCode()==41002){
                                Bundle bundle = new Bundle();
                                bundle.putString("eventSource", iphoneNumber);
                                LogCenter.webLoginFail(bundle);
                                LogCenter.LoginFail(bundle, "5");
                            }
                        }else{
                            showToast(getString(R.string.network_error));
                        }
                        // Re-enables submit, which stayed disabled while the request ran.
                        next.setClickable(true);
                        loadingHide();
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void initJsonT() {
        if(isInitJsonT){
            return;
        }
        isInitJsonT = true;
        // Once the table arrives, the locale guess is applied first, then a background IP lookup
        // may override it.
        CountryManage.loadCountry(this, new CountryManage.CountryLoadCallBack() {
            @Override
            public void loadSuccess(Map<String, List<CountyDataBean>> p) {
                LoginActivity.this.countyDataBeanMap = p;
                initCountry2();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        ipToCountry();
                    }
                }).start();
            }
        });
    }

    public static void openWeb(Context context,String url){
        IntentUtils.openWeb(context,url);
    }

    Map<String,List<CountyDataBean>> countyDataBeanMap;

    /**
     * Errors are ignored, leaving the locale-based choice in place. On success, the IP's country
     * replaces the flag and the code, and '+' is prefixed to the phone code for display.
     */
    private void ipToCountry() {
        LightWidgetRepository.getInstance().ipToCountry().subscribe(new DefaultObserver<CountyDataBean>() {
            @Override
            public void onNext(CountyDataBean countyDataBean) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PictureSprite.setText(country_ima,PictureSprite.convert(countyDataBean.getFlag()));
                        country_codeS = countyDataBean.getPhone_code();
                        country_code.setText("+" + countyDataBean.getPhone_code());
                    }
                });
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
