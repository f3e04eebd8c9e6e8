/*
 * Drives the phone login screen: it loads the country table, shows a dial code and flag, sends
 * verification-code requests, runs a once-per-second resend countdown and submits the login
 * request. initView prepares the view and restores the saved countdown value. initJsonT loads the
 * countries once, applies the locale default through LoginModel, then replaces it with the country
 * the server resolves from the IP. countryCode and countryRegion hold the current choice, set by
 * that lookup or by selectCountry, and countryRegion is the region used to parse numbers in
 * getCode and login. The countdown lives in getCodeTime, which a background thread and the network
 * callbacks share and which is persisted under TYPE_CODE.
 */
package net.gallevio.lw.component.loginN.Construct;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import com.example.adjust.LogCenter;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.observers.DefaultObserver;

import java.util.List;
import java.util.Map;

import net.gallevio.lw.R;
import net.gallevio.lw.base.BasePresenter;
import net.gallevio.lw.component.countrySelect.CountrySelectActivity1;
import net.gallevio.lw.component.countrySelect.SelectBack;
import net.gallevio.lw.component.login.CountryManage;
import net.gallevio.lw.component.loginN.LoginActivity1;
import net.gallevio.lw.component.loginN.bean.CodeBean;
import net.gallevio.lw.component.tools.PictureSprite;
import net.gallevio.lw.constants.Initializer;
import net.gallevio.lw.data.CodeRequestBean;
import net.gallevio.lw.data.CountyDataBean;
import net.gallevio.lw.data.repository.request.LightWidgetRepository;
import net.gallevio.lw.data.retrofit.CustomResponseException;
import net.gallevio.lw.data.retrofit.FastObserver;
import net.gallevio.lw.data.user.LoginRequestBean;
import net.gallevio.lw.data.user.User;
import net.gallevio.lw.data.util.SPUtil;
import net.gallevio.lw.utils.SharedPreferencesUtil;
import com.draletro.versioncontrol.tools.SharedPreferencesUtils;

public class LoginPresenter extends BasePresenter<LoginConstruct.View> implements LoginConstruct.Presenter {
    /**
     * Preference key under which the remaining countdown seconds are stored.
     */
    public final String TYPE_CODE = "get_code";
    private LoginActivity1 mActivity;
    /**
     * Seconds the countdown restarts from when nothing is saved, after a failed request and after
     * a finished count.
     */
    private final int CODE_DEFAULT_VALUE = 60;
    /**
     * Remaining seconds; the countdown thread, getCode and the request callbacks all write it,
     * hence volatile.
     */
    private volatile long getCodeTime;
    public String countryCode;
    public LoginModel loginModel;

    /**
     * Guards initJsonT so the countries load only once per presenter.
     */
    boolean isInitJsonT = false;

    public boolean isAgree = false;

    //验证码发送线程
    private volatile boolean startCodeTimeThread = true;
    /**
     * isStartThread keeps the countdown thread alive and stops codeThread from starting a second
     * one; startCodeTimeThread gates only the inner counting loop.
     */
    private volatile boolean isStartThread = false;
    /**
     * Set on each tick so that, once counting stops, the outer loop resets and saves the default
     * value exactly once.
     */
    private volatile boolean isNeedSave = true;
    public String countryRegion = "";


    public LoginPresenter(LoginActivity1 activity, LoginConstruct.View view) {
        mActivity = activity;
        mView = view;
        loginModel = new LoginModel(mActivity);
    }

    public void initView() {
        mView.initViews();
        mView.initListener();
        mView.setTextDisplay();
        setSelectImvBg();
        // Restores the seconds left from an earlier request; 0 is returned when nothing is saved.
        getCodeTime = (long) SharedPreferencesUtils.getParam(mActivity, TYPE_CODE, 0L);
    }

    public void setNextBg() {

    }

    public void setSelectImvBg() {
        mView.getSelectImv()
                .setImageResource(isAgree ? R.mipmap.ic_select_true : R.mipmap.ic_select_false);
    }

    /**
     * Each call flips the agreement flag, and the analytics event fires only on the change to
     * agreed.
     */
    public void setAgree() {
        isAgree = !isAgree;
        if (isAgree) {
            LogCenter.agreeUserTermInPhonePage(new Bundle());
        }
        setSelectImvBg();
    }

    public void setAgreeTrue(){
        isAgree = true;
        LogCenter.agreeUserTermInPhonePage(new Bundle());
        setSelectImvBg();
    }

    /**
     * Same as setAgreeTrue but without the analytics event.
     */
    public void setOnAutoAgree(){
        isAgree = true;
        setSelectImvBg();
    }

    /**
     * Checks only that the text is non-empty, so a field holding only spaces counts as having a
     * number.
     */
    public boolean isHaveNumber() {
        if (mView.getIphoneNumber().getText().toString().length() == 0) {
            return false;
        }
        return true;
    }

