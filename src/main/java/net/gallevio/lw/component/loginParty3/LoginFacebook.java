/*
 * Facebook sign-in that feeds Firebase: register installs a callback that turns the Facebook
 * access token into a Firebase credential, and goParty3 opens the Facebook login with the
 * public_profile permission. The host activity has to forward its results through
 * onActivityResult. After Firebase succeeds, the inherited flow calls login, which this class
 * extends to copy the name and avatar from the current Facebook profile.
 */
package net.gallevio.lw.component.loginParty3;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.example.adjust.LogCenter;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FacebookAuthProvider;

import java.util.Arrays;

import net.gallevio.lw.base.BaseActivity;

class LoginFacebook extends LoginFireBase {
    private CallbackManager callbackManager;

    LoginFacebook(BaseActivity activity, String loginFrom)
    {
        super(activity, loginFrom);
    }

    public String getLoginType()
    {
        return LoginFrom;
    }

    public void register()
    {
        // register must run before goParty3, onActivityResult and unRegister, because the callback
        // manager only exists after this line.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager,new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                Log.e("kunggka", "onSuccess =" + loginResult.toString() + "  accessToken=" + loginResult.getAccessToken());
                AuthCredential credential = FacebookAuthProvider.getCredential(loginResult.getAccessToken().getToken());
                LoginFacebook.this.handleParty3ToFirebase(credential);
            }

            @Override
            public void onCancel() {
                Log.e("kunggka", "onCancel");
            }

            @Override
            public void onError(FacebookException error) {
                Log.e("kunggka", "onError: " + error.toString());
                LogCenter.LoginFail(new Bundle(), LoginFrom);
            }
        });
    }

    public void login(String twoId)
    {
        // The server request starts before the profile fields are filled below, so they reach
        // handleAfterLogin only if that request has not emitted yet.
        super.login(twoId);

        Profile profile = Profile.getCurrentProfile();
        if (profile != null) {
            // The avatar is requested as a 200 by 200 picture; with no current profile, all three
            // fields keep their previous values.
            mAvatarUrl = profile.getProfilePictureUri(200, 200).toString();
            firstName = profile.getFirstName();
            lastName = profile.getLastName();
        }
    }

    public void goParty3() {
        LoginManager.getInstance().setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK);
        LoginManager.getInstance().logInWithReadPermissions(mActivity, Arrays.asList("public_profile"));
        Log.e("kunggka", "goFacebook");
    }

    public void unRegister()
    {
        LoginManager.getInstance().unregisterCallback(callbackManager);
    }

    void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }


}
