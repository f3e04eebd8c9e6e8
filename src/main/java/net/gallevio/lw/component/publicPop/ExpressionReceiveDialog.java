/*
 * Shows a received expression (a MoodDTO) in a bottom-anchored, full-size dialog: a Lottie
 * animation, the sender's name, and a tip chosen by type_id. setAnimationValue must be called
 * before showBottomDialog, because initView, initData and setPlayAnimation all read moodDTO.
 * isResponse picks the tap behavior. When true, the friend list for the respond button is loaded
 * and tapping the animation replays the motion for 3.5 s. When false, tapping opens
 * ExpressionActionDialog so the user can send a motion back. ExpressionUtil keeps a single shared
 * playback callback, which each play end and dismiss clear.
 */
package net.gallevio.lw.component.publicPop;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.example.adjust.LogCenter;

import io.reactivex.observers.DefaultObserver;

import java.util.List;

import net.gallevio.lw.R;
import net.gallevio.lw.base.BaseActivity;
import net.gallevio.lw.component.publicPop.callback.ExpressionPlay;
import net.gallevio.lw.data.entity.response.MoodDTO;
import net.gallevio.lw.data.entity.response.ReEmoticonProductListResource;
import net.gallevio.lw.data.repository.request.LightWidgetRepository;
import net.gallevio.lw.data.user.User;
import net.gallevio.lw.utils.ClickHelper;
import net.gallevio.lw.utils.ExpressionUtil;
import net.gallevio.lw.utils.NavigationBarUtil;
import net.gallevio.lw.utils.SizeUtil;
import net.gallevio.lw.utils.bean.ExpressionModel;

/**
 * 表情弹窗
 */
public class ExpressionReceiveDialog {
    private Dialog dialog;
    private TextView tipsTv, respondTv, nameTv;
    private BaseActivity context;
    private View view;
    private ImageView closeIv;
    public LottieAnimationView lottieAnimationView;
    private MoodDTO moodDTO;
    /**
     * Filled by getSendFriendList, and only in response mode; it stays null otherwise.
     */
    private List<User> mUserList;
    /**
     * Index of the sender in mUserList, handed to ExpressionStatusDialog; it keeps 0 if the sender
     * is not found.
     */
    private int currentIndex;
    /**
     * isStop is true while no timed replay is pending, and it blocks overlapping replays.
     */
    private boolean isResponse = true, isStop = true;

    public void setAnimationValue(MoodDTO currentExpression){
        moodDTO = currentExpression;
    }

    public ExpressionReceiveDialog(boolean isShow){
        this.isResponse = isShow;
    }

    public ExpressionReceiveDialog(){
        this(true);
    }

    public void showBottomDialog(BaseActivity context) {
        this.context = context;
        dialog = new Dialog(context, R.style.DialogTheme);
        // Both show and dismiss are reported to the activity's shared dialog listener.
        dialog.setOnDismissListener(context.getDialogListener());
        dialog.setOnShowListener(context.getDialogListener());
        view = View.inflate(context, R.layout.dialog_expression_receive, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_anim);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        NavigationBarUtil.hideNavigationBar(window);
        NavigationBarUtil.clearFocusNotAle(window);
        initView(dialog);
        initListener();
        initData();
        // In response mode the page entry is logged and the friend list is fetched; without this,
        // mUserList stays null.
        if(isResponse){
            LogCenter.enterMovePage();
            getSendFriendList();
        }
        setPlayAnimation();
    }

    private void setPlayAnimation() {
        // Type 3 plays the motion once with its vibration time, then the callback swaps in the
        // status-only animation with no motion.
        if (moodDTO.type_id == 3) {
            ExpressionUtil.setAnimation(lottieAnimationView, moodDTO.status_name,moodDTO.motion_name, moodDTO.default_value, moodDTO.getChangeValue(),moodDTO.vibration_time, false, true);
            ClickHelper.getInstance().checkFastExpressionPlay();
            ExpressionUtil.setCallback(new ExpressionUtil.AnimationCallback() {
                @Override
                public void playEnd() {
                    // Clearing the callback first makes the play-end handler run once, and stops a
                    // later animation from triggering it again.
                    ExpressionUtil.setCallback(null);
                    ExpressionUtil.setAnimation(lottieAnimationView, moodDTO.status_name,"", moodDTO.default_value, moodDTO.getChangeValue(),"", true, true);
                }
            });
        } else {
            ExpressionUtil.setAnimation(lottieAnimationView, moodDTO.status_name,"", moodDTO.default_value, moodDTO.getChangeValue(),"", true, true);
            // Records the status animation as the current model, which the non-response tap
            // handler later reads and adds the chosen motion to.
            ExpressionUtil.setCurrentExpressionModel(lottieAnimationView, moodDTO.status_name,"", moodDTO.default_value, moodDTO.getChangeValue(),"", true, true);
        }

    }

