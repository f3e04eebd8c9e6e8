package net.gallevio.lw.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Objects;

import javax.imageio.ImageIO;

import net.gallevio.lw.server.LwServer.ApiError;
import net.gallevio.lw.server.LwServer.Call;
import net.gallevio.lw.server.LwServer.Raw;

/**
 * Endpoints of the backend stand-in (see LwServer) for the settings screens: the two
 * recommendation switches and the avatar frames. The frames are the settings' "avatar_boxes"; a
 * frame is unlocked once the user has need_count friends (my_count), and a locked one can't be worn.
 * The picture editor's stickers and photo frames ("stickers", "photo_boxes") come with the same list.
 */
class SettingsApi {

    private static final int LOCK = 1;
    private static final int UNLOCK = 2;
    private static final int USING = 3;

    static void register(LwServer s) {
        s.on("POST", "/gapi/v1/user/set/recommend", c -> {
            Account user = c.user();
            user.recommended = Boolean.parseBoolean(c.require("recommended"));
            user.allow_recommend = Boolean.parseBoolean(c.require("allow_recommended"));
            return null;
        });
        s.on("GET", "/gapi/v1/prop/list/new", c -> {
            JsonObject props = new JsonObject();
            props.add("avatar_box_list", avatarBoxes(c, c.user()));
            props.add("sticker_list", pasters(c, c.user(), "stickers", "sticker.png"));
            props.add("photo_box_list", pasters(c, c.user(), "photo_boxes", "photo_box.png"));
            return props;
        });
        s.on("POST", "/gapi/v1/prop/use/avatar", SettingsApi::useAvatar);
        s.on("GET", "/frame.png", c -> new Raw("image/png", ring(Integer.parseInt(c.require("id")))));
        s.on("GET", "/sticker.png", c -> new Raw("image/png", shape(Integer.parseInt(c.require("id")), false)));
        s.on("GET", "/photo_box.png", c -> new Raw("image/png", shape(Integer.parseInt(c.require("id")), true)));
    }

    /** The frames as the user sees them: locked, unlocked or worn. */
    private static JsonArray avatarBoxes(Call c, Account user) throws Exception {
        JsonArray boxes = new JsonArray();
        for (JsonElement element : c.state().settings().getAsJsonArray("avatar_boxes")) {
            JsonObject box = element.getAsJsonObject().deepCopy();
            String image = c.base() + "frame.png?id=" + box.get("id").getAsInt();
            box.addProperty("banner", image);
            box.addProperty("photo", image);
            box.addProperty("my_count", user.friends.size());
            int status = user.friends.size() < box.get("need_count").getAsInt() ? LOCK
                    : image.equals(user.avatar_box) ? USING : UNLOCK;
            box.addProperty("status", status);
            boxes.add(box);
        }
        return boxes;
    }

    /** Stickers or photo frames as the user sees them: one with a shop_goods_key is locked until bought. */
    private static JsonArray pasters(Call c, Account user, String name, String picture) throws Exception {
        JsonArray pasters = new JsonArray();
        for (JsonElement element : c.state().settings().getAsJsonArray(name)) {
            JsonObject paster = element.getAsJsonObject().deepCopy();
            paster.addProperty("photo", c.base() + picture + "?id=" + paster.get("id").getAsInt());
            synchronized (c.state()) {
                paster.addProperty("status", paster.has("shop_goods_key")
                        && !user.purchases.contains(paster.get("shop_goods_key").getAsString()) ? LOCK : UNLOCK);
            }
            pasters.add(paster);
        }
        return pasters;
    }

    private static Object useAvatar(Call c) throws Exception {
        Account user = c.user();
        int id = Integer.parseInt(c.require("prop_id"));
        boolean use = Boolean.parseBoolean(c.require("is_use"));
        synchronized (c.state()) {
            for (JsonElement element : avatarBoxes(c, user)) {
                JsonObject box = element.getAsJsonObject();
                if (box.get("id").getAsInt() != id) {
                    continue;
                }
                if (box.get("status").getAsInt() == LOCK) {
                    throw new ApiError(LwServer.BAD_REQUEST, "This frame is locked");
                }
                String photo = box.get("photo").getAsString();
                if (use) {
                    user.avatar_box = photo;
                } else if (Objects.equals(photo, user.avatar_box)) {
                    user.avatar_box = null;
                }
                return null;
            }
        }
        throw new ApiError(LwServer.BAD_REQUEST, "No such frame");
    }

    /** A frame's picture: a plain ring, its colour told by the id. */
    private static byte[] ring(int id) throws Exception {
        BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor(id * 0.27f, 0.8f, 0.9f));
        g.setStroke(new BasicStroke(10));
        g.drawOval(5, 5, 110, 110);
        return png(image, g);
    }

    /** A sticker's picture, a plain disc, or a photo frame's, a square border round a clear middle. */
    private static byte[] shape(int id, boolean frame) throws Exception {
        BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((frame ? 0.1f : 0.5f) + id * 0.27f, 0.8f, 0.9f));
        if (frame) {
            g.fillRect(0, 0, 120, 120);
            g.setComposite(AlphaComposite.Clear);
            g.fillRect(12, 12, 96, 96);
        } else {
            g.fillOval(0, 0, 120, 120);
        }
        return png(image, g);
    }

    private static byte[] png(BufferedImage image, Graphics2D g) throws Exception {
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
