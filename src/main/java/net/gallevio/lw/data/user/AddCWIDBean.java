/*
 * Serializable holder for the single cw_id used when adding a friend.
 */
package net.gallevio.lw.data.user;

import java.io.Serializable;

/**
 * 使用cw_id添加好友
 */

public class AddCWIDBean implements Serializable{
    String cw_id;

    public String getCw_id() {
        return cw_id;
    }

    public void setCw_id(String cw_id) {
        this.cw_id = cw_id;
    }
}
