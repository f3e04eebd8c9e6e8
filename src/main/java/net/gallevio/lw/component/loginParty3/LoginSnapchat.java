/*
 * Snapchat login that talks to the app server directly, without Firebase. register adds a
 * login-state listener, and goParty3 starts the token grant. A successful grant triggers a
 * user-data fetch for the external ID and Bitmoji avatar. login then sends that external ID in a
 * signed request, and a returned User goes on to handleAfterLogin. unRegister removes the same
 * listener, which is a final field, so adding and removing use one instance.
 */
package net.gallevio.lw.component.loginParty3;

import android.os.Bundle;
import android.util.Log;

import com.example.adjust.LogCenter;
import com.dorberel.kit.sdk.SnapLogin;
import com.dorberel.kit.sdk.core.controller.LoginStateController;
import com.dorberel.kit.sdk.login.models.MeData;
import com.dorberel.kit.sdk.login.models.UserDataResponse;
import com.dorberel.kit.sdk.login.networking.FetchUserDataCallback;

import net.gallevio.lw.R;
import net.gallevio.lw.base.BaseActivity;
import net.gallevio.lw.data.entity.request.RequestSnapchatLogin;
import net.gallevio.lw.data.repository.request.LightWidgetRepository;
import net.gallevio.lw.data.retrofit.CustomResponseException;
import net.gallevio.lw.data.retrofit.FastObserver;
import net.gallevio.lw.data.user.User;
import net.gallevio.lw.data.util.DigestUtil;

class LoginSnapchat extends LoginBase implements Party3Login {

    LoginSnapchat(BaseActivity activity, String loginFrom)
    {
        super(activity, loginFrom);
    }
    public String getLoginType()
    {
        return LoginFrom;
    }
    public void register()
    {
        try {
            // Errors while adding the listener are only printed, so a failed register can leave
            // goParty3 with nothing listening to continue the flow.
            SnapLogin.getLoginStateController(mActivity).addOnLoginStateChangedListener(mLoginStateChangedListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void goParty3()
    {
        SnapLogin.getAuthTokenManager(mActivity).startTokenGrant();
    }

    public void login(String twoId)
    {

        RequestSnapchatLogin requestSnapchatLogin = new RequestSnapchatLogin();
        requestSnapchatLogin.setExternal_id(twoId);//授权获取的外部ID
        // The same millisecond timestamp string goes into both the request and the signed text, so
        // both must come from this one value.
        String string18 = String.valueOf(System.currentTimeMillis());
        requestSnapchatLogin.setTimestamp(string18);
        String secret = "YOUR_SIGN_SECRET_KEY";
        // The inviter is always the string 0.
        String inviter = 0 + "";
        requestSnapchatLogin.setInvitation_user_id(inviter);
        // The pairs are joined in a fixed order with the secret key last, then MD5-hashed. For
        // external ID abc and timestamp 1000, the hashed text is
        // external_id=abc&invitation_user_id=0&timestamp=1000&secret_key= followed by the secret.
        // Changing the order or any value changes the digest.
        String code = "external_id=" + twoId + "&invitation_user_id=" + inviter + "&timestamp=" + string18 + "&secret_key=" + secret;
        requestSnapchatLogin.setSign_code(DigestUtil.MD5(code));//加密code
        LightWidgetRepository.getInstance().loginBySnapchat(requestSnapchatLogin)
                .subscribe(new FastObserver<User>() {
                    @Override
                    public void _onNext(User user) {
                        handleAfterLogin(user);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Error handling mirrors the Firebase path: it toasts the server message
                        // if there is one, otherwise the network error string, and records a
                        // failure event.
                        mActivity.dismissDialogLoading();
                        mActivity.runOnUiThread(
                                ()->{
                                    mActivity.dismissDialogLoading();
                                    String msg=null;
                                    if(e!=null&&e instanceof CustomResponseException) {
                                        msg=((CustomResponseException) e).getMsg();
                                    }
                                    if (msg!=null&&msg.length()>0) {
                                        mActivity.showToast(msg);
                                    } else {
                                        mActivity.showToast(mActivity.getString(R.string.network_error));
                                    }
                                }
                        );
                        LogCenter.LoginFail(new Bundle(), LoginFrom);
                        Log.e("kunggka","onError=e:"+e.toString());

                    }
                });
    }
    public void unRegister()
    {
        SnapLogin.getLoginStateController(mActivity).removeOnLoginStateChangedListener(mLoginStateChangedListener);
    }

    final LoginStateController.OnLoginStateChangedListener mLoginStateChangedListener = new LoginStateController.OnLoginStateChangedListener() {
        @Override
        public void onLoginSucceeded() {
            Log.e("kunggka", "onLoginSucceeded");
            LoginSnapchat.this.fetchInfoFromSnapchat();
        }

        @Override
        public void onLoginFailed() {
            Log.e("kunggka", "onLoginFailed");
        }

        @Override
        public void onLogout() {
            Log.e("kunggka", "onLogout");
        }
    };

    private void fetchInfoFromSnapchat() {
        mActivity.showLoadingDialog();
        // The query asks for the Bitmoji avatar, display name and external ID, with no variables.
        // The display name is only logged, so the first and last names stay as they were.
        SnapLogin.fetchUserData(mActivity, "{me{bitmoji{avatar},displayName,externalId}}", null, new FetchUserDataCallback() {
                    @Override
                    public void onSuccess(UserDataResponse userDataResponse) {
                        if (userDataResponse != null && userDataResponse.getData() != null) {
                            MeData meData = userDataResponse.getData().getMe();

                            if (meData != null) {
                                Log.e("kunggka", "onSuccess ExternalId=" + meData.getExternalId() + "  DisplayName=" + meData.getDisplayName());
                                if (meData.getBitmojiData() != null && meData.getBitmojiData().getAvatar() != null) {
                                    Log.e("kunggka", "Snapchat lightWidget onSuccess =  头像Url=" + meData.getBitmojiData().getAvatar());
                                    mAvatarUrl = meData.getBitmojiData().getAvatar();
                                }
                                // Returning here leaves the loading dialog open, for login to
                                // close on error or handleAfterLogin on success.
                                login(meData.getExternalId());
                                return;
                            }
                        }
                        // Reached when the response, its data or the me entry is null; the flow
                        // then ends quietly apart from closing the dialog.
                        mActivity.dismissDialogLoading();
                    }

                    @Override
                    public void onFailure(boolean isNetworkFailure, int statusCode) {
                        mActivity.dismissDialogLoading();
                        Log.d("SnapkitLogin", "No user data fetched " + statusCode);

                        //snapchat特有的第三方登录失败埋点
                        LogCenter.LoginFail(new Bundle(), LoginFrom);

                    }
                }
        );
    }


}
