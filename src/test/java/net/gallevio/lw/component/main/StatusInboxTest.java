/*
 * Drives the status feature end to end against the test backend, with A/B test 49 on for the whole
 * class. Before each test the process starts fresh and Ann and Ben are signed up and made friends.
 * Ben then posts a status to Ann through the mood API, and the test checks what Ann's main screen
 * shows. The first test reaches the inbox through the history switcher's second page; the second
 * gets there through a simulated push and the floating figure it adds. Helpers poll Ann's mood
 * history on the backend, lay out the inbox list by hand so its rows exist, and look for the
 * figure among the decor view's children.
 */
package net.gallevio.lw.component.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.JsonObject;

import java.time.Duration;

import net.gallevio.lw.BackendTest;
import net.gallevio.lw.R;
import net.gallevio.lw.TestBackend;
import net.gallevio.lw.base.BaseApplication;
import net.gallevio.lw.base.MessagingServices;
import net.gallevio.lw.component.main.status.StatusHistoryFragment;
import net.gallevio.lw.data.user.User;
import net.gallevio.lw.widget.FloatingView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A status a friend sent shows in the status inbox with an unread count on the camera, and a
 * tap plays it and marks it read; a status push in the foreground shows the floating figure, whose tap
 * opens the inbox.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusInboxTest extends BackendTest {

    /**
     * Ann receives the statuses and owns the screen under test; Ben sends them. Both are signed up
     * again before each test.
     */
    private User ann;
    private User ben;

    @BeforeClass
    public static void abTestsOn() throws Exception {
        TestBackend.abTestsOn(49);
    }

    /**
     * The fresh process comes first, so the two sign-ups and the friendship start from nothing in
     * each test.
     */
    @Before
    public void friendsWhoSentAStatus() throws Exception {
        TestBackend.freshProcess();
        ann = TestBackend.signUp("Ann");
        ben = TestBackend.signUp("Ben");
        TestBackend.befriend(ann, ben);
    }

    @Test
    public void aReceivedStatusIsListedPlayedAndMarkedRead() throws Exception {
        sendStatus();
        // The status is sent before the screen opens, so the count of 1 must come from the
        // screen's own load at start and not from a push.
        WidgetMainActivity main = TestBackend.openMainScreenAs(ann);
        TestBackend.waitUntil(() -> "1".equals(((TextView) main.findViewById(R.id.unreadCount)).getText().toString()));
        // The start's own inbox load shows no floating figure; only a push does.
        assertNull(floatingView((ViewGroup) main.getWindow().getDecorView()));

        // toNext moves to the main screen's second fragment, which the test casts to the switcher
        // that holds the history pages.
        main.toNext();
        SwitchFragment history = (SwitchFragment) main.fragments[1];
        // The view must exist before its pager can be set. The switch to page 1 uses no smooth
        // scroll, so it takes effect at once.
        TestBackend.waitUntil(() -> history.getView() != null);
        ((ViewPager2) history.getView().findViewById(R.id.page)).setCurrentItem(1, false);
        RecyclerView list = inbox(history);
        assertEquals("Ben Test", ((TextView) list.getChildAt(0).findViewById(R.id.user_name)).getText().toString());
        // The red dot marks the row as unread.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.red_dot).getVisibility());

        // Tapping the row opens the player dialog; ShadowDialog returns the newest dialog shown.
        list.getChildAt(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("BenTest", ((TextView) dialog.findViewById(R.id.name_tv)).getText().toString());
        LottieAnimationView figure = dialog.findViewById(R.id.animation_lav);
        // Playback counts as started once the Lottie figure has its composition. The read state is
        // then polled on the backend until it lands.
        TestBackend.waitUntil(() -> figure.getComposition() != null);
        TestBackend.waitUntil(() -> moods().get("not_read_count").getAsInt() == 0);
        // Once the unread count is 0, the first mood in Ann's history must have state 1.
        assertEquals(1, moods().getAsJsonArray("mood_list").get(0).getAsJsonObject().get("state").getAsInt());
        // Laying the list out again rebinds the row, so the hidden red dot shows the read state on
        // screen as well.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.red_dot).getVisibility());

        // Tapping the row again, now read, leaves the unread count at 0.
        boolean[] redrawn = {false};
        // The observer sets its flag on the next full data change after the second tap. The
        // one-element array lets the anonymous class change it.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                redrawn[0] = true;
            }
        });
        list.getChildAt(0).performClick();
        TestBackend.waitUntil(() -> redrawn[0]);
        // The app-wide event view model's latest value must still report 0 unread after that
        // redraw.
        assertEquals(0, BaseApplication.getEventViewModel().getMotionEvent().getValue().not_read_count);
    }

    @Test
    public void aStatusPushShowsTheFloatingFigureThatOpensTheInbox() throws Exception {
        // The screen opens first, so the status arrives while it is in the foreground.
        WidgetMainActivity main = TestBackend.openMainScreenAs(ann);
        sendStatus();
        // A service built by Robolectric handles an intent shaped like a cloud-messaging receive,
        // whose event extra names the status send.
        Robolectric.buildService(MessagingServices.class).create().get()
                .handleIntent(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("event", "send-status-to-friend"));
        // The decor view is polled until the figure is added. The figure is kept in a one-element
        // array because the lambda cannot assign a local.
        FloatingView[] figure = new FloatingView[1];
        TestBackend.waitUntil(() -> (figure[0] = floatingView((ViewGroup) main.getWindow().getDecorView())) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); // it slides in
        ImageView bubble = figure[0].findViewById(R.id.bubble);
        // The bubble must be shown, have an on-screen rectangle and carry an image, not merely
        // exist.
        assertTrue(bubble.isShown() && bubble.getGlobalVisibleRect(new Rect()) && bubble.getDrawable() != null);

        // The tap must switch the main pager to page 1 and the history switcher to its inbox page
        // 1, and the inbox must hold the one status.
        figure[0].performClick();
        SwitchFragment history = (SwitchFragment) main.fragments[1];
        TestBackend.waitUntil(() -> history.getView() != null
                && ((ViewPager2) history.getView().findViewById(R.id.page)).getCurrentItem() == 1);
        assertEquals(1, ((ViewPager2) main.findViewById(R.id.content)).getCurrentItem());
        assertEquals(1, inbox(history).getAdapter().getItemCount());
    }

    private void sendStatus() throws Exception {
        // Posts, with Ben's token, one mood with type, status and colour ids to a friend list
        // holding only Ann's uid. The answer's code must be 10000.
        JsonObject answer = TestBackend.post("gapi/v1/mood/send_mood", ben.getToken(), "type_id", "2", "status_id", "1",
                "color_id", "2", "friend_ids", String.valueOf(ann.getUid()));
        assertEquals(10000, answer.get("code").getAsInt());
    }

    /** The inbox list once it shows the status, laid out. */
    private static RecyclerView inbox(SwitchFragment history) throws Exception {
        // The switcher's second fragment is the status inbox. The wait lasts until its list has
        // exactly one item.
        StatusHistoryFragment inbox = (StatusHistoryFragment) history.fragments[1];
        TestBackend.waitUntil(() -> inbox.getView() != null
                && ((RecyclerView) inbox.getView().findViewById(R.id.status_history)).getAdapter().getItemCount() == 1);
        RecyclerView list = inbox.getView().findViewById(R.id.status_history);
        // A hand-made 1080 by 1920 measure and layout gives the list a size, so it creates the row
        // views that getChildAt reads.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Returns Ann's mood history from the backend's data object. Any failure becomes an
     * AssertionError, so the waitUntil conditions can call it without a throws clause.
     */
    private JsonObject moods() {
        try {
            return TestBackend.post("gapi/v1/mood/get_mood_histories", ann.getToken()).getAsJsonObject("data");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Only the group's direct children are searched. The first FloatingView found is returned, and
     * null means none has been added.
     */
    private static FloatingView floatingView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof FloatingView) {
                return (FloatingView) child;
            }
        }
        return null;
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
