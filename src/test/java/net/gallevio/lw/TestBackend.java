/*
 * Static helpers for tests that drive the app against a local HTTP backend. start puts the
 * server's base address in the ServerAddress.PROPERTY system property, and get, post and upload
 * build every URL from it, so start must run first. stop shuts the server and clears that property
 * along with the settings override that abTestsOn sets. Over HTTP, phoneLogin obtains a user,
 * signUp finishes its registration and befriend links two users. freshProcess, openMainScreenAs
 * and waitUntil act on the Robolectric app and its main looper.
 */
package net.gallevio.lw;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.example.adjust.Tools.ServerAddress;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.gallevio.lw.component.main.WidgetMainActivity;
import net.gallevio.lw.component.start.StartActivity;
import net.gallevio.lw.data.user.User;
import net.gallevio.lw.data.user.UserHelp;
import net.gallevio.lw.server.LwServer;
import net.gallevio.lw.server.State;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The backend stand-in for tests that run the app's screens against it.
 */
public final class TestBackend {

    /**
     * Counts signUp calls so each gets its own phone number. It is never reset while this class
     * stays loaded.
     */
    private static int phones;

    private TestBackend() {
    }

    public static void start() throws IOException {
        // The paths the helpers pass have no leading slash and are appended directly to the
        // address stored here.
        System.setProperty(ServerAddress.PROPERTY, LwServer.start(0));
    }

    public static void stop() {
        LwServer.stop();
        // Clearing both keeps a later test class from reaching a stopped server or picking up an
        // earlier class's A/B settings.
        System.clearProperty(ServerAddress.PROPERTY);
        System.clearProperty(State.SETTINGS_PROPERTY);
    }

