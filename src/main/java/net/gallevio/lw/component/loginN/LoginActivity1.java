/*
 * Phone-number login screen. The user picks a country, types a number that is reformatted while
 * typing, agrees to the terms and requests a code; once the code is sent, a code-entry panel
 * covers the form, and completing it logs in. LoginPresenter is created in onCreate with this
 * activity as its LoginConstruct.View, and it reaches the widgets through the getters here and
 * drives setCountDown, getCodeSuccess and the dialogs. The isUpdate flag stops the formatter from
 * re-entering itself, and isResendCode, driven by the countdown, gates the resend tap.
 */
package net.gallevio.lw.component.loginN;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.adjust.LogCenter;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import net.gallevio.lw.R;
import net.gallevio.lw.base.BaseActivity;
import net.gallevio.lw.base.BaseApplication;
import net.gallevio.lw.component.countrySelect.CountrySelectActivity1;
import net.gallevio.lw.component.loginN.Construct.LoginConstruct;
import net.gallevio.lw.component.loginN.Construct.LoginPresenter;
import net.gallevio.lw.component.publicPop.BottomDialog;
import net.gallevio.lw.component.publicPop.LoadProgressDialog;
import net.gallevio.lw.widget.PhoneCode;

public class LoginActivity1 extends BaseActivity implements LoginConstruct.View {
    @Override
    protected void initView() {

    }

    private AppCompatEditText import_iphoneNumber;
    private ConstraintLayout al_c_country;
    private TextView country_ima;
    private TextView country_code;
    private TextView next;
    private AppCompatImageView al_select_1;
    private AppCompatImageView phoneDel;
    private AppCompatTextView textView3;
    private ImageView codeLyCloseIv;
    private LinearLayout codeLy;
    private PhoneCode codePc;
    /**
     * Set while setPhoneFormat rewrites the field, so the TextWatcher call caused by its setText
     * returns early instead of recursing without end.
     */
    private boolean isUpdate = false;

    private TextView loginTv;
    private TextView codeNumberTv;
    private TextView countDownTv;
    private AppCompatImageView iv_back;

    /**
     * Becomes true only when setCountDown reaches 0; a tap on count_down_tv requests a new code
     * only while it holds.
     */
    private boolean isResendCode;

    private LoginPresenter mLoginPresenter;
    /**
     * Intent extra key; when it is true, the back arrow is shown.
     */
    public static final String IS_FROM_PARTY3 = "is_from_party3";

    /**
     * One click handler, dispatched on view id, is shared by the seven views registered in
     * initListener.
     */
    View.OnClickListener listener = view -> {
        switch (view.getId()) {
            case R.id.al_c_country:
                // The presenter is told first, then the country picker is opened.
                mLoginPresenter.selectCountry();
                CountrySelectActivity1.start(LoginActivity1.this);
                break;
            case R.id.al_select_1:
                mLoginPresenter.setAgree();
                mLoginPresenter.setNextBg();
                break;
            case R.id.al_next:
                // Next applies its gates in order: a number must be present, then the terms must
                // be agreed, and only then is the keyboard closed, the spinner shown and a code
                // requested.
                if (!mLoginPresenter.isHaveNumber()) {
                    showToast(getString(R.string.number_hint));
                    return;
                }
                // 判断是否同意协议
                if (!mLoginPresenter.isAgree) {
                    // Without agreement a bottom dialog is shown and this tap ends; the dialog's
                    // callback logs the agreement and has the presenter auto-agree.
                    BottomDialog bottomDialog = new BottomDialog();
                    bottomDialog.showBottomDialog(LoginActivity1.this, new BottomDialog.CallBack() {
                        @Override
                        public void callback() {
                            LogCenter.agreeUserTermInTerm(new Bundle());
                            mLoginPresenter.setOnAutoAgree();
                        }
                    });
                    return;
                }
                codePc.closeKeybord(this);
                showLoadDialog();
                // The number goes out as displayed, formatter spaces and dashes included, together
                // with the country label text.
                mLoginPresenter.getCode(import_iphoneNumber.getText().toString(), country_code.getText().toString());
                break;


            case R.id.code_ly_close_iv:
                hideCodely();
                break;
            case R.id.login_tv:
                goLogin();
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.count_down_tv:
                // Taps are ignored while the countdown is running.
                if (isResendCode) {
                    mLoginPresenter.getCode(import_iphoneNumber.getText().toString(), country_code.getText().toString());
                }
                break;
        }
    };


