/*
 * Serializable holder for an answer: whether it is allowed and the user id it concerns. An unset
 * field stays false or 0.
 */
package net.gallevio.lw.data.user;

import java.io.Serializable;

/**
 * type gson转换mapping
 */

public class AnswerBean implements Serializable {
    boolean is_allow;
    int user_id;

    public boolean isIs_allow() {
        return is_allow;
    }

    public void setIs_allow(boolean is_allow) {
        this.is_allow = is_allow;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
