package net.gallevio.lw.server;

import net.gallevio.lw.server.LwServer.ApiError;

/**
 * Invitation endpoint of the backend stand-in (see LwServer): a user who came through another
 * user's invite link sends that user a friend request, and counts for that user's invite task.
 */
class InviteApi {

    static final int ALREADY_FRIENDS = 10001;

    static void register(LwServer s) {
        s.on("POST", "/gapi/v1/user/friend/invitation/add", c -> {
            Account user = c.user();
            Account inviter = c.state().account(Integer.parseInt(c.require("invitation_user_id")));
            if (inviter == null || inviter == user) {
                throw new ApiError(LwServer.BAD_REQUEST, "No such inviter");
            }
            String answer = FriendsApi.request(c, user, inviter);
            synchronized (c.state()) {
                inviter.invited.add(user.uid);
            }
            return answer;
        });
    }
}
