/*
 * Shows a full-screen dialog that fetches the motion list from LightWidgetRepository and lays it
 * out in a two-column grid. Tapping a usable motion plays it through the ExpressionPlay callback,
 * sends it to the target user, and closes the dialog. Tapping a locked motion opens an unlock
 * dialog instead; a successful payment there fetches the list again. Each fetch rebuilds motions
 * and motionsLockList before initAdapter runs, and the adapter, the unlock dialog and setMotion
 * all read these fields.
 */
package net.gallevio.lw.component.publicPop;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.example.adjust.LogCenter;
import com.luck.picture.lib.utils.ToastUtils;

import io.reactivex.observers.DefaultObserver;

import java.util.ArrayList;
import java.util.List;

import net.gallevio.lw.R;
import net.gallevio.lw.base.BaseActivity;
import net.gallevio.lw.component.publicPop.adapter.ExpressionActionAdapter;
import net.gallevio.lw.component.publicPop.callback.ExpressionPlay;
import net.gallevio.lw.data.Constants;
import net.gallevio.lw.data.entity.request.ExpressionBean;
import net.gallevio.lw.data.entity.response.ReEmoticonProductListResource;
import net.gallevio.lw.data.repository.request.LightWidgetRepository;
import net.gallevio.lw.data.retrofit.CustomResponseException;

/**
 * 表情选择弹窗
 */
public class ExpressionActionDialog extends Dialog implements View.OnClickListener {
    private BaseActivity context;
    private RecyclerView listRlv;
    private ExpressionActionAdapter adapter;
    private ImageView closeIv;
    private LottieAnimationView animationView;
    private OnCenterItemClickListener listener;
    private int userUid;
    /**
     * Color and status ids from the constructor, copied unchanged into every ExpressionBean that
     * setMotion sends.
     */
    private int colorId, statusId;
    /**
     * Holds the last fetched motion product and stays null until the first fetch succeeds;
     * initAdapter and showExpressionUnlockMotionDialog read it.
     */
    public ReEmoticonProductListResource.ItemProduct motions;
    //未解锁的动作列表
    private List<ReEmoticonProductListResource.ItemProduct.ListBeam> motionsLockList;
    /**
     * Optional; when it is null, choosing a motion still sends and dismisses but plays nothing
     * locally.
     */
    private ExpressionPlay expressionPlay;

    public void setExpressionPlay(ExpressionPlay expressionPlay) {
        this.expressionPlay = expressionPlay;
    }

