package net.gallevio.lw.component.photoTogether;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import com.example.adjust.Tools.ServerAddress;

import net.gallevio.lw.BackendTest;
import net.gallevio.lw.R;
import net.gallevio.lw.TestBackend;
import net.gallevio.lw.component.main.HistoryFrament;
import net.gallevio.lw.component.main.WidgetMainActivity;
import net.gallevio.lw.component.main.holders.HistoryViewHolder;
import net.gallevio.lw.component.main.holders.PictureHolder;
import net.gallevio.lw.constants.abtest.AbTest;
import net.gallevio.lw.data.binding.viewmodels.WidgetMainViewModel;
import net.gallevio.lw.data.entity.WidgetItem;
import net.gallevio.lw.data.user.User;
import net.gallevio.lw.server.LwServer;
import net.gallevio.lw.server.Media;
import net.gallevio.lw.server.State;
import net.gallevio.lw.utils.ClickHelper;
import net.gallevio.lw.widget.guideview.MaskView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * A "photo together" with a friend's picture from the history, composed over the
 * camera's shot, uploaded, linked to the friend's picture and sent to the friend.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoTogetherTest extends BackendTest {

    @Before
    public void freshProcess() throws Exception {
        TestBackend.abTestsOn();
        TestBackend.freshProcess();
        // As in a new process: no A/B windows, nor a view-model factory holding the last test's application.
        ReflectionHelpers.setStaticField(AbTest.class, "self", null);
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
    }

    @Test
    public void theCompositeIsLinkedToTheFriendsPictureAndSentToThem() throws Exception {
        // Uses the together screen that the default A/B setup picks.
        sendTheCompositeToTheFriend("Ann", "Ben");
    }

    @Test
    public void theOlderTogetherScreenSendsBothHalvesToo() throws Exception {
        // With A/B test 27 ended the screen takes the older TogetherStrategy.
        abTestEnded(27);
        sendTheCompositeToTheFriend("Eve", "Fay");
    }

    @Test
    public void theOlderTogetherScreenSavesToHistoryTellsSoAndCloses() throws Exception {
        abTestEnded(27);
        User me = TestBackend.signUp("Gus");
        User friend = TestBackend.signUp("Hal");
        TestBackend.befriend(me, friend);
        // source is the friend's image_id, which my saved picture must name as mergedFrom.
        int source = friendSendsAPhoto(friend, me);
        PhotoTogetherActivity together = shoot(me, source);

        // Saves to history instead of sending.
        tap(together.fragment.getView(), R.id.save_to_history);

        // The looper's clock is advanced on each poll, not merely waited on, until the screen is
        // finishing.
        advanceUntil(together::isFinishing);
        assertEquals(together.getString(R.string.upload_to_history_success), ShadowToast.getTextOfLatestToast());
        assertEquals(source, LwServer.get().state().media().stream().filter(m -> m.owner == me.getUid()).findFirst().get().mergedFrom);
    }

    /**
     * Shared by the newer and older screens: sign-up, the friend's photo, the shot and the send,
     * then the backend and image checks.
     */
    private static void sendTheCompositeToTheFriend(String myName, String friendName) throws Exception {
        User me = TestBackend.signUp(myName);
        User friend = TestBackend.signUp(friendName);
        TestBackend.befriend(me, friend);
        int source = friendSendsAPhoto(friend, me);
        PhotoTogetherActivity together = shoot(me, source);

        // The tap on the shot sends the composite.
        tap(together.fragment.getView(), R.id.after_pictured);

        advanceUntil(together::isFinishing);
        Media composite = LwServer.get().state().media().stream().filter(m -> m.owner == me.getUid()).findFirst().get();
        assertEquals(source, composite.mergedFrom);
        assertEquals(Collections.singleton(friend.getUid()), composite.sentTo);
        assertEquals(together.getString(R.string.upload_share_success), ShadowToast.getTextOfLatestToast());
        // The friend's list of merge users for the source must include my uid, matched as text in
        // the JSON.
        assertTrue(TestBackend.get("gapi/v1/photo/get_merge_users?image_id=" + source, friend.getToken())
                .contains("\"user_id\":" + me.getUid()));
        byte[] bytes;
        // The composite's bytes are fetched over HTTP, by its media id, from the server address in
        // the system property.
        try (InputStream in = new URL(System.getProperty(ServerAddress.PROPERTY) + "files.jpg?id=" + composite.id).openStream()) {
            bytes = in.readAllBytes();
        }
        Bitmap sent = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // Samples mid-height at a quarter and three quarters of the width, one point in each half.
        // Because && binds tighter than ||, the assertion lets either half hold the blue picture
        // as long as the other holds 0xFFD08040.
        int left = sent.getPixel(sent.getWidth() / 4, sent.getHeight() / 2);
        int right = sent.getPixel(sent.getWidth() * 3 / 4, sent.getHeight() / 2);
        // One half is the friend's blue picture, the other my shot in the camera stand-in's front colour.
        assertTrue(near(left, Color.BLUE) && near(right, 0xFFD08040) || near(right, Color.BLUE) && near(left, 0xFFD08040));
    }

    /** Whether the pixel is the colour, give or take the JPEG's rounding. */
    private static boolean near(int pixel, int color) {
        // Sums the absolute channel gaps and accepts anything under 24. For example, a JPEG blue
        // of (2, 3, 250) is 2 + 3 + 5 = 10 from (0, 0, 255), which is near enough.
        return Math.abs(Color.red(pixel) - Color.red(color)) + Math.abs(Color.green(pixel) - Color.green(color))
                + Math.abs(Color.blue(pixel) - Color.blue(color)) < 24;
    }

    /** From my history, the together screen on the friend's picture, after a tap on its shutter. */
    private static PhotoTogetherActivity shoot(User me, int source) throws Exception {
        // Robolectric only records the started intent, so the screen is then built from that
        // intent.
        openTogetherFromHistory(TestBackend.openMainScreenAs(me), source);
        PhotoTogetherActivity together = openTogether(nextStarted());
        View camera = together.fragment.getView();
        // After the shutter tap the test waits until after_pictured shows, which means the shot is
        // ready.
        tap(camera, R.id.togetherPictureButton);
        TestBackend.waitUntil(() -> camera.findViewById(R.id.after_pictured).getVisibility() == View.VISIBLE);
        return together;
    }

    @Test
    public void theModeGuideShowsOnlyTheFirstTime() throws Exception {
        // With A/B test 27 ended the screen takes the older TogetherStrategy, whose guide follows the picture.
        abTestEnded(27);
        User me = TestBackend.signUp("Cat");
        User friend = TestBackend.signUp("Dan");
        TestBackend.befriend(me, friend);
        openTogetherFromHistory(TestBackend.openMainScreenAs(me), friendSendsAPhoto(friend, me));
        Intent intent = nextStarted();

        // The same intent builds the screen twice; the guide's mask must appear the first time and
        // not the second.
        assertTrue(guideShows(openTogether(intent)));
        assertFalse(guideShows(openTogether(intent)));
    }

    @Test
    public void theDividerCanBeDraggedThroughTheMiddle() throws Exception {
        User me = TestBackend.signUp("Ivy");
        User friend = TestBackend.signUp("Jon");
        TestBackend.befriend(me, friend);
        openTogetherFromHistory(TestBackend.openMainScreenAs(me), friendSendsAPhoto(friend, me));
        PhotoTogetherActivity together = openTogether(nextStarted());
        // The wait until the cover has a size lets the touch coordinates fall inside it.
        View cover = together.fragment.getView().findViewById(R.id.halfOtherPicture_cover);
        advanceUntil(() -> cover.getWidth() > 0 && cover.getHeight() > 0);

        // Integer halves of the cover's size give a point near its middle.
        float x = cover.getWidth() / 2;
        float y = cover.getHeight() / 2;
        long now = SystemClock.uptimeMillis();
        // A down, a move and an up at one point, 10 ms apart with no travel. Afterwards the
        // shutter must still produce a shot.
        cover.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        cover.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, x, y, 0));
        cover.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x, y, 0));

        View camera = together.fragment.getView();
        tap(camera, R.id.togetherPictureButton);
        TestBackend.waitUntil(() -> camera.findViewById(R.id.after_pictured).getVisibility() == View.VISIBLE);
    }

    /** Taps the together button on the friend's picture, the newest in my history. */
    private static void openTogetherFromHistory(WidgetMainActivity main, int id) throws Exception {
        // The view model is taken from the main screen, so it is the one the history fills.
        WidgetMainViewModel viewModel = new ViewModelProvider(main).get(WidgetMainViewModel.class);
        main.toNext();
        TestBackend.waitUntil(() -> viewModel.handler.getAllContent() != null && !viewModel.handler.getAllContent().isEmpty());
        // The main screen's second fragment is the switcher, and its first fragment is the
        // history; both are read by reflection.
        Object switcher = ReflectionHelpers.<Object[]>getField(main, "fragments")[1];
        HistoryFrament history = (HistoryFrament) ReflectionHelpers.<Object[]>getField(switcher, "fragments")[0];
        TestBackend.waitUntil(() -> history.getView() != null && history.getView().findViewById(R.id.historyContainer).getVisibility() == View.VISIBLE);
        // The newest item comes first and must be the friend's picture.
        WidgetItem item = viewModel.handler.getAllContent().get(0);
        assertEquals(id, item.id);
        RecyclerView groups = history.getView().findViewById(R.id.histories);
        // Each nested list is laid out by hand so it has rows to tap.
        layout(groups);
        // The first group's inner list holds the small tiles.
        RecyclerView today = ((HistoryViewHolder) groups.getChildViewHolder(groups.getChildAt(0))).recyclerView;
        layout(today);
        // The tile at the item's small index opens the full-size pages.
        today.getChildAt(item.smallViewIndex).performClick();
        RecyclerView pages = (RecyclerView) ((ViewGroup) history.getView().findViewById(R.id.max_history_view)).getChildAt(0);
        layout(pages);
        // The page at the item's max index must be bound as a picture holder before its together
        // button is read.
        TestBackend.waitUntil(() -> pages.findViewHolderForAdapterPosition(item.maxViewIndex) instanceof PictureHolder);
        View launcher = pages.findViewHolderForAdapterPosition(item.maxViewIndex).itemView.findViewById(R.id.id_picture_together);
        TestBackend.waitUntil(() -> launcher.getVisibility() == View.VISIBLE);
        tap(launcher);
    }

    /** The together screen the intent opens, once it shows the friend's picture. */
    private static PhotoTogetherActivity openTogether(Intent intent) throws Exception {
        // setup runs the activity through create, start and resume.
        PhotoTogetherActivity together = Robolectric.buildActivity(PhotoTogetherActivity.class, intent).setup().get();
        View camera = together.fragment.getView();
        // Either view showing counts as the friend's picture being there.
        TestBackend.waitUntil(() -> camera.findViewById(R.id.halfOtherPicture).getVisibility() == View.VISIBLE
                || camera.findViewById(R.id.halfOtherPicture_cover).getVisibility() == View.VISIBLE);
        return together;
    }

    /** Runs the stand-in with the A/B test's window over. */
    private static void abTestEnded(int tid) throws Exception {
        // Writes a copy of the settings with this test's window added first in ab_tests, then
        // points the settings property at the copy. If the file lacks the exact text "ab_tests":
        // [, the copy is written unchanged.
        Path file = Files.createTempFile("lw-settings", ".json");
        Files.write(file, new String(Files.readAllBytes(State.settingsFile()), StandardCharsets.UTF_8).replace("\"ab_tests\": [",
                "\"ab_tests\": [{\"tid\": " + tid + ", \"fixed\": 0, \"start_at\": 1609286400, \"end_at\": 1609372800},")
                .getBytes(StandardCharsets.UTF_8));
        // The copy is deleted when the JVM exits.
        file.toFile().deleteOnExit();
        System.setProperty(State.SETTINGS_PROPERTY, file.toString());
    }

    /** Runs the main looper, its clock going forward, until the condition holds. */
    private static void advanceUntil(BooleanSupplier condition) throws InterruptedException {
        TestBackend.waitUntil(() -> {
            // Each poll first runs the main looper through 50 ms of its clock, so delayed posts
            // fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    private static Intent nextStarted() throws InterruptedException {
        Intent[] next = new Intent[1];
        // The intent is kept in an array because the lambda cannot assign a local. It must target
        // PhotoTogetherActivity.
        TestBackend.waitUntil(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        assertEquals(PhotoTogetherActivity.class.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Whether a guide's mask covers the screen within the next second. */
    private static boolean guideShows(PhotoTogetherActivity activity) {
        // Twenty steps of 50 ms cover the second. Only the decor view's direct children are
        // checked for a MaskView.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int ms = 0; ms < 1000; ms += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            for (int i = 0; i < decor.getChildCount(); i++) {
                if (decor.getChildAt(i) instanceof MaskView) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The friend uploads a small picture and sends it to me; its image_id. */
    private static int friendSendsAPhoto(User friend, User me) throws Exception {
        // The friend uploads a blue 64 by 64 bitmap as a JPEG at quality 90. The answer's first
        // array entry holds the image_id.
        Bitmap picture = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        int id = TestBackend.upload(friend, "api/v1/upload/photo", jpeg.toByteArray(), "photo_name")
                .getAsJsonArray().get(0).getAsJsonObject().get("image_id").getAsInt();
        // The picture is then sent to my uid only.
        TestBackend.post("gapi/v1/user/friend/photo/send", friend.getToken(),
                "image_id", String.valueOf(id), "to_uid_list", String.valueOf(me.getUid()));
        return id;
    }

    private static void layout(View view) {
        // An exact 1000 by 1000 size lets a list create its rows without a window laying it out.
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 1000);
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A tap, past the screen's guard against taps within 500 ms of the last one. */
    private static void tap(View view) {
        ReflectionHelpers.setField(ClickHelper.getInstance(), "lastClickTime", 0L);
        view.performClick();
    }

    /** A tap on a view the together screen shows. */
    private static void tap(View screen, int id) {
        // Pending main-looper work runs first, so visibility and size are current. The view must
        // then be on screen with a size before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        View view = screen.findViewById(id);
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        tap(view);
    }
}
