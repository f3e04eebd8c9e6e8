/*
 * Holds the identifiers for an expression: a friend_ids string plus color, motion, status and type
 * ids. The ids are ints that default to 0 until set, while friend_ids stays null until set. Each
 * field is private and used only through its accessors.
 */
package net.gallevio.lw.data.entity.request;

public class ExpressionBean {

    /**
     * A single String, so several friend ids travel together as one text value.
     */
    private String friend_ids;
    private int color_id;
    private int motion_id;
    private int status_id;
    private int type_id;

    public String getFriend_ids() {
        return friend_ids;
    }

    public void setFriend_ids(String friend_ids) {
        this.friend_ids = friend_ids;
    }

    public int getColor_id() {
        return color_id;
    }

    public void setColor_id(int color_id) {
        this.color_id = color_id;
    }

    public int getMotion_id() {
        return motion_id;
    }

    public void setMotion_id(int motion_id) {
        this.motion_id = motion_id;
    }

    public int getStatus_id() {
        return status_id;
    }

    public void setStatus_id(int status_id) {
        this.status_id = status_id;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }
}
