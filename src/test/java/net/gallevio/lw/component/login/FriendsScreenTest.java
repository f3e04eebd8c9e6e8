/*
 * Checks the friends screen both on screen and on the server. It covers friend requests sent,
 * accepted, cancelled or failing, a removed friend, contacts asked or invited by SMS, the share
 * link, an ad row, the guide step and the notifications reminder. Each test signs users up with
 * signUp, prepares the server through TestBackend posts, then opens the screen as one user; open
 * stores that user in UserHelp before the activity is built. Rows are found with inRow, which lays
 * the screen out and waits for the row, and results are read back through the list endpoints,
 * LwServer's state or the started intents. ContactBookTest also uses the static helpers and the
 * Contacts provider.
 */
package net.gallevio.lw.component.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import net.gallevio.lw.BackendTest;
import net.gallevio.lw.R;
import net.gallevio.lw.TestBackend;
import net.gallevio.lw.component.login.guideFlow.LoginGuideFlowActivity;
import net.gallevio.lw.component.publicPop.LoadProgressDialog;
import net.gallevio.lw.component.reward.RewardActivity;
import net.gallevio.lw.constants.abtest.AbTest;
import net.gallevio.lw.data.user.User;
import net.gallevio.lw.data.user.UserHelp;
import net.gallevio.lw.server.LwServer;
import net.gallevio.lw.server.State;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The friends screen (LoginGuideActivity1) of one user against the backend stand-in, with a
 * second user on the other side of each friend request.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendsScreenTest extends BackendTest {

    private ActivityController<LoginGuideActivity1> screen;

    @After
    public void closeScreen() {
        if (screen != null) {
            // Ends the lifecycle of the last screen opened, so it does not run on into the next
            // test.
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void requestFromAShowsForBWhoAccepts() throws Exception {
        JsonObject a = signUp("5550101", "Alice");
        JsonObject b = signUp("5550102", "Bob");
        // A asks B by B's cw_id, so B's screen opens with a pending request from Alice.
        assertOk(TestBackend.post("gapi/v1/user/friend/add/by/cwid", token(a), "cw_id", b.get("cw_id").getAsString()));

        open(b);
        // Row names are first name plus last name, and signUp sets every last name to Test.
        TextView accept = button("Alice Test", R.string.accept);
        accept.performClick();
        TestBackend.waitUntil(() -> friendsOf(b).size() == 1);

        assertEquals(a.get("uid").getAsInt(), friendsOf(b).get(0).getAsJsonObject().get("user_id").getAsInt());
        assertEquals(b.get("uid").getAsInt(), friendsOf(a).get(0).getAsJsonObject().get("user_id").getAsInt());
        assertTrue(LwServer.get().state().requestsTo(b.get("uid").getAsInt()).isEmpty());
    }

    @Test
    public void failedAcceptLeavesNoLoadingDialog() throws Exception {
        JsonObject a = signUp("5550114", "Alice");
        JsonObject b = signUp("5550115", "Bob");
        assertOk(TestBackend.post("gapi/v1/user/friend/add/by/cwid", token(a), "cw_id", b.get("cw_id").getAsString()));

        open(b);
        TextView accept = button("Alice Test", R.string.accept);
        // A deletes its request after B's row is found but before the click, so the accept reaches
        // a request that is gone.
        assertOk(TestBackend.post("api/v1/user/contact_request/delete", token(a), "contact_user_id", b.get("uid").getAsString()));
        accept.performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        // The loading dialog must be up before the answer arrives, so the test can see it
        // dismissed on the error.
        assertTrue(loading instanceof LoadProgressDialog && loading.isShowing());
        TestBackend.waitUntil(() -> "No such friend request".equals(ShadowToast.getTextOfLatestToast()));
        // The dialog must close on a failed answer too, not only on success.
        assertFalse(loading.isShowing());
    }

    @Test
    public void removedFriendIsGoneOnBothSides() throws Exception {
        JsonObject a = signUp("5550103", "Alice");
        JsonObject b = signUp("5550104", "Bob");
        assertOk(TestBackend.post("gapi/v1/user/friend/add/by/cwid", token(a), "cw_id", b.get("cw_id").getAsString()));
        // B accepts through the API, so the two are already friends when B opens the screen.
        assertOk(TestBackend.post("gapi/v1/user/friend/add/answer", token(b), "is_allow", "true", "user_id", a.get("uid").getAsString()));

        open(b);
        TextView left = screen.get().findViewById(R.id.ag_number_hint);
        // With no friends the hint is formatted with 50, as the cap test shows, so 49 here means
        // Alice has loaded and counts.
        TestBackend.waitUntil(() -> screen.get().getString(R.string.guide_hint1, "49").contentEquals(left.getText()));
        inRow(screen.get(), R.id.ag_recycler, "Alice Test", R.id.iul_2_del, 0).performClick();
        // The delete tap asks for confirmation in hintPop, and its OK button sends the removal.
        screen.get().hintPop.getOkView().performClick();
        // A's list is polled until it empties, and by then B's must be empty as well.
        TestBackend.waitUntil(() -> friendsOf(a).size() == 0);
        assertEquals(0, friendsOf(b).size());
    }

    @Test
    public void cancelledRequestNoLongerReachesB() throws Exception {
        JsonObject a = signUp("5550108", "Alice");
        JsonObject b = signUp("5550109", "Bob");
        assertOk(TestBackend.post("gapi/v1/user/friend/add/by/cwid", token(a), "cw_id", b.get("cw_id").getAsString()));

        open(a);
        // On A's side, the same delete button on Bob's pending row withdraws the sent request.
        inRow(screen.get(), R.id.ag_recycler, "Bob Test", R.id.iul_2_del, 0).performClick();
        screen.get().hintPop.getOkView().performClick();
        TestBackend.waitUntil(() -> LwServer.get().state().requestsTo(b.get("uid").getAsInt()).isEmpty());
        // send_list holds the requests A has sent, and it must now be empty.
        assertEquals(0, data("gapi/v1/user/friend/agg/list", a).getAsJsonArray("send_list").size());
    }

    @Test
    public void contactOnTheAppIsAskedAndOtherIsInvitedBySms() throws Exception {
        JsonObject a = signUp("2015550111", "Alice");
        JsonObject b = signUp("2015550112", "Bob");
        // Anna's number, +1 201-555-0111, matches Alice's sign-up phone 2015550111, so Anna is on
        // the app. Carol's number, (201) 555-0113, matches no user.
        Contacts.rows = new String[][]{{"Anna", "+1 201-555-0111"}, {"Carol", "(201) 555-0113"}};
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // The A/B tests that turn on the address book are loaded before the screen opens, so the
        // screen is built with them.
        loadAbTests();

        open(b);
        button("Carol", R.string.add).performClick();
        // peekNextStartedActivity leaves the intent in place for getNextStartedActivity to take.
        TestBackend.waitUntil(() -> shadowOf(screen.get()).peekNextStartedActivity() != null);
        Intent sms = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // Carol's number is sent as digits only: (201) 555-0113 becomes 2015550113.
        assertEquals("smsto:2015550113", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body"), sms.getStringExtra("sms_body").contains(
                "https://lw.deeplink.example/" + b.get("uid").getAsInt() + "/Invite?country_code=1&phone_number=2015550113"));

        // Anna's add goes to the server instead, as a friend request from Bob to Alice.
        button("Anna", R.string.add).performClick();
        TestBackend.waitUntil(() -> LwServer.get().state().requestsTo(a.get("uid").getAsInt()).contains(b.get("uid").getAsInt()));
    }

    @Test
    public void friendCapAndMyIdShowAndShareSendsMyInviteLink() throws Exception {
        JsonObject b = signUp("2015550122", "Bob");
        loadAbTests();
        open(b);
        TextView left = screen.get().findViewById(R.id.ag_number_hint);
        // With no friends yet, the cap hint is formatted with 50.
        TestBackend.waitUntil(() -> screen.get().getString(R.string.guide_hint1, "50").contentEquals(left.getText()));
        assertTrue(shown(left));
        assertTrue(shown(screen.get().findViewById(R.id.user_id_tv)));
        View share = screen.get().findViewById(R.id.share_button);
        assertTrue(shown(share));
        share.performClick();
        TestBackend.waitUntil(() -> shadowOf(screen.get()).peekNextStartedActivity() != null);

        Intent chooser = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in EXTRA_INTENT. Its text is the invite link with
        // Bob's uid, country code 1 and his sign-up phone.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://lw.deeplink.example/" + b.get("uid").getAsInt() + "/Invite?country_code=1&phone_number=2015550122",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void adRowOfTheSettingsOpensRewards() throws Exception {
        JsonObject b = signUp("5550107", "Bob");
        // Copies the server's settings file, adds one ad with location 1, and points
        // State.SETTINGS_PROPERTY at the copy before the screen opens.
        JsonObject settings = JsonParser.parseString(Files.readString(State.settingsFile())).getAsJsonObject();
        settings.add("ads", JsonParser.parseString("[{\"location\":1,\"title\":\"Go\",\"info\":\"Free frames\"}]"));
        Path file = Files.createTempFile("settings", ".json");
        Files.writeString(file, settings.toString());
        System.setProperty(State.SETTINGS_PROPERTY, file.toString());
        View[] ad = new View[1];
        try {
            open(b);
            RecyclerView list = screen.get().findViewById(R.id.ag_recycler);
            TestBackend.waitUntil(() -> {
                // The list is laid out 4000 px tall so the ad row is attached wherever it falls.
                // Each try scans the attached rows for the ad's info text.
                list.layout(0, 0, 1080, 4000);
                for (int i = 0; i < list.getChildCount(); i++) {
                    TextView info = list.getChildAt(i).findViewById(R.id.iul_3_title);
                    if (info.isShown() && "Free frames".contentEquals(info.getText())) {
                        // The click goes to the row's iul_styles_3 view, not to its title.
                        ad[0] = list.getChildAt(i).findViewById(R.id.iul_styles_3);
                    }
                }
                return ad[0] != null;
            });
        } finally {
            // Cleared in finally so the changed settings do not reach later tests, even if the
            // wait fails.
            System.clearProperty(State.SETTINGS_PROPERTY);
        }
        ad[0].performClick();
        assertEquals(RewardActivity.class.getName(),
                shadowOf(screen.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void guideNextOpensTheWidgetGuideAndSavesTheStep() throws Exception {
        JsonObject b = signUp("5550105", "Bob");
        // Opened with the isGuide extra set to true, unlike the other tests.
        open(b, true);
        screen.get().findViewById(R.id.ag_next).performClick();

        assertEquals(LoginGuideFlowActivity.class.getName(),
                shadowOf(screen.get()).getNextStartedActivity().getComponent().getClassName());
        // Comparing with JsonPrimitive.equals makes a missing step a plain mismatch, so the wait
        // keeps polling until the server stores the step.
        TestBackend.waitUntil(() -> new JsonPrimitive("register_widget_guide").equals(data("gapi/v1/user/info", b).get("step")));
    }

    @Test
    public void offNotificationsAreRemindedOnceInThreeDays() throws Exception {
        JsonObject b = signUp("5550106", "Bob");
        loadAbTests();
        // Notifications are off for the app, so the screen shows its reminder in hintPop.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        open(b);
        // Moves the main looper's clock on by one second so a delayed reminder gets to show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(screen.get().hintPop.getOkView().isShown());
        screen.get().hintPop.getOkView().performClick();
        // The OK button opens the app's system details settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(screen.get()).getNextStartedActivity().getAction());
        // The screen is closed and reopened with only one second gone by, so the reminder must not
        // show again.
        screen.pause().stop().destroy();

        open(b);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // hintPop may not exist at all on the second opening, hence the null check.
        assertTrue(screen.get().hintPop == null || !screen.get().hintPop.getOkView().isShown());
    }

    /** The address book of the device, as the contacts provider answers for phone numbers. */
    public static class Contacts extends ContentProvider {
        /**
         * Static, so a test can set it before registering the provider and every query reads it.
         * The default empty array gives an empty cursor.
         */
        public static String[][] rows = new String[0][];

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The uri, selection, arguments and sort order are ignored. Every query returns all
            // rows, with only the columns asked for.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] row : rows) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    // Fills the display-name column from row[0], the number column from row[1] and
                    // any other column with null. For example, the projection {DISPLAY_NAME,
                    // NUMBER, _ID} turns ContactBookTest's first row into {Anna, +1 201-555-0161,
                    // null}.
                    values[i] = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME.equals(projection[i]) ? row[0]
                            : ContactsContract.CommonDataKinds.Phone.NUMBER.equals(projection[i]) ? row[1] : null;
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        /**
         * The provider is read-only: getType, insert, delete and update change nothing and return
         * null or 0.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The A/B tests as the app loads them from the server (the settings turn on 43, address book). */
    static void loadAbTests() throws Exception {
        boolean[] loaded = new boolean[1];
        // The flag is set on the first list the subscription delivers, so the wait returns once
        // the A/B tests have arrived.
        AbTest.getInstance().getAbTest(RuntimeEnvironment.getApplication()).subscribe(list -> loaded[0] = true);
        TestBackend.waitUntil(() -> loaded[0]);
    }

    /** Opens the friends screen signed in as the user. */
    private void open(JsonObject user) {
        open(user, false);
    }

    private void open(JsonObject user, boolean isGuide) {
        // The signed-up JSON is turned into a User and stored as my user before setup(), so the
        // activity is created signed in as that user.
        UserHelp.getInstance().putMyUser(new Gson().fromJson(user, User.class));
        // isGuide goes in as an intent extra, and setup() takes the activity through create, start
        // and resume.
        screen = Robolectric.buildActivity(LoginGuideActivity1.class,
                new Intent().putExtra("isGuide", isGuide)).setup();
    }

    private TextView button(String name, int label) throws Exception {
        return button(screen.get(), name, label);
    }

    /** The visible action button of the list row with the name, once it shows the label. */
    public static TextView button(Activity activity, String name, int label) throws Exception {
        // A row's action button is its iul_2_add view in ag_recycler.
        return (TextView) inRow(activity, R.id.ag_recycler, name, R.id.iul_2_add, label);
    }

    /** The view of the list's row with the name, once it is shown on the screen (and shows the label, unless 0). */
    public static View inRow(Activity activity, int listId, String name, int viewId, int label) throws Exception {
        RecyclerView list = activity.findViewById(listId);
        View[] found = new View[1];
        TestBackend.waitUntil(() -> {
            // shown() lays out the whole screen on each try, so new rows are attached before the
            // scan.
            if (!shown(list)) {
                return false;
            }
            // Only the rows attached to the list are scanned, not the adapter's whole data.
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                TextView rowName = row.findViewById(R.id.iul_2_name);
                View view = row.findViewById(viewId);
                // A row without iul_2_name is skipped. The view must be shown with a height, and a
                // label of 0 skips the text check, as the delete buttons are matched that way.
                if (rowName != null && name.contentEquals(rowName.getText()) && view.isShown() && view.getHeight() > 0
                        && (label == 0 || activity.getString(label).contentEquals(((TextView) view).getText()))) {
                    found[0] = view;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Whether the view is shown with a size, once the whole screen is laid out on a tall display. */
    public static boolean shown(View view) {
        View root = view.getRootView();
        // Both dimensions are exact, 1080 by 4000 px, so a tall list attaches more rows than a
        // phone screen would.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        // Laying out the whole view tree is a side effect that inRow relies on.
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0;
    }

    private static JsonArray friendsOf(JsonObject user) {
        // Reads friends_list from the aggregate friend-list answer.
        return data("gapi/v1/user/friend/agg/list", user).getAsJsonArray("friends_list");
    }

    private static JsonObject data(String path, JsonObject user) {
        try {
            // Any failure becomes an AssertionError, so callers, the wait conditions among them,
            // need not declare exceptions.
            return JsonParser.parseString(TestBackend.get(path, token(user))).getAsJsonObject().getAsJsonObject("data");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static String token(JsonObject user) {
        return user.get("token").getAsString();
    }

    private static void assertOk(JsonObject answer) {
        // The whole answer is the failure message, so a wrong code shows the server's full reply.
        assertEquals(answer.toString(), LwServer.OK, answer.get("code").getAsInt());
    }

    /** Signs a user up on the server by phone (+1) and verification code, and names it; its user JSON. */
    public static JsonObject signUp(String phone, String firstName) throws Exception {
        // phoneLogin's answer holds the token, uid and cw_id that the tests read.
        JsonObject user = TestBackend.phoneLogin(phone);
        assertOk(TestBackend.post("gapi/v1/user/info", token(user), "first_name", firstName, "last_name", "Test"));
        // The names are also written into the local JSON, so the User built from it matches the
        // server.
        user.addProperty("first_name", firstName);
        user.addProperty("last_name", "Test");
        return user;
    }
}
