/*
 * Integer codes one to five for friend actions: send, agree to, reject or cancel a request, and
 * delete a friend.
 */
package net.gallevio.lw.component.addressBook.Construct;

public class FriendActionState {
    // 发送添加好友请求
    public static final int  SEND_FRIEND_REQUEST = 1;

    // 同意添加好友请求
    public static final int  AGREE_FRIEND_REQUEST = 2;

    // 拒绝添加好友请求
    public static final int  REJECT_FRIEND_REQUEST = 3;

    // 删除好友
    public static final int  DELETE_FRIEND = 4;

    //  撤销好友请求
    public static final int  CANCEL_FRIEND_REQUEST = 5;
}
