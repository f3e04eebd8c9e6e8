/*
 * Runs StartActivity under Robolectric with the launcher intent and checks which screen it opens
 * next. Each test first empties the UserHelp singleton, so a user stored by an earlier test cannot
 * change the routing. The logged-in tests first put matching user state on the test backend,
 * through TestBackend or the private form POST helper. The sign-out test drives the started
 * intents itself: it builds each started screen, destroys the live ones on a task-clearing intent,
 * and stops once no screen has been started for 3 s.
 */
package net.gallevio.lw.component.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.example.adjust.Tools.ServerAddress;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.gallevio.lw.BackendTest;
import net.gallevio.lw.TestBackend;
import net.gallevio.lw.base.BaseApplication;
import net.gallevio.lw.constants.abtest.AbTest;
import net.gallevio.lw.data.Constants;
import net.gallevio.lw.data.user.User;
import net.gallevio.lw.data.user.UserHelp;
import net.gallevio.lw.server.LwServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

/**
 * The launcher as Android starts it, with the backend stand-in on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest extends BackendTest {

    /**
     * Class name of the sign-in chooser; the sign-out loop records it but never builds it, so the
     * test ends there.
     */
    private static final String LOGIN_CHOOSER = "net.gallevio.lw.component.loginParty3.Party3LoginActivity";

    /** The user holder is a process singleton: each test starts as a fresh process would. */
    @Before
    public void noUserYet() {
        UserHelp.getInstance().deleteUserAll();
    }

    @Test
    public void withoutStoredUserOpensLoginChooser() {
        // setup() runs create, start and resume synchronously, so the logged-out routing has
        // already happened when it returns and no waiting is needed.
        ActivityController<StartActivity> start = launch(launcherIntent());

        // Pops the newest intent the application recorded as started.
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals("net.gallevio.lw.component.loginParty3.Party3LoginActivity", next.getComponent().getClassName());
        // StartActivity must have called finish() after routing, so it does not stay under the
        // chooser.
        assertTrue(start.get().isFinishing());
    }

    @Test
    public void storedFinishedUserGoesThroughInitializerToMainScreen() throws Exception {
        // A user who signed in and finished registration in an earlier session.
        JsonObject data = TestBackend.phoneLogin("5550100");
        // The token from the login answer authenticates the two posts that bring the backend's
        // copy of the user to a finished registration.
        String token = data.get("token").getAsString();
        post("/gapi/v1/user/info", token, "first_name", "Ada", "last_name", "Lovelace");
        post("/api/v1/user/step", token, "step", "register_finish");
        // The same login JSON becomes the local User, and its name and step are then set to what
        // was just posted, so the app and the backend agree.
        User user = new Gson().fromJson(data, User.class);
        user.setFirst_name("Ada");
        user.setLast_name("Lovelace");
        user.setStep("register_finish");
        // putMyUser sets the user in memory, and saveMyKey stores its uid in the app's storage;
        // together they look like a sign-in from an earlier session.
        UserHelp.getInstance().putMyUser(user);
        UserHelp.getInstance().saveMyKey(app(), user.getUid());

        launch(launcherIntent());

        Intent[] next = new Intent[1];
        // This route depends on backend work, so the test polls until a start is recorded; the
        // one-element array lets the lambda hand back the intent it popped.
        TestBackend.waitUntil(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        assertEquals("net.gallevio.lw.component.main.WidgetMainActivity", next[0].getComponent().getClassName());
        // The A/B tests came from the backend's settings, which switch on 49 (motions).
        assertTrue(AbTest.getInstance().isAbtestActive("49"));
    }

    @Test
    public void statusNotificationOpensStatusHistory() {
        Intent intent = launcherIntent();
        // Marks the launch as coming from a status-history notification.
        intent.putExtra(Constants.PARAM_FROM, Constants.OPEN_BY_PUSHING_MSG_STATUS_HISTORY);

        launch(intent);

        // The destination is read from the shared event view model's enterFrom value right after
        // setup, with no started intent involved.
        assertEquals(Integer.valueOf(Constants.OPEN_HISTORY_JUMPTO_STATUS),
                BaseApplication.getEventViewModel().getEnterFrom().getValue());
    }

    @Test
    public void endedSessionSignsOutOnceToTheLoginChooser() throws Exception {
        // Starts from a fresh backend process state before signing Eve up.
        TestBackend.freshProcess();
        User user = TestBackend.signUp("Eve");
        // Signed out on another device: the stand-in no longer knows the token.
        TestBackend.post("gapi/v1/auth/logout", user.getToken());
        UserHelp.getInstance().putMyUser(user);
        UserHelp.getInstance().saveMyKey(app(), user.getUid());

        // Each screen started is opened as Android would (a new task closes the open ones), until
        // none is started for 3 s; the login chooser is only noted.
        List<String> opened = new ArrayList<>();
        List<ActivityController<?>> screens = new ArrayList<>();
        // Pending screens, oldest first, seeded with the launcher intent.
        Deque<Intent> next = new ArrayDeque<>(Collections.singletonList(launcherIntent()));
        // Quiet deadline; each opened screen pushes it 3 s further out.
        long quiet = System.currentTimeMillis() + 3000;
        // Keeps going while intents are waiting or the 3 s quiet window has not yet passed.
        while (!next.isEmpty() || System.currentTimeMillis() < quiet) {
            Intent intent = next.poll();
            if (intent != null) {
                opened.add(intent.getComponent().getClassName());
                // A task-clearing intent first destroys every live screen, as Android would, so
                // old screens cannot react afterwards.
                if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                    for (ActivityController<?> screen : screens) {
                        screen.pause().stop().destroy();
                    }
                    screens.clear();
                }
                if (!LOGIN_CHOOSER.equals(opened.get(opened.size() - 1))) {
                    // Builds the activity class named in the intent through reflection and runs it
                    // to resumed.
                    screens.add(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup());
                }
                quiet = System.currentTimeMillis() + 3000;
            }
            // Runs the main-thread work that has been posted; the short sleep gives background
            // request threads time to finish.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            // Inserting each popped intent at index 0 reverses Robolectric's newest-first order,
            // so the queue stays in start order.
            List<Intent> started = new ArrayList<>(); // Robolectric hands the newest first
            for (Intent s; (s = shadowOf(app()).getNextStartedActivity()) != null; ) {
                started.add(0, s);
            }
            next.addAll(started);
        }

        // The chooser must appear exactly once even though several requests may fail on the dead
        // token; on failure the message shows the whole sequence of opened screens.
        assertEquals(opened.toString(), 1, Collections.frequency(opened, LOGIN_CHOOSER));
        assertEquals(LOGIN_CHOOSER, opened.get(opened.size() - 1));
        // Signing out must also clear the in-memory user.
        assertNull(UserHelp.getInstance().getMyUser());
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static Intent launcherIntent() {
        // Asks the package manager for the manifest's launcher entry, so the test starts the same
        // intent Android would.
        return app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
    }

    private static ActivityController<StartActivity> launch(Intent intent) {
        // Builds and resumes a fresh StartActivity; the returned controller lets a test check or
        // tear down the screen.
        return Robolectric.buildActivity(StartActivity.class, intent).setup();
    }

    /** A form POST to the backend stand-in, as the app sends them; returns the answer's envelope. */
    private static JsonObject post(String path, String token, String... form) throws Exception {
        // form holds name/value pairs, so its length must be even, or form[i + 1] throws; ("step",
        // "register_finish") gives "step=register_finish". Only values are URL-encoded.
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=')
                    .append(URLEncoder.encode(form[i + 1], StandardCharsets.UTF_8.name()));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty(ServerAddress.PROPERTY).replaceAll("/$", "") + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // Without a token, the request is sent without the token header, as for a signed-out user.
        if (token != null) {
            connection.setRequestProperty("token", token);
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection throws on an HTTP error status here, so only a 2xx answer reaches the
        // JSON parsing.
        JsonObject envelope = JsonParser.parseString(new String(connection.getInputStream().readAllBytes(),
                StandardCharsets.UTF_8)).getAsJsonObject();
        // Any envelope code other than LwServer.OK fails the test, with the full envelope as the
        // message.
        assertEquals(envelope.toString(), LwServer.OK, envelope.get("code").getAsInt());
        return envelope;
    }
}
