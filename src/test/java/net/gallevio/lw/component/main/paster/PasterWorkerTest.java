/*
 * Runs the camera's sticker, text and frame tools through the real main screen against the test
 * backend, with A/B test 37 on. Setup signs up two friends, waits for the friend list and the
 * sticker catalogue to load, and takes a shot. Each test then works the sticker selector dialog
 * through pick, and the screen's buttons through tap, which clears the click guard first. The
 * first test decodes the uploaded bytes and samples pixels to find each item; the second follows a
 * locked sticker to the reward screen.
 */
package net.gallevio.lw.component.main.paster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.gallevio.lw.BackendTest;
import net.gallevio.lw.R;
import net.gallevio.lw.TestBackend;
import net.gallevio.lw.component.main.WidgetMainActivity;
import net.gallevio.lw.component.reward.RewardActivity;
import net.gallevio.lw.data.user.User;
import net.gallevio.lw.server.LwServer;
import net.gallevio.lw.server.Media;
import net.gallevio.lw.utils.ClickHelper;
import net.gallevio.lw.widget.CameraCoverView;
import net.gallevio.lw.widget.PasterTextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * A/B test 37: a sticker, a text and a photo frame put on a shot end up in the picture that is
 * uploaded and sent; a locked sticker leads to the reward centre instead.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PasterWorkerTest extends BackendTest {

    private User me;
    private User friend;
    private WidgetMainActivity main;
    /**
     * The picture fragment's root view; all lookups and taps go through it.
     */
    private View camera;

    @Before
    public void shotOnTheCamera() throws Exception {
        TestBackend.freshProcess();
        TestBackend.abTestsOn(37);
        me = TestBackend.signUp("Pia");
        friend = TestBackend.signUp("Rob");
        TestBackend.befriend(me, friend);
        main = TestBackend.openMainScreenAs(me);
        // fragments is read by reflection; its first entry is the picture fragment.
        Fragment picture = ReflectionHelpers.<Fragment[]>getField(main, "fragments")[0];
        camera = picture.getView();
        RecyclerView friends = camera.findViewById(R.id.select_friends).findViewById(R.id.friends);
        // The sticker worker sits in the picture fragment's filter field. Its stickers field is
        // read until it is set.
        Object worker = ReflectionHelpers.getField(ReflectionHelpers.getField(picture, "filter"), "paster");
        // The shot waits for exactly one friend, the one befriended, and for the stickers, so the
        // selector has items when pick opens it.
        TestBackend.waitUntil(() -> friends.getAdapter().getItemCount() == 1
                && ReflectionHelpers.getField(worker, "stickers") != null);
        // after_pictured becoming visible marks the shot as taken.
        tap(camera, R.id.picture_button);
        TestBackend.waitUntil(() -> camera.findViewById(R.id.after_pictured).getVisibility() == View.VISIBLE);
    }

    @After
    public void defaultAbTests() throws Exception {
        // Resets the A/B tests with no ids after each test, since the setup turned on test 37.
        TestBackend.abTestsOn();
    }

    @Test
    public void stickerTextAndFrameAreInThePictureSentToTheFriend() throws Exception {
        PasterTrashContainerView container = camera.findViewById(R.id.containerView);
        // The selector's first sticker follows its "own image" entry.
        pick(1, false);
        // After the pick, the sticker's view is the second-to-last child. Its image may arrive
        // later, so the test waits for it before dragging.
        ImageView sticker = (ImageView) container.getChildAt(container.getChildCount() - 2);
        TestBackend.waitUntil(() -> sticker.getDrawable() != null);
        // Dragged up, clear of the text that comes in the middle.
        float x = container.getWidth() / 2f;
        float y = container.getHeight() / 2f;
        // Two moves of 100 px carry the sticker from the centre to 200 px above it, where the
        // sticker pixel is later read.
        touch(container, MotionEvent.ACTION_DOWN, x, y);
        touch(container, MotionEvent.ACTION_MOVE, x, y - 100);
        touch(container, MotionEvent.ACTION_MOVE, x, y - 200);
        touch(container, MotionEvent.ACTION_UP, x, y - 200);
        // font_style adds a text. The second-to-last child is then its view, which is given "Hi"
        // so it is drawn.
        tap(camera, R.id.font_style);
        ((PasterTextView) container.getChildAt(container.getChildCount() - 2)).setText("Hi");
        tap(camera, R.id.done_btn);
        // The frame is item 0 on the selector's frame tab. The cover view's bitmap being set shows
        // the frame is applied.
        pick(0, true);
        TestBackend.waitUntil(() -> ((CameraCoverView) camera.findViewById(R.id.ccv_ads)).getBitmap() != null);

        // Tapping the shot sends it. The wait lasts until one of my uploads has recipients.
        tap(camera, R.id.after_pictured);

        TestBackend.waitUntil(() -> !uploads().isEmpty() && !uploads().get(0).sentTo.isEmpty());
        // sentTo is copied to a list so it can equal the one-element list of the friend's uid.
        assertEquals(List.of(friend.getUid()), List.copyOf(uploads().get(0).sentTo));
        byte[] data = ReflectionHelpers.getField(uploads().get(0), "data");
        Bitmap sent = BitmapFactory.decodeByteArray(data, 0, data.length);
        int w = sent.getWidth();
        // The plain shot shows between the frame, the sticker near the top and the text in the middle.
        int plain = sent.getPixel(w * 3 / 20, w * 3 / 20);
        // Every point is scaled by the width: the plain sample at 3/20 in both axes, the sticker
        // at mid-width and 3/16 down, and the frame at (2, 2). With w = 720 these are (108, 108),
        // (360, 135) and (2, 2).
        assertTrue("sticker", differ(plain, sent.getPixel(w / 2, w * 3 / 16)));
        assertTrue("frame", differ(plain, sent.getPixel(2, 2)));
        boolean text = false;
        // The text may not cover the exact centre, so 40 pixels across the middle at height w/2
        // are scanned, and one differing pixel is enough.
        for (int i = w / 2 - 20; i < w / 2 + 20; i++) {
            text |= differ(plain, sent.getPixel(i, w / 2));
        }
        assertTrue("text", text);
    }

    @Test
    public void aLockedStickerOpensTheRewardCentreAndIsNotPlaced() throws Exception {
        PasterTrashContainerView container = camera.findViewById(R.id.containerView);
        // The third sticker is locked until the sticker pack is bought.
        pick(3, false);
        // The unlock prompt is found by its fragment tag; its ok button leads to the reward
        // screen.
        DialogFragment unlock = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("UnRewarn");
        unlock.requireView().findViewById(R.id.ph_ok).performClick();

        assertEquals(RewardActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The sticker is not placed.
        assertTrue(container.getElementList().isEmpty());
    }

    /** Opens the sticker selector and taps the item at this place on its sticker or frame tab. */
    private void pick(int position, boolean frame) throws InterruptedException {
        tap(camera, R.id.paster_style);
        TestBackend.waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("PasterDialog") != null
                && ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("PasterDialog")).getDialog() != null);
        View dialog = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("PasterDialog")).requireView();
        // The selector opens on stickers, so the frame tab needs its own tap first.
        if (frame) {
            dialog.findViewById(R.id.photobox_item).performClick();
        }
        RecyclerView items = dialog.findViewById(R.id.stickers);
        // Waits until the row at this position is bound before tapping its sticker item.
        TestBackend.waitUntil(() -> items.findViewHolderForAdapterPosition(position) != null);
        items.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.sticker_item).performClick();
        // pick returns only once the selector has closed, whether the sticker was placed or
        // locked.
        TestBackend.waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("PasterDialog") == null);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * Two colours differ when the summed red, green and blue gaps pass 60. For example, (200, 100,
     * 50) against (220, 120, 80) gives 20 + 20 + 30 = 70, so they differ.
     */
    private static boolean differ(int a, int b) {
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b))
                + Math.abs(Color.blue(a) - Color.blue(b)) > 60;
    }

    private List<Media> uploads() {
        // Keeps only media whose owner is my uid. Each call reads the server state again, so the
        // waits see uploads as they arrive.
        List<Media> uploads = LwServer.get().state().media();
        uploads.removeIf(m -> m.owner != me.getUid());
        return uploads;
    }

    /** A tap, past the screen's guard against taps within 500 ms of the last one. */
    private static void tap(View screen, int id) {
        ReflectionHelpers.setField(ClickHelper.getInstance(), "lastClickTime", 0L);
        screen.findViewById(id).performClick();
    }
}
