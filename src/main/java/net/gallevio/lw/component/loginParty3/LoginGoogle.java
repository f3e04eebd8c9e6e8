/*
 * Google sign-in that feeds Firebase: register builds a client that asks for an ID token and
 * email, and registers a result launcher. goParty3 starts the Google sign-in screen through that
 * launcher. The result handler copies the name and avatar, then passes a Google credential to the
 * inherited Firebase step. register has to run first, because both the client and the launcher are
 * created there.
 */
package net.gallevio.lw.component.loginParty3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.example.adjust.LogCenter;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.GoogleAuthProvider;

import net.gallevio.lw.R;
import net.gallevio.lw.base.BaseActivity;

class LoginGoogle extends LoginFireBase {
    private GoogleSignInClient mGoogleSignInClient;
    private ActivityResultLauncher<Intent> launcherGoogle;
    LoginGoogle(BaseActivity activity, String loginFrom)
    {
        super(activity, loginFrom);

    }

    public String getLoginType()
    {
        return LoginFrom;
    }

    public void register()
    {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(mActivity.getString(R.string.default_web_client_ni)).requestEmail().build();
        mGoogleSignInClient = GoogleSignIn.getClient(mActivity, gso);
        // registerForActivityResult must be called before the activity reaches STARTED, so
        // register belongs in early setup such as onCreate.
        launcherGoogle = mActivity.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    Intent data = result.getData();
                    int resultCode=result.getResultCode();
                    Log.e("kunggka", "onActivityResult resultCode= " + resultCode);
                    // Any result other than RESULT_OK, such as a cancel, is dropped without a
                    // failure event.
                    if (resultCode == Activity.RESULT_OK) {
                        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                        try {
                            // getResult throws ApiException when sign-in failed, and the catch
                            // below turns that into a failure event.
                            GoogleSignInAccount account = task.getResult(ApiException.class);
                            Log.e("kunggka", "firebaseAuthWithGoogle:" + account.getId());
                            Log.e("kunggka", "lightWidget Google onSuccess =  头像Url=" + account.getPhotoUrl());
                            firstName=account.getGivenName();
                            lastName=account.getFamilyName();
                            // Without a photo URL, the avatar keeps its previous value, which is
                            // empty by default.
                            if(account.getPhotoUrl()!=null)
                                mAvatarUrl = account.getPhotoUrl()+"";
                            // Only the ID token is passed; the access token argument is null.
                            AuthCredential credential = GoogleAuthProvider.getCredential(account.getIdToken(), null);
                            LoginGoogle.this.handleParty3ToFirebase(credential);
                        } catch (ApiException e) {
                            LogCenter.LoginFail(new Bundle(), LoginFrom);
                            Log.e("kunggka", "Google sign in failed", e);
                        }
                    }

                });
    }

    public void goParty3()
    {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        launcherGoogle.launch(signInIntent);
        Log.e("kunggka", "goGo----ogle");
    }

    public void unRegister()
    {
        launcherGoogle.unregister();
    }


}
