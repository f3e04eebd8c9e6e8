/*
 * Collects the user's first and last name after sign-in, optionally prefilled from the starting
 * intent, and saves them to the server. The submit control's selected state tracks whether both
 * names are filled. A successful save updates the cached user, flags the login guide, records the
 * next onboarding step and closes the screen. A plain back press is not passed to the default
 * handling, so back does not close the screen.
 */
package net.gallevio.lw.component.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.draletro.versioncontrol.VersionControlPop;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import net.gallevio.lw.R;
import net.gallevio.lw.base.BaseActivity;
import net.gallevio.lw.constants.abtest.AbtestStartActivity;
import net.gallevio.lw.data.repository.request.LightWidgetRepository;
import net.gallevio.lw.data.user.User;
import net.gallevio.lw.data.user.UserHelp;

public class LoginUserNameActivity extends BaseActivity {
    TextView next;
    AppCompatEditText name_last;
    AppCompatEditText name_first;
    int next1 = R.mipmap.ic_next;
    int next2 = R.mipmap.ic_next_1;

    /**
     * first and last are read back in initDataView to prefill the fields; the no-argument start
     * leaves them empty.
     */
    public static void  start(Context context, String first, String last){
        Intent intent = new Intent(context, LoginUserNameActivity.class);
        intent.putExtra("first",first);
        intent.putExtra("last",last);
        context.startActivity(intent);
    }

    public static void start(Context context){
        Intent intent = new Intent(context, LoginUserNameActivity.class);
        context.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //判断keyCode是否是按下了返回键
        //判断repeatCount是否为0
        //表示按下的时候没有重复
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
           return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_user_name);
        initView();
        initData();
        initDataView();
    }

    @Override
    public void initView() {
        next = findViewById(R.id.adun_next);
        name_last = findViewById(R.id.aaun_name2);
        name_first = findViewById(R.id.aaun_name1);

    }

    public void initData() {

    }

    public void initDataView() {
        name_last.setText(getIntent().getStringExtra("last"));
        name_first.setText(getIntent().getStringExtra("first"));
        TextWatcher watcher = new TextWatcher() {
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
        // Called once before the watchers are attached, so prefilled names set the initial state.
        updateNextButton();
        name_first.addTextChangedListener(watcher);
        name_last.addTextChangedListener(watcher);
        next.setOnClickListener(v -> {
            // Both names are required; either one being empty shows the same hint.
            if (name_first.getText().toString() == null || name_first.getText().toString().length() == 0) {
                showToast(getString(R.string.addUserName_hint3));
                return;
            }
            if (name_last.getText().toString() == null || name_last.getText().toString().length() == 0) {
                showToast(getString(R.string.addUserName_hint3));
                return;
            }
            addUserData(name_first.getText().toString(),name_last.getText().toString());
        });
    }

    /**
     * Selected means incomplete: the control is selected while either name is empty, and
     * unselected once both are filled.
     */
    private void updateNextButton() {
        if (isNext()) {
            next.setSelected(false);
        } else {
            next.setSelected(true);
        }
    }
    private boolean isNext() {
        if(name_first.getText().toString()==null||name_first.getText().toString().length()==0){
            return false;
        }
        if(name_last.getText().toString()==null||name_last.getText().toString().length()==0){
            return false;
        }
        return true;
    }

    public void addUserData(String first,String last){
        loadingShow();
        LightWidgetRepository.getInstance().addUserData(first,last).subscribe(new Observer<Void>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Void unused) {

            }

            @Override
            public void onError(Throwable e) {
                // A failure only hides the loading indicator; no message is shown and the screen
                // stays open.
                loadingHide();
            }

            @Override
            public void onComplete() {
                // The cached user is updated with the saved names before the screen closes.
                User user = UserHelp.getInstance().getMyUser();
                user.setFirst_name(first);
                user.setLast_name(last);
                UserHelp.getInstance().putMyUser(user);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingHide();
                        // The login guide flag is set before this screen finishes and the
                        // add_friend_guide step is requested.
                        AbtestStartActivity.setStartLoginGuideActivity(LoginUserNameActivity.this, true);
                        LoginUserNameActivity.this.finish();
                        LightWidgetRepository.getInstance().requestSaveStep("add_friend_guide");
                    }
                });
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        VersionControlPop.showPop(this);
    }
}
