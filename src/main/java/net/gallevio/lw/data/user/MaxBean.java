/*
 * Holder for the friend-limit reply: maximum count, current count and user id. All three are plain
 * ints, so a key missing from the reply leaves 0.
 */
package net.gallevio.lw.data.user;

/**
 * 查询好友上限gson转换mapping
 */

public class MaxBean {
    private int max_count;

    private int now_count;

    private int user_id;

    public int getNow_count() {
        return now_count;
    }

    public void setNow_count(int now_count) {
        this.now_count = now_count;
    }

    public int getMax_count() {
        return max_count;
    }

    public void setMax_count(int max_count) {
        this.max_count = max_count;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
