package net.gallevio.lw.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.gallevio.lw.server.LwServer.ApiError;
import net.gallevio.lw.server.LwServer.Call;
import net.gallevio.lw.server.LwServer.Raw;

/**
 * Endpoints of the main (camera) screen of the backend stand-in (see LwServer): photo and video
 * uploads, which it keeps and serves back at /files.jpg and /files.mp4, and sending an upload to friends.
 */
class MainApi {

    static void register(LwServer s) {
        s.on("POST", "/api/v1/upload/photo", c -> {
            Account user = c.user();
            JsonArray list = new JsonArray();
            for (Part part : parts(c)) {
                Media m = c.state().addMedia(user.uid, Media.PHOTO, part.fileName, part.data, part.data);
                JsonObject photo = new JsonObject();
                photo.addProperty("image_id", m.id);
                photo.addProperty("path", url(c, m, false));
                list.add(photo);
            }
            return list;
        });
        s.on("POST", "/gapi/v1/upload/video", c -> {
            Account user = c.user();
            Part video = null;
            Part cover = null;
            for (Part part : parts(c)) {
                if (part.name.equals("video_name")) {
                    video = part;
                } else if (part.name.equals("photo_name")) {
                    cover = part;
                }
            }
            if (video == null || cover == null) {
                throw new ApiError(LwServer.BAD_REQUEST, "video_name and photo_name are required");
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("video_id", c.state().addMedia(user.uid, Media.VIDEO, video.fileName, video.data, cover.data).id);
            return answer;
        });
        s.on("POST", "/gapi/v1/user/friend/photo/send", c -> {
            Account user = c.user();
            Media m = c.state().media(Integer.parseInt(c.require("image_id")));
            if (m == null || m.owner != user.uid) {
                throw new ApiError(LwServer.BAD_REQUEST, "No such upload");
            }
            List<Integer> to = new ArrayList<>();
            String list = c.param("to_uid_list");
            if (list == null) {
                throw new ApiError(LwServer.BAD_REQUEST, "to_uid_list is required");
            }
            for (String uid : list.split(",")) {
                if (!uid.trim().isEmpty()) {
                    to.add(Integer.parseInt(uid.trim()));
                }
            }
            synchronized (c.state()) {
                if (!user.friends.containsAll(to)) {
                    throw new ApiError(LwServer.BAD_REQUEST, "You can only send to your friends");
                }
                m.sentTo.addAll(to);
                m.sentAt = System.currentTimeMillis() / 1000;
            }
            return null;
        });
        s.on("GET", "/files.jpg", c -> new Raw("image/jpeg", file(c).cover));
        s.on("GET", "/files.mp4", c -> new Raw("video/mp4", file(c).data));
    }

    private static Media file(Call c) throws ApiError {
        Media m = c.state().media(Integer.parseInt(c.require("id")));
        if (m == null) {
            throw new ApiError(404, "No such file");
        }
        return m;
    }

    /** files.jpg?id=N is a photo or a video's cover, files.mp4?id=N a video. */
    static String url(Call c, Media m, boolean cover) {
        return c.base() + (m.fileType == Media.VIDEO && !cover ? "files.mp4" : "files.jpg") + "?id=" + m.id;
    }

    private static class Part {
        final String name;
        final String fileName;
        final byte[] data;

        Part(String name, String fileName, byte[] data) {
            this.name = name;
            this.fileName = fileName;
            this.data = data;
        }
    }

    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("\\bfilename=\"([^\"]*)\"");

    /** The parts of a multipart/form-data body, in order. */
    private static List<Part> parts(Call c) throws ApiError {
        String type = String.valueOf(c.header("Content-Type"));
        int at = type.indexOf("boundary=");
        if (!type.startsWith("multipart/") || at < 0) {
            throw new ApiError(LwServer.BAD_REQUEST, "A multipart body is expected");
        }
        byte[] delimiter = ("--" + type.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        int start = indexOf(c.raw, delimiter, 0);
        while (start >= 0) {
            int headersAt = start + delimiter.length + 2;
            int next = indexOf(c.raw, delimiter, headersAt);
            int bodyAt = indexOf(c.raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersAt);
            if (next < 0 || bodyAt < 0 || bodyAt > next) {
                break;
            }
            String headers = new String(c.raw, headersAt, bodyAt - headersAt, StandardCharsets.UTF_8);
            Matcher name = NAME.matcher(headers);
            Matcher fileName = FILE_NAME.matcher(headers);
            if (name.find()) {
                parts.add(new Part(name.group(1), fileName.find() ? fileName.group(1) : null,
                        Arrays.copyOfRange(c.raw, bodyAt + 4, next - 2)));
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
