/*
 * Drives a RewardListView. It loads the reward list, applies a chosen reward, and builds an invite
 * link that it shares and copies. Each request subscribes to a LightWidgetRepository observable,
 * and the observers check mView for null before calling the view. When getUse completes, it
 * updates the stored user's photo and avatar boxes, saves the user, posts the reward to the
 * app-wide event view model and reloads through getList. The BaseActivity given to the constructor
 * is used for the share chooser, the clipboard and posting to the UI thread.
 */
package net.gallevio.lw.component.reward;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;

import io.reactivex.observers.DefaultObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.gallevio.lw.base.BaseActivity;
import net.gallevio.lw.base.BaseApplication;
import net.gallevio.lw.base.BasePresenter;
import net.gallevio.lw.component.reward.bean.RewardBean;
import net.gallevio.lw.component.reward.bean.UseBean;
import net.gallevio.lw.data.repository.request.LightWidgetRepository;
import net.gallevio.lw.data.user.LinkBean;
import net.gallevio.lw.data.user.QueryDataBean;
import net.gallevio.lw.data.user.User;
import net.gallevio.lw.data.user.UserHelp;

public class RewardListPresenter extends BasePresenter<RewardListView> {

    /**
     * This activity is the Context for startActivity, runOnUiThread and the clipboard service.
     */
    private BaseActivity context;

    public RewardListPresenter(BaseActivity context) {
        this.context = context;
    }


    /**
     * getList does not show the loading dialog itself, but it dismisses it on every result, error
     * or completion. That lets it end a dialog opened by getUse.
     */
    public void getList() {
        LightWidgetRepository.getInstance().getRewardList().subscribe(new DefaultObserver<List<RewardBean>>() {
            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.viewDismissDialogLoading();
                    mView.onError(e);
                    // An error both shows a toast and switches the screen to its empty state.
                    mView.nullData();
                }
            }

            @Override
            public void onComplete() {
                if (mView != null) {
                    mView.viewDismissDialogLoading();
                }
            }

            @Override
            public void onNext(List<RewardBean> rewardBeans) {
                if (mView != null) {
                    mView.viewDismissDialogLoading();
                    // An empty list shows the empty state through nullData; any non-empty list
                    // goes to notifyData. For example, 0 items hides the data area.
                    if(rewardBeans.size()>0){
                        mView.notifyData(rewardBeans);
                    }else {
                        mView.nullData();
                    }
                }
            }
        });
    }


    /**
     * mView is used here without a null check, so this must only be called while a view is
     * attached.
     */
    public void getUse(RewardBean rewardBean) {
        mView.viewShowLoadingDialog();
        UseBean useBean = new UseBean();
        // Only the reward's id is sent.
        useBean.setProp_id(rewardBean.getId());
        LightWidgetRepository.getInstance().getUse(useBean).subscribe(new DefaultObserver<String>() {
            // The response string is ignored; all state changes happen in onComplete.
            @Override
            public void onNext(String s) {

            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.viewDismissDialogLoading();
                    mView.onError(e);
                }
            }

            // The dialog is not dismissed here. The getList call at the end dismisses it when the
            // reload returns.
            @Override
            public void onComplete() {
                // Status 2 copies the reward's photo and avatar boxes onto the user. Any other
                // status clears both on the user and on the reward itself, so observers of the
                // posted reward also see empty values.
                if(rewardBean.getStatus()==2){
                    UserHelp.getInstance().getMyUser().setPhoto_box(rewardBean.getPhoto_box());
                    UserHelp.getInstance().getMyUser().setAvatar_box(rewardBean.getAvatar_box());
                }else {
                    UserHelp.getInstance().getMyUser().setPhoto_box("");
                    UserHelp.getInstance().getMyUser().setAvatar_box("");
                    rewardBean.setPhoto_box("");
                    rewardBean.setAvatar_box("");
                }
                // Stores the changed user so the new boxes persist.
                UserHelp.getInstance().putMyUser(UserHelp.getInstance().getMyUser());
                // postValue can be called from any thread and delivers the reward to observers on
                // the main thread.
                BaseApplication.getEventViewModel().getRewardBean().postValue(rewardBean);
                getList();
            }
        });
    }

    public void getLinkUrl() {
        mView.viewShowLoadingDialog();
        User user = UserHelp.getInstance().getMyUser();
        // The request carries type "Invite" and query_data. query_data is the Gson JSON of a
        // two-element list that pairs country_code and phone_number with the current user's
        // values.
        Map<String, Object> map = new HashMap<>();

        QueryDataBean queryDataBean = new QueryDataBean();
        QueryDataBean queryDataBean1 = new QueryDataBean();

        queryDataBean.setKey("country_code");
        queryDataBean.setValue(user.getCountry_code());

        queryDataBean1.setKey("phone_number");
        queryDataBean1.setValue(user.getMobile());

        List<QueryDataBean> queryDataBeans = new ArrayList<>();
        queryDataBeans.add(queryDataBean);
        queryDataBeans.add(queryDataBean1);


        map.put("type", "Invite");
        map.put("query_data", new Gson().toJson(queryDataBeans));


        LightWidgetRepository.getInstance().getUserLink(map).subscribe(new DefaultObserver<LinkBean>() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (mView != null) {
                    mView.viewDismissDialogLoading();
                    mView.onError(e);
                }
            }

            @Override
            public void onComplete() {
                if (mView != null) {
                    mView.viewDismissDialogLoading();
                }

            }

            @Override
            public void onNext(final LinkBean linkBean) {
                // The share chooser is launched straight from onNext, while the clipboard copy is
                // posted to the UI thread.
                systemShare("share", linkBean.getLink());
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        copy(linkBean.getLink());
                    }
                });
                // The dialog is dismissed here and again in onComplete. A successful response
                // therefore closes it even if completion comes later.
                if (mView != null) {
                    mView.viewDismissDialogLoading();
                }
            }
        });
    }

    public void systemShare(String title, String link) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, link);
        context.startActivity(Intent.createChooser(shareIntent, title));
    }

    /**
     * A null or empty link is not copied.
     */
    public void copy(String content) {
        if (content == null || content.equals("")) {
            return;
        }
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText(null, content));
    }
}
