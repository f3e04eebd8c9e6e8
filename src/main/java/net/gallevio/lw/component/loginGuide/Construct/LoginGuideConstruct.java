/*
 * Declares the callbacks the login-guide presenter makes into its view: remaining friend quota, ad
 * rows, friend-list and contacts signals, the notification prompt and errors.
 */
package net.gallevio.lw.component.loginGuide.Construct;

import java.util.List;

import net.gallevio.lw.base.BaseView;
import net.gallevio.lw.data.UserData;

public class LoginGuideConstruct {
    public interface View extends BaseView {
        void showFriendMax(String max);

        void adList(List<UserData> list);

        void getFriendList();

        void getPhoneSuccess();

        void showNotificationDialog();

        void onError(Throwable t);
    }
}