    /**
     * userId is the friend the chosen motion is sent to.
     */
    public ExpressionActionDialog(BaseActivity context, LottieAnimationView animationView, int userId, int cId, int sId) {
        super(context, R.style.fullDialog);
        this.context = context;
        this.animationView = animationView;
        this.userUid = userId;
        this.colorId = cId;
        this.statusId = sId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent_cc)));
        window.setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_action_expression);
        //使dialog充满全屏
        Display d = context.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.height = d.getHeight();
        p.width = d.getWidth();
        getWindow().setAttributes(p);
        setCanceledOnTouchOutside(true);
        initView();
        // The adapter is created only once this fetch succeeds, so the grid stays empty until
        // then, and a failed fetch only shows a toast.
        getMoodList();
    }

    private void initView() {
        listRlv = findViewById(R.id.list_rlv);
        closeIv = findViewById(R.id.close_iv);
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void initAdapter() {
        // Each call builds a new adapter from the current motions and replaces the old one, which
        // is how a reload after payment refreshes the grid.
        adapter = new ExpressionActionAdapter(context, motions);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        listRlv.setLayoutManager(gridLayoutManager);
        listRlv.setAdapter(adapter);
        adapter.setCallBack(new ExpressionActionAdapter.UserAdapterCallBack() {
            @Override
            public void onClick(ReEmoticonProductListResource.ItemProduct.ListBeam listBeam) {
                // Only is_use 1 counts as usable; any other value opens the unlock dialog, while
                // setLockList collects only items whose value is 0.
                if (listBeam.getIs_use() == 1) {
                    if (expressionPlay != null) {
                        expressionPlay.playAnimation(listBeam);
                    }
                    // The motion plays locally before the send request starts, and the dialog
                    // closes without waiting for the server's reply.
                    setMotion(listBeam);
                    ExpressionActionDialog.this.dismiss();
                } else {
                    showExpressionUnlockMotionDialog();
                }
            }
        });
    }

    private void showExpressionUnlockMotionDialog() {
        // Passes the locked motions and the package's buy description, so this needs a successful
        // fetch to have set motions.
        ExpressionUnlockMotionDialog dialog = new ExpressionUnlockMotionDialog(context, motionsLockList,
                motions.getGood_package().getBuy_desc());
        dialog.show();
        dialog.setOnCenterItemClickListener(new ExpressionUnlockMotionDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(View view) {
                // On payment success the callback logs the unlock and fetches again, so newly
                // unlocked items come back usable and the grid is rebuilt.
                Constants.startPay(context, motions.getGood_package().getShop_good_key(), new Constants.PayCallBack() {
                    @Override
                    public void updateDate() {
                        LogCenter.PayUnlockMove();
                        getMoodList();
                    }
                });
            }
        });
    }

    //按钮点击事件
    public void setOnCenterItemClickListener(OnCenterItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Dismisses first and then passes this dialog and the clicked view to the listener, if one is
     * set.
     */
    @Override
    public void onClick(View view) {
        dismiss();
        if (listener != null) {
            listener.OnCenterItemClick(this, view);
        }
    }

    //按钮点击事件对应的接口
    public interface OnCenterItemClickListener {
        void OnCenterItemClick(ExpressionActionDialog dialog, View view);
    }

    //获取动作列表数据
    private void getMoodList() {
        LightWidgetRepository.getInstance().getMoodList().subscribe(new DefaultObserver<ReEmoticonProductListResource>() {
            @Override
            public void onNext(ReEmoticonProductListResource productListResource) {
                // A new lock list is made on every fetch, so repeated fetches do not pile up stale
                // entries.
                motions = productListResource.getMotions();
                motionsLockList = new ArrayList<>();
                setLockList(motions.getList(), motionsLockList);
                // initAdapter touches the RecyclerView, so it is posted to the activity's UI
                // thread.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initAdapter();
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The server's message is shown when it is non-empty; anything else falls
                        // back to the generic network_error string.
                        if (e instanceof CustomResponseException) {
                            String msg = ((CustomResponseException) e).getMsg();
                            if (msg != null && msg.length() > 0) {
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

            }
        });
    }

    /**
     * Appends in list order every item whose is_use is 0; for example, values [1, 0, 0] add the
     * last two items.
     */
    private void setLockList(List<ReEmoticonProductListResource.ItemProduct.ListBeam> oList, List<ReEmoticonProductListResource.ItemProduct.ListBeam> locks) {
        for (ReEmoticonProductListResource.ItemProduct.ListBeam item : oList) {
            if (item.getIs_use() == 0) {
                locks.add(item);
            }
        }
    }

    //发送接口
    private void setMotion(ReEmoticonProductListResource.ItemProduct.ListBeam listBeam) {
        ExpressionBean expressionBean = new ExpressionBean();
        expressionBean.setMotion_id(listBeam.getId());
        // The friend id is sent as a string, so uid 42 becomes "42".
        expressionBean.setFriend_ids(userUid + "");
        expressionBean.setColor_id(colorId);
        expressionBean.setStatus_id(statusId);
        // Type 3 is the value that ExpressionReceiveDialog branches on to play a motion by name.
        expressionBean.setType_id(3);
        LightWidgetRepository.getInstance().sendMood(expressionBean).subscribe(new DefaultObserver<Void>() {
            @Override
            public void onNext(Void unused) {
                // Success only hides the activity's loading indicator; usage is logged in
                // onComplete.
                context.dismissDialogLoading();
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof CustomResponseException) {
                    String msg = ((CustomResponseException) e).getMsg();
                    if (msg != null && msg.length() > 0) {
                        ToastUtils.showToast(context, msg);
                    } else {
                        ToastUtils.showToast(context, context.getString(R.string.network_error));
                    }
                } else {
                    ToastUtils.showToast(context, context.getString(R.string.network_error));
                }
            }

            @Override
            public void onComplete() {
                // Logged only after the stream completes, so a failed send records no usage.
                LogCenter.moveUsed(listBeam.getId());
            }
        });

    }

}
