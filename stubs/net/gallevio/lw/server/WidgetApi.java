package net.gallevio.lw.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The home-screen widgets' endpoint of the backend stand-in (see LwServer): the photos and videos
 * friends sent to the user, newest first; a "last-time" header (epoch seconds) leaves out those
 * sent before it.
 */
class WidgetApi {

    static void register(LwServer s) {
        s.on("GET", "/gapi/v2/user/recommend/list", c -> {
            // The widgets ask before anyone signs in: a caller with no valid token gets an empty list.
            Account user = c.state().accountByToken(c.token());
            String lastTime = c.header("last-time");
            long since = lastTime == null || lastTime.isEmpty() ? 0 : Long.parseLong(lastTime);
            List<Media> sent = new ArrayList<>();
            for (Media m : c.state().media()) {
                if (user != null && m.sentTo.contains(user.uid) && m.sentAt >= since) {
                    sent.add(m);
                }
            }
            sent.sort((a, b) -> Long.compare(b.sentAt, a.sentAt));
            JsonArray list = new JsonArray();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            for (Media m : sent) {
                Account from = c.state().account(m.owner);
                JsonObject item = new JsonObject();
                item.addProperty("user_id", from.uid);
                item.addProperty("first_name", from.first_name);
                item.addProperty("last_name", from.last_name);
                item.addProperty("avatar", from.avatar);
                item.addProperty("avatar_box", from.avatar_box);
                item.addProperty("image_id", m.id);
                item.addProperty("file_type", m.fileType);
                item.addProperty("created_timestamp", m.sentAt);
                item.addProperty("created_at", format.format(new Date(m.sentAt * 1000)));
                item.addProperty("url", MainApi.url(c, m, m.fileType == Media.VIDEO));
                item.addProperty("small_url", MainApi.url(c, m, true));
                list.add(item);
            }
            JsonObject answer = new JsonObject();
            answer.add("list", list);
            answer.addProperty("total", list.size());
            return answer;
        });
    }
}
