/*
 * Checks that ContactBookActivity, opened as a signed-up user with a two-row device address book,
 * answers a tap on the add button of a contact with no account by opening an SMS invite. It
 * borrows the contacts provider, the sign-up and the row lookup from FriendsScreenTest. The
 * controller kept in screen is torn down after the test.
 */
package net.gallevio.lw.component.addressBook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.provider.ContactsContract;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import net.gallevio.lw.BackendTest;
import net.gallevio.lw.R;
import net.gallevio.lw.TestBackend;
import net.gallevio.lw.component.login.FriendsScreenTest;
import net.gallevio.lw.data.user.User;
import net.gallevio.lw.data.user.UserHelp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The A-Z address book invites a contact who does not use the app by SMS.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactBookTest extends BackendTest {

    private ActivityController<ContactBookActivity> screen;

    @After
    public void closeScreen() {
        if (screen != null) {
            // Ends the activity's lifecycle so it does not run on into the next test.
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void contactNotOnTheAppIsInvitedBySms() throws Exception {
        JsonObject b = FriendsScreenTest.signUp("2015550162", "Bob");
        // Neither number belongs to a signed-up user. rows is static, so it is set before the
        // provider is registered, and each query reads it.
        FriendsScreenTest.Contacts.rows = new String[][]{{"Anna", "+1 201-555-0161"}, {"Carol", "(201) 555-0163"}};
        Robolectric.setupContentProvider(FriendsScreenTest.Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);

        // The signed-in user is stored before the activity is built, because setup() runs its
        // creation at once.
        UserHelp.getInstance().putMyUser(new Gson().fromJson(b, User.class));
        screen = Robolectric.buildActivity(ContactBookActivity.class).setup();
        FriendsScreenTest.inRow(screen.get(), R.id.address_list, "Carol", R.id.iul_2_add, R.string.add).performClick();

        TestBackend.waitUntil(() -> shadowOf(screen.get()).peekNextStartedActivity() != null);
        Intent sms = shadowOf(screen.get()).getNextStartedActivity();
        // The recipient is Carol's number reduced to digits: "(201) 555-0163" becomes 2015550163,
        // with no country code. The body's link adds country_code=1 and Bob's uid.
        assertEquals("smsto:2015550163", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body"), sms.getStringExtra("sms_body").contains(
                "https://lw.deeplink.example/" + b.get("uid").getAsInt() + "/Invite?country_code=1&phone_number=2015550163"));
    }
}
