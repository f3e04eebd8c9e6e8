/*
 * Drives RewardActivity under Robolectric against the test server. Accounts are made with
 * FriendsScreenTest.signUp, friendships and invitations are posted straight to the server, and
 * then the screen is opened as one of those users. The row helper lays the task list out again on
 * every wait check and matches a row by both its title and its progress text, so an assertion
 * passes only once the loaded progress has reached the expected count. The controller kept in
 * screen is wound down after each test.
 */
package net.gallevio.lw.component.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import net.gallevio.lw.BackendTest;
import net.gallevio.lw.R;
import net.gallevio.lw.TestBackend;
import net.gallevio.lw.component.login.FriendsScreenTest;
import net.gallevio.lw.component.main.WidgetMainActivity;
import net.gallevio.lw.data.user.User;
import net.gallevio.lw.data.user.UserHelp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The reward centre (RewardActivity) against the backend stand-in, whose task progress
 * comes from what the user did.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardCentreTest extends BackendTest {

    /**
     * Set by open and wound down in closeScreen; it stays null if a test throws before open runs.
     */
    private ActivityController<RewardActivity> screen;

    @After
    public void closeScreen() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void tasksShowProgressFromAddedFriends() throws Exception {
        JsonObject a = FriendsScreenTest.signUp("5550301", "Alice");
        // Alice sends the request and Bob accepts it, so Alice ends with one friend, which reads
        // back below as 1/3.
        befriend(a, FriendsScreenTest.signUp("5550302", "Bob"));

        open(a);
        assertShown(row("Add friends", "1/3").findViewById(R.id.invite));
        View go = row("Send photos", "0/5").findViewById(R.id.gotoText);
        assertShown(go);
        // The go-to link of an unfinished task starts WidgetMainActivity. getNextStartedActivity
        // reads the intent the shadow recorded without launching anything.
        go.performClick();
        assertEquals(WidgetMainActivity.class.getName(), shadowOf(screen.get()).getNextStartedActivity().getComponent().getClassName());
    }

    private static void assertShown(View view) {
        // isShown alone would pass for a view of zero size, so the width and height checks require
        // that the layout done in row gave the view room.
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
    }

    @Test
    public void aFriendWhoCameThroughTheInviteLinkDoesTheInviteTaskOnReload() throws Exception {
        JsonObject a = FriendsScreenTest.signUp("5550303", "Alice");
        open(a);
        // Before any invitation the task reads 0/1 and its checkbox is GONE.
        assertEquals(View.GONE, row("Invite friends", "0/1").findViewById(R.id.checkbox).getVisibility());

        // Bob signs up and records Alice's uid as the user who invited him.
        TestBackend.post("gapi/v1/user/friend/invitation/add", FriendsScreenTest.token(FriendsScreenTest.signUp("5550304", "Bob")),
                "invitation_user_id", a.get("uid").getAsString());
        // init is called directly to reload the tasks without reopening the screen.
        screen.get().viewModel.init();
        assertEquals(View.VISIBLE, row("Invite friends", "1/1").findViewById(R.id.checkbox).getVisibility());
    }

    private void open(JsonObject user) {
        // The signUp JSON is read into a User and set as the app's user before the activity is
        // built, so it is already in place when setup creates the screen.
        UserHelp.getInstance().putMyUser(new Gson().fromJson(user, User.class));
        screen = Robolectric.buildActivity(RewardActivity.class).setup();
    }

    private static void befriend(JsonObject a, JsonObject b) throws Exception {
        // First a asks for b by b's CW ID, then b accepts, naming a's uid.
        TestBackend.post("gapi/v1/user/friend/add/by/cwid", FriendsScreenTest.token(a), "cw_id", b.get("cw_id").getAsString());
        TestBackend.post("gapi/v1/user/friend/add/answer", FriendsScreenTest.token(b), "is_allow", "true",
                "user_id", a.get("uid").getAsString());
    }

    private static String progress(View row) {
        return ((TextView) row.findViewById(R.id.progress_tv)).getText().toString();
    }

    /** The list row of the task with the title, once its progress reads the label. */
    private View row(String title, String label) throws Exception {
        RecyclerView list = screen.get().findViewById(R.id.recycler);
        View[] found = new View[1];
        TestBackend.waitUntil(() -> {
            // The list is measured and laid out at 1080 by 4000 pixels on every check, so rows are
            // bound for whatever data has loaded by then.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                // A row whose title matches but whose label is still older returns false here, so
                // the wait goes on until the progress updates.
                if (title.contentEquals(((TextView) row.findViewById(R.id.title)).getText()) && label.equals(progress(row))) {
                    found[0] = row;
                    return true;
                }
            }
            return false;
        });
        // found is a one-element array because the lambda cannot assign a local variable.
        return found[0];
    }
}
