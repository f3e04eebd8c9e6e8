/*
 * Shows a bottom-sheet editor where the user picks an expression status and a color, previews the
 * pair as a Lottie animation, and then either applies it to the account or opens a send dialog.
 * showBottomDialog builds the window and then runs initView, initListener and initData in that
 * order. initData seeds the selection from the cached user and requests the mood list. On success
 * that request stores the color and status products, collects the entries whose is_use is 0, and
 * builds or refreshes the horizontal list adapter. The selection fields are written by the list,
 * color popup and reset callbacks and read by the apply and send paths. isUnlockStatus and
 * isUnlockColor turn the two bottom buttons into purchase prompts, and a finished payment
 * refetches the list.
 */
package net.gallevio.lw.component.publicPop;

import android.app.Dialog;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.example.adjust.LogCenter;
import com.luck.picture.lib.utils.ToastUtils;

import io.reactivex.observers.DefaultObserver;

import java.util.ArrayList;
import java.util.List;

import net.gallevio.lw.R;
import net.gallevio.lw.base.BaseActivity;
import net.gallevio.lw.base.dialogs.CenterDialogFragment;
import net.gallevio.lw.component.publicPop.adapter.ColorSelectAdapter;
import net.gallevio.lw.component.publicPop.adapter.ExpressionEditorAdapter;
import net.gallevio.lw.data.Constants;
import net.gallevio.lw.data.entity.request.ExpressionBean;
import net.gallevio.lw.data.entity.response.ReEmoticonProductListResource;
import net.gallevio.lw.data.repository.request.LightWidgetRepository;
import net.gallevio.lw.data.retrofit.CustomResponseException;
import net.gallevio.lw.data.retrofit.FastCompeleteObserver;
import net.gallevio.lw.data.user.User;
import net.gallevio.lw.data.user.UserHelp;
import net.gallevio.lw.utils.ExpressionUtil;
import net.gallevio.lw.utils.SizeUtil;
import net.gallevio.lw.utils.bean.ExpressionModel;

/**
 * Holds one dialog at a time. showBottomDialog must run first, because it sets context and every
 * view field that the other methods use.
 */
public class ExpressionEditorDialog {
    private BaseActivity context;
    private Dialog dialog;
    private View view, tagT;
    private ImageView closeIv, colorSelectIv, resetIv, rightIv, leftIv,setIv, sendIv;
    private TextView setTv, sendTv, sPPrice_tv, sOPrice_tv, cPPrice_tv, cOPrice_tv;
    private RelativeLayout sendRly, setRly, setUnlockStatusRly, setUnlockColorRly, animationViewRly;
    private LottieAnimationView animationView;
    /**
     * currentPosition is the adapter position the arrow buttons scroll from; colorId and statusId
     * are the ids sent by sendMood and passed to the send dialog.
     */
    private int currentPosition, colorId, statusId;
    /**
     * isLeftScroll and isRightScroll remember which arrow was pressed last; isOnclickScroll stops
     * the scroll listener from overwriting currentPosition while an arrow-driven scroll starts;
     * the two unlock flags mark the selected status or color as one whose is_use is 0.
     */
    private boolean isLeftScroll, isRightScroll, isOnclickScroll, isUnlockStatus , isUnlockColor;
    /**
     * The default* fields come from the is_default entries and are used by reset; the current*
     * fields track the live selection and feed the preview and the send dialog.
     */
    private String currentStatus, defaultFile, defaultFromColor, defaultToColor, currentDefaultColorValue, currentColorValue;
    private RecyclerView expressionListRlv;

    private ExpressionEditorAdapter expressionEditorAdapter;
    private ReEmoticonProductListResource.ItemProduct colorsProduct;
    private ReEmoticonProductListResource.ItemProduct statusProduct;
    /**
     * Entries with is_use 0, rebuilt as new lists on every mood-list response and handed to the
     * unlock dialog.
     */
    private List<ReEmoticonProductListResource.ItemProduct.ListBeam> colorsLockList;
    private List<ReEmoticonProductListResource.ItemProduct.ListBeam> statusLockList;
    private User user;

