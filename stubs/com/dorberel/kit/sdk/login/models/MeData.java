package com.dorberel.kit.sdk.login.models;

/** A stand-in for the Snapchat login SDK's MeData: the signed-in user's id, name and Bitmoji. */
public class MeData {
    private final String externalId;
    private final String displayName;
    private final BitmojiData bitmojiData;

    public MeData(String externalId, String displayName, String avatarUrl) {
        this.externalId = externalId;
        this.displayName = displayName;
        this.bitmojiData = avatarUrl == null ? null : new BitmojiData(avatarUrl);
    }

    public String getExternalId() {
        return externalId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public BitmojiData getBitmojiData() {
        return bitmojiData;
    }
}
