package net.gallevio.lw.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.LocalDateTime;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import net.gallevio.lw.server.LwServer.ApiError;
import net.gallevio.lw.server.LwServer.Call;

/**
 * Mood endpoints of the backend stand-in (see LwServer): the catalogue of statuses, colours and
 * motions (the settings' "moods"; an item with paid 1 is locked until the user bought its
 * product's shop_good_key), setting my status (a new account has the default one), sending it or
 * a motion to friends, the friends' statuses and the inbox of received moods. The app plays a
 * status from the animation file TITLE.json and a motion on it from STATUS_MOTION.json (titles as
 * in the catalogue, e.g. Happy.json, Happy_Wave.json).
 */
class MoodApi {

    private static final AtomicInteger nextId = new AtomicInteger(1);
    private static final Gson gson = new Gson();

    static void register(LwServer s) throws IOException {
        s.on("GET", "/gapi/v1/mood/get_mood_list", c -> {
            Account user = c.user();
            JsonObject moods = c.state().settings().getAsJsonObject("moods");
            for (String product : moods.keySet()) {
                for (JsonElement item : moods.getAsJsonObject(product).getAsJsonArray("list")) {
                    fill(c, item.getAsJsonObject(), product, user);
                }
            }
            return moods;
        });
        s.on("POST", "/gapi/v1/mood/send_mood", MoodApi::send);
        s.on("GET", "/gapi/v1/mood/get_mood_send_friends", c -> {
            Account user = c.user();
            JsonArray friends = new JsonArray();
            synchronized (c.state()) {
                for (int uid : user.friends) {
                    Account friend = c.state().account(uid);
                    JsonObject json = gson.toJsonTree(friend).getAsJsonObject();
                    json.addProperty("url", image(c, friend.status_id, friend.color_name));
                    friends.add(json);
                }
            }
            return friends;
        });
        s.on("POST", "/gapi/v1/mood/get_mood_histories", c -> {
            Account user = c.user();
            int after = c.param("id") == null ? 0 : Integer.parseInt(c.param("id"));
            long size = c.param("size") == null ? Long.MAX_VALUE : Long.parseLong(c.param("size"));
            JsonObject history = new JsonObject();
            JsonArray list = new JsonArray();
            int unread = 0;
            synchronized (c.state()) {
                for (int i = user.moods.size() - 1; i >= 0; i--) {
                    JsonObject mood = user.moods.get(i);
                    unread += mood.get("state").getAsInt() == 0 ? 1 : 0;
                    if ((after == 0 || mood.get("id").getAsInt() < after) && list.size() < size) {
                        list.add(mood.deepCopy());
                    }
                }
            }
            history.addProperty("not_read_count", unread);
            history.addProperty("from", 0);
            history.add("mood_list", list);
            return history;
        });
        s.on("POST", "/gapi/v1/mood/update_mood_history_state", c -> {
            Account user = c.user();
            synchronized (c.state()) {
                for (String id : c.require("ids").split(",")) {
                    for (JsonObject mood : user.moods) {
                        if (mood.get("id").getAsString().equals(id.trim())) {
                            mood.addProperty("state", 1);
                        }
                    }
                }
            }
            return null;
        });
        // A status picture: a disc in the colour named by the path (mood_blue.png), grey for none.
        s.on("GET", "/mood.png", c -> new LwServer.Raw("image/png", disc(Color.GRAY)));
        for (JsonElement colour : s.state().settings().getAsJsonObject("moods").getAsJsonObject("colors").getAsJsonArray("list")) {
            Color rgb = Color.decode(colour.getAsJsonObject().get("color").getAsString());
            s.on("GET", "/mood_" + colour.getAsJsonObject().get("url_name").getAsString() + ".png",
                    c -> new LwServer.Raw("image/png", disc(rgb)));
        }
    }

    /** Adds is_use (1 free or bought, 0 locked) and the picture url to a catalogue item. */
    private static void fill(Call c, JsonObject item, String product, Account user) throws IOException {
        String key = c.state().settings().getAsJsonObject("moods").getAsJsonObject(product)
                .getAsJsonObject("good_package").get("shop_good_key").getAsString();
        boolean paid = item.has("paid") && item.get("paid").getAsInt() == 1;
        synchronized (c.state()) {
            item.addProperty("is_use", !paid || user.purchases.contains(key) ? 1 : 0);
        }
        if (!item.has("is_default")) {
            item.addProperty("is_default", 0);
        }
        item.addProperty("url", "status".equals(product) ? image(c, item.get("id").getAsInt(), null) : c.base() + "mood.png");
    }

    private static String image(Call c, int statusId, String colorName) {
        return c.base() + (colorName == null ? "mood.png" : "mood_" + colorName + ".png") + "?status=" + statusId;
    }

