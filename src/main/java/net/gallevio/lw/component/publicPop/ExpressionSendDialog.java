/*
 * Shows a bottom-anchored dialog that plays the chosen expression animation, lets the user pick
 * friends, and sends the expression to them. showBottomDialog builds and shows the window, then
 * finds views, attaches click and key handlers, and starts a friend-list observer, in that order.
 * Friend data flows from the app-wide event view model through friendObserver into a
 * FriendAssistant bound to the layout. Tapping send reads the selected ids from that assistant and
 * posts them through LightWidgetRepository. The result swaps between the friend, uploading and
 * success panels on the UI thread, and success closes the dialog.
 */
package net.gallevio.lw.component.publicPop;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.airbnb.lottie.LottieAnimationView;
import com.example.adjust.LogCenter;
import com.luck.picture.lib.utils.ToastUtils;

import io.reactivex.observers.DefaultObserver;

import net.gallevio.lw.R;
import net.gallevio.lw.base.BaseActivity;
import net.gallevio.lw.base.BaseApplication;
import net.gallevio.lw.component.main.uiassistance.AbstractAssistant;
import net.gallevio.lw.component.main.uiassistance.FriendAssistant;
import net.gallevio.lw.data.entity.request.ExpressionBean;
import net.gallevio.lw.data.repository.request.LightWidgetRepository;
import net.gallevio.lw.data.retrofit.CustomResponseException;
import net.gallevio.lw.data.user.ResponseFriend1;
import net.gallevio.lw.databinding.DialogExpressionSendBinding;
import net.gallevio.lw.utils.ExpressionUtil;
import net.gallevio.lw.utils.SizeUtil;
import net.gallevio.lw.utils.bean.ExpressionModel;

public class ExpressionSendDialog {

    private ConstraintLayout sendCly;
    public LottieAnimationView lottieAnimationView;
    private Dialog dialog;
    private View view;
    private ExpressionModel expressionModel;
    private ImageView closeIv;
    private AbstractAssistant friendAssistant;
    private DialogExpressionSendBinding binding;
    /**
     * Kept as a BaseActivity because it serves as the lifecycle owner for the friend observer and
     * runs the request callbacks on the UI thread.
     */
    private BaseActivity context;
    /**
     * Held so dismiss can unregister it; set to null once it is removed.
     */
    private Observer<ResponseFriend1> friendObserver;

