package net.gallevio.lw.component.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

import net.gallevio.lw.R;
import net.gallevio.lw.TestBackend;
import net.gallevio.lw.component.login.LoginGuideActivity1;
import net.gallevio.lw.component.publicPop.HintPop;
import net.gallevio.lw.component.start.StartActivity;
import net.gallevio.lw.data.user.User;
import net.gallevio.lw.data.user.UserHelp;
import net.gallevio.lw.server.LwServer;
import net.gallevio.lw.server.Media;
import net.gallevio.lw.server.State;
import net.gallevio.lw.utils.ClickHelper;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * J16, J17, J19, J20: from the launcher to the camera screen of a signed-in user, and a photo or
 * video shared with friends or saved to history through the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SendPictureTest {

    private static int phones;

    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.start();
    }

    @AfterClass
    public static void stopBackend() {
        TestBackend.stop();
    }

    @Before
    public void freshProcess() {
        UserHelp.getInstance().deleteUserAll();
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_CONTACTS, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void photoIsUploadedAndSentToTheChosenFriend() throws Exception {
        User me = signUp("Ada");
        User friend = signUp("Bob");
        befriend(me, friend);
        WidgetMainActivity main = openMainScreenAs(me);
        View camera = cameraWithOneFriend(main);

        tap(camera, R.id.picture_button);
        TestBackend.waitUntil(() -> camera.findViewById(R.id.after_pictured).getVisibility() == View.VISIBLE);
        tap(camera, R.id.after_pictured);

        TestBackend.waitUntil(() -> !uploadsOf(me).isEmpty() && !uploadsOf(me).get(0).sentTo.isEmpty());
        Media photo = uploadsOf(me).get(0);
        assertEquals(Media.PHOTO, photo.fileType);
        assertEquals(Collections.singleton(friend.getUid()), photo.sentTo);
        assertTrue(photo.size() > 0);
        TestBackend.waitUntil(() -> main.getString(R.string.upload_share_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aSendTheServerRefusesIsReportedAsFailed() throws Exception {
        User me = signUp("Kim");
        User friend = signUp("Lou");
        befriend(me, friend);
        WidgetMainActivity main = openMainScreenAs(me);
        View camera = cameraWithOneFriend(main);
        // The friend removes me while the picker still lists them.
        TestBackend.post("api/v1/user/contact/delete", friend.getToken(), "contact_user_id", String.valueOf(me.getUid()));

        tap(camera, R.id.picture_button);
        TestBackend.waitUntil(() -> camera.findViewById(R.id.after_pictured).getVisibility() == View.VISIBLE);
        tap(camera, R.id.after_pictured);

        TestBackend.waitUntil(() -> main.getString(R.string.upload_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(uploadsOf(me).get(0).sentTo.isEmpty());
    }

    @Test
    public void withoutFriendsTheShotAsksToInviteSome() throws Exception {
        WidgetMainActivity main = openMainScreenAs(signUp("Cy"));
        View camera = main.fragments[0].getView();

        tap(camera, R.id.picture_button);
        shadowOf(Looper.getMainLooper()).idle();

        HintPop hint = main.hintPop;
        assertEquals(main.getString(R.string.you_need_invite), hint.getContextView().getText().toString());
        assertTrue(hint.getContextView().isAttachedToWindow());
        assertEquals(View.VISIBLE, camera.findViewById(R.id.picture_button).getVisibility());
        hint.getOkView().performClick();
        assertEquals(LoginGuideActivity1.class.getName(),
                shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void withNoFriendSelectedSharingAsksToSelectOne() throws Exception {
        User me = signUp("Dee");
        befriend(me, signUp("Eve"));
        WidgetMainActivity main = openMainScreenAs(me);
        View camera = cameraWithOneFriend(main);
        tap(camera, R.id.picture_button);
        TestBackend.waitUntil(() -> camera.findViewById(R.id.after_pictured).getVisibility() == View.VISIBLE);

        // New friends come selected: the "all" button clears them.
        camera.findViewById(R.id.select_friends).findViewById(R.id.select_all).performClick();
        tap(camera, R.id.after_pictured);
        TestBackend.waitUntil(() -> main.hintPop != null && main.hintPop.getContextView().isAttachedToWindow());

        assertEquals(main.getString(R.string.Delivered_select_aleast_1), main.hintPop.getContextView().getText().toString());
        assertTrue(uploadsOf(me).isEmpty());
    }

    @Test
    public void savedToHistoryThePhotoIsUploadedButSentToNobody() throws Exception {
        User me = signUp("Hal");
        befriend(me, signUp("Ivy"));
        WidgetMainActivity main = openMainScreenAs(me);
        View camera = cameraWithOneFriend(main);

        tap(camera, R.id.picture_button);
        TestBackend.waitUntil(() -> camera.findViewById(R.id.after_pictured).getVisibility() == View.VISIBLE);
        tap(camera, R.id.save_to_history);

        TestBackend.waitUntil(() -> main.getString(R.string.upload_to_history_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, uploadsOf(me).size());
        assertEquals(Media.PHOTO, uploadsOf(me).get(0).fileType);
        assertTrue(uploadsOf(me).get(0).sentTo.isEmpty());
    }

    @Test
    public void videoIsUploadedWithItsCoverAndSentToTheChosenFriend() throws Exception {
        String settings = System.getProperty(State.SETTINGS_PROPERTY);
        Path file = Files.createTempFile("lw-settings", ".json");
        // A/B test 15 gives the camera its VIDEO tab.
        Files.write(file, new String(Files.readAllBytes(State.settingsFile()), StandardCharsets.UTF_8)
                .replace("\"ab_tests\": [", "\"ab_tests\": [{\"tid\": 15, \"fixed\": 0, \"start_at\": 1609286400, \"end_at\": 4102243200},")
                .getBytes(StandardCharsets.UTF_8));
        System.setProperty(State.SETTINGS_PROPERTY, file.toString());
        try {
            User me = signUp("Fay");
            User friend = signUp("Gus");
            befriend(me, friend);
            WidgetMainActivity main = openMainScreenAs(me);
            View camera = cameraWithOneFriend(main);

            tap(camera, R.id.id_video_text);
            assertEquals(View.VISIBLE, camera.findViewById(R.id.video_button).getVisibility());
            tap(camera, R.id.video_button);
            assertTrue(main.isRecording());
            tap(camera, R.id.video_button);
            // The camera saved the clip; the app takes its cover from the clip's first frame.
            File clip = newestClip(main);
            Bitmap frame = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.GREEN);
            ShadowMediaMetadataRetriever.addFrame(clip.getAbsolutePath(), 1, frame);
            TestBackend.waitUntil(() -> camera.findViewById(R.id.after_pictured).getVisibility() == View.VISIBLE);
            tap(camera, R.id.after_pictured);

            TestBackend.waitUntil(() -> !uploadsOf(me).isEmpty() && !uploadsOf(me).get(0).sentTo.isEmpty());
            Media video = uploadsOf(me).get(0);
            assertEquals(Media.VIDEO, video.fileType);
            assertEquals(clip.length(), video.size());
            assertEquals(Collections.singleton(friend.getUid()), video.sentTo);
        } finally {
            if (settings == null) {
                System.clearProperty(State.SETTINGS_PROPERTY);
            } else {
                System.setProperty(State.SETTINGS_PROPERTY, settings);
            }
        }
    }

    /** The camera page, once its friend picker shows the one friend. */
    private static View cameraWithOneFriend(WidgetMainActivity main) throws InterruptedException {
        View camera = main.fragments[0].getView();
        RecyclerView friends = camera.findViewById(R.id.select_friends).findViewById(R.id.friends);
        TestBackend.waitUntil(() -> friends.getAdapter().getItemCount() == 1);
        return camera;
    }

    private static File newestClip(WidgetMainActivity main) {
        File newest = null;
        for (File dir : new File[]{main.getExternalCacheDir(), main.getCacheDir()}) {
            Deque<File> todo = new ArrayDeque<>(Collections.singleton(dir));
            while (!todo.isEmpty()) {
                File[] files = todo.pop().listFiles();
                for (File f : files == null ? new File[0] : files) {
                    if (f.isDirectory()) {
                        todo.push(f);
                    } else if (f.getName().endsWith(".mp4") && (newest == null || f.lastModified() >= newest.lastModified())) {
                        newest = f;
                    }
                }
            }
        }
        return newest;
    }

    private static List<Media> uploadsOf(User user) {
        List<Media> uploads = LwServer.get().state().media();
        uploads.removeIf(m -> m.owner != user.getUid());
        return uploads;
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A user who signed in by phone and finished registration. */
    private static User signUp(String name) throws Exception {
        String phone = "55501" + (10 + phones++);
        TestBackend.post("gapi/v2/auth/phone/send_validation_code", null, "country_code", "1", "phone_number", phone);
        List<State.Sms> outbox = LwServer.get().state().outbox();
        String code = outbox.get(outbox.size() - 1).code;
        JsonObject data = TestBackend.post("gapi/v2/auth/phone/login", null,
                "country_code", "1", "phone_number", phone, "validation_code", code).getAsJsonObject("data");
        User user = new Gson().fromJson(data, User.class);
        TestBackend.post("gapi/v1/user/info", user.getToken(), "first_name", name, "last_name", "Test");
        TestBackend.post("api/v1/user/step", user.getToken(), "step", "register_finish");
        user.setFirst_name(name);
        user.setLast_name("Test");
        user.setStep("register_finish");
        return user;
    }

    private static void befriend(User a, User b) throws Exception {
        TestBackend.post("gapi/v1/user/friend/add/by/cwid", a.getToken(), "cw_id", b.getCw_id());
        TestBackend.post("gapi/v1/user/friend/add/answer", b.getToken(), "user_id", String.valueOf(a.getUid()), "is_allow", "true");
    }

    /** Launches the app as the stored user and opens the screen the launcher leads to. */
    private static WidgetMainActivity openMainScreenAs(User user) throws Exception {
        UserHelp.getInstance().putMyUser(user);
        UserHelp.getInstance().saveMyKey(app(), user.getUid());
        Robolectric.buildActivity(StartActivity.class, app().getPackageManager().getLaunchIntentForPackage(app().getPackageName())).setup();
        Intent[] next = new Intent[1];
        TestBackend.waitUntil(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        assertEquals(WidgetMainActivity.class.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(WidgetMainActivity.class, next[0]).setup().get();
    }

    /** A tap, past the screen's guard against taps within 500 ms of the last one. */
    private static void tap(View screen, int id) {
        ReflectionHelpers.setField(ClickHelper.getInstance(), "lastClickTime", 0L);
        screen.findViewById(id).performClick();
    }
}
