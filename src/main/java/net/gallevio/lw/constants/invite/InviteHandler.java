/*
 * Records who invited the current user and reports the invitation to the server once a user is
 * logged in. invite saves the inviter id under "invite_from_user_id" through SPUtil and, when a
 * user with a nonzero uid exists, calls detectInvite. detectInvite uses the given id, or the
 * stored one when none is given, sends it through InviteRepository.addInvitationFriend, and clears
 * the stored id on a reply. The id therefore stays pending until a logged-in request gets a reply,
 * so detectInvite can be called later with a null id to finish it.
 */
package net.gallevio.lw.constants.invite;

import android.content.Context;

import io.reactivex.observers.DefaultObserver;

import net.gallevio.lw.constants.invite.service.InviteRepository;
import net.gallevio.lw.data.user.UserHelp;
import net.gallevio.lw.data.util.SPUtil;

public class InviteHandler {


    public static void invite(Context context,String fromUserId) {
        // With no logged-in user, the id is only saved, even when null, and no request is made.
        if(UserHelp.getInstance().getMyUser() == null ||
            UserHelp.getInstance().getMyUser().getUid() == 0)
        {
            // 保存InviteId
            SPUtil.put(context, "invite_from_user_id",fromUserId);
            return;
        }

        // 保存InviteId，请求成功后清除
        if (fromUserId != null) {
            SPUtil.put(context, "invite_from_user_id",fromUserId);
        }
        detectInvite(context,fromUserId,null);
    }

    public static void detectInvite(Context context,String fromUserId,final DetectCallback callback) {
        // 检测是否有邀请码，进行邀请操作
        int userId = Integer.valueOf(fromUserId == null ? SPUtil.getString(context, "invite_from_user_id", "0") : fromUserId);
        // Nothing to send: the callback only gets onComplete.
        if (userId == 0) {
            if (callback != null){
                callback.onComplete();
            }
            return;
        }

        // Without a logged-in user it returns without calling the callback at all, and the saved
        // id stays for a later attempt.
        if(UserHelp.getInstance().getMyUser() == null ||
            UserHelp.getInstance().getMyUser().getUid() == 0)
        {
            return;
        }

        InviteRepository.addInvitationFriend(userId).subscribe(new DefaultObserver<String>() {
            @Override
            public void onNext(String value) {
                // The stored id is removed only when the server returns a value, so after an error
                // it is kept for a retry.
                SPUtil.remove(context, "invite_from_user_id");

                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                if(callback != null){
                    callback.onError(e.getMessage());
                    // RxJava calls no onComplete after onError, so it is called here to give
                    // callers a final notice on failure too.
                    callback.onComplete();
                }
            }

            @Override
            public void onComplete() {
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
    }


    /**
     * onComplete follows after onSuccess or onError, or arrives alone when no invitation is
     * pending.
     */
    public interface DetectCallback {
        void onError(String errorMessage);
        void onSuccess();
        void onComplete();
    }
}
