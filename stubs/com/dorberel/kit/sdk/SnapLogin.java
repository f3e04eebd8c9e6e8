package com.dorberel.kit.sdk;

import android.content.Context;

import com.dorberel.kit.sdk.core.controller.LoginStateController;
import com.dorberel.kit.sdk.core.networking.AuthTokenManager;
import com.dorberel.kit.sdk.login.models.UserDataResponse;
import com.dorberel.kit.sdk.login.networking.FetchUserDataCallback;

import java.util.Map;

/**
 * A stand-in for the Snapchat login SDK's entry point (not served): one login state and token per
 * process. No Snapchat app exists here, so a grant completes only through
 * {@link AuthTokenManager#completeTokenGrant}.
 */
public class SnapLogin {
    private static final LoginStateController loginStateController = new LoginStateController();
    private static final AuthTokenManager authTokenManager = new AuthTokenManager(loginStateController);

    public static LoginStateController getLoginStateController(Context context) {
        return loginStateController;
    }

    public static AuthTokenManager getAuthTokenManager(Context context) {
        return authTokenManager;
    }

    public static boolean isUserLoggedIn(Context context) {
        return authTokenManager.hasAccessToken();
    }

    /** Answers the signed-in user's data, or fails with 401 when no one is signed in. */
    public static void fetchUserData(Context context, String query, Map<String, Object> variables, FetchUserDataCallback callback) {
        if (!authTokenManager.hasAccessToken()) {
            callback.onFailure(false, 401);
            return;
        }
        callback.onSuccess(new UserDataResponse(authTokenManager.getMe()));
    }
}
