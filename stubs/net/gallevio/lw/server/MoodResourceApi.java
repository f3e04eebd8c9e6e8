package net.gallevio.lw.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import net.gallevio.lw.server.LwServer.ApiError;
import net.gallevio.lw.server.LwServer.Call;
import net.gallevio.lw.server.LwServer.Raw;

/**
 * Motion resource endpoints of the backend stand-in (see LwServer): the version of the animation pack
 * with the URL of its zip, the zip, and one animation by name. The animations are placeholders made
 * here for each name of the settings' "moods" catalogue (TITLE for a status, STATUS_MOTION for a motion):
 * one still circle filled with the status's colour key (its default_value, which the app replaces with
 * the chosen colour).
 */
public class MoodResourceApi {

    static final int VERSION = 1;
    private static final AtomicInteger checks = new AtomicInteger();
    private static final AtomicInteger downloads = new AtomicInteger();

    static void register(LwServer s) {
        checks.set(0);
        downloads.set(0);
        s.on("GET", "/gapi/v1/mood/get_json_resources", c -> {
            checks.incrementAndGet();
            JsonObject pack = new JsonObject();
            pack.addProperty("file_id", "motions_" + VERSION);
            pack.addProperty("folder_name", "motions");
            pack.addProperty("oss_url", c.base() + "gapi/v1/mood/resources/motions_" + VERSION + ".zip");
            JsonArray list = new JsonArray();
            list.add(pack);
            JsonObject answer = new JsonObject();
            answer.add("json_resources", list);
            answer.addProperty("version", VERSION);
            return answer;
        });
        s.on("GET", "/gapi/v1/mood/resources/motions_" + VERSION + ".zip", c -> {
            downloads.incrementAndGet();
            return new Raw("application/zip", zip(animations(c)));
        });
        s.on("POST", "/gapi/v1/mood/get_one_json", c -> {
            String json = animations(c).get(c.require("json_name"));
            if (json == null) {
                throw new ApiError(LwServer.BAD_REQUEST, "No such animation: " + c.param("json_name"));
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("json_value", json);
            return answer;
        });
    }

    /** How often the app asked for the pack's version, and downloaded the zip, since the server started. */
    public static int checks() {
        return checks.get();
    }

    public static int downloads() {
        return downloads.get();
    }

    /** Every animation of the catalogue by its file name without ".json". */
    private static Map<String, String> animations(Call c) throws IOException {
        JsonObject moods = c.state().settings().getAsJsonObject("moods");
        Map<String, String> files = new LinkedHashMap<>();
        for (JsonElement element : moods.getAsJsonObject("status").getAsJsonArray("list")) {
            JsonObject status = element.getAsJsonObject();
            String title = status.get("title").getAsString();
            String colourKey = status.get("default_value").getAsString().split(",")[0];
            files.put(title, lottie(title, colourKey));
            for (JsonElement motion : moods.getAsJsonObject("motions").getAsJsonArray("list")) {
                String name = title + "_" + motion.getAsJsonObject().get("title").getAsString();
                files.put(name, lottie(name, colourKey));
            }
        }
        return files;
    }

    /** A 100x100 Lottie animation of 2 s: one still circle. */
    private static String lottie(String name, String colourKey) {
        return String.format(Locale.US, "{\"v\":\"5.5.2\",\"nm\":\"%s\",\"fr\":30,\"ip\":0,\"op\":60,\"w\":100,\"h\":100,"
                + "\"layers\":[{\"ty\":4,\"ind\":1,\"ip\":0,\"op\":60,\"st\":0,\"ks\":{\"o\":{\"a\":0,\"k\":100},"
                + "\"r\":{\"a\":0,\"k\":0},\"p\":{\"a\":0,\"k\":[50,50,0]},\"a\":{\"a\":0,\"k\":[0,0,0]},\"s\":{\"a\":0,\"k\":[100,100,100]}},"
                + "\"shapes\":[{\"ty\":\"el\",\"p\":{\"a\":0,\"k\":[0,0]},\"s\":{\"a\":0,\"k\":[60,60]}},"
                + "{\"ty\":\"fl\",\"c\":{\"a\":0,\"k\":[%s,1]},\"o\":{\"a\":0,\"k\":100}}]}]}",
                name, colourKey);
    }

    private static byte[] zip(Map<String, String> files) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Map.Entry<String, String> file : files.entrySet()) {
                zip.putNextEntry(new ZipEntry("motions/" + file.getKey() + ".json"));
                zip.write(file.getValue().getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }
}
