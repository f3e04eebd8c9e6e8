/*
 * Shared base for third-party login, where subclasses fill the profile fields and then hand the
 * server's User to handleAfterLogin. That method builds an intent for the username screen with the
 * first name, last name and avatar URL. It passes that intent and the same values to the app
 * initializer, and on its result closes the loading UI, records a success event and stores the
 * login source.
 */
package net.gallevio.lw.component.loginParty3;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.example.adjust.LogCenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.gallevio.lw.base.BaseActivity;
import net.gallevio.lw.component.login.LoginUserNameParty3Activity;
import net.gallevio.lw.constants.Initializer;
import net.gallevio.lw.data.repository.request.LightWidgetRepository;
import net.gallevio.lw.data.retrofit.FastObserver;
import net.gallevio.lw.data.user.User;
import net.gallevio.lw.data.user.UserHelp;
import net.gallevio.lw.data.util.SPUtil;

class LoginBase{

    BaseActivity mActivity;
    /**
     * Names default to empty strings and are overwritten by subclasses from the provider's profile
     * before handleAfterLogin reads them.
     */
    String firstName="";
    String lastName="" ;
    /**
     * Login source tag, sent with the success and failure events and returned by the subclasses as
     * their login type.
     */
    String LoginFrom="";

    LoginBase(BaseActivity activity,String loginFrom)
    {
        this.mActivity=activity;
        this.LoginFrom=loginFrom;
    }

    /**
     * Set only when the provider supplies a picture, so it can stay empty.
     */
    String mAvatarUrl="";

    void handleAfterLogin(User user)
    {
        Intent userNameIntent=new Intent(mActivity, LoginUserNameParty3Activity.class);
        userNameIntent.putExtra("first",firstName);
        userNameIntent.putExtra("last",lastName);
        userNameIntent.putExtra("avatar",mAvatarUrl);

        Initializer.afterUserLogin(mActivity,user,userNameIntent,firstName,lastName,mAvatarUrl)
                .subscribe(new FastObserver<User>() {

                @Override
                public void _onNext(User user) {
                    mActivity.dismissDialogLoading();
                    Log.e("kunggka","finnnaly  ");
                    mActivity.loadingHide();
                    //打点 第三方登录成功
                    LogCenter.LoginSuccess(new Bundle(), LoginFrom);
                    // Saved under LOGIN_FROM only after the initializer emits, so a failed
                    // post-login step leaves the previous value in place.
                    SPUtil.put(mActivity,"LOGIN_FROM",LoginFrom);
                }
            });

    }

    // upload avatar
    private void uploadAvatar() {

        // Uploads on an IO thread and, on completion, writes the URL into the cached user and
        // persists it; errors are only printed.
        if (mAvatarUrl != null) {
            LightWidgetRepository.getInstance().uploadAvatar(mAvatarUrl)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FastObserver<Void>() {
                        @Override
                        public void _onNext(Void aVoid) {
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onComplete() {
                            UserHelp.getInstance().getMyUser().setAvatar(mAvatarUrl);
                            UserHelp.getInstance().putMyUser(UserHelp.getInstance().getMyUser());
                        }
                    });
        }
    }


}
