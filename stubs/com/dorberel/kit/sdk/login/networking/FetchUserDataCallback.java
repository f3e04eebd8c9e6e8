package com.dorberel.kit.sdk.login.networking;

import com.dorberel.kit.sdk.login.models.UserDataResponse;

/** A stand-in for the Snapchat login SDK's FetchUserDataCallback. */
public interface FetchUserDataCallback {
    void onSuccess(UserDataResponse userDataResponse);

    void onFailure(boolean isNetworkFailure, int statusCode);
}
