package net.gallevio.lw.server;

/**
 * The avatar endpoint of the backend stand-in (see LwServer): the image at image_url (an upload or
 * a sign-in provider's picture) becomes the user's avatar.
 */
class AvatarApi {

    static void register(LwServer s) {
        s.on("POST", "/api/v1/upload/avatar", c -> {
            Account user = c.user();
            String url = c.require("image_url");
            synchronized (c.state()) {
                user.avatar = url;
            }
            return null;
        });
    }
}
