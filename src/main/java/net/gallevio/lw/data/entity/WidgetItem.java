/*
 * Parcelable view model for a history item. It carries the image urls, owner, creation time,
 * display indices, and the colour, motion and status chosen for it, so it can travel inside an
 * Intent or Bundle. All fields are public. fromNow is the only one with a setter, and
 * getChangeValue derives the colour form from actual_value. The Parcel constructor and
 * writeToParcel must list the fields in the same order and with the same types.
 */
package net.gallevio.lw.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import net.gallevio.lw.data.util.MyColorUtils;

/**
 * One history item as the pages and widgets show it, built from a RecommandImage.
 * file_type: 1 image, 2 video, 3 expression, 4 recommendation.
 */
public class WidgetItem implements Parcelable {
    public int id;
    public String url;
    public String small_img_url;
    public int file_type;
    public int belongTo;
    public String belongName;
    public Date create_at;
    public int created_timestamp;
    public String fromNow;
    public String createDateKey;
    public int maxViewIndex;
    public int parentIndex;
    public int smallViewIndex;
    public String cw_id;
    public int user_id;
    public int color_id;
    public String color_name;
    public String color_value;
    public int motion_id;
    public String motion_name;
    public int status_id;
    public String status_name;
    public String status_url;
    public String default_value;
    public String actual_value;

    public WidgetItem() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field in one method but not the other shifts every later read and garbles the item.
     */
    protected WidgetItem(Parcel in) {
        id = in.readInt();
        url = in.readString();
        small_img_url = in.readString();
        file_type = in.readInt();
        belongTo = in.readInt();
        belongName = in.readString();
        long time = in.readLong();
        // -1 is the marker writeToParcel uses for a null date. A Date of exactly -1 ms, one
        // millisecond before the epoch, therefore comes back as null.
        create_at = time == -1 ? null : new Date(time);
        created_timestamp = in.readInt();
        fromNow = in.readString();
        createDateKey = in.readString();
        maxViewIndex = in.readInt();
        parentIndex = in.readInt();
        smallViewIndex = in.readInt();
        cw_id = in.readString();
        user_id = in.readInt();
        color_id = in.readInt();
        color_name = in.readString();
        color_value = in.readString();
        motion_id = in.readInt();
        motion_name = in.readString();
        status_id = in.readInt();
        status_name = in.readString();
        status_url = in.readString();
        default_value = in.readString();
        actual_value = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(url);
        dest.writeString(small_img_url);
        dest.writeInt(file_type);
        dest.writeInt(belongTo);
        dest.writeString(belongName);
        // A Date is sent as epoch milliseconds in a long. Parcel has no direct Date support, and a
        // long cannot itself be null.
        dest.writeLong(create_at == null ? -1 : create_at.getTime());
        dest.writeInt(created_timestamp);
        dest.writeString(fromNow);
        dest.writeString(createDateKey);
        dest.writeInt(maxViewIndex);
        dest.writeInt(parentIndex);
        dest.writeInt(smallViewIndex);
        dest.writeString(cw_id);
        dest.writeInt(user_id);
        dest.writeInt(color_id);
        dest.writeString(color_name);
        dest.writeString(color_value);
        dest.writeInt(motion_id);
        dest.writeString(motion_name);
        dest.writeInt(status_id);
        dest.writeString(status_name);
        dest.writeString(status_url);
        dest.writeString(default_value);
        dest.writeString(actual_value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel rebuilds instances through this public static final field named CREATOR. Renaming it
     * or making it non-static stops unparcelling.
     */
    public static final Creator<WidgetItem> CREATOR = new Creator<WidgetItem>() {
        @Override
        public WidgetItem createFromParcel(Parcel in) {
            return new WidgetItem(in);
        }

        @Override
        public WidgetItem[] newArray(int size) {
            return new WidgetItem[size];
        }
    };

    /**
     * fromNow is a display string that can be refreshed after creation without rebuilding the
     * item.
     */
    public void setFromNow(String fromNow) {
        this.fromNow = fromNow;
    }

    /**
     * actual_value as the Lottie colours that replace default_value; null when actual_value is null.
     */
    public String getChangeValue() {
        return MyColorUtils.changeValue(actual_value);
    }
}
