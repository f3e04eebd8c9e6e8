/*
 * Robolectric tests of the camera page of a signed-in user, run against the in-process backend:
 * taking a photo or recording a clip, then sharing it with the chosen friends or saving it to
 * history. Most tests sign users up, befriend them, open the main screen and wait through
 * cameraWithOneFriend until the picker lists the friend. They then check the media records the
 * server holds, via uploadsOf, and the toast or hint popup the app shows. The video tests switch
 * on A/B test 15 and restore the default in a finally block, so the rest of the run keeps the
 * default. tap gets past the click guard before each click.
 */
package net.gallevio.lw.component.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

import net.gallevio.lw.BackendTest;
import net.gallevio.lw.R;
import net.gallevio.lw.TestBackend;
import net.gallevio.lw.component.login.LoginGuideActivity1;
import net.gallevio.lw.component.publicPop.HintPop;
import net.gallevio.lw.data.user.User;
import net.gallevio.lw.server.LwServer;
import net.gallevio.lw.server.Media;
import net.gallevio.lw.utils.ClickHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * From the launcher to the camera screen of a signed-in user, and a photo or
 * video shared with friends or saved to history through the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SendPictureTest extends BackendTest {

    @Before
    public void freshProcess() {
        TestBackend.freshProcess();
    }

    @Test
    public void photoIsUploadedAndSentToTheChosenFriend() throws Exception {
        User me = TestBackend.signUp("Ada");
        User friend = TestBackend.signUp("Bob");
        TestBackend.befriend(me, friend);
        WidgetMainActivity main = TestBackend.openMainScreenAs(me);
        View camera = cameraWithOneFriend(main);

        // Taking the shot reveals after_pictured, and tapping it shares with the friends selected
        // in the picker.
        tap(camera, R.id.picture_button);
        TestBackend.waitUntil(() -> camera.findViewById(R.id.after_pictured).getVisibility() == View.VISIBLE);
        tap(camera, R.id.after_pictured);

        // Upload and send are separate steps, so the test waits both for a record and for its
        // recipients to be filled in.
        TestBackend.waitUntil(() -> !uploadsOf(me).isEmpty() && !uploadsOf(me).get(0).sentTo.isEmpty());
        Media photo = uploadsOf(me).get(0);
        assertEquals(Media.PHOTO, photo.fileType);
        // Exactly one recipient, the one friend.
        assertEquals(Collections.singleton(friend.getUid()), photo.sentTo);
        // A stored size above zero shows the picture's bytes reached the server.
        assertTrue(photo.size() > 0);
        TestBackend.waitUntil(() -> main.getString(R.string.upload_share_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aSendTheServerRefusesIsReportedAsFailed() throws Exception {
        User me = TestBackend.signUp("Kim");
        User friend = TestBackend.signUp("Lou");
        TestBackend.befriend(me, friend);
        WidgetMainActivity main = TestBackend.openMainScreenAs(me);
        View camera = cameraWithOneFriend(main);
        // The friend removes me while the picker still lists them.
        TestBackend.post("api/v1/user/contact/delete", friend.getToken(), "contact_user_id", String.valueOf(me.getUid()));

        tap(camera, R.id.picture_button);
        TestBackend.waitUntil(() -> camera.findViewById(R.id.after_pictured).getVisibility() == View.VISIBLE);
        tap(camera, R.id.after_pictured);

        // The upload itself succeeds, but the server refuses the send, and the app reports this as
        // a failed upload.
        TestBackend.waitUntil(() -> main.getString(R.string.upload_fail).equals(ShadowToast.getTextOfLatestToast()));
        // The record exists with no recipients, because only the send step was refused.
        assertTrue(uploadsOf(me).get(0).sentTo.isEmpty());
    }

    @Test
    public void withoutFriendsTheShotAsksToInviteSome() throws Exception {
        // Cy has no friends, so the picker is empty and cameraWithOneFriend is not used.
        WidgetMainActivity main = TestBackend.openMainScreenAs(TestBackend.signUp("Cy"));
        View camera = main.fragments[0].getView();

        tap(camera, R.id.picture_button);
        // Idling the main looper lets the hint popup attach before it is checked.
        shadowOf(Looper.getMainLooper()).idle();

        HintPop hint = main.hintPop;
        assertEquals(main.getString(R.string.you_need_invite), hint.getContextView().getText().toString());
        assertTrue(hint.getContextView().isAttachedToWindow());
        // The capture button stays visible because no shot was taken.
        assertEquals(View.VISIBLE, camera.findViewById(R.id.picture_button).getVisibility());
        hint.getOkView().performClick();
        // The popup's OK button opens the invite guide for a result.
        assertEquals(LoginGuideActivity1.class.getName(),
                shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void withNoFriendSelectedSharingAsksToSelectOne() throws Exception {
        User me = TestBackend.signUp("Dee");
        TestBackend.befriend(me, TestBackend.signUp("Eve"));
        WidgetMainActivity main = TestBackend.openMainScreenAs(me);
        View camera = cameraWithOneFriend(main);
        tap(camera, R.id.picture_button);
        TestBackend.waitUntil(() -> camera.findViewById(R.id.after_pictured).getVisibility() == View.VISIBLE);

        // New friends come selected: the "all" button clears them.
        camera.findViewById(R.id.select_friends).findViewById(R.id.select_all).performClick();
        tap(camera, R.id.after_pictured);
        // The hint is shown in place of a send.
        TestBackend.waitUntil(() -> main.hintPop != null && main.hintPop.getContextView().isAttachedToWindow());

        assertEquals(main.getString(R.string.Delivered_select_aleast_1), main.hintPop.getContextView().getText().toString());
        // Nothing is uploaded when no friend is selected.
        assertTrue(uploadsOf(me).isEmpty());
    }

    @Test
    public void savedToHistoryThePhotoIsUploadedButSentToNobody() throws Exception {
        User me = TestBackend.signUp("Hal");
        TestBackend.befriend(me, TestBackend.signUp("Ivy"));
        WidgetMainActivity main = TestBackend.openMainScreenAs(me);
        View camera = cameraWithOneFriend(main);

        tap(camera, R.id.picture_button);
        TestBackend.waitUntil(() -> camera.findViewById(R.id.after_pictured).getVisibility() == View.VISIBLE);
        // Saving to history instead of sharing.
        tap(camera, R.id.save_to_history);

        TestBackend.waitUntil(() -> main.getString(R.string.upload_to_history_success).equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one record, with no recipients.
        assertEquals(1, uploadsOf(me).size());
        assertEquals(Media.PHOTO, uploadsOf(me).get(0).fileType);
        assertTrue(uploadsOf(me).get(0).sentTo.isEmpty());
    }

    @Test
    public void videoIsUploadedWithItsCoverAndSentToTheChosenFriend() throws Exception {
        // A/B test 15 gives the camera its VIDEO tab.
        TestBackend.abTestsOn(15);
        try {
            User me = TestBackend.signUp("Fay");
            User friend = TestBackend.signUp("Gus");
            TestBackend.befriend(me, friend);
            WidgetMainActivity main = TestBackend.openMainScreenAs(me);
            View camera = cameraWithOneFriend(main);

            // Switches the camera to its video tab, which shows the record button.
            tap(camera, R.id.id_video_text);
            assertEquals(View.VISIBLE, camera.findViewById(R.id.video_button).getVisibility());
            // The first tap starts recording and the second stops it.
            tap(camera, R.id.video_button);
            assertTrue(main.isRecording());
            tap(camera, R.id.video_button);
            // The camera saved the clip; the app takes its cover from the clip's first frame.
            File clip = newestClip(main);
            // A 48x48 green frame is registered at time 1 for the clip's path, so the metadata
            // retriever has a first frame to give as the cover.
            Bitmap frame = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.GREEN);
            ShadowMediaMetadataRetriever.addFrame(clip.getAbsolutePath(), 1, frame);
            TestBackend.waitUntil(() -> camera.findViewById(R.id.after_pictured).getVisibility() == View.VISIBLE);
            tap(camera, R.id.after_pictured);

            TestBackend.waitUntil(() -> !uploadsOf(me).isEmpty() && !uploadsOf(me).get(0).sentTo.isEmpty());
            Media video = uploadsOf(me).get(0);
            assertEquals(Media.VIDEO, video.fileType);
            // The stored video has the same byte length as the clip on disk.
            assertEquals(clip.length(), video.size());
            assertEquals(Collections.singleton(friend.getUid()), video.sentTo);
        } finally {
            // With no ids, the A/B tests go back to the default for the tests that follow.
            TestBackend.abTestsOn();
        }
    }

    @Test
    public void aClipTheCameraFailsToWriteGivesTheCameraBack() throws Exception {
        TestBackend.abTestsOn(15);
        try {
            User me = TestBackend.signUp("Jo");
            TestBackend.befriend(me, TestBackend.signUp("Kit"));
            WidgetMainActivity main = TestBackend.openMainScreenAs(me);
            View camera = cameraWithOneFriend(main);

            tap(camera, R.id.id_video_text);
            tap(camera, R.id.video_button);
            assertTrue(main.isRecording());
            // The camera switcher is hidden while recording, and the checks after the stop expect
            // it back.
            assertEquals(View.GONE, camera.findViewById(R.id.camera_switcher).getVisibility());
            // A folder where the clip is to go: the camera reports a capture error on stop.
            Object recording = ReflectionHelpers.getField(ReflectionHelpers.getField(main, "cameraController"), "recordingOptions");
            // The private controller's recording options give the clip's target file, and a
            // directory is made at that path; mkdir returns true only if nothing was there yet.
            assertTrue(ReflectionHelpers.<File>callInstanceMethod(recording, "getFile").mkdir());
            tap(camera, R.id.video_button);
            // Idling lets the capture error be handled before the camera controls are checked.
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(View.VISIBLE, camera.findViewById(R.id.camera_switcher).getVisibility());
            assertEquals(View.VISIBLE, camera.findViewById(R.id.video_button).getVisibility());
        } finally {
            TestBackend.abTestsOn();
        }
    }

    /** The camera page, once its friend picker shows the one friend. */
    private static View cameraWithOneFriend(WidgetMainActivity main) throws InterruptedException {
        // fragments[0] is the camera page; the wait ends once the picker's adapter holds exactly
        // one friend.
        View camera = main.fragments[0].getView();
        RecyclerView friends = camera.findViewById(R.id.select_friends).findViewById(R.id.friends);
        TestBackend.waitUntil(() -> friends.getAdapter().getItemCount() == 1);
        return camera;
    }

    /**
     * Walks the external cache and the app cache depth-first and keeps the .mp4 with the latest
     * lastModified; with >= a later-visited file wins a tie. A listFiles of null is treated as
     * empty, and the result is null if no clip exists.
     */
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

    /**
     * Keeps only the server's media records owned by the user, in the server's order.
     */
    private static List<Media> uploadsOf(User user) {
        List<Media> uploads = LwServer.get().state().media();
        uploads.removeIf(m -> m.owner != user.getUid());
        return uploads;
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A tap, past the screen's guard against taps within 500 ms of the last one. */
    private static void tap(View screen, int id) {
        ReflectionHelpers.setField(ClickHelper.getInstance(), "lastClickTime", 0L);
        screen.findViewById(id).performClick();
    }
}