    /**
     * Routes clicks for the seven views registered in initListener.
     */
    View.OnClickListener listener = v -> {
        switch (v.getId()) {
            case R.id.left_iv:
                scrollToLeftFunction(v);
                break;
            case R.id.right_iv:
                scrollToRightFunction(v);
                break;
            case R.id.close_iv:
                dismiss();
                break;
            // Reset clears both lock states, restores the adapter and reloads the default entries.
            // If the products have not loaded yet, setDefaultValue changes nothing and the preview
            // uses whatever default fields are already set.
            case R.id.reset_iv:
                isUnlockStatus=false;
                setStatusBtShow();
                isUnlockColor=false;
                setColorBtShow();
                if(expressionEditorAdapter!=null){
                    expressionEditorAdapter.reset();
                }
                setDefaultValue();
                ExpressionUtil.setAnimation(animationView,defaultFile,"",defaultFromColor,defaultToColor);
                break;
            case R.id.color_select_iv:
                showColourPopupWindow();
                break;
            // The left action button checks the status lock first. A locked status opens the
            // status unlock list (type 0); a locked color alone only shows a tip; with nothing
            // locked the selection is applied.
            case R.id.set_rly:
                if(isUnlockStatus){
                    showUnlockExpressionDialog(0,statusLockList,statusProduct.getGood_package()==null?null:statusProduct.getGood_package().getBuy_desc());
                }else if(isUnlockColor){
                    showBuyTipsDialog(1,colorsProduct.getGood_package().getBuy_desc());
                }else {
                    sendMood();
                }
                break;
            // The right action button mirrors set_rly with the color lock checked first. A locked
            // color opens the color unlock list (type 1), a locked status alone shows a tip, and
            // otherwise the send dialog opens.
            case R.id.send_rly:
                if(isUnlockColor){
                    showUnlockExpressionDialog(1,colorsLockList,colorsProduct.getGood_package().getBuy_desc());
                }else if(isUnlockStatus){
                    showBuyTipsDialog(0,statusProduct.getGood_package()==null?null:statusProduct.getGood_package().getBuy_desc());
                }else{
                    showExpressionSendDialog();
                }
                break;
        }
    };

    /**
     * The window is pinned to the bottom at full width and at the screen height minus 80 dp, and a
     * touch outside does not close it. View lookup, listeners and data loading run only after the
     * dialog is shown.
     */
    public void showBottomDialog(BaseActivity context) {
        this.context = context;
        this.dialog = new Dialog(context, R.style.DialogTheme);
        dialog.setOnShowListener(context.getDialogListener());
        dialog.setOnDismissListener(context.getDialogListener());
        // The inflated root is kept in view because showExpressionSendDialog later passes its
        // measured height on.
        view = View.inflate(context, R.layout.dialog_expression_editort, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                SizeUtil.getScreenHeight() - SizeUtil.dp2px(80));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        LogCenter.enterEmotionSelect();


        initView(dialog);
        initListener();
        initData();
    }

