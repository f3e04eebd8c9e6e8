package com.dorberel.kit.sdk.login.models;

/** A stand-in for the Snapchat login SDK's BitmojiData: the avatar's URL. */
public class BitmojiData {
    private final String avatar;

    BitmojiData(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar() {
        return avatar;
    }
}
