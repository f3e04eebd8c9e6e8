/*
 * Uses SetActivityTest's helpers to sign in, to find a settings row by its title, and to reset the
 * tap debounce before each test and between repeated taps. One test edits the first name in
 * ProfileActivity and checks that the server keeps the new first name and the unchanged last name.
 * Another goes from PersonModifyActivity into PropertyModifyActivity and tries a too-short ID, a
 * taken ID and a free ID. The last test changes the CW ID, checks that the profile shows it, then
 * reloads UserHelp and opens StartActivity and SetActivity to see that the ID is kept.
 */
package net.gallevio.lw.component.set;

import static net.gallevio.lw.component.set.SetActivityTest.forgetLastTap;
import static net.gallevio.lw.component.set.SetActivityTest.row;
import static net.gallevio.lw.component.set.SetActivityTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import net.gallevio.lw.R;
import net.gallevio.lw.TestBackend;
import net.gallevio.lw.component.start.StartActivity;
import net.gallevio.lw.data.user.User;
import net.gallevio.lw.data.user.UserHelp;
import net.gallevio.lw.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Editing the names and changing the CW ID, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest extends OpenScreens {

    @Before
    public void reset() {
        // Otherwise a test's first tap could be dropped for coming too soon after the previous
        // test's last tap.
        forgetLastTap();
    }

    @Test
    public void editedFirstNameIsSaved() throws Exception {
        User user = signIn("5550301");
        ProfileActivity profile = open(ProfileActivity.class, null);
        // The value field of the First Name row is an EditText.
        EditText first = row(profile.findViewById(R.id.settingRecycleView), profile.getString(R.string.name_First_Name))
                .findViewById(R.id.is_context);
        first.requestFocus();
        first.setText("Anna");
        // The done action sends the edit. Waiting on the local user's first_name covers the round
        // trip to the server.
        first.onEditorAction(EditorInfo.IME_ACTION_DONE);
        TestBackend.waitUntil(() -> "Anna".equals(UserHelp.getInstance().getMyUser().getFirst_name()));

        String info = TestBackend.get("gapi/v1/user/info", user.getToken());
        // The last name Lee comes from signIn, so this check also shows that saving the first name
        // did not clear the last name.
        assertTrue(info, info.contains("\"first_name\":\"Anna\"") && info.contains("\"last_name\":\"Lee\""));
    }

    @Test
    public void cwIdNeedsSixCharactersAndAFreeId() throws Exception {
        // Another user takes bobby77 first, so that ID is not free for the user signed in next.
        TestBackend.post("gapi/v1/user/add/cwid", signIn("5550302").getToken(), "cw_id", "bobby77");
        User user = signIn("5550303");
        PersonModifyActivity person = open(PersonModifyActivity.class, null);
        row(person.findViewById(R.id.rv_recycler), person.getString(R.string.CW_ID)).performClick();
        Intent next = shadowOf(person).getNextStartedActivity();
        assertEquals(PropertyModifyActivity.class.getName(), next.getComponent().getClassName());

        PropertyModifyActivity modify = open(PropertyModifyActivity.class, next);
        EditText field = modify.findViewById(R.id.et_property);
        // ann12 has five characters, one short of the six the rule needs. The limit hint is read
        // right after the tap, without waiting.
        field.setText("ann12");
        modify.findViewById(R.id.btn_next).performClick();
        assertEquals(modify.getString(R.string.hint_cwid_should_be_limit), ShadowToast.getTextOfLatestToast());

        // The debounce is reset again because this is a second tap on the same button.
        forgetLastTap();
        field.setText("bobby77");
        modify.findViewById(R.id.btn_next).performClick();
        // The taken-ID message comes back from the server, so the test waits for the toast.
        TestBackend.waitUntil(() -> "This ID is already taken".equals(ShadowToast.getTextOfLatestToast()));

        forgetLastTap();
        field.setText("annlee7");
        modify.findViewById(R.id.btn_next).performClick();
        TestBackend.waitUntil(modify::isFinishing);
        // The new ID is stored both in SharedPreferences and on the server.
        assertEquals("annlee7", SharedPreferencesUtil.getInstance(modify).getCwid());
        assertTrue(TestBackend.get("gapi/v1/user/info", user.getToken()).contains("\"cw_id\":\"annlee7\""));
        // onResume is called directly so the earlier screen refreshes its rows, as it would when
        // the user returns to it.
        person.onResume();
        TextView shown = row(person.findViewById(R.id.rv_recycler), person.getString(R.string.CW_ID)).findViewById(R.id.is_context);
        assertEquals("annlee7", shown.getText().toString());
    }

    @Test
    public void changedCwIdStaysInTheProfileAndAfterARestart() throws Exception {
        // Stores the signed-in uid with the application; the UserHelp.init call below depends on
        // it.
        UserHelp.getInstance().saveMyKey(RuntimeEnvironment.getApplication(), signIn("5550304").getUid());
        PropertyModifyActivity modify = open(PropertyModifyActivity.class, null);
        ((EditText) modify.findViewById(R.id.et_property)).setText("gus2026q");
        modify.findViewById(R.id.btn_next).performClick();
        TestBackend.waitUntil(modify::isFinishing);

        ProfileActivity profile = open(ProfileActivity.class, null);
        // ProfileActivity shows the value in the row's text view, whereas PersonModifyActivity
        // shows it in is_context.
        TextView shown = row(profile.findViewById(R.id.settingRecycleView), profile.getString(R.string.CW_ID)).findViewById(R.id.text);
        assertEquals("gus2026q", shown.getText().toString());

        // Reloading UserHelp from the application and then opening StartActivity repeats what
        // happens when the app launches again.
        UserHelp.getInstance().init(RuntimeEnvironment.getApplication());
        open(StartActivity.class, null);
        SetActivity set = open(SetActivity.class, null);
        // setting_cwid is a format string that takes the ID as its argument.
        assertEquals(set.getString(R.string.setting_cwid, "gus2026q"), ((TextView) set.findViewById(R.id.as_id)).getText().toString());
    }
}
