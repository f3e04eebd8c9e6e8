/*
 * Carries a key, secret, token and optional expiry so they can be passed between Android
 * components in a Parcel. The Parcel constructor reads the fields in the same order that
 * writeToParcel writes them, so the two must change together. A flag byte written before the
 * integer records whether expires is null.
 */
package net.gallevio.lw.data.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

public class AmsS3Token implements Parcelable {

    private String key;
    private String secret;
    private String token;
    private Integer expires;

    protected AmsS3Token(Parcel in) {
        key = in.readString();
        secret = in.readString();
        token = in.readString();
        // A zero flag means writeToParcel saw a null expires and wrote no int after it, so reading
        // an int here anyway would shift every later read in the Parcel.
        if (in.readByte() == 0) {
            expires = null;
        } else {
            expires = in.readInt();
        }
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances, and arrays of them, from a
     * Parcel.
     */
    public static final Creator<AmsS3Token> CREATOR = new Creator<AmsS3Token>() {
        @Override
        public AmsS3Token createFromParcel(Parcel in) {
            return new AmsS3Token(in);
        }

        @Override
        public AmsS3Token[] newArray(int size) {
            return new AmsS3Token[size];
        }
    };

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Integer getExpires() {
        return expires;
    }

    public void setExpires(Integer expires) {
        this.expires = expires;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(secret);
        dest.writeString(token);
        if (expires == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(expires);
        }
    }
}