    /**
     * height is the window height in pixels passed by the caller, and the width always fills the
     * screen. initView must run before initListener, which attaches handlers to the views that
     * initView finds.
     */
    public void showBottomDialog(BaseActivity context, ExpressionModel expressionModel, int height) {
        this.context = context;
        this.expressionModel = expressionModel;
        dialog = new Dialog(context, R.style.DialogTheme);
        view = View.inflate(context, R.layout.dialog_expression_send, null);
        binding = DialogExpressionSendBinding.bind(view);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,height);
        // Outside taps do not cancel, and the key listener below swallows back, so the dialog
        // closes only through the close icon or a successful send.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        initView(dialog);
        initListener();
        initAdapter();
    }

    private void initView(Dialog dialog) {
        closeIv = dialog.findViewById(R.id.close_iv);
        lottieAnimationView = dialog.findViewById(R.id.animation_lav);
        setAnimationViewSize();
        sendCly = dialog.findViewById(R.id.send_cly);
        // Configures the animation from the model's status name and from its default and target
        // colors.
        ExpressionUtil.setAnimation(lottieAnimationView, expressionModel.getStatusName(), "", expressionModel.getDefaultColor(), expressionModel.getToColorValue());

    }

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            switch (viewId) {
                case R.id.close_iv:
                    dismiss();
                    break;
                case R.id.send_cly:
                    // key 1: ids of the selected friends
                    String friendIds = (String) friendAssistant.getData(1);
                    // Null or empty ids mean no friend is selected, so a toast is shown and no
                    // request is made.
                    if (TextUtils.isEmpty(friendIds)) {
                        ToastUtils.showToast(context, context.getString(R.string.Delivered_select_aleast_1));
                        return;
                    }
                    sendMood(friendIds);
                    break;
            }
        }
    };

    private void initListener() {
        this.closeIv.setOnClickListener(listener);
        this.sendCly.setOnClickListener(listener);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes both the down and up events of the back key, so it never
                // reaches the dialog's default cancel handling; every other key is passed through.
                if(keyCode == KeyEvent.KEYCODE_BACK){
                    return true;
                }else {
                    return false;
                }
            }
        });
    }

    private void initAdapter() {
        friendAssistant = new FriendAssistant(binding);
        // Scoped to the activity's lifecycle, not the dialog's, so dismiss removes this
        // observer.
        friendObserver = new Observer<ResponseFriend1>() {
            @Override
            public void onChanged(ResponseFriend1 responseFriend1) {
                // Null values are ignored, so the last list shown stays in place.
                if(responseFriend1 != null){
                    friendAssistant.onUpdate(responseFriend1.getFriends_list());
                }
            }
        };
        BaseApplication.getEventViewModel().getFriendInfo().observe(context, friendObserver);
    }

    public void dismiss() {
        // Setting dialog to null makes a repeat call do nothing. The observer is removed only when
        // this call closes a showing dialog.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
            if (friendObserver != null) {
                BaseApplication.getEventViewModel().getFriendInfo().removeObserver(friendObserver);
                friendObserver = null;
            }
        }
    }

    /**
     * 发送情绪
     */
    private void sendMood(String friendIds) {
        // Switches to the uploading panel and hides the close icon, so the dialog cannot be closed
        // while the request runs.
        closeIv.setVisibility(View.INVISIBLE);
        binding.toFriend.setVisibility(View.GONE);
        binding.uploading.setVisibility(View.VISIBLE);
        binding.uploadSuccess.setVisibility(View.GONE);
        ExpressionBean bean = new ExpressionBean();
        bean.setColor_id(expressionModel.getColorId());
        bean.setStatus_id(expressionModel.getStatusId());
        bean.setFriend_ids(friendIds);
        bean.setType_id(2);
        LightWidgetRepository.getInstance().sendMood(bean).subscribe(new DefaultObserver<Void>() {
            @Override
            public void onError(Throwable e) {
                // Both callbacks are posted through the activity because they change views, and
                // this subscribe call names no scheduler.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Restores the friend panel and the close icon so the user can pick again
                        // and retry.
                        closeIv.setVisibility(View.VISIBLE);
                        binding.toFriend.setVisibility(View.VISIBLE);
                        binding.uploading.setVisibility(View.GONE);
                        binding.uploadSuccess.setVisibility(View.GONE);
                        // A CustomResponseException with a non-empty message shows that message. A
                        // null or empty message, or any other error, shows the generic network
                        // error.
                        if (e instanceof CustomResponseException) {
                            final String msg = ((CustomResponseException) e).getMsg();
                            if (null != msg && msg.length() > 0) {
                                ToastUtils.showToast(context, msg);
                            } else {
                                ToastUtils.showToast(context, context.getString(R.string.network_error));
                            }
                        } else {
                            ToastUtils.showToast(context, context.getString(R.string.network_error));
                        }
                    }
                });
            }

            @Override
            public void onComplete() {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // These usage events are logged only after a successful send.
                        LogCenter.emotionUsed(expressionModel.getStatusId()); // 上报emtionused
                        LogCenter.colorUsed(expressionModel.getColorId());  // 上报colorused
                        LogCenter.emotionSentCount();  // 上报emtionsentcount
                        closeIv.setVisibility(View.VISIBLE);
                        binding.toFriend.setVisibility(View.GONE);
                        binding.uploading.setVisibility(View.GONE);
                        binding.uploadSuccess.setVisibility(View.VISIBLE);
                        ToastUtils.showToast(context, context.getString(R.string.done));
                        // The success panel is shown just before dismiss closes the dialog in the
                        // same step.
                        dismiss();
                    }
                });
            }

            @Override
            public void onNext(Void aVoid) {

            }
        });
    }

    private void setAnimationViewSize() {
        // The height becomes the screen width less 10dp. For example, a width of 1080 with dp2px
        // returning 30 gives 1050. The width is left as the layout sets it.
        lottieAnimationView.getLayoutParams().height = SizeUtil.getScreenWidth() - SizeUtil.dp2px(10.0f);
    }


}
