/*
 * Plain mutable record of per-user screen state, with one getter and setter per field and no other
 * logic; id and uid are separate values, each set on its own.
 */
package net.gallevio.lw.data.user;

import net.gallevio.lw.base.BaseDbModel;

/**
 * Local UI state of one user (red dot, notification count, last visit to the friends screen), stored
 * in the `OtherInfo` table.
 */
public class OtherInfo extends BaseDbModel {
    private int id;
    private int uid;
    private boolean hasMainMsgRedDot;
    /**
     * No bounds check: setNotificationCount accepts any int, negatives included.
     */
    private int notificationCount;
    /**
     * An int, so a time stored here must fit in 32 bits: epoch seconds fit, epoch milliseconds
     * overflow.
     */
    private int lastTimeInFriendActivity;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public boolean isHasMainMsgRedDot() {
        return hasMainMsgRedDot;
    }

    public void setHasMainMsgRedDot(boolean hasMainMsgRedDot) {
        this.hasMainMsgRedDot = hasMainMsgRedDot;
    }

    public int getNotificationCount() {
        return notificationCount;
    }

    public void setNotificationCount(int notificationCount) {
        this.notificationCount = notificationCount;
    }

    public int getLastTimeInFriendActivity() {
        return lastTimeInFriendActivity;
    }

    public void setLastTimeInFriendActivity(int lastTimeInFriendActivity) {
        this.lastTimeInFriendActivity = lastTimeInFriendActivity;
    }
}
