/*
 * Reply shape for a friend query. It holds three lists of Friend: friends, requests sent and
 * requests received. A list not present in the reply stays null, so check it before iterating.
 */
package net.gallevio.lw.data.user;

import java.util.List;

import net.gallevio.lw.data.Friend;

/**
 * 查询好友gson转换mapping
 */

public class ResponseFriend1 {
    /**
     * String keys a caller can use to say which of the three lists it means; this class does not
     * read them itself.
     */
    public static final String LIST_TYPE_SEND_LIST = "send_list";
    public static final String LIST_TYPE_RECEIV_LIST = "receive_list";
    public static final String LIST_TYPE_FRIEND_LIST = "friend_list";


    private List<Friend> friends_list;
    private List<Friend> send_list;
    private List<Friend> receive_list;

    public List<Friend> getFriends_list() {
        return friends_list;
    }

    public void setFriends_list(List<Friend> friends_list) {
        this.friends_list = friends_list;
    }

    public List<Friend> getSend_list() {
        return send_list;
    }

    public void setSend_list(List<Friend> send_list) {
        this.send_list = send_list;
    }

    public List<Friend> getReceive_list() {
        return receive_list;
    }

    public void setReceive_list(List<Friend> receive_list) {
        this.receive_list = receive_list;
    }
}