    /**
     * Second and later calls return at once, even while the first load is still running.
     */
    public void initJsonT() {
        if (isInitJsonT) {
            return;
        }
        isInitJsonT = true;

        CountryManage.loadCountry(mActivity, new CountryManage.CountryLoadCallBack() {
            @Override
            public void loadSuccess(Map<String, List<CountyDataBean>> countyDataBeanMap) {
                loginModel.countyDataBeanMap = countyDataBeanMap;
                if(mView!=null){
                    // The locale default is shown first; the IP lookup below then overwrites the
                    // flag and code when it answers.
                    loginModel.initCountry2(mView.getCountryIma(), mView.getCountryCode(), mView.getIphoneNumber());

                    // No observeOn is applied, so _onNext runs on whatever thread ipToCountry
                    // emits on.
                    Observable.just(mView).flatMap(new Function<LoginConstruct.View, ObservableSource<CountyDataBean>>() {
                        @Override
                        public ObservableSource<CountyDataBean> apply(LoginConstruct.View view) throws Exception {
                            return LightWidgetRepository.getInstance().ipToCountry();
                        }
                    }).subscribe(new FastObserver<CountyDataBean>() {
                        @Override
                        public void _onNext(CountyDataBean countyDataBean) {
                            if(mView!=null){
                                PictureSprite.setText(mView.getCountryIma(),PictureSprite.convert(countyDataBean.getFlag()));
                                //assign international area code to variable
                                countryCode = countyDataBean.getPhone_code();
                                // countryRegion is the ISO code later used to parse the entered
                                // number.
                                countryRegion = countyDataBean.getIso2();
                                //set international area code field
                                mView.getCountryCode().setText("+"+countyDataBean.getPhone_code());
                            }
                        }
                    });
                }
            }
        });
    }

    //select country
    public void selectCountry(){
        // Only stores the callback in a static field of CountrySelectActivity1; this method opens
        // no screen itself.
        CountrySelectActivity1.selectBack = new SelectBack() {
            @Override
            public void Data(CountyDataBean countyDataBean) {
                if(mView!=null){
                    PictureSprite.setText(mView.getCountryIma(),PictureSprite.convert(countyDataBean.getFlag()));
                    String phone_code = countyDataBean.getPhone_code();
                    // Codes may arrive with or without a plus: "44" and "+44" both display "+44"
                    // and leave countryCode as "44".
                    if(!phone_code.startsWith("+")){
                        phone_code = "+"+phone_code;
                    }
                    mView.getCountryCode().setText(phone_code);
                    countryCode = phone_code.substring(1);

                    countryRegion = countyDataBean.getIso2();
                    // Clears the typed number only when the library has an example mobile number
                    // for the new region.
                    Phonenumber.PhoneNumber phoneNumber = PhoneNumberUtil.getInstance().getExampleNumberForType(countyDataBean.getIso2(), PhoneNumberUtil.PhoneNumberType.MOBILE);
                    if (phoneNumber != null) {
                        mView.getIphoneNumber().setText("");
                    }
                }

            }
        };

    }

