/*
 * Parcelable holder for a friend's user id, first and last name, and avatar. The only constructor
 * is the protected Parcel one, so outside code gets instances through CREATOR. There are no
 * accessors, so the fields are read inside this package. The constructor reads the four fields in
 * the order writeToParcel writes them.
 */
package net.gallevio.lw.data.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A friend as a FriendList carries it.
 */
public class Friend implements Parcelable {
    int user_id;
    String first_name;
    String last_name;
    String avatar;

    protected Friend(Parcel in) {
        user_id = in.readInt();
        first_name = in.readString();
        last_name = in.readString();
        avatar = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(user_id);
        dest.writeString(first_name);
        dest.writeString(last_name);
        dest.writeString(avatar);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Friend> CREATOR = new Creator<Friend>() {
        @Override
        public Friend createFromParcel(Parcel in) {
            return new Friend(in);
        }

        @Override
        public Friend[] newArray(int size) {
            return new Friend[size];
        }
    };
}
