/*
 * Shows a login screen offering Google, Facebook and Snapchat sign-in plus a phone-number option,
 * and routes each tap to a matching Party3Login handler. onCreate styles the views, then builds a
 * map from a type string to a handler and registers each handler, then wires click listeners that
 * look handlers up by that string. Activity results are forwarded only to the Facebook handler,
 * and onDestroy unregisters every mapped handler. A handler-driven routine can also auto-scroll a
 * scroll view back and forth, gated by a stop flag that onStart clears and onStop sets.
 */
package net.gallevio.lw.component.loginParty3;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.ArrayMap;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.example.adjust.LogCenter;
import com.luck.picture.lib.utils.DoubleUtils;

import java.util.Map;

import net.gallevio.lw.R;
import net.gallevio.lw.base.BaseActivity;
import net.gallevio.lw.constants.abtest.AbtestStartActivity;
import net.gallevio.lw.utils.AppUtil;

public class Party3LoginActivity extends BaseActivity {

    /**
     * These ints only choose icons and styling in updateButtonView and updateWeakView; login
     * dispatch uses the separate string keys "2" to "5".
     */
    private final static int TYPE_LOGIN_GOOGLE = 4097;
    private final static int TYPE_LOGIN_FACEBOOK = 4098;
    private final static int TYPE_LOGIN_SNAPCHAT = 4099;
    private final static int TYPE_LOGIN_PHONE_NUMBER = 4100;
    AppCompatButton btn_login1, btn_login2;
    AppCompatImageView iv_login1, iv_login2;
    AppCompatTextView tv_privacy;
    NestedScrollView scrollView;
    /**
     * Step in pixels for each auto-scroll tick; dx and dy hold it with a sign that the scroll
     * listener flips at the edges.
     */
    private final int offset = 5;
    private int dy = offset;
    private int dx = offset;
    /**
     * Keyed by each handler's getLoginType(), which initData sets to "2", "3" and "4"; the
     * phone-number option has no entry here.
     */
    private Map<String, Party3Login> loginLists = new ArrayMap<>();

    /**
     * NEW_TASK lets a non-activity context start this screen, and CLEAR_TASK drops the existing
     * task so this becomes its only activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, Party3LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: setListener uses the views that initViews finds, so calling it first
        // would throw on null fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party3);
        initViews();
        initData();
        setListener();

    }

    /**
     * Cleared in onStart and set in onStop; both the auto-scroll loop and the scroll listener
     * check it before acting.
     */
    private boolean isNeed2Stop;