    //get code
    public void getCode(String mobile, String code) {
        // The countdown starts before the request is sent. On success it is replaced with the
        // server's remaining seconds; on failure it stops and is reset to 60.
        Log.d("loginPresenter", "mobile:" + mobile + "，code：" + code);
        //remove mobile number + symbol
        String phone_number = loginModel.getPhoneNumber(mobile, countryRegion);

        if (code != null && code.length() > 0) {
            LogCenter.country_code = code;
        }
        // A saved 0 means no countdown is pending, so the count becomes 60 and isStartThread is
        // cleared, letting codeThread start a fresh thread. A non-zero saved value, e.g. 42,
        // continues from 42.
        getCodeTime = (long) SharedPreferencesUtils.getParam(mActivity, TYPE_CODE, 0L);
        if (getCodeTime == 0) {
            getCodeTime = CODE_DEFAULT_VALUE;
            isStartThread = false;
        }
        startCodeTimeThread = true;
        codeThread();

        Log.d("loginPresenter", "mobile:" + phone_number + "，---code：" + code);
        // The code goes to the server without its plus, e.g. "+86" becomes "86".
        if (code != null && code.startsWith("+")) {
            code = code.substring(1);
        }
        Log.d("loginPresenter", "mobile:" + phone_number + "，---code：" + code);
        CodeRequestBean codeRequestBean = new CodeRequestBean();
        codeRequestBean.setCountry_code(code);
        codeRequestBean.setPhone_number(phone_number);

        LightWidgetRepository.getInstance().sendValidationCode(codeRequestBean).subscribe(new DefaultObserver<CodeBean>() {
            @Override
            public void onNext(@NonNull CodeBean bean) {
                // No observeOn is applied to this request, so the view work is posted to the UI
                // thread.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bean != null) {
                            // The server's remaining seconds replace the local count and are
                            // saved, so reopening the screen resumes from them.
                            getCodeTime = bean.getRemaining_second();
                            SharedPreferencesUtils.setParam(mActivity, TYPE_CODE, getCodeTime);
                        }
                        mView.viewShowToasts(mActivity.getString(R.string.succeed));
                        mView.getCodeSuccess();
                        mView.dismissDialog();
                    }
                });
                LogCenter.sendCode(new Bundle());
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // stop the countdown on failure
                startCodeTimeThread = false;
                //reinitialization
                getCodeTime = CODE_DEFAULT_VALUE;
                // Saving the default means the next getCode starts again from 60.
                SharedPreferencesUtils.setParam(mActivity, TYPE_CODE, getCodeTime);
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.dismissDialog();
                        String msg = null;
                        // Only a CustomResponseException carries a server message; any other
                        // error, or an empty message, shows the generic network error.
                        if (e != null && e instanceof CustomResponseException) {
                            msg = ((CustomResponseException) e).getMsg();

                        }
                        if (msg != null && msg.length() > 0) {
                            mView.viewShowToasts(msg);
                        } else {
                            mView.viewShowToasts(mActivity.getString(R.string.network_error));
                        }
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //login
    public void login(String mobile, String code, String country_code) {
        String phone = loginModel.getPhoneNumber(mobile, countryRegion);
        // The Next button stays disabled until one of the callbacks re-enables it, which blocks
        // repeat submissions.
        mView.getNextBt().setEnabled(false);
        mActivity.loadingShow();
        // country_code must not be null; only a non-empty code is logged as the selected country.
        if (country_code.length() > 0) {
            LogCenter.country_code = country_code;
            LogCenter.selectCountry(new Bundle());
        }

        LoginRequestBean loginRequestBean = new LoginRequestBean();
        loginRequestBean.setCountry_code(country_code);
        loginRequestBean.setValidation_code(code);
        loginRequestBean.setPhone_number(phone);
        // The inviter id defaults to "0"; parseInt throws NumberFormatException if the stored
        // value is not an integer.
        String inviteFrom = SPUtil.getString(mActivity, "invite_from_user_id", "0");
        loginRequestBean.setInvitation_user_id(Integer.parseInt(inviteFrom));
        Log.d("loginPresenter", "loginRequestBean:" + loginRequestBean.toString());

        // observeOn(mainThread) lets onNext update the views directly.
        Initializer.requestLogin(mActivity, loginRequestBean).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<User>() {
            @Override
            public void onNext(@NonNull User user) {
                Log.e("aaaaaaaaaa", "bbbbbbbbbbbbbbbbbbbbbbbbbbbbbb");
                // Saves the user's cw_id through SharedPreferencesUtil, then releases the button
                // and hides the loader.
                SharedPreferencesUtil.getInstance(mActivity.getApplicationContext()).setCwid(user.getCw_id());
                mView.dismissDialog();
                mView.getNextBt().setEnabled(true);
                mActivity.loadingHide();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // observeOn already delivers onError on the main thread, so this post only queues
                // the work.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.dismissDialog();
                        mView.getNextBt().setEnabled(true);
                        String msg = null;
                        CustomResponseException customResponseException = null;
                        if (e != null && e instanceof CustomResponseException) {
                            customResponseException = (CustomResponseException) e;
                            msg = customResponseException.getMsg();

                        }
                        if (msg != null && msg.length() > 0) {
                            mActivity.showToast(msg);
                            // customResponseException is non-null here because msg is set only in
                            // that branch; code 41002 also reports a login failure with the phone
                            // number as eventSource.
                            if (customResponseException.getCode() == 41002) {
                                Bundle extras = new Bundle();
                                // Send user login credentials failed event reporting
                                extras.putString("eventSource", phone);
                                LogCenter.webLoginFail(extras);
                                LogCenter.LoginFail(extras,"5");

                            }
                        } else {
                            mActivity.showToast(mActivity.getString(R.string.network_error));
                        }
                        mView
                                .getNextBt()
                                .setClickable(true);
                        mActivity.loadingHide();
                    }
                });
            }

            @Override
            public void onComplete() {
            }
        });
    }

    //countdown thread for the verification code
    public void codeThread() {
        // Prevents a second thread; getCode clears isStartThread only when no countdown value was
        // saved.
        if (isStartThread) {
            return;
        }
        isStartThread = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The outer loop runs until cancelThread. The inner loop lowers the count once per
                // second and pushes it to the view, e.g. 60 becomes 59, 58 and so on down to 0.
                while (isStartThread) {
                    while (startCodeTimeThread) {
                        // Reaching zero stops the counting but leaves the thread alive, so a later
                        // getCode can restart it through startCodeTimeThread.
                        if (getCodeTime <= 0) {
                            startCodeTimeThread = false;
                            break;
                        }
                        isNeedSave = true;
                        getCodeTime--;
                        SystemClock.sleep(1000);
                        if (mView != null) {
                            mView.setCountDown(getCodeTime);
                        }
                    }
                    // Runs once after each counting pass, including a pass stopped by onError, and
                    // resets the saved value to 60.
                    if (isNeedSave) {
                        isNeedSave = false;
                        getCodeTime = CODE_DEFAULT_VALUE;
                        SharedPreferencesUtils.setParam(mActivity, TYPE_CODE, getCodeTime);
                    }
                }
            }
        }).start();
    }

    //stop the countdown thread
    public void cancelThread() {
        // Clearing both flags ends both loops; a counting thread first finishes its current
        // one-second sleep and the reset-and-save step.
        isStartThread = false;
        startCodeTimeThread = false;
    }
}
