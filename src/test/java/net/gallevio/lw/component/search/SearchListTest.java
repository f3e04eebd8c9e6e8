/*
 * Signs up two users, opens SearchListActivity as one of them, types a keyword into the search
 * field and taps the row that starts the search. One test taps Add on the row of the user found by
 * CW ID and waits until the server state records the friend request. The other test searches for a
 * number that nobody signed up with and waits for the not-found view to appear.
 */
package net.gallevio.lw.component.search;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import net.gallevio.lw.BackendTest;
import net.gallevio.lw.R;
import net.gallevio.lw.TestBackend;
import net.gallevio.lw.component.login.FriendsScreenTest;
import net.gallevio.lw.data.user.User;
import net.gallevio.lw.data.user.UserHelp;
import net.gallevio.lw.server.LwServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The precise search of SearchListActivity, by CW ID or phone on the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchListTest extends BackendTest {

    /**
     * Set by search and wound down in closeScreen; it stays null if a test fails before search
     * runs.
     */
    private ActivityController<SearchListActivity> screen;

    @After
    public void closeScreen() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void userFoundByCwIdIsAsked() throws Exception {
        JsonObject a = FriendsScreenTest.signUp("2015550141", "Alice");
        JsonObject b = FriendsScreenTest.signUp("2015550142", "Bob");
        search(b, a.get("cw_id").getAsString());

        // Bob taps Add on the result row shown for Alice.
        FriendsScreenTest.button(screen.get(), "Alice Test", R.string.add).performClick();
        // requestsTo lists the uids that have asked the given user. The test passes once Bob's uid
        // appears among Alice's requests.
        TestBackend.waitUntil(() -> LwServer.get().state().requestsTo(a.get("uid").getAsInt()).contains(b.get("uid").getAsInt()));
    }

    @Test
    public void unknownNumberShowsNotFound() throws Exception {
        JsonObject b = FriendsScreenTest.signUp("2015550152", "Bob");
        // No user signed up with this number, so the search has no match.
        search(b, "2015550159");
        View notFound = screen.get().findViewById(R.id.search_not_found_ry);
        TestBackend.waitUntil(() -> notFound.getVisibility() == View.VISIBLE);
    }

    /** Opens the search signed in as the user and searches the server for the keyword. */
    private void search(JsonObject user, String keyword) {
        UserHelp.getInstance().putMyUser(new Gson().fromJson(user, User.class));
        screen = Robolectric.buildActivity(SearchListActivity.class).setup();
        ((EditText) screen.get().findViewById(R.id.ag_import_search)).setText(keyword);
        View searchRow = screen.get().findViewById(R.id.search_value_lly);
        // After the text is typed, the search row must be showing before it can be tapped; this
        // assertion fails early if it never appeared.
        assertTrue(searchRow.isShown());
        searchRow.performClick();
    }
}
