package com.dorberel.kit.sdk.core.networking;

import com.dorberel.kit.sdk.core.controller.LoginStateController;
import com.dorberel.kit.sdk.login.models.MeData;

/**
 * A stand-in for the Snapchat login SDK's AuthTokenManager. startTokenGrant would hand over to the
 * Snapchat app for the user's consent; none exists here, so it only marks the grant as started and
 * {@link #completeTokenGrant} gives the consent for an account.
 */
public class AuthTokenManager {
    private final LoginStateController loginStateController;
    private boolean granting;
    private MeData me;

    public AuthTokenManager(LoginStateController loginStateController) {
        this.loginStateController = loginStateController;
    }

    public void startTokenGrant() {
        granting = true;
    }

    /** Completes a started grant for the account and tells the login-state listeners. */
    public void completeTokenGrant(String externalId, String displayName, String avatarUrl) {
        if (!granting) {
            throw new IllegalStateException("No token grant was started");
        }
        granting = false;
        me = new MeData(externalId, displayName, avatarUrl);
        loginStateController.onLoginSucceeded();
    }

    public boolean hasAccessToken() {
        return me != null;
    }

    public MeData getMe() {
        return me;
    }

    public void clearToken() {
        if (me != null) {
            me = null;
            loginStateController.onLogout();
        }
    }
}