    /**
     * The country code comes from loginModel.country_codeS, which setPhoneFormat fills with the
     * label text minus any leading "+", not from the label itself.
     */
    private void goLogin() {
        showLoadDialog();
        BaseApplication.hideKeyboard(LoginActivity1.this);
        // 去登陆
        mLoginPresenter.login(import_iphoneNumber.getText().toString(), codePc.getPhoneCode(), mLoginPresenter.loginModel.country_codeS);
    }

    /**
     * Logs the return, resets the code input through initData and hides the panel; onBackPressed
     * uses it too.
     */
    private void hideCodely() {
        LogCenter.backFromCodePage(new Bundle());
        codePc.initData();
        codeLy.setVisibility(View.GONE);
    }

    private void setShowCodeLy() {
        // Shows the target as the country label followed by the field text. A label "+1" and field
        // " 202-555-0123" read "+1 202-555-0123", because the formatter leaves a leading space.
        String codeNumber = country_code.getText().toString().toString() + import_iphoneNumber.getText().toString().toString();
        codeNumberTv.setText(codeNumber);
        codeLy.setVisibility(View.VISIBLE);
        codePc.showSoftInput(this);
    }

    /**
     * Each showLoadDialog call replaces this, and dismissDialog acts only on the latest one.
     */
    LoadProgressDialog loadProgressDialog = null;