    /** The catalogue item of the product with the id as the user sees it; an error if it is unknown or (if checked) locked. */
    private static JsonObject item(Call c, Account user, String product, String id, boolean check) throws Exception {
        for (JsonElement element : c.state().settings().getAsJsonObject("moods").getAsJsonObject(product).getAsJsonArray("list")) {
            JsonObject item = element.getAsJsonObject();
            if (item.get("id").getAsString().equals(id)) {
                fill(c, item, product, user);
                if (check && item.get("is_use").getAsInt() != 1) {
                    throw new ApiError(LwServer.BAD_REQUEST, item.get("title").getAsString() + " is locked");
                }
                return item;
            }
        }
        throw new ApiError(LwServer.BAD_REQUEST, "No such " + product + ": " + id);
    }

    private static Object send(Call c) throws Exception {
        Account user = c.user();
        int type = Integer.parseInt(c.require("type_id"));
        JsonObject motion = type == 3 ? item(c, user, "motions", c.require("motion_id"), true) : null;
        // A motion plays on the receiver's own status and colour, which the app sends (0: none).
        boolean mine = type != 3;
        JsonObject status = mine || !"0".equals(c.param("status_id")) ? item(c, user, "status", c.require("status_id"), mine) : null;
        JsonObject colour = mine || !"0".equals(c.param("color_id")) ? item(c, user, "colors", c.require("color_id"), mine) : null;
        synchronized (c.state()) {
            if (type == 1) {
                setStatus(user, status, colour);
                return null;
            }
            String[] ids = c.require("friend_ids").split(",");
            for (String id : ids) {
                Account friend = c.state().account(Integer.parseInt(id.trim()));
                if (friend == null || !user.friends.contains(friend.uid)) {
                    throw new ApiError(LwServer.BAD_REQUEST, "Not a friend: " + id);
                }
            }
            for (String id : ids) {
                Account friend = c.state().account(Integer.parseInt(id.trim()));
                JsonObject mood = new JsonObject();
                mood.addProperty("id", nextId.getAndIncrement());
                mood.addProperty("user_id", user.uid);
                mood.addProperty("first_name", user.first_name);
                mood.addProperty("last_name", user.last_name);
                mood.addProperty("target_user", friend.uid);
                mood.addProperty("type_id", type);
                mood.addProperty("state", 0);
                mood.addProperty("created_timestamp", System.currentTimeMillis() / 1000);
                mood.addProperty("created_at", LocalDateTime.now().withNano(0).toString().replace('T', ' '));
                if (status != null) {
                    mood.addProperty("status_id", status.get("id").getAsInt());
                    mood.addProperty("status_name", status.get("title").getAsString());
                    mood.addProperty("action_prompt", status.get("title").getAsString());
                }
                if (colour != null) {
                    mood.addProperty("color_id", colour.get("id").getAsInt());
                    mood.addProperty("color_name", colour.get("url_name").getAsString());
                    mood.addProperty("color_value", colour.get("color").getAsString());
                    mood.addProperty("default_value", colour.get("default_value").getAsString());
                    mood.addProperty("actual_value", "[" + colour.get("color").getAsString() + "]");
                }
                mood.addProperty("url", image(c, status == null ? 0 : status.get("id").getAsInt(),
                        colour == null ? null : colour.get("url_name").getAsString()));
                if (motion != null) {
                    mood.addProperty("motion_id", motion.get("id").getAsInt());
                    mood.addProperty("motion_name", motion.get("title").getAsString());
                    mood.addProperty("action_prompt", motion.get("action_name").getAsString());
                    mood.addProperty("vibration_time", motion.get("vibration_time").getAsString());
                }
                friend.moods.add(mood);
            }
        }
        return null;
    }

    /** Gives a new account the catalogue's default (is_default 1) status and colour. */
    static void setDefault(State state, Account account) {
        try {
            JsonObject moods = state.settings().getAsJsonObject("moods");
            JsonObject[] defaults = new JsonObject[2];
            for (int i = 0; i < 2; i++) {
                for (JsonElement item : moods.getAsJsonObject(i == 0 ? "status" : "colors").getAsJsonArray("list")) {
                    if (item.getAsJsonObject().has("is_default") && item.getAsJsonObject().get("is_default").getAsInt() == 1) {
                        defaults[i] = item.getAsJsonObject();
                    }
                }
            }
            setStatus(account, defaults[0], defaults[1]);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void setStatus(Account user, JsonObject status, JsonObject colour) {
        user.status_id = status.get("id").getAsInt();
        user.status_name = status.get("title").getAsString();
        user.color_id = colour.get("id").getAsInt();
        user.color_name = colour.get("url_name").getAsString();
        user.color_value = colour.get("color").getAsString();
        user.default_value = colour.get("default_value").getAsString();
        user.actual_value = "[" + user.color_value + "]";
        user.motion_id = 0;
        user.motion_name = null;
    }

    private static byte[] disc(Color colour) throws IOException {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(colour);
        g.fillOval(8, 8, 80, 80);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
