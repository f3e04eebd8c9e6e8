package net.gallevio.lw.server;

import java.util.LinkedHashSet;
import java.util.Set;

import net.gallevio.lw.server.LwServer.ApiError;

/**
 * "Photo together" endpoints of the backend stand-in (see LwServer): an upload is linked to the
 * picture it was composed with, and the users who composed with a picture are listed.
 */
class TogetherApi {

    static void register(LwServer s) {
        s.on("POST", "/gapi/v1/photo/set_be_merge", c -> {
            Account user = c.user();
            synchronized (c.state()) {
                Media m = c.state().media(Integer.parseInt(c.require("image_id")));
                Media source = c.state().media(Integer.parseInt(c.require("source_image_id")));
                if (m == null || m.owner != user.uid || source == null) {
                    throw new ApiError(LwServer.BAD_REQUEST, "No such photo");
                }
                m.mergedFrom = source.id;
            }
            return null;
        });
        s.on("GET", "/gapi/v1/photo/get_merge_users", c -> {
            c.user();
            int id = Integer.parseInt(c.require("image_id"));
            Set<Account> users = new LinkedHashSet<>();
            for (Media m : c.state().media()) {
                if (m.mergedFrom == id) {
                    users.add(c.state().account(m.owner));
                }
            }
            return users;
        });
    }
}
