/*
 * Common Firebase step for providers that produce an AuthCredential. handleParty3ToFirebase signs
 * the credential into Firebase, fetches a fresh ID token and passes it to login. login exchanges
 * that token with the app server for a User and continues in handleAfterLogin. A failure at any of
 * these stages closes the loading dialog and records a login failure event, and server errors also
 * show a toast.
 */
package net.gallevio.lw.component.loginParty3;

import android.os.Bundle;
import android.util.Log;

import com.example.adjust.LogCenter;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;

import io.reactivex.observers.DefaultObserver;

import net.gallevio.lw.R;
import net.gallevio.lw.base.BaseActivity;
import net.gallevio.lw.data.repository.request.LightWidgetRepository;
import net.gallevio.lw.data.retrofit.CustomResponseException;
import net.gallevio.lw.data.user.User;

abstract class LoginFireBase extends LoginBase implements Party3Login {

    private final FirebaseAuth mAuth;

    LoginFireBase(BaseActivity activity, String loginFrom)
    {
        super(activity,loginFrom);
        mAuth = FirebaseAuth.getInstance();
    }

    public void login(String twoId)
    {
        LightWidgetRepository.getInstance().getTokenByFirebase(twoId)
        .subscribe(new DefaultObserver<User>() {
            @Override
            public void onNext(User user) {
                handleAfterLogin(user);
            }
            @Override
            public void onError(Throwable e) {
                // The dialog is closed here and again inside the UI-thread block that shows the
                // toast.
                mActivity.dismissDialogLoading();
                mActivity.runOnUiThread(
                        ()->{
                            mActivity.dismissDialogLoading();
                            String msg=null;
                            // A CustomResponseException with a non-empty message shows that
                            // message; any other error, or an empty message, shows the generic
                            // network error string.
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
                Log.e("kunggka", "onError=e:" + e.toString());
                LogCenter.LoginFail(new Bundle(), LoginFrom);
            }

            // Completion only logs; the success path is driven from onNext.
            @Override
            public void onComplete() {
                Log.e("kunggka", "onComplete=");
            }
        });
    }

    void handleParty3ToFirebase(AuthCredential credential) {
        mActivity.showLoadingDialog();
        // The listener is bound to the activity, so the Tasks API drops it when the activity
        // stops.
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(mActivity, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // Sign in success, fetch the Firebase ID token for the server login
                            FirebaseUser user = mAuth.getCurrentUser();
                            // Without a current user, the flow stops here and the loading dialog
                            // stays open.
                            if(user==null)
                                return;
                            // Passing true forces a token refresh instead of reusing a cached one.
                            user.getIdToken(true).addOnSuccessListener((getTokenResult)->{
                                GetTokenResult result = getTokenResult;
                                String idToken = result.getToken();
                                Log.e("kunggka","signInWithCredential:success");
                                // This is a virtual call, so a subclass override such as the
                                // Facebook one runs here.
                                login(idToken);
                            }).addOnFailureListener((e)->{
                                mActivity.dismissDialogLoading();
                                LogCenter.LoginFail(new Bundle(), LoginFrom);
                                Log.e("kunggka", "getIdToken:failure", e);
                            });

                        } else {
                            mActivity.dismissDialogLoading();
                            LogCenter.LoginFail(new Bundle(), LoginFrom);
                            Log.e("kunggka", "Authentication failed. " + "signInWithCredential:failure", task.getException());
                        }
                    }
                });
    }
}
