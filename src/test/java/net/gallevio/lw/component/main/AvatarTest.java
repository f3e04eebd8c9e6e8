/*
 * Tests changing the avatar from ProfileActivity. The avatar dialog either opens
 * WidgetMainActivity to take a photo or goes through a gallery pick into it, and confirming the
 * picture uploads it. Before each test the process state is reset, image permission is granted,
 * and GalleryTest's in-memory media store is registered. confirm waits for the upload toast, runs
 * the looper until the screen finishes, and checks the result code and file handed back.
 * assertAvatarIsTheUpload then compares the server's media list, user/info and UserHelp.
 * GalleryTest reuses the package-level helpers.
 */
package net.gallevio.lw.component.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;

import java.io.File;
import java.time.Duration;
import java.util.List;

import net.gallevio.lw.BackendTest;
import net.gallevio.lw.R;
import net.gallevio.lw.TestBackend;
import net.gallevio.lw.component.set.ProfileActivity;
import net.gallevio.lw.component.tools.PictureSelectorActivity;
import net.gallevio.lw.data.user.User;
import net.gallevio.lw.data.user.UserHelp;
import net.gallevio.lw.server.LwServer;
import net.gallevio.lw.server.Media;
import net.gallevio.lw.utils.ClickHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * A new avatar taken or picked from the profile screen, uploaded and set on the server and in
 * the user, and handed back to the profile screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AvatarTest extends BackendTest {

    @Before
    public void freshProcess() {
        // Gives each test a fresh process state.
        TestBackend.freshProcess();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // Each call registers a new Gallery whose in-memory database starts empty, so no picture
        // from an earlier test remains.
        Robolectric.setupContentProvider(GalleryTest.Gallery.class, MediaStore.AUTHORITY);
    }

    @Test
    public void aTakenPhotoBecomesTheAvatar() throws Exception {
        User me = TestBackend.signUp("Ada");
        ProfileActivity profile = openProfileAs(me);
        chooseInAvatarDialog(profile, R.id.take_photo);
        ShadowActivity.IntentForResult capture = shadowOf(profile).getNextStartedActivityForResult();
        // For taking a photo, the profile opens the avatar screen with ACTION 112; the gallery
        // path uses 115.
        assertEquals(112, capture.intent.getIntExtra("ACTION", -1));

        // The avatar screen is built from the captured intent, so it sees the same ACTION extra.
        WidgetMainActivity main = Robolectric.buildActivity(WidgetMainActivity.class, capture.intent).setup().get();
        View camera = main.fragments[0].getView();
        tap(camera, R.id.picture_button);
        confirm(main, me);
        // The avatar screen's result, with code 114, is handed back to the profile screen as its
        // activity result.
        shadowOf(profile).receiveResult(capture.intent, 114, shadowOf(main).getResultIntent());
    }

    @Test
    public void aPictureFromTheGalleryBecomesTheAvatar() throws Exception {
        User me = TestBackend.signUp("Bea");
        confirm(pickAvatar(openProfileAs(me)), me);
    }

    @Test
    public void aCancelledAvatarIsNeitherUploadedNorReturned() throws Exception {
        User me = TestBackend.signUp("Cal");
        WidgetMainActivity main = pickAvatar(openProfileAs(me));
        View camera = main.fragments[0].getView();
        TestBackend.waitUntil(() -> camera.findViewById(R.id.after_pictured).getVisibility() == View.VISIBLE);

        // Cancelling must finish with code 115 and no intent, and leave no media owned by this
        // user on the server.
        tap(camera, R.id.picture_cancel);
        assertTrue(main.isFinishing());
        assertEquals(115, shadowOf(main).getResultCode());
        assertNull(shadowOf(main).getResultIntent());
        assertTrue(LwServer.get().state().media().stream().noneMatch(m -> m.owner == me.getUid()));
    }

    /** Picks a picture put into the gallery through the profile's avatar dialog; the avatar screen it opens. */
    private static WidgetMainActivity pickAvatar(ProfileActivity profile) throws Exception {
        // A 300 by 600 picture, taller than it is wide.
        GalleryTest.Gallery.put(profile, 300, 600);
        chooseInAvatarDialog(profile, R.id.from_gallery);
        ShadowActivity.IntentForResult album = GalleryTest.startedFor(profile, PictureSelectorActivity.class);
        Activity picked = GalleryTest.pickTheOnlyPicture(album.intent);
        // The album's result goes back to the profile screen, which then starts
        // WidgetMainActivity; startedFor finds that start among everything the profile started.
        shadowOf(profile).receiveResult(album.intent, shadowOf(picked).getResultCode(), shadowOf(picked).getResultIntent());
        ShadowActivity.IntentForResult edit = GalleryTest.startedFor(profile, WidgetMainActivity.class);
        assertEquals(115, edit.intent.getIntExtra("ACTION", -1));
        return Robolectric.buildActivity(WidgetMainActivity.class, edit.intent).setup().get();
    }

    /** Confirms the picture on the avatar screen: it is uploaded as avatar and the screen closes with it. */
    private static void confirm(WidgetMainActivity main, User me) throws Exception {
        View camera = main.fragments[0].getView();
        TestBackend.waitUntil(() -> camera.findViewById(R.id.after_pictured).getVisibility() == View.VISIBLE);
        // after_pictured shows once the picture is displayed, and it is the control that confirms
        // it.
        tap(camera, R.id.after_pictured);

        TestBackend.waitUntil(() -> main.getString(R.string.upload_avatar_success).equals(ShadowToast.getTextOfLatestToast()));
        // Two seconds of looper time run the posted work, including whatever finishes the screen,
        // before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(main.isFinishing());
        assertAvatarIsTheUpload(me);
        assertEquals(114, shadowOf(main).getResultCode());
        // The returned Uri's path must name a local file that is not empty.
        assertTrue(new File(shadowOf(main).getResultIntent().getData().getPath()).length() > 0);
    }

    /** The server's and the app's user both have the one upload as avatar. */
    static void assertAvatarIsTheUpload(User me) throws Exception {
        List<Media> uploads = LwServer.get().state().media();
        // Only this user's media are kept, and exactly one upload is allowed.
        uploads.removeIf(m -> m.owner != me.getUid());
        assertEquals(1, uploads.size());
        String avatar = JsonParser.parseString(TestBackend.get("gapi/v1/user/info", me.getToken()))
                .getAsJsonObject().getAsJsonObject("data").get("avatar").getAsString();
        // The avatar URL must end with files.jpg?id= followed by the upload's id; an id of 7, for
        // example, gives a URL ending in files.jpg?id=7.
        assertTrue(avatar, avatar.endsWith("files.jpg?id=" + uploads.get(0).id));
        assertEquals(avatar, UserHelp.getInstance().getMyUser().getAvatar());
    }

    static ProfileActivity openProfileAs(User me) {
        UserHelp.getInstance().putMyUser(me);
        // The user and its key are both stored before the profile screen is built.
        UserHelp.getInstance().saveMyKey(RuntimeEnvironment.getApplication(), me.getUid());
        return Robolectric.buildActivity(ProfileActivity.class).setup().get();
    }

    /** Taps the photo row of the profile screen and then the given choice of its avatar dialog. */
    static void chooseInAvatarDialog(ProfileActivity profile, int choice) {
        RecyclerView rows = profile.findViewById(R.id.settingRecycleView);
        // The list is measured and laid out by hand at 1080 by 4000, so that its first row exists
        // as a child that can be clicked.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        // The DoubleUtils guard is reset before each of the two taps, because they come within 600
        // ms of each other in emulated time.
        GalleryTest.forgetLastTap();
        rows.getChildAt(0).performClick();
        // Idling lets the dialog fragment tagged Avatar show before its view is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        GalleryTest.forgetLastTap();
        profile.getSupportFragmentManager().findFragmentByTag("Avatar").requireView().findViewById(choice).performClick();
    }

    /** A tap, past the screen's guard against taps within 500 ms of the last one. */
    static void tap(View screen, int id) {
        // ClickHelper keeps its last tap time on the instance; setting it to zero puts any tap
        // past the guard.
        ReflectionHelpers.setField(ClickHelper.getInstance(), "lastClickTime", 0L);
        screen.findViewById(id).performClick();
    }
}
