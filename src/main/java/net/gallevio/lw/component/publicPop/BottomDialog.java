/*
 * Shows a full-width dialog pinned to the bottom of the screen, with a clickable terms text, a
 * close icon and an agree button. Closing logs the refusal through LogCenter and dismisses without
 * calling back; agreeing runs the caller's callback and then dismisses.
 */
package net.gallevio.lw.component.publicPop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.adjust.LogCenter;

import net.gallevio.lw.R;
import net.gallevio.lw.utils.AppUtil;

public class BottomDialog {

    private View view;

    public interface CallBack{
        void callback();
    }

    /**
     * context must be an Activity, because it is cast when building the text span; each call
     * overwrites the view field with a fresh inflation.
     */
    public void showBottomDialog(Context context,final CallBack callBack){
        final Dialog dialog = new Dialog(context, R.style.DialogTheme);
        view = View.inflate(context, R.layout.dialog_bottom_layout, null);
        dialog.setContentView(view);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        //关闭
        dialog.findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refusal is only logged; callBack is not invoked on this path.
                LogCenter.disagreeUserTermInTerm(new Bundle());
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.agree_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismissal, while the dialog is still showing.
                callBack.callback();
                dialog.dismiss();
            }
        });
        //可点击的文本，自适应
        TextView content_tv = dialog.findViewById(R.id.content_tv);
        content_tv.setText(AppUtil.getLoginTVSpan2((Activity) context,R.color.blue,context.getString(R.string.dialog_service_text)));
        // LinkMovementMethod is what makes the clickable spans in the text respond to taps.
        content_tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
