/*
 * Holds the values read from the reply. Only the two frame image fields have setters, so every
 * other value stays as it was read. It is Serializable, so it can be put into an Intent or a
 * Bundle.
 */
package net.gallevio.lw.component.reward.bean;

import java.io.Serializable;

/**
 * One reward task of prop/reward/list: its progress and the frame it unlocks.
 */
public class RewardBean implements Serializable {
    private int id;
    private int status;
    private String photo_box;
    private String avatar_box;
    private String info;
    private int need_count;
    private int my_count;
    private String status_label;

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getPhoto_box() {
        return photo_box;
    }

    /**
     * These setters let a caller replace the frame image addresses after the object has been read.
     */
    public void setPhoto_box(String photo_box) {
        this.photo_box = photo_box;
    }

    public String getAvatar_box() {
        return avatar_box;
    }

    public void setAvatar_box(String avatar_box) {
        this.avatar_box = avatar_box;
    }

    public String getInfo() {
        return info;
    }

    public int getNeed_count() {
        return need_count;
    }

    public int getMy_count() {
        return my_count;
    }

    public String getStatus_label() {
        return status_label;
    }
}
