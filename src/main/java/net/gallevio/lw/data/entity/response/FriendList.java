/*
 * Wraps a list of Friend objects so the whole list can travel through a Parcel. writeToParcel
 * writes it as a typed list, and the Parcel constructor rebuilds it element by element with
 * Friend.CREATOR.
 */
package net.gallevio.lw.data.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FriendList implements Parcelable {

    List<Friend> list;

    /**
     * createTypedArrayList is the read side of writeTypedList, so it must stay paired with the
     * call in writeToParcel.
     */
    protected FriendList(Parcel in) {
        list = in.createTypedArrayList(Friend.CREATOR);
    }

    /**
     * The list stays null until setList is called; a null list written to a Parcel comes back as
     * null.
     */
    public FriendList(){

    }

    public static final Creator<FriendList> CREATOR = new Creator<FriendList>() {
        @Override
        public FriendList createFromParcel(Parcel in) {
            return new FriendList(in);
        }

        @Override
        public FriendList[] newArray(int size) {
            return new FriendList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(list);
    }

    public List<Friend> getList() {
        return list;
    }

    public void setList(List<Friend> list) {
        this.list = list;
    }

}
