/*
 * Tests the small widget against TestBackend and the guide's last page that pins it. befriended
 * signs up two users. upload renders a 64x64 one-colour PNG and posts it. send has the friend send
 * an image to me. showToMeOnTheWidget stores me as current user, creates a widget and polls until
 * its centre pixel is red, leaving host, widgetId and view in fields for the assertions. Images
 * are told apart only by the colour of their centre pixel. freshLoader runs before each test and
 * empties the user store, waits out the previous application's delayed loader, and clears the
 * loader and A/B test singletons. MaxWidgetTest reuses the package-visible helpers and colours.
 */
package net.gallevio.lw.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import net.gallevio.lw.BackendTest;
import net.gallevio.lw.R;
import net.gallevio.lw.TestBackend;
import net.gallevio.lw.base.MessagingServices;
import net.gallevio.lw.component.login.FriendsScreenTest;
import net.gallevio.lw.component.login.LoginGuideActivity1;
import net.gallevio.lw.component.login.guideFlow.LoginGuideFlowActivity;
import net.gallevio.lw.component.main.WidgetMainActivity;
import net.gallevio.lw.component.start.StartActivity;
import net.gallevio.lw.constants.abtest.AbTest;
import net.gallevio.lw.data.WidgetDataLoader;
import net.gallevio.lw.data.repository.DbRepository;
import net.gallevio.lw.data.user.User;
import net.gallevio.lw.data.user.UserHelp;
import net.gallevio.lw.data.util.SPUtil;
import net.gallevio.lw.shadows.ShadowWidgetHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * The small home-screen widget against the backend stand-in, and the onboarding guide that pins it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWidgetHost.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MinWidgetTest extends BackendTest {

    /**
     * Opaque ARGB colours. Every uploaded image is filled with one of them, and the assertions
     * compare pixel values against them.
     */
    static final int RED = 0xFFFF0000;
    private static final int GREEN = 0xFF00FF00;
    static final int BLUE = 0xFF0000FF;

    @Before
    public void freshLoader() throws InterruptedException {
        // No user from an earlier test stays current.
        UserHelp.getInstance().deleteUserAll();
        // The last test's application makes a loader on its context 2 s after it starts (BaseApplication.initAppWidget).
        Thread.sleep(2000);
        // With self null, the next getInstance builds a loader on this test's application. The
        // AbTest singleton is cleared as well, so A/B tests are fetched again, for example after
        // abTestsOn(9).
        ReflectionHelpers.setStaticField(WidgetDataLoader.class, "self", null);
        ReflectionHelpers.setStaticField(AbTest.class, "self", null);
    }

    @Test
    public void aPhotoAFriendSentShowsOnTheWidgetAndATapOpensTheApp() throws Exception {
        befriended();
        showToMeOnTheWidget(photo(friend));

        // A photo from a friend shows the friend_share area, hides local_info, and hides
        // play_button because it is not a video.
        assertEquals(View.VISIBLE, view.findViewById(R.id.friend_share).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.local_info).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.play_button).getVisibility());
        // The "No photos yet" line the widget showed first lies beneath the photo, which covers it.
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 300);
        Bitmap seen = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(seen));
        View none = view.findViewById(R.id.none_image);
        // The none_image bounds in its own coordinates, converted on the next line into the widget
        // root's coordinates to match the drawn bitmap.
        Rect line = new Rect(0, 0, none.getWidth(), none.getHeight());
        ((ViewGroup) view).offsetDescendantRectToMyCoords(none, line);
        // A visible, non-empty area is required, or the loops below would check no pixels and pass
        // trivially.
        assertTrue(none.getVisibility() == View.VISIBLE && !line.isEmpty());
        // Every pixel of that line being red means the photo is drawn over it.
        for (int x = line.left; x < line.right; x++) {
            for (int y = line.top; y < line.bottom; y++) {
                assertEquals(RED, seen.getPixel(x, y));
            }
        }
        ImageView image = view.findViewById(R.id.max_image);
        image.performClick();
        // getNextStartedActivity takes the intent the click started, so a click that started
        // nothing would fail here with null.
        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void withNoPhotosTheSuggestedFriendsAvatarsShow() throws Exception {
        greenAvatar(new Gson().fromJson(FriendsScreenTest.signUp("2015550131", "Bob"), User.class));
        User me = TestBackend.signUp("Ada");
        FriendsScreenTest.Contacts.rows = new String[][]{{"Bobby", "+1 201-555-0131"}};
        // Registers the test contacts provider under the contacts authority, so the app's contact
        // queries read the rows set above.
        Robolectric.setupContentProvider(FriendsScreenTest.Contacts.class, ContactsContract.AUTHORITY);
        // Without READ_CONTACTS the app could not read the provider.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_CONTACTS);
        loadAbTests();
        UserHelp.getInstance().putMyUser(me);
        UserHelp.getInstance().saveMyKey(app(), me.getUid());
        // Runs the friends step with isGuide false, then waits until DbRepository holds at least
        // one friend entry for me, so the widget has an avatar to show.
        Robolectric.buildActivity(LoginGuideActivity1.class, new Intent().putExtra("isGuide", false)).setup();
        TestBackend.waitUntil(() -> !DbRepository.getInstance().getMyFriend(me.getUid()).isEmpty());

        // Clearing the loader only now lets the widget's loader start with the friend data already
        // stored.
        ReflectionHelpers.setStaticField(WidgetDataLoader.class, "self", null);
        ShadowAppWidgetManager host = shadowOf(AppWidgetManager.getInstance(app()));
        int widgetId = host.createWidget(MinWidget.class, R.layout.min_widget);

        // Green at image_center is Bob's avatar. The visibilities are the reverse of the photo
        // case: local_info shows and friend_share is hidden.
        TestBackend.waitUntil(() -> centre(host.getViewFor(widgetId), R.id.image_center) == GREEN);
        assertEquals(View.VISIBLE, host.getViewFor(widgetId).findViewById(R.id.local_info).getVisibility());
        assertEquals(View.GONE, host.getViewFor(widgetId).findViewById(R.id.friend_share).getVisibility());
    }

    @Test
    public void aVideoShowsWithThePlayIcon() throws Exception {
        befriended();
        // The same red PNG goes up as both parts of the video upload. Its video_id is then sent
        // like an image id.
        showToMeOnTheWidget(upload(friend, "gapi/v1/upload/video", RED, "video_name", "photo_name")
                .getAsJsonObject().get("video_id").getAsInt());

        assertEquals(View.VISIBLE, view.findViewById(R.id.play_button).getVisibility());
    }

    @Test
    public void removingOneOfTwoWidgetsLeavesTheOtherShowingPhotos() throws Exception {
        befriended();
        UserHelp.getInstance().putMyUser(me);
        UserHelp.getInstance().saveMyKey(app(), me.getUid());
        host = shadowOf(AppWidgetManager.getInstance(app()));
        int[] ids = host.createWidgets(MinWidget.class, R.layout.min_widget, 2);
        // Waits until the loader has started its tickTokThread, so the deletion below reaches a
        // loader that is already running.
        TestBackend.waitUntil(() -> ReflectionHelpers.getField(WidgetDataLoader.getInstance(app()), "tickTokThread") != null);
        // What the system sends when one of the two is removed.
        new MinWidget().onReceive(app(), new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, ids[0]));

        // The photo is sent after the deletion. The messaging service then gets the push event,
        // and the remaining widget must still pick the photo up.
        send(photo(friend));
        Robolectric.buildService(MessagingServices.class).create().get()
                .handleIntent(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("event", "send-photo-to-friend"));
        // ids[1] is the widget that was not deleted.
        TestBackend.waitUntil(() -> centre(host.getViewFor(ids[1])) == RED);
    }

    @Test
    public void withAbTest9TheSendersAvatarShows() throws Exception {
        // A/B test 9 is turned on before the app loads its tests, so the loaded list includes it.
        TestBackend.abTestsOn(9);
        loadAbTests();
        befriended();
        // The avatar is set before the photo is sent. The widget's avatar view is then expected to
        // be green while its main image is red.
        greenAvatar(friend);
        showToMeOnTheWidget(photo(friend));

        assertEquals(View.VISIBLE, view.findViewById(R.id.avatar).getVisibility());
        assertEquals(GREEN, centre(view, R.id.avatar));
    }

    @Test
    public void theGuidesLastPageAsksToPinTheWidgetThenOpensTheMainScreen() throws Exception {
        User me = TestBackend.signUp("Ada");
        // Puts the account at the widget-guide step on the server before the guide opens.
        TestBackend.post("api/v1/user/step", me.getToken(), "step", "register_widget_guide");
        UserHelp.getInstance().putMyUser(me);
        // Marks pinning as supported, so the last page's button pins a widget on its first tap.
        shadowOf(AppWidgetManager.getInstance(app())).setRequestPinAppWidgetSupported(true);
        LoginGuideFlowActivity guide = Robolectric.buildActivity(LoginGuideFlowActivity.class,
                new Intent().putExtra("show_type", LoginGuideFlowActivity.ShowTypeLoginGuideFlow)).setup().get();
        TextView hint = guide.findViewById(R.id.fg_hint1);
        assertEquals(guide.getString(R.string.guide_flow_hint1), hint.getText().toString());
        View next = guide.findViewById(R.id.agf_next);
        // The next button stays hidden until the last page.
        assertEquals(View.GONE, next.getVisibility());

        toLastPage(guide);
        assertEquals(View.VISIBLE, next.getVisibility());
        // The first tap pins exactly one MinWidget, stores AUTO_INSTALL_WIDGET as a Long, and
        // starts no activity.
        next.performClick();
        assertEquals(1, AppWidgetManager.getInstance(app()).getAppWidgetIds(new ComponentName(app(), MinWidget.class)).length);
        assertTrue(SPUtil.get(app(), "AUTO_INSTALL_WIDGET", null) instanceof Long);
        assertNull(shadowOf(guide).getNextStartedActivity());

        // The second tap opens the main screen with FLAG_ACTIVITY_CLEAR_TASK, marks the stored
        // user's guide as done, and the server's user info eventually contains register_finish.
        next.performClick();
        Intent main = shadowOf(guide).getNextStartedActivity();
        assertEquals(WidgetMainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(UserHelp.getInstance().getMyUser().isGuide());
        // The lambda cannot throw the checked IOException from TestBackend.get, so it is rethrown
        // as an AssertionError.
        TestBackend.waitUntil(() -> {
            try {
                return TestBackend.get("gapi/v1/user/info", me.getToken()).contains("\"register_finish\"");
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void withoutPinningOneTapOnTheGuideOpensTheMainScreen() throws Exception {
        // Pinning is not marked supported here, so one tap goes straight to the main screen and no
        // widget exists.
        UserHelp.getInstance().putMyUser(TestBackend.signUp("Ada"));
        LoginGuideFlowActivity guide = Robolectric.buildActivity(LoginGuideFlowActivity.class,
                new Intent().putExtra("show_type", LoginGuideFlowActivity.ShowTypeLoginGuideFlow)).setup().get();
        toLastPage(guide);
        guide.findViewById(R.id.agf_next).performClick();

        assertEquals(0, AppWidgetManager.getInstance(app()).getAppWidgetIds(new ComponentName(app(), MinWidget.class)).length);
        assertEquals(WidgetMainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Jumps to page index 2 without animation, then runs the main looper so the page change
     * callbacks that reveal the next button have run before the caller checks.
     */
    private static void toLastPage(LoginGuideFlowActivity guide) {
        ViewPager2 pages = guide.findViewById(R.id.agf_viewPager2);
        pages.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Set by befriended; tests that use me or friend call it first.
     */
    private User me;
    private User friend;
    private ShadowAppWidgetManager host;
    private int widgetId;
    private View view;

    private void befriended() throws Exception {
        me = TestBackend.signUp("Ada");
        friend = TestBackend.signUp("Bob");
        TestBackend.befriend(me, friend);
    }

    /**
     * The friend sends an already uploaded image id to my uid alone.
     */
    private void send(int imageId) throws Exception {
        TestBackend.post("gapi/v1/user/friend/photo/send", friend.getToken(),
                "image_id", String.valueOf(imageId), "to_uid_list", String.valueOf(me.getUid()));
    }

    /** The friend sends the upload to me; waits until my new small widget shows it (red). */
    private void showToMeOnTheWidget(int imageId) throws Exception {
        // Sending before creating the widget gives the widget's first load a photo to find.
        send(imageId);
        UserHelp.getInstance().putMyUser(me);
        UserHelp.getInstance().saveMyKey(app(), me.getUid());
        host = shadowOf(AppWidgetManager.getInstance(app()));
        widgetId = host.createWidget(MinWidget.class, R.layout.min_widget);
        // view is assigned inside the poll, so the assertions afterwards use the same view that
        // showed red.
        TestBackend.waitUntil(() -> centre(view = host.getViewFor(widgetId)) == RED);
    }

    /** The user picks a green picture as avatar. */
    private static void greenAvatar(User user) throws Exception {
        // The upload answers with an array whose first object's path is posted as the avatar.
        String avatar = upload(user, "api/v1/upload/photo", GREEN, "photo_name")
                .getAsJsonArray().get(0).getAsJsonObject().get("path").getAsString();
        TestBackend.post("gapi/v1/user/info", user.getToken(), "avatar", avatar);
    }

    /** The A/B tests as the app loads them from the server. */
    private static void loadAbTests() throws Exception {
        boolean[] loaded = new boolean[1];
        // The flag flips on the first emitted list; waitUntil polls it.
        AbTest.getInstance().getAbTest(app()).subscribe(list -> loaded[0] = true);
        TestBackend.waitUntil(() -> loaded[0]);
    }

    /** The colour at the centre of the widget's main image. */
    static int centre(View widget) {
        return centre(widget, R.id.max_image);
    }

    private static int centre(View widget, int imageId) {
        ImageView image = widget.findViewById(imageId);
        // Returns 0 while the image has no bitmap drawable. 0 matches none of RED, GREEN or BLUE,
        // so polling callers keep waiting.
        if (!(image.getDrawable() instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // For a 64x64 bitmap this reads pixel (32, 32).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A red PNG uploaded by the user as the camera screen does; its image id. */
    static int photo(User user) throws Exception {
        return photo(user, RED);
    }

    static int photo(User user, int colour) throws Exception {
        // The upload answers with an array; the first entry's image_id is the id send and the
        // widget tests use.
        return upload(user, "api/v1/upload/photo", colour, "photo_name")
                .getAsJsonArray().get(0).getAsJsonObject().get("image_id").getAsInt();
    }

    /** Posts a PNG of one colour as each named part of a multipart form; the answer's data. */
    private static JsonElement upload(User user, String path, int colour, String... parts) throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // TYPE_INT_RGB stores no alpha, so the uploaded colour is opaque whatever the constant's
        // top byte.
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, colour);
            }
        }
        // The PNG is encoded in memory, and TestBackend.upload sends the same bytes under each
        // named part.
        ImageIO.write(image, "png", png);
        return TestBackend.upload(user, path, png.toByteArray(), parts);
    }
}
