/*
 * A four-slot verification code entry built from an inflated layout. Each non-empty change in
 * et_code is taken as one entry, the field is emptied, and the entry is added to the codes list.
 * showCode then copies the list into the four TextViews, moves the highlight bar to the next empty
 * slot and notifies the listener. The delete key removes the last entry the same way. The listener
 * gets onSuccess with the joined code once four entries exist, and onInput after every other
 * change.
 */
package net.gallevio.lw.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.gallevio.lw.R;

public class PhoneCode extends RelativeLayout {
    /**
     * Entries in typing order, holding at most four. Every change to it is followed by showCode.
     */
    private List<String> codes = new ArrayList<>();
    public EditText et_code;
    private TextView tv_code1;
    private TextView tv_code2;
    private TextView tv_code3;
    private TextView tv_code4;

    private View v1;
    private View v2;
    private View v3;
    private View v4;

    private OnInputListener onInputListener;
    private InputMethodManager imm;

    private Context context;

    public PhoneCode(Context context) {
        super(context);
        this.context = context;
        loadView();
    }

    public PhoneCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        loadView();
    }

    private void loadView() {
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Inflated with this view as parent, so the view ids below are looked up inside this
        // widget's own children.
        View view = LayoutInflater.from(context).inflate(R.layout.phone_code, this);
        initView(view);
        initEvent();
    }

    private void initView(View view) {
        tv_code1 = (TextView) view.findViewById(R.id.tv_code1);
        tv_code2 = (TextView) view.findViewById(R.id.tv_code2);
        tv_code3 = (TextView) view.findViewById(R.id.tv_code3);
        tv_code4 = (TextView) view.findViewById(R.id.tv_code4);
        et_code = (EditText) view.findViewById(R.id.et_code);
        v1 = view.findViewById(R.id.v1);
        v2 = view.findViewById(R.id.v2);
        v3 = view.findViewById(R.id.v3);
        v4 = view.findViewById(R.id.v4);
    }

    private void initEvent() {
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field fires this watcher again with empty text, which this check
                // skips. The whole change becomes one entry, so pasting "12" fills one slot with
                // "12".
                if (s != null && s.length() > 0) {
                    et_code.setText("");
                    // Once four entries exist, further input is still cleared but dropped.
                    if (codes.size() < 4) {
                        codes.add(s.toString());
                        showCode();
                    }
                }
            }
        });
        et_code.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 监听删除键
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        // Delete is consumed only on key down when something can be removed.
                        // Otherwise returning false leaves the key to the EditText, whose field is
                        // normally already empty.
                        if (codes.size() > 0) {
                            codes.remove(codes.size() - 1);
                            showCode();
                            return true;
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * Slots past the list size are blanked, so deletions clear their digits. Every call also
     * refreshes the bars and fires the listener.
     */
    private void showCode() {
        String code1 = codes.size() >= 1 ? codes.get(0) : "";
        String code2 = codes.size() >= 2 ? codes.get(1) : "";
        String code3 = codes.size() >= 3 ? codes.get(2) : "";
        String code4 = codes.size() >= 4 ? codes.get(3) : "";
        tv_code1.setText(code1);
        tv_code2.setText(code2);
        tv_code3.setText(code3);
        tv_code4.setText(code4);
        setColor();
        callBack();
    }

    /**
     * Highlights the bar under the next slot to fill. With 0, 1 or 2 entries that is bar 1, 2 or
     * 3; with 3 entries it is bar 4; with 4 entries the second check clears bar 4, leaving none
     * lit.
     */
    private void setColor() {
        int transperent = Color.parseColor("#00000000");
        int color = Color.parseColor("#FFFAC630");
        v1.setBackgroundColor(transperent);
        v2.setBackgroundColor(transperent);
        v3.setBackgroundColor(transperent);
        v4.setBackgroundColor(transperent);
        if (codes.size() == 0) {
            v1.setBackgroundColor(color);
        }
        if (codes.size() == 1) {
            v2.setBackgroundColor(color);
        }
        if (codes.size() == 2) {
            v3.setBackgroundColor(color);
        }
        if (codes.size() >= 3) {
            v4.setBackgroundColor(color);
        }
        if (codes.size() >= 4) {
            v4.setBackgroundColor(transperent);
        }
    }

    private void callBack() {
        if (onInputListener == null) {
            return;
        }
        // onInput also fires after deletions and after initData, not only after typing.
        if (codes.size() == 4) {
            onInputListener.onSuccess(getPhoneCode());
        } else {
            onInputListener.onInput();
        }
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    public void showSoftInput() {
        if (imm != null && et_code !=null){
            // Posting to et_code runs the call on the UI thread after 200 ms. This variant does
            // not request focus first.
            et_code.postDelayed(new Runnable() {
                @Override
                public void run() {
                    imm.showSoftInput(et_code, 0);
                }
            }, 200);
        }
    }

    public String getPhoneCode() {
        StringBuilder sb = new StringBuilder();
        for (String code : codes) {
            sb.append(code);
        }
        // Entries joined in typing order; returns an empty string when none are entered.
        return sb.toString();
    }

    /**
     * Runs on a Timer thread after 200 ms and then switches to the UI thread. Context must
     * therefore be an Activity.
     */
    public void showSoftInput(final Context context) {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Cancelling stops the timer's thread after this single run.
                timer.cancel();
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Focus is set up before showSoftInput so the keyboard attaches to
                        // et_code.
                        et_code.setFocusable(true);
                        et_code.setFocusableInTouchMode(true);
                        et_code.requestFocus();
                        InputMethodManager inputManager = (InputMethodManager) et_code.getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(et_code, 0);
                    }
                });
            }
        }, 200);
    }

    /**
     * 关闭键盘
     */
    public void closeKeybord(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm != null) {
            // Uses the decor view's token, so this hides the keyboard for the whole window,
            // whichever view has focus.
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    public void initData(){
        // Clearing goes through showCode, so the slots blank, bar 1 lights and onInput fires.
        codes.clear();
        showCode();
    }
    public interface OnInputListener {//验证码输入监听
        void onSuccess(String code);

        void onInput();
    }
}
