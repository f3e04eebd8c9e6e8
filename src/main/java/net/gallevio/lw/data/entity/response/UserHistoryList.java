/*
 * Holds a user's history as a list of RecommandImage plus two RecommandResponseData groups, one
 * for files sent by friends and one for the user's own uploads. Only the two groups go through a
 * Parcel: writeToParcel writes friends first, then self uploads, and the Parcel constructor reads
 * them back in that order.
 */
package net.gallevio.lw.data.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class UserHistoryList implements Parcelable {
    private List<RecommandImage> list;
    private RecommandResponseData friends_send_file_list;
    private RecommandResponseData self_upload_file_list;

    public List<RecommandImage> getList() {
        return list;
    }

    public void setList(List<RecommandImage> list) {
        this.list = list;
    }

    /**
     * Reads the two groups in the order writeToParcel wrote them, using RecommandResponseData's
     * class loader to find the type; list is not read here and stays null.
     */
    protected UserHistoryList(Parcel in) {
        friends_send_file_list = in.readParcelable(RecommandResponseData.class.getClassLoader());
        self_upload_file_list = in.readParcelable(RecommandResponseData.class.getClassLoader());
    }

    public static final Creator<UserHistoryList> CREATOR = new Creator<UserHistoryList>() {
        @Override
        public UserHistoryList createFromParcel(Parcel in) {
            return new UserHistoryList(in);
        }

        @Override
        public UserHistoryList[] newArray(int size) {
            return new UserHistoryList[size];
        }
    };

    /**
     * Both groups start as empty RecommandResponseData objects with an empty list and a zero
     * total, while list stays null.
     */
    public UserHistoryList() {
        friends_send_file_list = new RecommandResponseData();
        self_upload_file_list = new RecommandResponseData();
    }

    public RecommandResponseData getFriends_send_file_list() {
        return friends_send_file_list;
    }

    public void setFriends_send_file_list(RecommandResponseData friends_send_file_list) {
        this.friends_send_file_list = friends_send_file_list;
    }

    public RecommandResponseData getSelf_upload_file_list() {
        return self_upload_file_list;
    }

    public void setSelf_upload_file_list(RecommandResponseData self_upload_file_list) {
        this.self_upload_file_list = self_upload_file_list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each group is written through its own writeParcelable; this order must match the reads
        // in the Parcel constructor.
        dest.writeParcelable(friends_send_file_list, flags);
        dest.writeParcelable(self_upload_file_list, flags);
    }
}