    /** As after a fresh install: no user stored, and the permissions the app's screens ask for granted. */
    public static void freshProcess() {
        // Removes every stored user so the app starts signed out.
        UserHelp.getInstance().deleteUserAll();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Runs the stand-in with these A/B tests on, beside those its settings have; none: its own settings again. */
    public static void abTestsOn(int... tids) throws IOException {
        // Cleared first so an earlier call's settings never carry over. A call with no ids
        // therefore only restores the default settings.
        System.clearProperty(State.SETTINGS_PROPERTY);
        if (tids.length == 0) {
            return;
        }
        // Each entry ends with a comma because the text that followed the opening bracket in the
        // settings file comes right after it. For ids 7 and 9, the array begins with the entry for
        // 7, then the one for 9, then the file's own entries.
        StringBuilder tests = new StringBuilder("\"ab_tests\": [");
        for (int tid : tids) {
            tests.append("{\"tid\": ").append(tid).append(", \"fixed\": 0, \"start_at\": 1609286400, \"end_at\": 4102243200},");
        }
        Path file = Files.createTempFile("lw-settings", ".json");
        // Reads the default settings from State.settingsFile() and replaces every occurrence of
        // exactly this text, spacing included. If the file lacks that text, the copy is unchanged.
        Files.write(file, new String(Files.readAllBytes(State.settingsFile()), StandardCharsets.UTF_8)
                .replace("\"ab_tests\": [", tests).getBytes(StandardCharsets.UTF_8));
        // The file is removed when the JVM exits. The property keeps pointing at it until stop or
        // the next call.
        file.toFile().deleteOnExit();
        System.setProperty(State.SETTINGS_PROPERTY, file.toString());
    }

    /** Runs the main looper until the condition holds; fails after 15 s. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        // The condition is checked before each idle, so a condition that already holds returns at
        // once without running the looper.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // idle runs the tasks queued on the main looper, and the sleep gives other threads
            // time to progress between checks.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The body of a GET of the path, sent with the user's token. */
    public static String get(String path, String token) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty(ServerAddress.PROPERTY) + path).openConnection();
        connection.setRequestProperty("token", token);
        // HttpURLConnection throws IOException here for an error status, so a failed request ends
        // the test instead of returning an error body.
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A form POST of name/value pairs, sent with the user's token (or none); the answer's envelope. */
    public static JsonObject post(String path, String token, String... form) throws IOException {
        StringBuilder body = new StringBuilder();
        // Names are added as given and only values are URL-encoded, so ("a", "x y", "b", "1")
        // gives a=x+y&b=1. An odd number of arguments fails at form[i + 1].
        for (int i = 0; i < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty(ServerAddress.PROPERTY) + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // Login requests pass null because no token exists yet.
        if (token != null) {
            connection.setRequestProperty("token", token);
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            // The whole response comes back as a JSON object; callers read its code and data
            // fields.
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Signs in by phone (+1) with the code the stand-in "sent" for it; the user JSON it answers. */
    public static JsonObject phoneLogin(String phone) throws IOException {
        JsonObject sent = post("gapi/v2/auth/phone/send_validation_code", null, "country_code", "1", "phone_number", phone);
        // Compared with LwServer.OK so that a refused send fails the test with the full answer.
        if (sent.get("code").getAsInt() != LwServer.OK) {
            fail(sent.toString());
        }
        // The last message in the server's outbox is taken as the one just sent for this phone. An
        // empty outbox throws.
        List<State.Sms> outbox = LwServer.get().state().outbox();
        return post("gapi/v2/auth/phone/login", null, "country_code", "1", "phone_number", phone,
                "validation_code", outbox.get(outbox.size() - 1).code).getAsJsonObject("data");
    }

    /** A user who signed in by phone and finished registration. */
    public static User signUp(String name) throws IOException {
        // The first call uses 5550910 and the second 5550911.
        JsonObject data = phoneLogin("55509" + (10 + phones++));
        User user = new Gson().fromJson(data, User.class);
        // The replies to these two posts are not checked.
        post("gapi/v1/user/info", user.getToken(), "first_name", name, "last_name", "Test");
        post("api/v1/user/step", user.getToken(), "step", "register_finish");
        // The user object was parsed before these posts, so it is given the same name and step by
        // hand.
        user.setFirst_name(name);
        user.setLast_name("Test");
        user.setStep("register_finish");
        return user;
    }

    /** A asks B, B accepts. */
    public static void befriend(User a, User b) throws IOException {
        // B is found by its cw_id, then B accepts by A's uid. Neither reply is checked.
        post("gapi/v1/user/friend/add/by/cwid", a.getToken(), "cw_id", b.getCw_id());
        post("gapi/v1/user/friend/add/answer", b.getToken(), "user_id", String.valueOf(a.getUid()), "is_allow", "true");
    }

    /** Launches the app as the stored user and opens the main screen the launcher leads to. */
    public static WidgetMainActivity openMainScreenAs(User user) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Stores the user and its key as a signed-in session before launch.
        UserHelp.getInstance().putMyUser(user);
        UserHelp.getInstance().saveMyKey(app, user.getUid());
        Robolectric.buildActivity(StartActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        Intent[] next = new Intent[1];
        // A one-element array lets the lambda keep the intent it takes. getNextStartedActivity
        // removes each intent it returns, so the first activity started is the one checked.
        waitUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        if (!WidgetMainActivity.class.getName().equals(next[0].getComponent().getClassName())) {
            fail("opened " + next[0].getComponent());
        }
        // The main screen is built from the same intent StartActivity sent.
        return Robolectric.buildActivity(WidgetMainActivity.class, next[0]).setup().get();
    }

    /** Posts the file as each named part of a multipart form, as the user does; the answer's data. */
    public static JsonElement upload(User user, String path, byte[] file, String... parts) throws IOException {
        // The file bytes must not contain this boundary text, or the body would be split there.
        String boundary = "b0undary";
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty(ServerAddress.PROPERTY) + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        connection.setRequestProperty("token", user.getToken());
        try (OutputStream out = connection.getOutputStream()) {
            for (String part : parts) {
                // Every named part repeats the same bytes. Its filename ends in .mp4 when the part
                // name starts with "video" and in .jpg otherwise.
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + part + "\"; filename=\""
                        + (part.startsWith("video") ? "a.mp4" : "a.jpg") + "\"\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                out.write(file);
                out.write("\r\n".getBytes(StandardCharsets.UTF_8));
            }
            // The closing boundary carries two trailing dashes and ends the body.
            out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            // Returns only the data field of the answer, which is null if the answer has none.
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("data");
        }
    }
}
