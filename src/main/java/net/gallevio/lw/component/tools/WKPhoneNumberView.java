package net.gallevio.lw.component.tools;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.gallevio.lw.R;

public class WKPhoneNumberView extends LinearLayout {

    public EditText editView;
    public TextView textView;


    public WKPhoneNumberView(Context context) {
        super(context);
        initUI();

    }

    public WKPhoneNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI();



    }

    public WKPhoneNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI();

    }

    public WKPhoneNumberView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initUI();

    }


    private void initUI() {
        this.setOrientation(HORIZONTAL);

        textView = new TextView(getContext());
        textView.setTextSize(16);
        addView(textView, new LayoutParams(80, LayoutParams.MATCH_PARENT));

        editView = new EditText(getContext());
        editView.setTextSize(16);
        editView.setInputType(InputType.TYPE_CLASS_PHONE);
        editView.setTextColor(getContext().getResources().getColor(R.color.black_11));
        addView(editView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        editView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.i("beforeTextChanged","charSequence:"+charSequence+"  i:"+i+" i1:"+i1+"i2:"+i2);

            }


            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.i("onTextChanged","charSequence:"+charSequence+"  i:"+i+" i1:"+i1+"i2:"+i2);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


    }














}
