/*
 * Server model for one image or video. It is both a table row, through BaseDbModel, and a
 * Parcelable, so the same object can be cached and passed through a Parcel. It carries the
 * uploader's profile, the file urls and type, two forms of creation time, and the colour, motion
 * and status chosen for it. Every one of the 24 fields except is_merge has a getter and setter.
 * The Parcel constructor and writeToParcel must cover all 24 in one order.
 */
package net.gallevio.lw.data.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import net.gallevio.lw.base.BaseDbModel;

/**
 * One history or recommended image or video from the server, cached in the `RecommandImage` table
 * keyed by image_id; whoLoad is the uid of the user it was loaded for.
 */
public class RecommandImage extends BaseDbModel implements Parcelable {
    /**
     * The chosen colour, motion and status are each stored flattened as an id plus a name, and
     * colour also carries its value.
     */
    private int color_id;
    private String color_name;
    private String color_value;
    private int motion_id;
    private String motion_name;
    private int status_id;
    private String status_name;
    /**
     * Not server data. It records which signed-in uid the row was fetched for, so rows for several
     * users can share the table and be filtered apart.
     */
    private int whoLoad;
    private int user_id;
    private String first_name;
    private String last_name;
    private String nice_name;
    private String avatar;
    private String avatar_box;
    /**
     * The table key. Saving an image whose image_id already exists updates that row instead of
     * adding a second one.
     */
    private int image_id;
    private int file_type;
    /**
     * created_at is kept as the server's string and created_timestamp as an int. Neither is parsed
     * from the other here, so both must be set when building an item by hand.
     */
    private String created_at;
    private int created_timestamp;
    private String url;
    private String small_url;
    /**
     * Read and written directly by RecommandImage_Table.
     */
    boolean is_merge;
    private String actual_value;
    private String default_value;
    private String status_url;

    /**
     * Leaves every field at its default. The Parcel constructor below is the only other
     * constructor.
     */
    public RecommandImage() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. Any field added to one method must be added
     * at the same position in the other, or every later field is read from the wrong bytes.
     */
    protected RecommandImage(Parcel in) {
        color_id = in.readInt();
        color_name = in.readString();
        color_value = in.readString();
        motion_id = in.readInt();
        motion_name = in.readString();
        status_id = in.readInt();
        status_name = in.readString();
        whoLoad = in.readInt();
        user_id = in.readInt();
        first_name = in.readString();
        last_name = in.readString();
        nice_name = in.readString();
        avatar = in.readString();
        avatar_box = in.readString();
        image_id = in.readInt();
        file_type = in.readInt();
        created_at = in.readString();
        created_timestamp = in.readInt();
        url = in.readString();
        small_url = in.readString();
        // A boolean travels as one byte, so any non-zero byte reads back as true.
        is_merge = in.readByte() != 0;
        actual_value = in.readString();
        default_value = in.readString();
        status_url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(color_id);
        dest.writeString(color_name);
        dest.writeString(color_value);
        dest.writeInt(motion_id);
        dest.writeString(motion_name);
        dest.writeInt(status_id);
        dest.writeString(status_name);
        dest.writeInt(whoLoad);
        dest.writeInt(user_id);
        dest.writeString(first_name);
        dest.writeString(last_name);
        dest.writeString(nice_name);
        dest.writeString(avatar);
        dest.writeString(avatar_box);
        dest.writeInt(image_id);
        dest.writeInt(file_type);
        dest.writeString(created_at);
        dest.writeInt(created_timestamp);
        dest.writeString(url);
        dest.writeString(small_url);
        // Writes 1 or 0, matching the byte read in the Parcel constructor.
        dest.writeByte((byte) (is_merge ? 1 : 0));
        dest.writeString(actual_value);
        dest.writeString(default_value);
        dest.writeString(status_url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel rebuilds instances through this public static final field named CREATOR. newArray
     * only sizes the array, and createFromParcel fills each slot.
     */
    public static final Creator<RecommandImage> CREATOR = new Creator<RecommandImage>() {
        @Override
        public RecommandImage createFromParcel(Parcel in) {
            return new RecommandImage(in);
        }

        @Override
        public RecommandImage[] newArray(int size) {
            return new RecommandImage[size];
        }
    };

    public int getColor_id() {
        return color_id;
    }

    public void setColor_id(int color_id) {
        this.color_id = color_id;
    }

    public String getColor_name() {
        return color_name;
    }

    public void setColor_name(String color_name) {
        this.color_name = color_name;
    }

    public String getColor_value() {
        return color_value;
    }

    public void setColor_value(String color_value) {
        this.color_value = color_value;
    }

    public int getMotion_id() {
        return motion_id;
    }

    public void setMotion_id(int motion_id) {
        this.motion_id = motion_id;
    }

    public String getMotion_name() {
        return motion_name;
    }

    public void setMotion_name(String motion_name) {
        this.motion_name = motion_name;
    }

    public int getStatus_id() {
        return status_id;
    }

    public void setStatus_id(int status_id) {
        this.status_id = status_id;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public int getWhoLoad() {
        return whoLoad;
    }

    /**
     * Set after fetching, to the uid the data was loaded for, before the row is saved.
     */
    public void setWhoLoad(int whoLoad) {
        this.whoLoad = whoLoad;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getNice_name() {
        return nice_name;
    }

    public void setNice_name(String nice_name) {
        this.nice_name = nice_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar_box() {
        return avatar_box;
    }

    public void setAvatar_box(String avatar_box) {
        this.avatar_box = avatar_box;
    }

    public int getImage_id() {
        return image_id;
    }

    public void setImage_id(int image_id) {
        this.image_id = image_id;
    }

    public int getFile_type() {
        return file_type;
    }

    public void setFile_type(int file_type) {
        this.file_type = file_type;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public int getCreated_timestamp() {
        return created_timestamp;
    }

    public void setCreated_timestamp(int created_timestamp) {
        this.created_timestamp = created_timestamp;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSmall_url() {
        return small_url;
    }

    public void setSmall_url(String small_url) {
        this.small_url = small_url;
    }

    public String getActual_value() {
        return actual_value;
    }

    public void setActual_value(String actual_value) {
        this.actual_value = actual_value;
    }

    public String getDefault_value() {
        return default_value;
    }

    public void setDefault_value(String default_value) {
        this.default_value = default_value;
    }

    public String getStatus_url() {
        return status_url;
    }

    public void setStatus_url(String status_url) {
        this.status_url = status_url;
    }
}