    private void initView(Dialog dialog) {
        closeIv = dialog.findViewById(R.id.close_iv);
        lottieAnimationView = dialog.findViewById(R.id.animation_lav);
        respondTv = dialog.findViewById(R.id.respond_tv);
        tipsTv = dialog.findViewById(R.id.tips_tv);
        nameTv = dialog.findViewById(R.id.name_tv);
        // first_name and last_name are joined with no separator between them.
        String ownerName = moodDTO.first_name + moodDTO.last_name;
        nameTv.setText(ownerName);
        setAnimationViewSize();
    }

    private void initListener() {
        closeIv.setOnClickListener(listener);
        respondTv.setOnClickListener(listener);
        lottieAnimationView.setOnClickListener(listener);
    }

    /**
     * One listener serves the close button, the respond button and the animation, and tells them
     * apart by view id.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.close_iv) {
                dismiss();
            } else if(id == R.id.respond_tv){
                // Relies on getSendFriendList having set mUserList and currentIndex; the mode 1
                // passed here is handed on unchanged.
                new ExpressionStatusDialog(mUserList,currentIndex,1)
                        .showBottomDialog(context);
            } else if(id == R.id.animation_lav){
                if(!isResponse){
                    //打开表情弹窗
                    ExpressionActionDialog expressionDialog = new ExpressionActionDialog(context, lottieAnimationView, moodDTO.user_id, moodDTO.color_id, moodDTO.status_id);
                    expressionDialog.setExpressionPlay(new ExpressionPlay() {
                        @Override
                        public void playAnimation(ReEmoticonProductListResource.ItemProduct.ListBeam action) {
                            // Reuses the model stored by setPlayAnimation, changes only its
                            // motion, vibration and looping, and then reloads it.
                            ExpressionModel expressionModel = ExpressionUtil.getCurrentExpressionModel();
                            expressionModel.setAnimationView(lottieAnimationView);
                            expressionModel.setMotionName(action.getTitle());
                            expressionModel.setVibrationTime(action.getVibration_time());
                            expressionModel.setLoopPlay(false);
                            ExpressionUtil.loadJson(expressionModel);
                            ClickHelper.getInstance().checkFastExpressionPlay();
                            ExpressionUtil.setCallback(new ExpressionUtil.AnimationCallback() {
                                @Override
                                public void playEnd() {
                                    ExpressionUtil.setCallback(null);
                                    ExpressionUtil.setAnimation(lottieAnimationView, moodDTO.status_name,"", moodDTO.default_value, moodDTO.getChangeValue(),"", true, true);
                                }
                            });
                        }
                    });
                    expressionDialog.show();
                } else {
                    // The motion plays once; 3500 ms later the status-only animation is restored
                    // and replay is allowed again, and taps in between are ignored.
                    if (isStop) {
                        isStop = false;
                        ExpressionUtil.setAnimation(lottieAnimationView, moodDTO.status_name,moodDTO.motion_name, moodDTO.default_value, moodDTO.getChangeValue(),moodDTO.vibration_time, false, true);
                        lottieAnimationView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isStop = true;
                                ExpressionUtil.setCallback(null);
                                ExpressionUtil.setAnimation(lottieAnimationView, moodDTO.status_name,"", moodDTO.default_value, moodDTO.getChangeValue(),"", true, true);
                            }
                        }, 3500);

                    }
                }
            }
        }
    };

    private void initData() {
        // The respond button is hidden by default and shown only for type 3; for types other than
        // 1 to 3, tipsTv keeps its layout state.
        respondTv.setVisibility(View.GONE);
        switch (moodDTO.type_id) {
            case 1:
                tipsTv.setText(context.getString(R.string.tap_on_a_friend));
                tipsTv.setVisibility(View.VISIBLE);
                break;
            case 2:
                tipsTv.setText(context.getString(R.string.tap_on_a_friend1));
                tipsTv.setVisibility(View.VISIBLE);
                break;
            case 3:
                tipsTv.setText(context.getString(R.string.tap_on_a_friend2));
                tipsTv.setVisibility(View.VISIBLE);
                respondTv.setVisibility(View.VISIBLE);
                break;
        }

    }

    //获取已发送的列表
    private void getSendFriendList() {
        LightWidgetRepository.getInstance().getSendFriendList().subscribe(new DefaultObserver<List<User>>() {
            @Override
            public void onNext(List<User> userList) {
                mUserList = userList;
                // The loop does not break, so the last matching index wins; for example, user ids
                // [7, 42, 9] with sender 42 give index 1.
                for(int i = 0;i<userList.size();i++){
                    if(moodDTO.user_id == userList.get(i).getUser_id()){
                        currentIndex = i;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Without the friend list the respond action has nothing to work on, so hide it.
                respondTv.post(new Runnable() {
                    @Override
                    public void run() {
                        respondTv.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void setAnimationViewSize() {
        //控制动画高度
        ViewGroup.LayoutParams lp = lottieAnimationView.getLayoutParams();
        // The height follows the screen width minus 10 dp; for example, 1080 px at density 3 gives
        // 1080 − 30 = 1050 px, assuming dp2px scales by density.
        lp.height = SizeUtil.getScreenWidth() - SizeUtil.dp2px(10);
    }

    public void dismiss() {
        // Clears the shared callback so a pending play end cannot restart an animation on a closed
        // dialog; calling this again after dismissal does nothing.
        ExpressionUtil.setCallback(null);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
