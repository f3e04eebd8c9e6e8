/*
 * Table row holding a friend's or request sender's profile, plus two local keys that the server
 * does not send. Most fields have a getter and setter pair. url, created_timestamp and is_self
 * have getters only, so they are filled by deserialisation or the table adapter. created_at is a
 * long and created_timestamp an int, so they are separate fields and neither is derived from the
 * other.
 */
package net.gallevio.lw.data;

import net.gallevio.lw.base.BaseDbModel;

/**
 * One friend or friend request from the server, cached in the `Friend` table (see Friend_Table) under
 * its owner's uid (belongFriend) and list type ("friend_list", "send_list" or "receive_list").
 */
public class Friend extends BaseDbModel {
    /**
     * Set locally, not by the server. Rows for several owners can share one table, and queries
     * must filter on this uid to get one owner's list.
     */
    private int belongFriend;
    /**
     * One of "friend_list", "send_list" or "receive_list". The same user can appear once per list
     * type, so a lookup by user_id alone may match several rows.
     */
    private String listType;
    private int user_id;
    private String first_name;
    private String last_name;
    private String cw_id;
    private String avatar;
    private String mobile;
    private String country_code;
    private String avatar_box;
    private long created_at;
    private int status;
    /**
     * url, created_timestamp and is_self have no setters. Code that copies a Friend field by field
     * must set them some other way or they stay at null, 0 and false.
     */
    private String url;
    private int created_timestamp;
    private boolean is_self;

    public int getBelongFriend() {
        return belongFriend;
    }

    public void setBelongFriend(int belongFriend) {
        this.belongFriend = belongFriend;
    }

    public String getListType() {
        return listType;
    }

    public void setListType(String listType) {
        this.listType = listType;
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

    public String getCw_id() {
        return cw_id;
    }

    public void setCw_id(String cw_id) {
        this.cw_id = cw_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public String getAvatar_box() {
        return avatar_box;
    }

    public void setAvatar_box(String avatar_box) {
        this.avatar_box = avatar_box;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUrl() {
        return url;
    }

    public int getCreated_timestamp() {
        return created_timestamp;
    }

    public boolean isIs_self() {
        return is_self;
    }
}
