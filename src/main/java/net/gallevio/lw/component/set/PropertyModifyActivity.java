/*
 * Lets the user type a new Cwid and send it to the server. Every edit goes through one TextWatcher
 * into limitText, which updates the length counter and the clear icon. The clear icon uses the
 * same method with an empty string. On submit, input shorter than six characters is rejected
 * locally. Otherwise LightWidgetRepository.setCwid is called, and only on completion is the value
 * written to shared preferences and to the cached user before the screen closes.
 */
package net.gallevio.lw.component.set;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.luck.picture.lib.utils.DoubleUtils;

import io.reactivex.observers.DefaultObserver;

import net.gallevio.lw.R;
import net.gallevio.lw.base.BaseActivity;
import net.gallevio.lw.base.BaseApplication;
import net.gallevio.lw.data.repository.request.LightWidgetRepository;
import net.gallevio.lw.data.retrofit.CustomResponseException;
import net.gallevio.lw.data.user.UserHelp;
import net.gallevio.lw.utils.SharedPreferencesUtil;

public class PropertyModifyActivity extends BaseActivity {
    AppCompatTextView tvLimit;
    AppCompatEditText etProperty;
    AppCompatImageView iv_delAll;
    AppCompatTextView tvTips;

    public static void start(Context context){
        Intent starter = new Intent(context, PropertyModifyActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_modify);
        init();
    }

    /**
     * The views must be bound before limitText runs, because it uses etProperty, iv_delAll and
     * tvLimit. The first call with an empty string hides the clear icon and sets the counter to 0.
     */
    private void init(){
        tvLimit = (AppCompatTextView) findViewById(R.id.tv_limit);
        etProperty = (AppCompatEditText) findViewById(R.id.et_property);
        iv_delAll = (AppCompatImageView) findViewById(R.id.iv_delAll);
        tvTips = (AppCompatTextView) findViewById(R.id.tv_tip);
        limitText("");
        setListener();
    }

    /**
     * Runs on every text change and when the clear icon is tapped. For example, typing "abc" gives
     * a length of 3, so the clear icon is shown and the counter is formatted with "3". A non-empty
     * str never changes the field's own text.
     */
    private void limitText(String str){
        Log.e("devlog", "limitText s="+str);
        // The watcher is removed while the field may be reset, because setText("") would otherwise
        // fire afterTextChanged and call this method again. It is added back at the end.
        etProperty.removeTextChangedListener(textWatcher);
        if (str.length() == 0){
            etProperty.setText("");
        }
        iv_delAll.setVisibility(str.length() == 0 ? View.GONE:View.VISIBLE);
        tvLimit.setText(String.format(getString(R.string.hint_cwid_limit), String.valueOf(str.length())));
        etProperty.addTextChangedListener(textWatcher);
    }


    private void setListener(){
        findViewById(R.id.iv_back).setOnClickListener(view -> {
            onBackPressed();
        });
        iv_delAll.setOnClickListener(view->{
            limitText("");
        });
        etProperty.addTextChangedListener(textWatcher);
        findViewById(R.id.btn_next).setOnClickListener(view->{
            // Taps that DoubleUtils.isFastDoubleClick reports as fast repeats are dropped, so a
            // double tap sends only one request.
            if (DoubleUtils.isFastDoubleClick()) {
                return;
            }
            modifyCwid();
        });
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            limitText(editable.toString());
        }
    };

    private void showPop(String msg){
        showToast(msg);
    }

    private void modifyCwid(){
        String s = etProperty.getText().toString();
        // Only a lower bound is checked here. A five-character entry shows the limit hint, hides
        // the keyboard and sends nothing.
        if (s.length() < 6) {
            showPop(getString(R.string.hint_cwid_should_be_limit));
            BaseApplication.hideKeyboard(this);
            return;
        }
        showLoadingDialog();
        LightWidgetRepository.getInstance().setCwid(s)
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext( String s) {
                        Log.e("lightWidget", "onNext s="+s);
                    }
                    @Override
                    public void onError(Throwable e) {
                        // The error path is posted to the UI thread because it dismisses the
                        // dialog and shows a toast.
                        runOnUiThread(()->{
                            dismissDialogLoading();
                            String msg = null;
                            // Only a CustomResponseException can supply a server message. Any
                            // other error, or a null or empty message, falls back to the generic
                            // network-error toast.
                            if (e != null && e instanceof CustomResponseException) {
                                msg = ((CustomResponseException)e).getMsg();
                            }
                            if (msg!=null && msg.length()>0){
                                showPop(msg);
                            } else {
                                showToast(getString(R.string.network_error));
                            }
                        });
                    }
                    @Override
                    public void onComplete() {
                        // Local state changes only after success, so a failed request leaves
                        // preferences and the cached user as they were. The user is saved after
                        // setCw_id so that the new value is kept, and then the screen closes.
                        dismissDialogLoading();
                        SharedPreferencesUtil.getInstance(getApplicationContext()).setCwid(s);
                        UserHelp.getInstance().getMyUser().setCw_id(s);
                        UserHelp.getInstance().getMyUser().save();
                        finish();
                    }
                });
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onDestroy() {
        // The watcher is removed before teardown so that later text events on the field no longer
        // reach limitText.
        etProperty.removeTextChangedListener(textWatcher);
        super.onDestroy();

    }
}
