package net.gallevio.lw.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import net.gallevio.lw.server.LwServer.Raw;

/**
 * The event log and push side of the backend stand-in (see LwServer): the pixel address records
 * each event the app sends it (PixelLog's "json" parameter), and a user's FCM token can be read back.
 */
public class PushApi {

    private static final List<JsonObject> pixels = new ArrayList<>();

    static void register(LwServer s) {
        synchronized (pixels) {
            pixels.clear();
        }
        s.on("GET", "/pixel.jpg", c -> {
            String json = c.param("json");
            if (json != null) {
                synchronized (pixels) {
                    pixels.add(JsonParser.parseString(json).getAsJsonObject());
                }
            }
            return new Raw("image/jpeg", "");
        });
    }

    /** The events the running server recorded, oldest first. */
    public static List<JsonObject> pixels() {
        synchronized (pixels) {
            return new ArrayList<>(pixels);
        }
    }

    /** The FCM token bound to the user who signed in with the token, or null. */
    public static String fcmToken(String userToken) {
        Account account = LwServer.get().state().accountByToken(userToken);
        return account == null ? null : account.fcmToken;
    }
}
