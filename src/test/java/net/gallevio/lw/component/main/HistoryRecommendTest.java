/*
 * Robolectric tests, with A/B test 47 switched on for the whole class, of a contact who also has
 * an account being shown as a card in the history pager, where the card can be added or turned
 * down. Before each test, bensSuggestionShows builds a fresh process, a contacts provider holding
 * Ben's number, and Ann with one uploaded photo, then opens the main screen and drags the pager to
 * the card. The test methods act on that card through the fields set there. Each ends in
 * comesBackToANewPhoto, which reloads the history and checks that no item with file_type 4 is
 * left.
 */
package net.gallevio.lw.component.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import net.gallevio.lw.BackendTest;
import net.gallevio.lw.R;
import net.gallevio.lw.TestBackend;
import net.gallevio.lw.component.login.FriendsScreenTest;
import net.gallevio.lw.component.main.holders.HistoryRecommendHolder;
import net.gallevio.lw.data.binding.viewmodels.WidgetMainViewModel;
import net.gallevio.lw.data.user.User;
import net.gallevio.lw.data.user.UserHelp;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A/B test 47: a contact who uses the app is suggested among my history, and can be added or
 * turned down.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryRecommendTest extends BackendTest {

    /**
     * Static, so it outlives the per-test instances JUnit creates: each setup takes the next
     * value, and so each test's Ben gets a phone number no earlier test used.
     */
    private static int phones;

    private String phone;
    private User me;
    private JsonObject ben;
    private WidgetMainActivity main;
    private View history;
    private ViewPager2 pages;

    @BeforeClass
    public static void abTestsOn() throws Exception {
        TestBackend.abTestsOn(47);
    }

    /** Ben, in my contacts and on the app, is suggested on a history page of its own. */
    @Before
    public void bensSuggestionShows() throws Exception {
        // Clearing the stored suggestion first means the wait below can only pass once this run
        // has fetched its own.
        UserHelp.getInstance().setHistoryRecommend(null);
        TestBackend.freshProcess();
        // With phones at 0 this gives "2015550170", then "2015550171" for the next test.
        phone = "20155501" + (70 + phones++);
        // Ben's row uses the "+1 " form, while the later backend query uses "+1-", so both
        // spellings of the number are in play.
        FriendsScreenTest.Contacts.rows = new String[][]{{"Ben", "+1 " + phone}};
        // Registers the test's contacts provider under the contacts authority, so the app's
        // address-book read returns this one row.
        Robolectric.setupContentProvider(FriendsScreenTest.Contacts.class, ContactsContract.AUTHORITY);
        me = TestBackend.signUp("Ann");
        // Ben is kept as the raw sign-up JSON: its "uid" is checked at the card and its "token" is
        // used by requestsTo.
        ben = FriendsScreenTest.signUp(phone, "Ben");
        // The suggestion goes in at a random place among the first five, or after the last item.
        HistoryTest.upload(me);

        main = TestBackend.openMainScreenAs(me);
        // The suggestion has to be loaded before the history page is opened.
        TestBackend.waitUntil(() -> UserHelp.getInstance().getHistoryRecommend() != null);
        main.toNext();
        WidgetMainViewModel viewModel = new ViewModelProvider(main).get(WidgetMainViewModel.class);
        // Two items means the photo plus the suggestion; the condition also stores the history
        // fragment's view in the field as a side effect.
        TestBackend.waitUntil(() -> viewModel.handler.getAllContent() != null && viewModel.handler.getAllContent().size() == 2
                && ((SwitchFragment) main.fragments[1]).fragments != null
                && (history = ((SwitchFragment) main.fragments[1]).fragments[0].getView()) != null);
        // The card is found by file_type and then checked to carry Ben's uid, so a card for anyone
        // else fails here.
        int position = suggestionIndex(viewModel);
        assertEquals(ben.get("uid").getAsInt(), viewModel.handler.getAllContent().get(position).user_id);
        // Swiped to, page by page, as the user does.
        pages = history.findViewById(R.id.max_history_view);
        // One drag per page, and the loop runs zero times when the card is first.
        for (int page = 0; page < position; page++) {
            pages.beginFakeDrag();
            // A leftward drag of 60% of the width is enough to settle on the next page; the
            // one-second idle lets the settle animation finish before the next drag starts.
            pages.fakeDragBy(-pages.getWidth() * 0.6f);
            pages.endFakeDrag();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(position, pages.getCurrentItem());
        // The delete button becomes visible only once the card is bound on the current page.
        TestBackend.waitUntil(() -> history.findViewById(R.id.recommend_delete).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aSuggestedContactCanBeAdded() throws Exception {
        // The first child of the ViewPager2 is its inner RecyclerView, and the card is the holder
        // at the current page's adapter position.
        HistoryRecommendHolder card = (HistoryRecommendHolder) ((RecyclerView) pages.getChildAt(0))
                .findViewHolderForAdapterPosition(pages.getCurrentItem());
        HistoryTest.tap(card.itemView, R.id.add_tv);
        // Adding shows up as a friend request from Ann in Ben's received list.
        TestBackend.waitUntil(() -> requestsTo(ben).contains(me.getUid()));
        comesBackToANewPhoto();
    }

    @Test
    public void aTurnedDownContactIsNotSuggestedAgain() throws Exception {
        WidgetMainViewModel viewModel = new ViewModelProvider(main).get(WidgetMainViewModel.class);
        HistoryTest.tap(history, R.id.recommend_delete);
        // Turning the card down removes it from the loaded list.
        TestBackend.waitUntil(() -> suggestionIndex(viewModel) < 0);

        // The backend is asked again for suggestions from Ann's address book; an absent or
        // JSON-null "data" means Ben is no longer offered.
        JsonElement again = TestBackend.post("gapi/v1/user/friend/recommend/user/by/address/book", me.getToken(),
                "phone_list_str", "+1-" + phone).get("data");
        assertTrue(again == null || again.isJsonNull());
        // Turning down must not send a request either.
        assertTrue(requestsTo(ben).isEmpty());
        comesBackToANewPhoto();
    }

    /** The user goes back to the camera and up to the history again, after a new photo: it reloads, without the suggestion. */
    private void comesBackToANewPhoto() throws Exception {
        // The new photo's id is what the wait below looks for, so it can only pass after a fresh
        // load.
        int photo = HistoryTest.upload(me);
        main.backToMain();
        // The main looper is idled so the move back to the camera is finished before the history
        // is opened again.
        shadowOf(Looper.getMainLooper()).idle();
        main.toNext();
        WidgetMainViewModel viewModel = new ViewModelProvider(main).get(WidgetMainViewModel.class);
        TestBackend.waitUntil(() -> viewModel.handler.getAllContent().stream().anyMatch(item -> item.id == photo));
        assertEquals(-1, suggestionIndex(viewModel));
    }

    /**
     * Returns the index of the first item with file_type 4, or -1 if there is none.
     */
    private static int suggestionIndex(WidgetMainViewModel viewModel) {
        for (int i = 0; i < viewModel.handler.getAllContent().size(); i++) {
            if (viewModel.handler.getAllContent().get(i).file_type == 4) {
                return i;
            }
        }
        return -1;
    }

    /** The uids of those who asked the user to be friends. */
    private static List<Integer> requestsTo(JsonObject user) {
        List<Integer> uids = new ArrayList<>();
        JsonObject lists;
        try {
            lists = JsonParser.parseString(TestBackend.get("gapi/v1/user/friend/agg/list", user.get("token").getAsString()))
                    .getAsJsonObject().getAsJsonObject("data");
        } catch (IOException e) {
            // Wrapped as unchecked so the method declares no checked exception and can sit inside
            // a wait condition.
            throw new UncheckedIOException(e);
        }
        for (JsonElement request : lists.getAsJsonArray("receive_list")) {
            uids.add(request.getAsJsonObject().get("user_id").getAsInt());
        }
        return uids;
    }
}