    /**
     * Launcher; passing true for isFromParty3 makes the back arrow visible.
     */
    public static void start(Context context, Boolean isFromParty3) {
        Intent intent = new Intent(context, LoginActivity1.class);
        intent.putExtra(IS_FROM_PARTY3, isFromParty3);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login1);
        mLoginPresenter = new LoginPresenter(this, this);
        mLoginPresenter.initView();
    }

    @Override
    public void initViews() {
        import_iphoneNumber = findViewById(R.id.al_importIphoneNumber);
        al_c_country = findViewById(R.id.al_c_country);
        country_ima = findViewById(R.id.al_country_ima);
        next = findViewById(R.id.al_next);
        al_select_1 = findViewById(R.id.al_select_1);
        country_code = findViewById(R.id.al_country_code);

        phoneDel = findViewById(R.id.al_import_del);

        skipViews.add(al_c_country);
        textView3 = findViewById(R.id.textView3);
        codeLyCloseIv = findViewById(R.id.code_ly_close_iv);
        codeLy = findViewById(R.id.code_ly);
        codePc = findViewById(R.id.code_pc);
        loginTv = findViewById(R.id.login_tv);
        codeNumberTv = findViewById(R.id.code_number_tv);
        countDownTv = findViewById(R.id.count_down_tv);
        iv_back = findViewById(R.id.iv_back);

        // iv_back 按钮是否显示
        boolean showCancel = getIntent().getBooleanExtra(IS_FROM_PARTY3, false);
        if (showCancel) {
            iv_back.setVisibility(View.VISIBLE);
        } else {
            iv_back.setVisibility(View.GONE);
        }

        skipViews.add(al_c_country);
        import_iphoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // setNextBg runs on every change, including the nested one caused by setText,
                // because it sits before the guard.
                mLoginPresenter.setNextBg();
                if (isUpdate) {
                    return;
                }
                isUpdate = true;
                setPhoneFormat();
                if (editable.toString().length() == 0) {
                    phoneDel.setVisibility(View.INVISIBLE);
                } else {
                    phoneDel.setVisibility(View.VISIBLE);
                }
                isUpdate = false;
            }
        });

        phoneDel.setOnClickListener(view -> {
            import_iphoneNumber.setText("");
        });
    }

    /**
     * Formats the field with libphonenumber in international style, then cuts off the "+code"
     * prefix. With code 1 and input "2025550123", format gives "+1 202-555-0123", and cutting at
     * the first space leaves " 202-555-0123". If the number cannot be parsed, the text stays as
     * typed.
     */
    private void setPhoneFormat() {
        try {
            String s = country_code.getText().toString();
            if (s.startsWith("+")) {
                s = s.substring(1);
            }
            // The bare code is stored for goLogin before parsing, so it is updated even when
            // parsing fails.
            mLoginPresenter.loginModel.country_codeS = s;
            // An empty country label falls back to code 1.
            int code = 1;
            if (!s.equals("") && s.length() > 0) {
                code = Integer.parseInt(s);
            }
            PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
            String regionCode = phoneUtil.getRegionCodeForCountryCode(code);
            Phonenumber.PhoneNumber phoneNumber = phoneUtil.parse(import_iphoneNumber.getText().toString(), regionCode);
            String key = phoneUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
            if (key.startsWith("+")) {
                key = key.substring(key.indexOf(" "));
            }
            import_iphoneNumber.setText(key);
            // setText leaves the cursor at the start, so it is moved to the end to allow continued
            // typing.
            import_iphoneNumber.setSelection(key.length());
        } catch (NumberParseException e) {
        }
    }

    @Override
    public void initListener() {
        al_c_country.setOnClickListener(listener);
        al_select_1.setOnClickListener(listener);
        next.setOnClickListener(listener);

        codeLyCloseIv.setOnClickListener(listener);
        loginTv.setOnClickListener(listener);
        countDownTv.setOnClickListener(listener);
        iv_back.setOnClickListener(listener);

        // Completing the code logs in directly; goLogin rereads the code from codePc instead of
        // using the callback argument.
        codePc.setOnInputListener(new PhoneCode.OnInputListener() {
            @Override
            public void onSuccess(String code) {
                goLogin();
            }

            @Override
            public void onInput() {

            }
        });
    }

    @Override
    public void onBackPressed() {
        if (codeLy.getVisibility() == View.VISIBLE) {
            hideCodely();
        } else super.onBackPressed();
    }

    @Override
    public TextView getCountryIma() {
        return country_ima;
    }

    @Override
    public TextView getCountryCode() {
        return country_code;
    }

    @Override
    public AppCompatEditText getIphoneNumber() {
        return import_iphoneNumber;
    }

    @Override
    public AppCompatImageView getSelectImv() {
        return al_select_1;
    }

    @Override
    public TextView getNextBt() {
        return next;
    }

    @Override
    public Activity getCurrentActivity() {
        return this;
    }

    @Override
    public void viewShowToasts(String msg) {
        showToast(msg);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mLoginPresenter.initJsonT();
    }

    @Override
    public void setTextDisplay() {
        try {
            mLoginPresenter.loginModel.setTextDisplay(textView3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void viewShowHint(String title, String msg, String buttonName) {

    }

    @Override
    public void setCountDown(final long value) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (value == 0) {
                    isResendCode = true;
                    countDownTv.setTextColor(getResources().getColor(R.color.main_00));
                    countDownTv.setText("Resend");
                    return;
                }
                isResendCode = false;
                countDownTv.setTextColor(getResources().getColor(R.color.gray_30));
                String s = "Resend（" + value + "s）";
                countDownTv.setText(s);
            }
        });

    }

    @Override
    public void getCodeSuccess() {
        dismissDialog();
        setShowCodeLy();
    }

    @Override
    public void showLoadDialog() {
        loadProgressDialog = new LoadProgressDialog(this, "");
        loadProgressDialog.show();
        loadProgressDialog.setMessage("");
    }

    @Override
    public void dismissDialog() {
        if (loadProgressDialog != null) {
            loadProgressDialog.dismiss();
            loadProgressDialog.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLoginPresenter != null) {
            mLoginPresenter.cancelThread();
            mLoginPresenter.detachView();
        }
    }
}
