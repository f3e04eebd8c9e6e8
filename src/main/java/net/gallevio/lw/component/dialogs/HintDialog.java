/*
 * Non-cancellable bottom prompt with a message, an OK button and an optional later button. The
 * setters must be called before the view is created, because onCreateView copies contextValue,
 * rightValue and isShowLater into the views only then. Pressing OK runs the callback. Either
 * button clears IntentUtils.is_first_come_in and dismisses the dialog.
 */
package net.gallevio.lw.component.dialogs;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import net.gallevio.lw.R;
import net.gallevio.lw.utils.IntentUtils;

public class HintDialog extends DialogFragment implements View.OnClickListener {
    private TextView contextTv, laterTx, okTx;
    private ClickCallback callback;

    private boolean isShowLater = true;
    /**
     * Both default to empty strings, so setText gets null only if a setter passes one.
     */
    private String contextValue = "", rightValue = "";

    @Override
    public void onStart() {
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = getResources().getDisplayMetrics().widthPixels;
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        super.onStart();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside taps do not close it; the buttons dismiss it.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.dialog_hint, null, false);
        contextTv = convertView.findViewById(R.id.pv_context);
        laterTx = convertView.findViewById(R.id.pv_later);
        okTx = convertView.findViewById(R.id.pv_ok);
        bindClick(laterTx, this);
        bindClick(okTx, this);
        // GONE rather than INVISIBLE, so the hidden later button takes no space.
        laterTx.setVisibility(isShowLater ? View.VISIBLE : View.GONE);
        contextTv.setText(contextValue);
        okTx.setText(rightValue);
        return convertView;
    }

    private void bindClick(View parentView, View.OnClickListener listener) {
        if (parentView != null)
            parentView.setOnClickListener(listener);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.pv_ok) {
            if (callback != null)
                callback.okCallback();
        }
        // Runs after the callback, so okCallback still sees the old flag value; the later button
        // clears it too.
        IntentUtils.is_first_come_in = false;
        this.dismiss();
    }


    /**
     * Changes made after the view is created do not reach the shown text until the view is
     * recreated.
     */
    public void setRightValue(String rightValue) {
        this.rightValue = rightValue;
    }

    public boolean isShowLater() {
        return isShowLater;
    }

    public void setShowLater(boolean showLater) {
        isShowLater = showLater;
    }

    public String getContextValue() {
        return contextValue;
    }

    public void setContextValue(String contextValue) {
        this.contextValue = contextValue;
    }


    public void setCallback(ClickCallback callback) {
        this.callback = callback;
    }

    public interface ClickCallback {
        void okCallback();
    }

}
