package net.gallevio.lw.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import net.gallevio.lw.server.LwServer.ApiError;
import net.gallevio.lw.server.LwServer.Call;

/**
 * History endpoints of the backend stand-in (see LwServer): the user's own uploads and those their
 * friends sent them, newest first, deleting one of the user's own, and the friend suggestion from
 * the address book shown among them.
 */
class HistoryApi {

    static void register(LwServer s) {
        s.on("GET", "/api/v1/user/file/history", c -> history(c, 0, Integer.MAX_VALUE));
        s.on("GET", "/gapi/v1/user/file/history", c -> history(c, 0, Integer.MAX_VALUE));
        s.on("POST", "/gapi/v2/user/file/history/by/image_id", c -> history(c,
                c.param("id") == null ? 0 : Integer.parseInt(c.param("id")),
                c.param("size") == null ? Integer.MAX_VALUE : Integer.parseInt(c.param("size"))));
        s.on("POST", "/api/v1/photo/delete", c -> {
            Account user = c.user();
            int id = Integer.parseInt(c.require("image_id"));
            synchronized (c.state()) {
                Media m = c.state().media(id);
                if (m == null || m.owner != user.uid) {
                    throw new ApiError(LwServer.BAD_REQUEST, "No such photo of yours");
                }
                c.state().removeMedia(id);
            }
            return null;
        });
        s.on("POST", "/gapi/v1/user/friend/recommend/user/by/address/book", HistoryApi::suggestion);
        s.on("POST", "/gapi/v1/user/friend/reject/recommend", c -> {
            Account user = c.user();
            synchronized (c.state()) {
                user.rejectedSuggestions.add(Integer.parseInt(c.require("recommend_uid")));
            }
            return null;
        });
    }

    /**
     * The first user among the comma-separated numbers who is neither the user, a friend, asked
     * either way, nor turned down as a suggestion; none: no data.
     */
    private static JsonObject suggestion(Call c) throws ApiError {
        Account user = c.user();
        String list = c.param("phone_list_str");
        synchronized (c.state()) {
            for (Account other : c.state().accounts()) {
                if (other == user || FriendsApi.status(user, other) != FriendsApi.NONE
                        || user.rejectedSuggestions.contains(other.uid)) {
                    continue;
                }
                for (String number : list == null ? new String[0] : list.split(",")) {
                    if (FriendsApi.hasPhone(other, number)) {
                        JsonObject friend = FriendsApi.friend(user, other);
                        friend.addProperty("created_timestamp", System.currentTimeMillis() / 1000);
                        return friend;
                    }
                }
            }
        }
        return null;
    }

    /** At most size items older than the one with the id (0: from the newest). */
    private static JsonObject history(Call c, int id, int size) throws ApiError {
        Account user = c.user();
        JsonArray all = new JsonArray();
        JsonArray self = new JsonArray();
        JsonArray friends = new JsonArray();
        List<Media> media = c.state().media();
        for (int i = media.size() - 1; i >= 0 && all.size() < size; i--) {
            Media m = media.get(i);
            boolean mine = m.owner == user.uid;
            if ((id > 0 && m.id >= id) || !(mine || m.sentTo.contains(user.uid))) {
                continue;
            }
            JsonObject item = item(c, m, c.state().account(m.owner));
            all.add(item);
            (mine ? self : friends).add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("list", all);
        answer.add("self_upload_file_list", page(self));
        answer.add("friends_send_file_list", page(friends));
        return answer;
    }

    private static JsonObject page(JsonArray list) {
        JsonObject page = new JsonObject();
        page.add("list", list);
        return page;
    }

    private static JsonObject item(Call c, Media m, Account owner) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.000000Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        JsonObject item = new JsonObject();
        item.addProperty("image_id", m.id);
        item.addProperty("file_type", m.fileType);
        item.addProperty("url", MainApi.url(c, m, false));
        item.addProperty("small_url", MainApi.url(c, m, true));
        item.addProperty("created_at", format.format(new Date(m.created * 1000)));
        item.addProperty("created_timestamp", m.created);
        item.addProperty("user_id", owner.uid);
        item.addProperty("first_name", owner.first_name);
        item.addProperty("last_name", owner.last_name);
        item.addProperty("nice_name", owner.first_name);
        item.addProperty("avatar", owner.avatar);
        item.addProperty("avatar_box", owner.avatar_box);
        return item;
    }
}
