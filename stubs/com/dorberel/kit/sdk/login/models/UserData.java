package com.dorberel.kit.sdk.login.models;

/** A stand-in for the Snapchat login SDK's UserData: the "me" of a user query. */
public class UserData {
    private final MeData me;

    UserData(MeData me) {
        this.me = me;
    }

    public MeData getMe() {
        return me;
    }
}
