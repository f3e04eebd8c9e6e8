package net.gallevio.lw.data.user;

import net.gallevio.lw.base.BaseDbModel;
import net.gallevio.lw.data.Friend;

/**
 * Whether a friend (fuid) is ticked for sending by the user uid; stored in the `FriendState` table.
 */
public class FriendState extends BaseDbModel {
    private int uid;
    private int fuid;
    private long selectTime;
    private boolean select;
    /**
     * The friend this state belongs to; kept in memory only, not a column.
     */
    private Friend friend;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getFuid() {
        return fuid;
    }

    public void setFuid(int fuid) {
        this.fuid = fuid;
    }

    public long getSelectTime() {
        return selectTime;
    }

    public void setSelectTime(long selectTime) {
        this.selectTime = selectTime;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public Friend getFriend() {
        return friend;
    }

    public void setFriend(Friend friend) {
        this.friend = friend;
    }
}
