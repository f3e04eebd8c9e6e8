/*
 * Shows the received expression's motion animation in a bottom dialog as tall as the screen, with
 * no other controls. setAnimationValue must be called before showBottomDialog, because the
 * animation reads moodDTO. openExpressionReceiveDialog opens the detailed ExpressionReceiveDialog:
 * types 1 and 2 open it in non-response mode, type 3 in response mode, and any other type opens
 * nothing.
 */
package net.gallevio.lw.component.publicPop;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.airbnb.lottie.LottieAnimationView;

import net.gallevio.lw.R;
import net.gallevio.lw.base.BaseActivity;
import net.gallevio.lw.data.entity.response.MoodDTO;
import net.gallevio.lw.utils.ExpressionUtil;
import net.gallevio.lw.utils.SizeUtil;

/**
 * 表情弹窗
 */
public class ExpressionReceiveDialog1 {
    private Dialog dialog;
    private BaseActivity context;
    private View view;
    public LottieAnimationView lottieAnimationView;
    private MoodDTO moodDTO;
    private boolean isResponse = true;

    public void setAnimationValue(MoodDTO currentExpression){
        moodDTO = currentExpression;
    }

    public ExpressionReceiveDialog1(boolean isShow){
        this.isResponse = isShow;
    }

    public ExpressionReceiveDialog1(){
        this(true);
    }

    public void showBottomDialog(BaseActivity context) {
        this.context = context;
        dialog = new Dialog(context, R.style.DialogTheme);
        dialog.setOnDismissListener(context.getDialogListener());
        dialog.setOnShowListener(context.getDialogListener());
        view = View.inflate(context, R.layout.dialog_expression_receive1, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_anim);
        // The height is set to the screen height in pixels rather than MATCH_PARENT.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtil.getScreenHeight());
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        initView(dialog);
        // The motion plays with its vibration time as soon as the view is bound, so the view must
        // be found first.
        ExpressionUtil.setAnimation(lottieAnimationView, moodDTO.status_name,moodDTO.motion_name, moodDTO.default_value, moodDTO.getChangeValue(),moodDTO.vibration_time, false, true);
    }

    //打开表情弹窗
    private void openExpressionReceiveDialog(){
        ExpressionReceiveDialog receiveDialog = null;
        // receiveDialog stays null for type ids outside 1 to 3, and the null check below then
        // skips showing it.
        switch (moodDTO.type_id) {
            case 1:
            case 2:
                receiveDialog = new ExpressionReceiveDialog(false);
                break;
            case 3:
                receiveDialog = new ExpressionReceiveDialog();
                break;
        }
        if(receiveDialog != null){
            receiveDialog.setAnimationValue(moodDTO);
            receiveDialog.showBottomDialog(context);
        }
    }

    private void initView(Dialog dialog) {
        lottieAnimationView = dialog.findViewById(R.id.animation_lav);
        setAnimationViewSize();
    }

    private void setAnimationViewSize() {
        //控制动画高度
        ViewGroup.LayoutParams lp = lottieAnimationView.getLayoutParams();
        // Height is the screen width minus 10 dp, the same rule ExpressionReceiveDialog uses.
        lp.height = SizeUtil.getScreenWidth() - SizeUtil.dp2px(10);
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            // cancel() also notifies any cancel listener before it dismisses, and the activity's
            // dismiss listener still runs.
            dialog.cancel();
            dialog = null;
        }
    }
}
