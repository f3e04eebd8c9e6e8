package com.dorberel.kit.sdk.login.models;

/** A stand-in for the Snapchat login SDK's UserDataResponse: data.me of the user query. */
public class UserDataResponse {
    private final UserData data;

    public UserDataResponse(MeData me) {
        data = new UserData(me);
    }

    public UserData getData() {
        return data;
    }
}