    private void initView(Dialog dialog) {
        closeIv = dialog.findViewById(R.id.close_iv);
        animationView = dialog.findViewById(R.id.editor_animation_view);
        colorSelectIv = dialog.findViewById(R.id.color_select_iv);
        resetIv = dialog.findViewById(R.id.reset_iv);
        rightIv = dialog.findViewById(R.id.right_iv);
        leftIv = dialog.findViewById(R.id.left_iv);
        expressionListRlv = dialog.findViewById(R.id.expression_rlv);
        tagT = dialog.findViewById(R.id.tag_v);

        ///// bottom
        setRly = dialog.findViewById(R.id.set_rly);
        setTv = dialog.findViewById(R.id.set_tv);
        setIv = dialog.findViewById(R.id.set_iv);
        setUnlockStatusRly = dialog.findViewById(R.id.set_unlock_status_rly);
        sPPrice_tv = dialog.findViewById(R.id.s_p_price_tv);
        sOPrice_tv = dialog.findViewById(R.id.s_o_price_tv);

        sendRly = dialog.findViewById(R.id.send_rly);
        sendTv = dialog.findViewById(R.id.send_tv);
        sendIv = dialog.findViewById(R.id.send_iv);
        setUnlockColorRly = dialog.findViewById(R.id.set_unlock_color_rly);
        cPPrice_tv = dialog.findViewById(R.id.c_p_price_tv);
        cOPrice_tv = dialog.findViewById(R.id.c_o_price_tv);

        animationViewRly = dialog.findViewById(R.id.animation_rly);


        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int widthPixels = displayMetrics.widthPixels;
        ViewGroup.LayoutParams params = expressionListRlv.getLayoutParams();
        // Sizes the list row from the screen width so that about five items fit. For example, 1080
        // px gives (1080 - 110) / 5 = 194 px. The 110 is raw pixels, not dp.
        params.height = (widthPixels - 110) / 5;

        // When the scroll state changes, this records the adapter position of the first attached
        // child as the arrow buttons' starting point. It skips that while isOnclickScroll is set,
        // so the target picked by an arrow press is not replaced mid-scroll.
        expressionListRlv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (recyclerView.getChildCount() > 0) {
                    if (!isOnclickScroll) {
                        currentPosition = ((RecyclerView.LayoutParams) recyclerView.getChildAt(0).getLayoutParams()).getAbsoluteAdapterPosition();
                    }
                    Log.e("=====currentPosition", currentPosition+",isOnclickScroll:"+isOnclickScroll);
                }
            }
        });

        setAnimationViewSize(); // 根据宽度适配
    }

    private void initListener() {
        colorSelectIv.setOnClickListener(listener);
        setRly.setOnClickListener(listener);
        sendRly.setOnClickListener(listener);
        closeIv.setOnClickListener(listener);
        resetIv.setOnClickListener(listener);
        rightIv.setOnClickListener(listener);
        leftIv.setOnClickListener(listener);
    }

    /**
     * Needs both products loaded. It scans each list for is_default == 1, and if several entries
     * match, the last one wins. setColorPercent is called before getColorPercent so the derived
     * color value is filled in before it is read.
     */
    private void setDefaultValue(){
        if(colorsProduct==null || statusProduct==null)return;
        for (ReEmoticonProductListResource.ItemProduct.ListBeam listBeam : colorsProduct.getList()) {
            if (listBeam.getIs_default()==1){
                listBeam.setColorPercent();
                defaultToColor=listBeam.getColorPercent();
                defaultFromColor=listBeam.getDefault_value();

                colorId=listBeam.getId();
                currentColorValue=listBeam.getColorPercent();
                currentDefaultColorValue=listBeam.getDefault_value();

            }
        }
        for (ReEmoticonProductListResource.ItemProduct.ListBeam listBeam : statusProduct.getList()) {
            if (listBeam.getIs_default()==1){
                defaultFile=listBeam.getTitle();
                currentStatus=defaultFile;

                statusId=listBeam.getId();

            }
        }
    }

    /**
     * The popup drops down from tagT. Picking a color updates the id, the lock flag and both color
     * values, refreshes the right button, replays the preview and passes the entry's url_name to
     * the adapter. The stored default value is untrimmed, but the preview gets a trimmed copy.
     */
    private void showColourPopupWindow() {
        ColourPopupWindow colourPopupWindow = new ColourPopupWindow(context,colorsProduct);
        PopupWindowCompat.showAsDropDown(colourPopupWindow, tagT, 0, 0, Gravity.START);
        colourPopupWindow.setCallback(new ColorSelectAdapter.ColorCallback() {
            @Override
            public void selectColor(ReEmoticonProductListResource.ItemProduct.ListBeam listBeam) {
                colorId=listBeam.getId();
                isUnlockColor=listBeam.getIs_use()==0;
                currentColorValue=listBeam.getColorPercent();
                currentDefaultColorValue=listBeam.getDefault_value();

                setColorBtShow();
                ExpressionUtil.setAnimation(animationView, currentStatus, "", listBeam.getDefault_value().trim(), currentColorValue); // 动画
                expressionEditorAdapter.setData(listBeam.getUrl_name());
            }
        });
    }



    /**
     * Nulls the dialog after dismissing it, so a second call does nothing until showBottomDialog
     * creates a new one.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * The mood-list request starts before the user fields are read, but its result is posted to
     * the UI thread, so the adapter is always built after this method returns. With no cached
     * user, the selection fields stay unset until a list click, a color pick or a reset fills
     * them.
     */
    private void initData() {
        user = UserHelp.getInstance().getMyUser();
        getMoodList(false);

        if (user != null) {
            colorId=user.getColor_id();
            statusId=user.getStatus_id();
            currentColorValue=user.getChangeValue();
            currentDefaultColorValue=user.getDefault_value();
            currentStatus=user.getStatus_name();
            // Only this first preview passes the user's motion name; the later previews all pass
            // an empty motion.
            ExpressionUtil.setAnimation(animationView, user.getStatus_name(), user.getMotion_name(), user.getDefault_value(), user.getChangeValue());
        }
    }

    /**
     * Builds the horizontal list from statusProduct and highlights the user's current status name.
     * The end-of-list hooks report true at the last item and false at the first to
     * setLeftRightShow.
     */
    private void initExpressionEditorAdapter() {
        expressionEditorAdapter = new ExpressionEditorAdapter(context,statusProduct);
        if (user != null) {
            expressionEditorAdapter.setCurrentIndex(user.getStatus_name());
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        expressionListRlv.setLayoutManager(linearLayoutManager);
        expressionListRlv.setAdapter(expressionEditorAdapter);
        expressionEditorAdapter.setCallBack(new ExpressionEditorAdapter.UserAdapterCallBack() {
            @Override
            public void onClick(ReEmoticonProductListResource.ItemProduct.ListBeam listBeam) {
                isUnlockStatus=listBeam.getIs_use()==0;
                // Keeps the color the user already chose. The tapped status's own color percent is
                // used only while currentColorValue is null or empty.
                String colorValue= TextUtils.isEmpty(currentColorValue)?listBeam.getColorPercent():currentColorValue;
                setStatusBtShow();
                statusId=listBeam.getId();
                currentStatus=listBeam.getTitle();
                currentDefaultColorValue=listBeam.getDefault_value().trim();
                ExpressionUtil.setAnimation(animationView, currentStatus, "", currentDefaultColorValue, colorValue); // 动画

            }
        });
        expressionListRlv.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadLast() {
                setLeftRightShow(true);
            }

            @Override
            public void onLoadFirst() {
                setLeftRightShow(false);
            }
        });
    }

    /**
     * With isUpdate false the adapter is created. With isUpdate true, used after a purchase, the
     * new status product is pushed into the existing adapter, which must already exist. A null
     * colors or status product leaves its lock list empty.
     */
    private void getMoodList(boolean isUpdate){
        LightWidgetRepository.getInstance().getMoodList().subscribe(new DefaultObserver<ReEmoticonProductListResource>() {
            @Override
            public void onNext(ReEmoticonProductListResource reEmoticonProductListResource) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        colorsProduct=reEmoticonProductListResource.getColors();
                        statusProduct=reEmoticonProductListResource.getStatus();

                        colorsLockList =new ArrayList<>();
                        statusLockList =new ArrayList<>();

                        if(colorsProduct!=null){
                            setLockList(colorsProduct.getList(), colorsLockList);
                        }
                        if(statusProduct!=null){
                            setLockList(statusProduct.getList(), statusLockList);
                        }
                        if(isUpdate){
                            expressionEditorAdapter.setStatusProduct(statusProduct);
                        }else {
                            initExpressionEditorAdapter();
                        }

                    }
                });


            }

            @Override
            public void onError(Throwable e) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Shows the server message when the error carries a non-empty one, and the
                        // generic network error text otherwise.
                        if (e instanceof CustomResponseException) {
                            String st = ((CustomResponseException) e).getMsg();
                            if (st != null && st.length() > 0) {
                                ToastUtils.showToast(context, st);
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

            }
        });
    }

    /**
     * Appends every entry whose is_use is 0 to lockList and leaves the other entries out; list
     * must not be null.
     */
    private void setLockList( List<ReEmoticonProductListResource.ItemProduct.ListBeam> list,List<ReEmoticonProductListResource.ItemProduct.ListBeam> lockList ){
        for (ReEmoticonProductListResource.ItemProduct.ListBeam listBeam : list) {
            if(listBeam.getIs_use()==0){
                lockList.add(listBeam);
            }
        }
    }

    /**
     * Applies the current colorId and statusId with type_id 1 while a loading dialog is shown. The
     * loading dialog is hidden on next, on error and on complete.
     */
    private void sendMood(){
        context.showLoadingDialog();
        ExpressionBean expressionBean=new ExpressionBean();
        expressionBean.setColor_id(colorId);
        expressionBean.setStatus_id(statusId);
        expressionBean.setType_id(1);

        LightWidgetRepository.getInstance().sendMood(expressionBean).subscribe(new DefaultObserver<Void>() {
            @Override
            public void onNext(Void aVoid) {
                context.dismissDialogLoading();
            }

            @Override
            public void onError(Throwable e) {
                context.dismissDialogLoading();
                if (e instanceof CustomResponseException) {
                    String st = ((CustomResponseException) e).getMsg();
                    if (st != null && st.length() > 0) {
                        ToastUtils.showToast(context, st);
                    } else {
                        ToastUtils.showToast(context, context.getString(R.string.network_error));
                    }
                } else {
                    ToastUtils.showToast(context, context.getString(R.string.network_error));
                }
            }

            @Override
            public void onComplete() {
                // Success logs the used status, the used color and a set count, shows the done
                // toast and then refreshes user info in the background. That refresh is what later
                // lets initData seed the new selection from the cached user.
                LogCenter.emotionUsed(statusId);
                LogCenter.colorUsed(colorId);
                LogCenter.emotionSetCount();
                context.dismissDialogLoading();
                ToastUtils.showToast(context,context.getString(R.string.done));
                LightWidgetRepository.getInstance().queryUserInfo().subscribe(new FastCompeleteObserver() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
            }
        });
    }


    /**
     * When the status is locked, the label is swapped for a price row showing the discount price
     * and the original price struck through, and the icon gets a shake. The status product must be
     * loaded whenever isUnlockStatus is true. The background choice follows the same flag.
     */
    private void setStatusBtShow(){
        if(isUnlockStatus){
            setTv.setVisibility(View.GONE);
            setUnlockStatusRly.setVisibility(View.VISIBLE);

            if(statusProduct.getGood_package()!=null){
                sPPrice_tv.setText(statusProduct.getGood_package().getDiscount_price());
                sOPrice_tv.setText(statusProduct.getGood_package().getPrice());
                sOPrice_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG );
            }

            // Clears any earlier shake first, so repeated selections do not leave a stale
            // animation on the icon.
            setIv.clearAnimation();
            setIv.setAnimation(shakeAnimation());
        }else{
            setTv.setVisibility(View.VISIBLE);
            setUnlockStatusRly.setVisibility(View.GONE);
        }
        setRly.setBackgroundResource(isUnlockStatus? R.drawable.bg_exp_o: R.drawable.bg_exp_y);
    }

    /**
     * Color counterpart of setStatusBtShow, driving the right button's label, price row, icon
     * shake and background from isUnlockColor.
     */
    private void setColorBtShow(){
        if(isUnlockColor){
            sendTv.setVisibility(View.GONE);
            setUnlockColorRly.setVisibility(View.VISIBLE);

            if(colorsProduct.getGood_package()!=null){
                cPPrice_tv.setText(colorsProduct.getGood_package().getDiscount_price());
                cOPrice_tv.setText(colorsProduct.getGood_package().getPrice());
                cOPrice_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG );
            }

            sendIv.clearAnimation();
            sendIv.setAnimation(shakeAnimation());
        }else{
            sendTv.setVisibility(View.VISIBLE);
            setUnlockColorRly.setVisibility(View.GONE);
        }
        sendRly.setBackgroundResource(isUnlockColor? R.drawable.bg_exp_g: R.drawable.bg_exp_b);
    }

    /**
     * Shows a centered hint with a fixed "yet to be unlocked" message and an OK button that closes
     * it; the background and title views in that layout are hidden. It is added under the tag
     * "buyTips".
     */
    private void showBuyTipsDialog(int type,String buyDesc){
        CenterDialogFragment fragment = new CenterDialogFragment();
        CenterDialogFragment.DialogBuilder builder = new CenterDialogFragment.DialogBuilder(context.getApplicationContext(), R.layout.pop_hint);
        CenterDialogFragment.TextConfig textConfig = new CenterDialogFragment.TextConfig(R.id.ph_context, context.getString(R.string.something_is_yet_to_be_unlocked), R.color.black_text_color, R.dimen.regular_text_size);
        builder.appendTextConfig(textConfig);
        CenterDialogFragment.TextConfig bgConfig = new CenterDialogFragment.TextConfig(R.id.ph_bg, null, 0, 0, View.GONE);
        builder.appendTextConfig(bgConfig);
        CenterDialogFragment.TextConfig titleConfig = new CenterDialogFragment.TextConfig(R.id.ph_title, "  ", 0, 0, View.GONE);
        builder.appendTextConfig(titleConfig);
        builder.appendTextConfig(new CenterDialogFragment.TextConfig(R.id.ph_ok, context.getString(R.string.ok), R.color.main_bg_color, (View.OnClickListener) view -> {
            fragment.dismiss();
        }));
        fragment.setBuilder(builder);
        context.showDialogFragment(fragment,"buyTips");
    }

    /**
     * Hands the send dialog a snapshot of the current ids, status name and both color values,
     * along with this dialog's root height.
     */
    private void showExpressionSendDialog(){
        ExpressionSendDialog sendDialog = new ExpressionSendDialog();
        ExpressionModel model=new ExpressionModel();
        model.setColorId(colorId);
        model.setStatusId(statusId);
        model.setStatusName(currentStatus);
        model.setDefaultColor(currentDefaultColorValue);
        model.setToColorValue(currentColorValue);
        sendDialog.showBottomDialog(context,model, view.getHeight());
    }

    /**
     * Opens the unlock list for the given type. A confirmed item click starts payment for that
     * type's goods package.
     */
    private void showUnlockExpressionDialog(int type,List list,String buyDesc){
        ExpressionUnlockDialog expressionSendDialog=new ExpressionUnlockDialog(context,list,type,buyDesc);
        expressionSendDialog.setOnCenterItemClickListener(new ExpressionUnlockDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(View view) {
                // Type 0 buys the status package, anything else buys the color package. Without
                // a goods package there is nothing to buy and the lock stays.
                if ((type==0? statusProduct:colorsProduct).getGood_package()==null) return;
                // The payment key comes from the same package chosen by type in the check above.
                String shopGoodKey=type==0? statusProduct.getGood_package().getShop_good_key():colorsProduct.getGood_package().getShop_good_key();
                Constants.startPay(context,shopGoodKey, new Constants.PayCallBack() {
                    @Override
                    public void updateDate() {
                        // After payment the lists are refetched in update mode, and only the
                        // purchased type's lock flag and button are cleared. The other lock stays
                        // as it was.
                        getMoodList(true);
                        if(type==0){
                            LogCenter.PayUnlockEmotion();
                            isUnlockStatus=false;
                            setStatusBtShow();
                        }else{
                            LogCenter.PayUnlockColor();
                            isUnlockColor=false;
                            setColorBtShow();
                        }

                    }
                });
            }
        });
        expressionSendDialog.show();
    }

    /**
     * Rotates about the view's center. CycleInterpolator(3) maps progress to sin(6πt), so the
     * angle swings between -20° and +20° three times in each 1000 ms run. With a repeat count of 1
     * the shake plays twice, for about 2 s in all.
     */
    public static Animation shakeAnimation() {
        Animation translateAnimation = new RotateAnimation(0, 20f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        CycleInterpolator cycleInterpolator = new CycleInterpolator( 3f);
        translateAnimation.setInterpolator(cycleInterpolator);
        translateAnimation.setRepeatCount(1);
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

    /**
     * A press after a right press, away from position 0, steps one item, capped at itemCount - 1
     * (e.g. 3 becomes 4). At position 0, or right after a left press, it jumps five items instead
     * (0 becomes 5) and leaves isRightScroll set so the next left press jumps back five.
     */
    private void scrollToRightFunction(View v) {
        isRightScroll = true;
        isOnclickScroll = true;
        if (currentPosition != 0 && !isLeftScroll) {
            isRightScroll = false;
            if (expressionListRlv.getAdapter() != null) {
                int itemCount = expressionListRlv.getAdapter().getItemCount();
                if (currentPosition < itemCount - 1) {
                    currentPosition += 1;
                }
            }
        } else {
            isLeftScroll = false;
            currentPosition += 5;
        }
        expressionListRlv.smoothScrollToPosition(currentPosition);
        // Holds isOnclickScroll for 100 ms so the scroll-state callback fired by this smooth
        // scroll does not overwrite currentPosition.
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                isOnclickScroll = false;
            }
        }, 100);
    }

    /**
     * Right after a five-item jump to the right, with the position above 1, this jumps back five,
     * floored at 0 (5 becomes 0). Otherwise it steps back one item and stops at 0.
     */
    private void scrollToLeftFunction(View v) {
        isLeftScroll = true;
        isOnclickScroll = true;
        if (isRightScroll && currentPosition > 1) {
            isRightScroll = false;
            currentPosition = Math.max(0, currentPosition - 5);
        } else if (currentPosition >= 1) {
            currentPosition -= 1;
        }
        expressionListRlv.smoothScrollToPosition(currentPosition);
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                isOnclickScroll = false;
            }
        }, 100);
    }

    /**
     * Sets the preview container's height to the screen width minus 10 dp.
     */
    private void setAnimationViewSize(){
        ViewGroup.LayoutParams params = animationViewRly.getLayoutParams();
        params.height = SizeUtil.getScreenWidth() - SizeUtil.dp2px(10);
    }

    private void setLeftRightShow(boolean isLast) {
    }

    /**
     * When scrolling stops, this reports the end of the list if the last item is fully visible and
     * the last scroll moved forward. Failing that, it reports the start if item 0 is fully
     * visible. The list must use a LinearLayoutManager, because the cast would fail otherwise.
     */
    abstract static class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
        private boolean isSlidingToLeft = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                int firstItemPosition = manager.findFirstCompletelyVisibleItemPosition();
                if (manager.findLastCompletelyVisibleItemPosition() == manager.getItemCount() - 1 && isSlidingToLeft) {
                    Log.d("expressionListRlv", "-------> 最后一个");
                    onLoadLast();
                } else if (firstItemPosition == 0) {
                    Log.d("expressionListRlv", "-------> 第一个");
                    onLoadFirst();
                }
                Log.d("expressionListRlv", "-------> firstItemPosition:" + firstItemPosition);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Positive dx means the content moved toward later items; a zero or negative dx clears
            // the flag, so the end hook fires only after forward movement.
            isSlidingToLeft = dx > 0;
        }

        public abstract void onLoadLast();

        public abstract void onLoadFirst();
    }
}
