/*
 * Contract the reward list presenter uses to drive its screen: errors, list data, the empty state
 * and the loading dialog.
 */
package net.gallevio.lw.component.reward;

import java.util.List;

import net.gallevio.lw.base.BaseView;
import net.gallevio.lw.component.reward.bean.RewardBean;

public interface RewardListView extends BaseView {

    void onError(Throwable e);

    public void notifyData(List<RewardBean> rewardBeans);

    public void nullData();

    void viewShowLoadingDialog();

    void viewDismissDialogLoading();

}