    @Override
    protected void onStart() {
        super.onStart();
        isNeed2Stop = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isNeed2Stop = true;
        if (handler != null) {
            // Dropping pending messages ends the self-reposting scroll loop while the screen is
            // hidden.
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void initViews() {
        btn_login1 = findViewById(R.id.btn_login1);
        btn_login2 = findViewById(R.id.btn_login2);
        iv_login1 = findViewById(R.id.iv_login1);
        iv_login2 = findViewById(R.id.iv_login2);
        tv_privacy = findViewById(R.id.tv_privacy);
        scrollView = findViewById(R.id.scrollView);
        updateButtonView(TYPE_LOGIN_GOOGLE, btn_login1);
        updateButtonView(TYPE_LOGIN_FACEBOOK, btn_login2);
        updateWeakView(TYPE_LOGIN_SNAPCHAT, iv_login1);
        updateWeakView(TYPE_LOGIN_PHONE_NUMBER, iv_login2);
        // The two literal phrases are passed to AppUtil to be made into spans within the privacy
        // string; LinkMovementMethod below is what makes such spans respond to taps.
        SpannableString termsPermissionSS =
                AppUtil.getLoginTVSpan2(this, R.color.color_333333, getString(R.string.party3_privacy), "User Agreement", "Privacy Policy", false);
        tv_privacy.setText(termsPermissionSS);
        tv_privacy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * An unregistered type does nothing, so no login event is logged for it; the event is logged
     * only after goParty3 is called.
     */
    private void startLogin(String type) {
        if (loginLists.containsKey(type)) {
            loginLists.get(type).goParty3();
            LogCenter.LoginFrom(type);
        }
    }

    private void setListener() {
        btn_login1.setOnClickListener(v -> {
            // Each listener drops a tap that DoubleUtils reports as a fast repeat, so one press
            // cannot start two login flows.
            if (DoubleUtils.isFastDoubleClick()) {
                return;
            }
            startLogin("2");
        });
        btn_login2.setOnClickListener(v -> {
            if (DoubleUtils.isFastDoubleClick()) {
                return;
            }
            startLogin("3");
        });
        iv_login1.setOnClickListener(v -> {
            if (DoubleUtils.isFastDoubleClick()) {
                return;
            }
            startLogin("4");
        });
        iv_login2.setOnClickListener(v -> {
            if (DoubleUtils.isFastDoubleClick()) {
                return;
            }
            // The phone-number option bypasses loginLists and opens another screen directly, then
            // logs "5" itself.
            AbtestStartActivity.setStartLoginActivity(this, false, true);
            LogCenter.LoginFrom("5");
        });
    }

    /**
     * A handler with a duplicate login type would replace the earlier map entry, yet both stay
     * registered and only the kept one is unregistered in onDestroy.
     */
    private void initData(Party3Login party3Login) {
        loginLists.put(party3Login.getLoginType(), party3Login);
        party3Login.register();
    }

    private void initData() {
        initData(new LoginGoogle(this, "2"));
        initData(new LoginFacebook(this, "3"));
        initData(new LoginSnapchat(this, "4"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only LoginFacebook instances receive the result; the other handlers get nothing here.
        for (Party3Login party3Login : loginLists.values()) {
            if (party3Login instanceof LoginFacebook) {
                ((LoginFacebook) party3Login).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Handlers are unregistered before super.onDestroy, while the activity is still valid.
        for (Party3Login party3Login : loginLists.values()) {
            party3Login.unRegister();
        }
        dismissDialogLoading();
        super.onDestroy();
    }

    /**
     * 更新button的显示内容
     * @param type TYPE_LOGIN_GOOGLE, TYPE_LOGIN_FACEBOOK ...
     * @param btn 要更新的按钮
     */
    private void updateButtonView(int type, AppCompatButton btn) {
        // The transparent image fills the end slot of every button; the start slot gets the brand
        // icon, e.g. Google gets icon_google with a white background.
        Drawable drawable = getDrawable(R.mipmap.icon_transparent);
        switch (type) {
            case TYPE_LOGIN_GOOGLE:
                btn.setCompoundDrawablesRelativeWithIntrinsicBounds(getDrawable(R.mipmap.icon_google), null, drawable, null);
                btn.setText(getString(R.string.Google));
                btn.setBackground(getDrawable(R.drawable.bg_r27_ffffff));
                break;
            case TYPE_LOGIN_FACEBOOK:
                btn.setCompoundDrawablesRelativeWithIntrinsicBounds(getDrawable(R.mipmap.icon_facebook), null, drawable, null);
                btn.setText(getString(R.string.Facebook));
                btn.setBackground(getDrawable(R.drawable.bg_r27_3872e4));
                break;
            case TYPE_LOGIN_SNAPCHAT:
                btn.setCompoundDrawablesRelativeWithIntrinsicBounds(getDrawable(R.mipmap.icon_snapchat), null, drawable, null);
                btn.setText(getString(R.string.Snapchat));
                btn.setBackground(getDrawable(R.drawable.bg_r27_fafb00));
                break;
            case TYPE_LOGIN_PHONE_NUMBER:
                btn.setCompoundDrawablesRelativeWithIntrinsicBounds(getDrawable(R.mipmap.icon_phone_number), null, drawable, null);
                btn.setText(getString(R.string.PhoneNumber));
                btn.setBackground(getDrawable(R.drawable.bg_r27_main00));
                break;
        }
    }

    /**
     * Sets only the round icon; an unknown type leaves the image view unchanged, as does an
     * unknown type in updateButtonView.
     */
    private void updateWeakView(int type, AppCompatImageView iv) {
        switch (type) {
            case TYPE_LOGIN_GOOGLE:
                iv.setImageDrawable(getDrawable(R.mipmap.icon_google_round));
                break;
            case TYPE_LOGIN_FACEBOOK:
                iv.setImageDrawable(getDrawable(R.mipmap.icon_facebook_round));
                break;
            case TYPE_LOGIN_SNAPCHAT:
                iv.setImageDrawable(getDrawable(R.mipmap.icon_snapchat_round));
                break;
            case TYPE_LOGIN_PHONE_NUMBER:
                iv.setImageDrawable(getDrawable(R.mipmap.icon_phone_number_round));
                break;
        }
    }


    /**
     * The handler loop and the scroll listener work together: each what=1 message scrolls by (dx,
     * dy) over 500 ms and reposts itself after 50 ms, while the listener reverses dx or dy at an
     * edge.
     */
    private void setScrollViewListener() {
        handler = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    // Once isNeed2Stop is true no new message is posted, so the loop ends until a
                    // what=1 message is sent again.
                    if (!isNeed2Stop) {
                        scrollView.smoothScrollBy(dx, dy, 500);
                        handler.sendEmptyMessageDelayed(1, 50);
                    }
                }
            }
        };
        //屏蔽用户的触摸滑动
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch, so only the handler moves the view.
                return true;
            }
        });
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            int[] imgHeight = {0, 0};//记录子视图的高和宽

            @Override

            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Child size is read on each scroll change, so the edge checks follow content that
                // changes size.
                imgHeight[0] = v.getChildAt(0).getHeight();
                imgHeight[1] = v.getChildAt(0).getWidth();
                Log.e("kunggka", "scrollY=" + scrollY + "   scro=" + v.getHeight() + "  imgHeight=" + imgHeight[0] + " imgWidth=" + imgHeight[1] + "  scrollX=" + scrollX);
                if (isNeed2Stop) {
                    return;
                }
                // Example: child height 2000, view height 800, scrollY 1200 gives 2000 <= 2000, so
                // dy becomes -5 and scrolling turns upward; back at scrollY 0 it becomes +5.
                if (imgHeight[0] <= v.getHeight() + scrollY) {
                    dy = -offset;
                    Log.e("kunggka", "dy=" + dy + "  up");
                } else if (scrollY == 0) {
                    dy = offset;
                    Log.e("kunggka", "dy=" + dy + "  down");

                }
                // Same rule horizontally: reaching the right edge makes dx negative, and returning
                // to scrollX 0 makes it positive again.
                if (imgHeight[1] <= v.getWidth() + scrollX) {
                    Log.e("kunggka", "dx=" + dx + "  up");
                    dx = -offset;
                } else if (scrollX == 0) {
                    dx = offset;
                    Log.e("kunggka", "dx=" + dx + "  down");

                }
            }
        });
    }

    /**
     * Left empty; view setup for this screen happens in initViews, called from onCreate.
     */
    @Override
    protected void initView() {
    }
}
