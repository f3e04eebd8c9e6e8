/*
 * Robolectric tests of the history page against the in-process backend (LwServer): listing my
 * photos and friends' photos, deleting my own, sharing, the guide cards of an empty history, and
 * video playback. Each test signs users up and uploads through TestBackend, opens the main screen,
 * and reaches the page through openHistory, which waits until the view model holds the expected
 * number of items. select lays the day lists out by hand so a small picture can be tapped. tap
 * gets past the click guard. The package-level upload and tap helpers are also used by
 * HistoryRecommendTest.
 */
package net.gallevio.lw.component.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.gallevio.lw.BackendTest;
import net.gallevio.lw.R;
import net.gallevio.lw.TestBackend;
import net.gallevio.lw.base.BaseApplication;
import net.gallevio.lw.component.login.guideFlow.LoginGuideFlowActivity;
import net.gallevio.lw.component.main.holders.GuideViewHolder;
import net.gallevio.lw.component.main.holders.HistoryViewHolder;
import net.gallevio.lw.data.binding.viewmodels.WidgetMainViewModel;
import net.gallevio.lw.data.entity.WidgetItem;
import net.gallevio.lw.data.user.User;
import net.gallevio.lw.server.LwServer;
import net.gallevio.lw.utils.ClickHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * The history page lists my and my friends' photos and videos from the backend stand-in,
 * deleting my own removes it there, sharing hands another app the picture, and an empty history
 * shows the guide cards.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest extends BackendTest {

    /**
     * These four bytes are uploaded as every photo and as the video in this class, then compared
     * with what is read back through the shared content URI and the video cache, so any change to
     * the bytes fails those checks.
     */
    private static final byte[] JPEG = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9};

    /**
     * Runs before each test.
     */
    @Before
    public void freshProcess() {
        // FileProvider keeps the roots it resolved in a static map, but each test here has a cache folder of its own.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        TestBackend.freshProcess();
    }

    @Test
    public void aFriendsPhotoShowsAndMyOwnCanBeDeleted() throws Exception {
        User me = TestBackend.signUp("Ann");
        User friend = TestBackend.signUp("Ben");
        // Only a friend's sent photo should reach my history; the next lines set up one photo that
        // qualifies and one that does not.
        TestBackend.befriend(me, friend);
        int sent = upload(friend);
        TestBackend.post("gapi/v1/user/friend/photo/send", friend.getToken(),
                "image_id", String.valueOf(sent), "to_uid_list", String.valueOf(me.getUid()));
        // Cat is no friend, so Cat's photo must stay out: openHistory waits for exactly 2 items,
        // Ben's sent one and my own.
        upload(TestBackend.signUp("Cat"));
        int mine = upload(me);

        WidgetMainActivity main = TestBackend.openMainScreenAs(me);
        WidgetMainViewModel viewModel = new ViewModelProvider(main).get(WidgetMainViewModel.class);
        HistoryFrament history = openHistory(main, viewModel, 2);

        WidgetItem friends = item(viewModel.handler.getAllContent(), sent);
        // A friend's item carries the sender's uid and name.
        assertEquals(friend.getUid(), friends.belongTo);
        assertEquals("Ben", friends.belongName);
        // Both photos are of today, so they form one group.
        assertEquals(1, ((RecyclerView) history.getView().findViewById(R.id.histories)).getAdapter().getItemCount());

        select(history, item(viewModel.handler.getAllContent(), mine));
        // Selecting a small picture makes it the item waiting for edit, and for my own photo the
        // delete icon gets a drawable.
        assertEquals(mine, history.waitingForEdit.id);
        assertNotNull(((ImageView) history.getView().findViewById(R.id.picture_delete)).getDrawable());
        tap(history.getView(), R.id.picture_delete);
        // The dialog is shown as a fragment, so the test waits both for the fragment and for its
        // view before tapping the positive button.
        TestBackend.waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("delete_dialog") != null
                && main.getSupportFragmentManager().findFragmentByTag("delete_dialog").getView() != null);
        tap(main.getSupportFragmentManager().findFragmentByTag("delete_dialog").getView(), R.id.id_positive);

        // After the delete the list drops to Ben's single photo.
        TestBackend.waitUntil(() -> viewModel.handler.getAllContent().size() == 1);
        // The deletion reached the server's media list.
        assertNull(LwServer.get().state().media().stream().filter(m -> m.id == mine).findFirst().orElse(null));
        assertEquals(sent, viewModel.handler.getAllContent().get(0).id);
        // Once the selected item is gone, the remaining item becomes the one waiting for edit.
        assertEquals(sent, history.waitingForEdit.id);
    }

    @Test
    public void sharingAPhotoSendsContentThatOpensToItsBytes() throws Exception {
        User me = TestBackend.signUp("Dan");
        int mine = upload(me);
        WidgetMainActivity main = TestBackend.openMainScreenAs(me);
        WidgetMainViewModel viewModel = new ViewModelProvider(main).get(WidgetMainViewModel.class);
        HistoryFrament history = openHistory(main, viewModel, 1);

        select(history, item(viewModel.handler.getAllContent(), mine));
        tap(history.getView(), R.id.picture_outer);
        // A one-slot array lets the wait lambda hand the started intent back out.
        Intent[] chooser = new Intent[1];
        TestBackend.waitUntil(() -> (chooser[0] = shadowOf(main).getNextStartedActivity()) != null);
        // Sharing goes through a chooser that wraps an ACTION_SEND intent.
        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri picture = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content URI, so the receiving app reads it through a resolver rather
        // than a file path.
        assertEquals("content", picture.getScheme());
        // Reading it back must give exactly the uploaded bytes.
        try (InputStream in = app().getContentResolver().openInputStream(picture)) {
            assertArrayEquals(JPEG, in.readAllBytes());
        }
    }

    @Test
    public void anEmptyHistoryShowsTheGuideCards() throws Exception {
        // Eve has uploaded nothing, so the history has no items.
        WidgetMainActivity main = TestBackend.openMainScreenAs(TestBackend.signUp("Eve"));
        main.toNext();
        TestBackend.waitUntil(() -> ((SwitchFragment) main.fragments[1]).fragments != null);
        HistoryFrament history = (HistoryFrament) ((SwitchFragment) main.fragments[1]).fragments[0];
        RecyclerView.ViewHolder[] card = new RecyclerView.ViewHolder[1];
        // The first card is the holder at adapter position 0 of the pager's inner RecyclerView; it
        // is stored through an array because the lambda cannot assign a local.
        TestBackend.waitUntil(() -> history.getView() != null
                && (card[0] = ((RecyclerView) ((ViewGroup) history.getView().findViewById(R.id.max_history_view)).getChildAt(0))
                .findViewHolderForAdapterPosition(0)) != null);
        assertTrue(card[0] instanceof GuideViewHolder);
        assertEquals(View.VISIBLE, history.getView().findViewById(R.id.historyContainer).getVisibility());

        // No launcher here pins a widget, so "add the widget" shows how to add it by hand.
        tap(card[0].itemView, R.id.add_widget);
        assertEquals(LoginGuideFlowActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(card[0].itemView, R.id.send_to_best_friend);
        // The send card moves the main pager back to page 0.
        assertEquals(0, main.pager.getCurrentItem());
    }

    @Test
    public void aFriendsVideoPlaysFromTheCachedServerFile() throws Exception {
        List<DataSource> played = new ArrayList<>();
        // Every data source handed to a player is recorded and reported as a 1000 ms clip with no
        // preparation delay, so playback can start in the test.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
        User me = TestBackend.signUp("Ivy");
        User friend = TestBackend.signUp("Jay");
        TestBackend.befriend(me, friend);
        // The JPEG bytes are uploaded as the video's content, and the response gives its video_id.
        int video = TestBackend.upload(friend, "gapi/v1/upload/video", JPEG, "video_name", "photo_name").getAsJsonObject().get("video_id").getAsInt();
        TestBackend.post("gapi/v1/user/friend/photo/send", friend.getToken(),
                "image_id", String.valueOf(video), "to_uid_list", String.valueOf(me.getUid()));

        WidgetMainActivity main = TestBackend.openMainScreenAs(me);
        WidgetMainViewModel viewModel = new ViewModelProvider(main).get(WidgetMainViewModel.class);
        openHistory(main, viewModel, 1);

        // The video proxy maps the item's url to a local cache file; the test waits until the
        // player is given that file's URI, then checks the file holds the uploaded bytes.
        File cached = BaseApplication.getVideoProxy().getCacheFile(item(viewModel.handler.getAllContent(), video).url);
        TestBackend.waitUntil(() -> played.contains(DataSource.toDataSource(Uri.fromFile(cached).toString())));
        assertArrayEquals(JPEG, Files.readAllBytes(cached.toPath()));
    }

    /** The history page, reached as the user swipes to it, once it lists count items. */
    private static HistoryFrament openHistory(WidgetMainActivity main, WidgetMainViewModel viewModel, int count) throws Exception {
        main.toNext();
        TestBackend.waitUntil(() -> viewModel.handler.getAllContent() != null && viewModel.handler.getAllContent().size() == count);
        HistoryFrament history = (HistoryFrament) ((SwitchFragment) main.fragments[1]).fragments[0];
        TestBackend.waitUntil(() -> history.getView() != null && history.getView().findViewById(R.id.historyContainer).getVisibility() == View.VISIBLE);
        return history;
    }

    /** Taps the item in the small pictures of its day (all items here are of today). */
    private static void select(HistoryFrament history, WidgetItem item) {
        RecyclerView groups = history.getView().findViewById(R.id.histories);
        groups.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        groups.layout(0, 0, 1080, 1920);
        RecyclerView today = ((HistoryViewHolder) groups.getChildViewHolder(groups.getChildAt(0))).recyclerView;
        today.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        today.layout(0, 0, 1000, 1000);
        today.getChildAt(item.smallViewIndex).performClick();
    }

    /**
     * Fails with the missing id, rather than returning null, so a lookup of a missing item names
     * the id.
     */
    private static WidgetItem item(List<WidgetItem> items, int id) {
        for (WidgetItem item : items) {
            if (item.id == id) {
                return item;
            }
        }
        throw new AssertionError("no item " + id);
    }

    /** Uploads a small photo as the user, as the camera does; its image_id. */
    static int upload(User user) throws Exception {
        return TestBackend.upload(user, "api/v1/upload/photo", JPEG, "photo_name").getAsJsonArray().get(0).getAsJsonObject().get("image_id").getAsInt();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A tap, past the screen's guard against taps within 500 ms of the last one. */
    static void tap(View screen, int id) {
        // The guard keeps the time of the last click in a field of the ClickHelper singleton;
        // setting it to 0 before every tap lets a test tap in quick succession.
        ReflectionHelpers.setField(ClickHelper.getInstance(), "lastClickTime", 0L);
        screen.findViewById(id).performClick();
    }
}
