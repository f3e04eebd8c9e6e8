/*
 * Checks that the friends screen of LoginGuideActivity1 marks address-book contacts whose numbers
 * belong to signed-up users. Each test signs two users up with FriendsScreenTest.signUp, fills
 * FriendsScreenTest.Contacts with name and number rows, and registers it as the contacts provider.
 * It then makes the second user the app's own user before building the screen. The first test
 * grants READ_CONTACTS up front and checks the marker on a matched row and on an unmatched row.
 * The second grants it only through the permission flow, then sends a friend request from the
 * suggested row and verifies it in the server state.
 */
package net.gallevio.lw.component.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import net.gallevio.lw.BackendTest;
import net.gallevio.lw.R;
import net.gallevio.lw.TestBackend;
import net.gallevio.lw.component.dialogs.HintDialog;
import net.gallevio.lw.data.user.User;
import net.gallevio.lw.data.user.UserHelp;
import net.gallevio.lw.server.LwServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * On the friends screen, a contact of the address book who uses the app (the server's
 * registered/user/list/by/phone/list) is marked as such; one who doesn't is not.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisteredContactsTest extends BackendTest {

    @Test
    public void contactWhoUsesTheAppIsMarked() throws Exception {
        FriendsScreenTest.signUp("2015550131", "Alice");
        JsonObject b = FriendsScreenTest.signUp("2015550132", "Bob");
        // The first row's number is the first user's number written with a country prefix and
        // punctuation, and the test expects it to match anyway; the second row's number belongs to
        // no signed-up user.
        FriendsScreenTest.Contacts.rows = new String[][]{{"Anna", "+1 201-555-0131"}, {"Carol", "(201) 555-0133"}};
        Robolectric.setupContentProvider(FriendsScreenTest.Contacts.class, ContactsContract.AUTHORITY);
        // Granted before the screen is built, so the screen can read contacts while it is set up.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);

        // The screen runs as the second user, so the first user is the only one a contact can
        // match.
        UserHelp.getInstance().putMyUser(new Gson().fromJson(b, User.class));
        LoginGuideActivity1 screen = Robolectric.buildActivity(LoginGuideActivity1.class,
                new Intent().putExtra("isGuide", false)).setup().get();
        // The matched contact's row must carry the iul_2_ima1 marker.
        FriendsScreenTest.inRow(screen, R.id.ag_recycler, "Anna", R.id.iul_2_ima1, 0);

        RecyclerView list = screen.findViewById(R.id.ag_recycler);
        // Only rows that are currently laid out are children of the RecyclerView, so the unmatched
        // row is checked only if it is bound; when it is not, the loop asserts nothing.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.iul_2_name);
            if (name != null && "Carol".contentEquals(name.getText())) {
                assertEquals(View.GONE, list.getChildAt(i).findViewById(R.id.iul_2_ima1).getVisibility());
            }
        }
    }

    @Test
    public void contactsOnTheAppShowAsSuggestionsRightAfterTheGrant() throws Exception {
        JsonObject a = FriendsScreenTest.signUp("2015550134", "Alice");
        JsonObject b = FriendsScreenTest.signUp("2015550135", "Bob");
        FriendsScreenTest.Contacts.rows = new String[][]{{"Anna", "+1 201-555-0134"}};
        Robolectric.setupContentProvider(FriendsScreenTest.Contacts.class, ContactsContract.AUTHORITY);
        FriendsScreenTest.loadAbTests();

        UserHelp.getInstance().putMyUser(new Gson().fromJson(b, User.class));
        LoginGuideActivity1 screen = Robolectric.buildActivity(LoginGuideActivity1.class,
                new Intent().putExtra("isGuide", false)).setup().get();
        // Tapping pv_ok on the guide1 hint dialog leads to the contacts permission request, which
        // the next lines answer by hand.
        HintDialog dialog = (HintDialog) screen.getSupportFragmentManager().findFragmentByTag("guide1");
        dialog.getView().findViewById(R.id.pv_ok).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        // Robolectric does not answer permission requests on its own, so the permission is granted
        // on the shadow application and onRequestPermissionsResult is called with the captured
        // request code, as if the user had consented.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});

        View mark = FriendsScreenTest.inRow(screen, R.id.ag_recycler, "Anna", R.id.iul_2_ima1, 0);
        RecyclerView list = screen.findViewById(R.id.ag_recycler);
        // Tapping iul_2_add on the suggested row sends a friend request; the wait ends when the
        // server state lists the second user's uid among the requests to the first user.
        list.findContainingItemView(mark).findViewById(R.id.iul_2_add).performClick();
        TestBackend.waitUntil(() -> LwServer.get().state().requestsTo(a.get("uid").getAsInt()).contains(b.get("uid").getAsInt()));
    }
}
