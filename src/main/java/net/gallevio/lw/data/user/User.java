/*
 * Mutable record of the signed-in account and its current expression choices (colour, motion,
 * status). Every field has a plain getter and setter, and getChangeValue is the only derived
 * value.
 */
package net.gallevio.lw.data.user;

import net.gallevio.lw.base.BaseDbModel;
import net.gallevio.lw.data.util.MyColorUtils;

/**
 * The signed-in account and its expression settings, stored in the `User` table (see User_Table).
 */
public class User extends BaseDbModel {
    /**
     * An int that stays 0 until set, like the uids in FriendState and OtherInfo.
     */
    private int uid;
    private String country_code;
    private String token;
    private String mobile;
    private String first_name;
    private String last_name;
    /**
     * step is kept as a String, not a number, so it compares as text.
     */
    private String step;
    private String avatar;
    /**
     * localAvatar is independent of avatar; setting one never changes the other.
     */
    private String localAvatar;
    /**
     * A plain boolean that is false on a new object.
     */
    private boolean guide;
    private String avatar_box;
    private String photo_box;
    private String cw_id;
    private int color_id;
    private String color_name;
    /**
     * color_value is held apart from actual_value and is not read by getChangeValue.
     */
    private String color_value;
    private int motion_id;
    private String motion_name;
    private int status_id;
    private String status_name;
    /**
     * user_id is a separate field from uid; this class does not relate the two.
     */
    private int user_id;
    private String url;
    private String default_value;
    /**
     * actual_value is the bracketed colour list that getChangeValue converts, e.g.
     * "[#FF8000,#000000]".
     */
    private String actual_value;
    /**
     * colorPercent is stored on its own; setting actual_value does not update it, so it can differ
     * from getChangeValue.
     */
    private String colorPercent;
    private boolean recommended;
    /**
     * recommended and allow_recommend are separate flags; nothing here keeps them consistent.
     */
    private boolean allow_recommend;
    /**
     * The field keeps the "is" prefix, but the accessors are isAndMotion and setAndMotion, the
     * JavaBeans form for a boolean property named andMotion.
     */
    private boolean isAndMotion;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    /**
     * Accessors keep the fields' underscores, e.g. getCountry_code, unlike
     * CountyDataBean.getCountryCode.
     */
    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getLocalAvatar() {
        return localAvatar;
    }

    public void setLocalAvatar(String localAvatar) {
        this.localAvatar = localAvatar;
    }

    public boolean isGuide() {
        return guide;
    }

    public void setGuide(boolean guide) {
        this.guide = guide;
    }

    public String getAvatar_box() {
        return avatar_box;
    }

    public void setAvatar_box(String avatar_box) {
        this.avatar_box = avatar_box;
    }

    public String getPhoto_box() {
        return photo_box;
    }

    public void setPhoto_box(String photo_box) {
        this.photo_box = photo_box;
    }

    public String getCw_id() {
        return cw_id;
    }

    public void setCw_id(String cw_id) {
        this.cw_id = cw_id;
    }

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

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDefault_value() {
        return default_value;
    }

    public void setDefault_value(String default_value) {
        this.default_value = default_value;
    }

    public String getActual_value() {
        return actual_value;
    }

    public void setActual_value(String actual_value) {
        this.actual_value = actual_value;
    }

    public String getColorPercent() {
        return colorPercent;
    }

    public void setColorPercent(String colorPercent) {
        this.colorPercent = colorPercent;
    }

    public boolean isRecommended() {
        return recommended;
    }

    public void setRecommended(boolean recommended) {
        this.recommended = recommended;
    }

    public boolean isAllow_recommend() {
        return allow_recommend;
    }

    public void setAllow_recommend(boolean allow_recommend) {
        this.allow_recommend = allow_recommend;
    }

    public boolean isAndMotion() {
        return isAndMotion;
    }

    public void setAndMotion(boolean isAndMotion) {
        this.isAndMotion = isAndMotion;
    }

    /**
     * actual_value converted as in MoodDTO.getChangeValue (MyColorUtils.changeValue). Null when actual_value is null.
     */
    public String getChangeValue() {
        // The value is computed anew on each call. Brackets are removed, the list is split on
        // commas, and each trimmed entry becomes three three-decimal fractions; the entries are
        // joined by "-". So "[#FF8000, #000000]" gives "1.000,0.502,0.000-0.000,0.000,0.000". An
        // entry that is not a colour, including the empty one left by "[]", makes Color.parseColor
        // throw IllegalArgumentException.
        return MyColorUtils.changeValue(actual_value);
    }
}
