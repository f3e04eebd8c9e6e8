/*
 * Covers SetActivity for a signed-in user: a normal sign-out, a sign-out after the session ended
 * elsewhere, clearing the video cache, the policy and terms links, the manual version check, and
 * the automatic update prompt in its optional and forced forms. Each test signs up with signIn and
 * opens the screen with open, which keeps the controller for close. The version tests write a copy
 * of the server settings with a changed version, point State.SETTINGS_PROPERTY at that copy, and
 * reach the VersionControlPop singleton by reflection. row, forgetLastTap and signIn are static
 * and package-visible so the other settings tests can share them.
 */
package net.gallevio.lw.component.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draletro.versioncontrol.VersionControlPop;
import com.draletro.versioncontrol.base.Pop;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.utils.DoubleUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import net.gallevio.lw.BackendTest;
import net.gallevio.lw.R;
import net.gallevio.lw.TestBackend;
import net.gallevio.lw.base.BaseApplication;
import net.gallevio.lw.component.appUptade.VersionControlUtils;
import net.gallevio.lw.component.loginParty3.Party3LoginActivity;
import net.gallevio.lw.data.user.User;
import net.gallevio.lw.data.user.UserHelp;
import net.gallevio.lw.server.LwServer;
import net.gallevio.lw.server.State;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAppTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The settings hub of a signed-in user and the update prompt, against the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SetActivityTest extends BackendTest {

    /**
     * Set by open and wound down in close.
     */
    private ActivityController<SetActivity> controller;

    @Before
    public void reset() {
        forgetLastTap();
        // The prompt singleton is cleared so a popup left over from an earlier test is not reused.
        ReflectionHelpers.setStaticField(VersionControlPop.class, "versionControlPop", null);
    }

    @After
    public void close() {
        // Removes the settings override made by serverVersion, so later tests do not see the
        // changed version.
        System.clearProperty(State.SETTINGS_PROPERTY);
        controller.pause().stop().destroy();
    }

    @Test
    public void signOutClearsTheUserAndOpensTheLoginChooser() throws Exception {
        User user = signIn("5550201");
        SetActivity set = open();
        set.findViewById(R.id.as_quit).performClick();
        // Sign-out asks for confirmation first; the OK view confirms it.
        set.hintPop.getOkView().performClick();
        // Sign-out involves the server, so the test waits until the next activity has been
        // started.
        TestBackend.waitUntil(() -> shadowOf(set).peekNextStartedActivity() != null);

        assertEquals(Party3LoginActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        assertNull(UserHelp.getInstance().getMyUser());
        // The server has no account for the old token once the session is dropped.
        assertNull(LwServer.get().state().accountByToken(user.getToken()));
        assertTrue(set.isFinishing());
    }

    @Test
    public void signOutAfterTheSessionEndedElsewhereOpensTheLoginChooser() throws Exception {
        User user = signIn("5550207");
        // The session is ended on the server first, so the screen's own sign-out runs against a
        // token that is no longer valid, and the test still expects the login chooser.
        TestBackend.post("gapi/v1/auth/logout", user.getToken());
        SetActivity set = open();
        set.findViewById(R.id.as_quit).performClick();
        set.hintPop.getOkView().performClick();
        TestBackend.waitUntil(set::isFinishing);

        assertEquals(Party3LoginActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        assertNull(UserHelp.getInstance().getMyUser());
    }

    @Test
    public void clearCacheShowsTheNewSize() throws Exception {
        signIn("5550202");
        File dir = BaseApplication.getVideoProxy().getCacheDirectory();
        dir.mkdirs();
        // A file of 1024 * 1024 bytes is shown as 1.00MB.
        Files.write(new File(dir, "clip.mp4").toPath(), new byte[1024 * 1024]);
        SetActivity set = open();
        RecyclerView list = set.findViewById(R.id.as_recycler);
        // The size is filled in after the screen opens, so the row text is polled; size returns
        // null while the row is not there yet.
        TestBackend.waitUntil(() -> "1.00MB".equals(size(row(list, set.getString(R.string.clear_cache)))));

        row(list, set.getString(R.string.clear_cache)).performClick();
        // Clearing the cache asks for confirmation.
        set.hintPop.getOkView().performClick();
        TestBackend.waitUntil(() -> "0.00MB".equals(size(row(list, set.getString(R.string.clear_cache)))));
        assertFalse(new File(dir, "clip.mp4").exists());
    }

    @Test
    public void privacyAndTermsOpenTheBrowser() throws Exception {
        signIn("5550203");
        SetActivity set = open();
        RecyclerView list = set.findViewById(R.id.as_recycler);
        row(list, set.getString(R.string.set_2)).performClick();
        Intent policy = shadowOf(set).getNextStartedActivity();
        // The debounce is reset because the second tap comes right after the first.
        forgetLastTap();
        row(list, set.getString(R.string.set_3)).performClick();
        Intent terms = shadowOf(set).getNextStartedActivity();

        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https://app.example/policy/", policy.getDataString());
        assertEquals("https://app.example/terms/", terms.getDataString());
    }

    @Test
    public void manualCheckSaysLatestVersion() throws Exception {
        signIn("5550204");
        // With the server at version code 1, the check is expected to report that the app is on
        // the latest version.
        serverVersion("1", 1);
        SetActivity set = open();
        row(set.findViewById(R.id.as_recycler), set.getString(R.string.set_4)).performClick();
        TestBackend.waitUntil(() -> ShadowToast.getLatestToast() != null);

        assertEquals("This is the latest version", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void optionalUpdateIsNotAskedAgainAfterLater() throws Exception {
        signIn("5550205");
        // Version type 1 gives the optional prompt with a Later button; type 2, used in the forced
        // test, hides that button.
        serverVersion("2", 1);
        SetActivity set = open();
        Pop prompt = prompt(set);
        assertTrue(prompt.isShow);
        // The popup's view is a field of the singleton, read by reflection.
        View view = ReflectionHelpers.getField(ReflectionHelpers.getStaticField(VersionControlPop.class, "versionControlPop"), "view");
        view.findViewById(R.id.pv_later).performClick();
        assertFalse(prompt.isShow);

        // With the singleton cleared, running the check again still shows nothing, so the Later
        // choice is remembered outside the singleton.
        ReflectionHelpers.setStaticField(VersionControlPop.class, "versionControlPop", null);
        assertFalse(prompt(set).isShow);
    }

    @Test
    public void forcedUpdateStaysAndOpensTheStore() throws Exception {
        signIn("5550206");
        serverVersion("2", 2);
        SetActivity set = open();
        Pop prompt = prompt(set);
        View view = ReflectionHelpers.getField(ReflectionHelpers.getStaticField(VersionControlPop.class, "versionControlPop"), "view");
        // In the forced form there is no Later button, and tapping the background leaves the
        // prompt showing.
        assertEquals(View.GONE, view.findViewById(R.id.pv_later).getVisibility());
        view.findViewById(R.id.pv_bg).performClick();
        assertTrue(prompt.isShow);

        view.findViewById(R.id.pv_ok).performClick();
        // OK starts an intent aimed at the store app's package, with a link ending in /download.
        Intent store = shadowOf(set).getNextStartedActivity();
        assertEquals("com.android.vending", store.getPackage());
        assertTrue(store.getDataString().endsWith("/download"));
    }

    /** The automatic check as the app runs it: fetched at start, shown when a screen is on top. */
    private static Pop prompt(SetActivity host) throws Exception {
        // The shadowed ActivityManager is made to report the app's process as foreground and this
        // screen as the top activity of its task, so the check finds a screen to show the prompt
        // on.
        ActivityManager manager = (ActivityManager) host.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(host.getPackageName(), 1, null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf(manager).setProcesses(Collections.singletonList(process));
        ActivityManager.AppTask task = ShadowAppTask.newInstance();
        ActivityManager.RecentTaskInfo info = new ActivityManager.RecentTaskInfo();
        info.topActivity = host.getComponentName();
        ((ShadowAppTask) Shadow.extract(task)).setTaskInfo(info);
        shadowOf(manager).setAppTasks(Collections.singletonList(task));

        // The update info is fetched from the server asynchronously; once the singleton exists,
        // the reply has arrived.
        VersionControlUtils.getUpdateInfo(host, 1);
        TestBackend.waitUntil(() -> ReflectionHelpers.getStaticField(VersionControlPop.class, "versionControlPop") != null);
        VersionControlPop.showPop(host);
        // Runs the queued main-thread work so the popup is actually shown before its pop field is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return ReflectionHelpers.getField(ReflectionHelpers.getStaticField(VersionControlPop.class, "versionControlPop"), "pop");
    }

    /** Points the server's version/upgrades at a version of the code and type. */
    private static void serverVersion(String code, int type) throws Exception {
        // Copies the current settings, changes only version_code and version_type under version,
        // and writes the result to a temporary file that is deleted when the JVM exits.
        JsonObject settings = JsonParser.parseString(Files.readString(State.settingsFile())).getAsJsonObject();
        settings.getAsJsonObject("version").addProperty("version_code", code);
        settings.getAsJsonObject("version").addProperty("version_type", type);
        File file = File.createTempFile("settings", ".json");
        file.deleteOnExit();
        Files.writeString(file.toPath(), settings.toString());
        // close clears this property after each test.
        System.setProperty(State.SETTINGS_PROPERTY, file.getPath());
    }

    private SetActivity open() {
        controller = Robolectric.buildActivity(SetActivity.class).setup();
        return controller.get();
    }

    private static String size(View row) {
        // A missing row gives null instead of throwing, so a polling check keeps waiting.
        return row == null ? null : ((TextView) row.findViewById(R.id.is_context)).getText().toString();
    }

    /** The shown row of the list (laid out on a phone screen) whose is_title is the title, or null. */
    static View row(RecyclerView list, String title) {
        // The list is measured and laid out on every call so its rows are bound for the latest
        // data.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView rowTitle = list.getChildAt(i).findViewById(R.id.is_title);
            // Rows without an is_title view are skipped.
            if (rowTitle != null && title.contentEquals(rowTitle.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The screens drop a tap within 600 ms of the last one (DoubleUtils), whose time outlives a test. */
    static void forgetLastTap() {
        // Setting the last tap 1000 ms in the past puts it outside the 600 ms window, so the next
        // tap counts.
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", SystemClock.elapsedRealtime() - 1000);
    }

    /** Signs a new user up on the server by phone and names it; it is the app's signed-in user. */
    static User signIn(String phone) throws Exception {
        JsonObject json = TestBackend.phoneLogin(phone);
        String token = json.get("token").getAsString();
        // The names are saved on the server and also added to the JSON, so the local User matches
        // what the server now holds.
        TestBackend.post("gapi/v1/user/info", token, "first_name", "Ann", "last_name", "Lee");
        json.addProperty("first_name", "Ann");
        json.addProperty("last_name", "Lee");
        User user = new Gson().fromJson(json, User.class);
        // putMyUser makes this user the app's signed-in user.
        UserHelp.getInstance().putMyUser(user);
        return user;
    }
}
