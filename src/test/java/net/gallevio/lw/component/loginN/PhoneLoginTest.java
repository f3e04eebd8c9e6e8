/*
 * Drives the phone-number login end to end, from the chooser into LoginActivity1, through the
 * country picker, SMS code entry and the name screen, checking both the UI and the LwServer state.
 * The class starts its own TestBackend once, with a copied settings file whose country is changed
 * to GB, so every login opened through openLogin waits until the dial code reads +44. Before each
 * test the DoubleUtils tap guard is reset, and after each test the chooser is destroyed if one was
 * built. The other tests cover a wrong code, an empty number and a missing last name.
 */
package net.gallevio.lw.component.loginN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.luck.picture.lib.utils.DoubleUtils;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.gallevio.lw.R;
import net.gallevio.lw.TestBackend;
import net.gallevio.lw.component.countrySelect.CountrySelectActivity1;
import net.gallevio.lw.component.login.LoginGuideActivity1;
import net.gallevio.lw.component.login.LoginUserNameActivity;
import net.gallevio.lw.component.loginParty3.Party3LoginActivity;
import net.gallevio.lw.data.user.User;
import net.gallevio.lw.data.user.UserHelp;
import net.gallevio.lw.server.LwServer;
import net.gallevio.lw.server.State;
import net.gallevio.lw.widget.PhoneCode;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The phone login from the login chooser, against the backend stand-in, which answers the
 * IP lookup with GB.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {

    /**
     * The settings system property's value from before the class ran; it is restored afterwards so
     * later test classes see the original, and null means it was unset.
     */
    private static String settings;
    private ActivityController<Party3LoginActivity> chooser;

    @BeforeClass
    public static void startServer() throws Exception {
        // The settings are copied to a temporary file rather than edited in place, and only the
        // country entry changes from US to GB. If that exact text were absent, replace would
        // change nothing and the +44 wait in openLogin would not be met.
        Path file = Files.createTempFile("lw-settings", ".json");
        Files.write(file, new String(Files.readAllBytes(State.settingsFile()), StandardCharsets.UTF_8)
                .replace("\"country\": \"US\"", "\"country\": \"GB\"").getBytes(StandardCharsets.UTF_8));
        // System.setProperty returns the old value, which is kept in settings; the property is set
        // before the backend is started.
        settings = System.setProperty(State.SETTINGS_PROPERTY, file.toString());
        TestBackend.start();
    }

    @AfterClass
    public static void stopServer() {
        // The backend is stopped first, then the property goes back to its old value or is cleared
        // if there was none.
        TestBackend.stop();
        if (settings == null) {
            System.clearProperty(State.SETTINGS_PROPERTY);
        } else {
            System.setProperty(State.SETTINGS_PROPERTY, settings);
        }
    }

    /** Closing the chooser unregisters its sign-in listeners, which live as long as the process. */
    @After
    public void closeChooser() {
        // JUnit makes a new instance for each test, so the field stays null in tests that open
        // LoginActivity1 directly.
        if (chooser != null) {
            chooser.pause().stop().destroy();
        }
    }

    @Before
    public void forgetLastTap() {
        // The screens drop a tap within 600 ms of the last one (DoubleUtils), whose time outlives a test.
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", SystemClock.elapsedRealtime() - 1000);
    }

    @Test
    public void phoneLoginPicksCountrySignsInAndSavesNames() throws Exception {
        chooser = Robolectric.buildActivity(Party3LoginActivity.class).setup();
        // iv_login2 on the chooser starts the phone login, and the started intent is handed to
        // openLogin.
        chooser.get().findViewById(R.id.iv_login2).performClick();
        LoginActivity1 login = openLogin(shadowOf(chooser.get()).getNextStartedActivity());
        // Reached from the chooser, the login shows its iv_back arrow.
        assertEquals(View.VISIBLE, login.findViewById(R.id.iv_back).getVisibility());

        // The country list replaces the code that the IP lookup gave.
        login.findViewById(R.id.al_c_country).performClick();
        Intent select = shadowOf(login).getNextStartedActivity();
        assertEquals(CountrySelectActivity1.class.getName(), select.getComponent().getClassName());
        CountrySelectActivity1 countries = Robolectric.buildActivity(CountrySelectActivity1.class, select).setup().get();
        ((EditText) countries.findViewById(R.id.acs_search_import)).setText("Israel");
        ListView list = countries.findViewById(R.id.address_list);
        // After the search, the row at position 1 must carry +972; getView builds that row
        // straight from the adapter without laying out the list.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("+972", ((TextView) row.findViewById(R.id.ics_code)).getText().toString());
        row.findViewById(R.id.country_item).performClick();
        // Tapping the row finishes the picker, and the login's code field already shows +972
        // without the test delivering any result.
        assertTrue(countries.isFinishing());
        TextView code = login.findViewById(R.id.al_country_code);
        assertEquals("+972", code.getText().toString());

        ((EditText) login.findViewById(R.id.al_importIphoneNumber)).setText("0501234567");
        login.findViewById(R.id.al_select_1).performClick();
        login.findViewById(R.id.al_next).performClick();
        TestBackend.waitUntil(() -> login.findViewById(R.id.code_ly).getVisibility() == View.VISIBLE);
        List<State.Sms> outbox = LwServer.get().state().outbox();
        // The newest outbox entry is the code just sent. The server keeps the dial code without
        // its plus and the number with its leading zero dropped, so 0501234567 is stored as
        // 501234567.
        State.Sms sms = outbox.get(outbox.size() - 1);
        assertEquals("972", sms.countryCode);
        assertEquals("501234567", sms.phone);

        // et_code is the PhoneCode's input field; digits are set one at a time, as typing would
        // enter them, and the last one completes the code.
        EditText digits = ((PhoneCode) login.findViewById(R.id.code_pc)).et_code;
        for (char digit : sms.code.toCharArray()) {
            digits.setText(String.valueOf(digit));
        }
        // peek leaves the intent in place, so getNextStartedActivity can take it on the next line.
        TestBackend.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent names = shadowOf(login).getNextStartedActivity();
        assertEquals(LoginUserNameActivity.class.getName(), names.getComponent().getClassName());
        // By now the signed-in user is stored in UserHelp with the same trimmed number that the
        // server received.
        User user = UserHelp.getInstance().getMyUser();
        assertEquals("501234567", user.getMobile());

        LoginUserNameActivity nameScreen = Robolectric.buildActivity(LoginUserNameActivity.class, names).setup().get();
        ((EditText) nameScreen.findViewById(R.id.aaun_name1)).setText("Dana");
        ((EditText) nameScreen.findViewById(R.id.aaun_name2)).setText("Levi");
        nameScreen.findViewById(R.id.adun_next).performClick();
        TestBackend.waitUntil(() -> shadowOf(nameScreen).peekNextStartedActivity() != null);
        assertEquals(LoginGuideActivity1.class.getName(), shadowOf(nameScreen).getNextStartedActivity().getComponent().getClassName());
        // The names are checked on the server through user/info with the user's token and also on
        // the locally stored user.
        String info = TestBackend.get("gapi/v1/user/info", user.getToken());
        assertTrue(info, info.contains("\"first_name\":\"Dana\"") && info.contains("\"last_name\":\"Levi\""));
        assertEquals("Dana", UserHelp.getInstance().getMyUser().getFirst_name());
    }

    @Test
    public void wrongCodeShowsTheServersMessage() throws Exception {
        LoginActivity1 login = openLogin(new Intent().putExtra(LoginActivity1.IS_FROM_PARTY3, false));
        ((EditText) login.findViewById(R.id.al_importIphoneNumber)).setText("07700900123");
        login.findViewById(R.id.al_select_1).performClick();
        login.findViewById(R.id.al_next).performClick();
        TestBackend.waitUntil(() -> login.findViewById(R.id.code_ly).getVisibility() == View.VISIBLE);

        EditText digits = ((PhoneCode) login.findViewById(R.id.code_pc)).et_code;
        String sent = LwServer.get().state().outbox().get(LwServer.get().state().outbox().size() - 1).code;
        // The wrong code is chosen to differ from the one sent, so the test cannot pass by chance.
        String wrong = sent.equals("0000") ? "1111" : "0000";
        for (char digit : wrong.toCharArray()) {
            digits.setText(String.valueOf(digit));
        }
        // The toast must show the server's message word for word; String.valueOf turns a missing
        // toast into "null", so the comparison simply fails until a toast appears.
        TestBackend.waitUntil(() -> "The verification code is wrong or has expired".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void emptyNumberIsRefused() throws Exception {
        LoginActivity1 login = openLogin(new Intent().putExtra(LoginActivity1.IS_FROM_PARTY3, false));
        // The outbox size is taken first, so the last assertion proves that no SMS was sent.
        int sent = LwServer.get().state().outbox().size();
        login.findViewById(R.id.al_select_1).performClick();
        login.findViewById(R.id.al_next).performClick();
        // Idling the main looper runs the posted work, so the toast and the visibility can be
        // checked without waiting on the backend.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(login.getString(R.string.number_hint), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, login.findViewById(R.id.code_ly).getVisibility());
        assertEquals(sent, LwServer.get().state().outbox().size());
    }

    @Test
    public void bothNamesAreRequired() {
        // Built without extras, and only the first name is filled in.
        LoginUserNameActivity names = Robolectric.buildActivity(LoginUserNameActivity.class).setup().get();
        ((EditText) names.findViewById(R.id.aaun_name1)).setText("Dana");
        names.findViewById(R.id.adun_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(names.getString(R.string.addUserName_hint3), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(names).getNextStartedActivity());
    }

    /** Opens the phone login and waits for the IP lookup to set the dial code (GB here). */
    private static LoginActivity1 openLogin(Intent intent) throws InterruptedException {
        // Null when nothing was started, so the failure happens here rather than in setClassName.
        assertNotNull(intent);
        // Intents built in the test have no component, so the class is set here; on the chooser's
        // own intent it is simply set again.
        intent.setClassName("net.gallevio.lw", LoginActivity1.class.getName());
        ActivityController<LoginActivity1> controller = Robolectric.buildActivity(LoginActivity1.class, intent).setup();
        // setup does not deliver window focus, so it is delivered explicitly before waiting.
        controller.windowFocusChanged(true);
        TextView code = controller.get().findViewById(R.id.al_country_code);
        // The GB setting must show as +44 before the caller types a number, so later steps do not
        // race the lookup.
        TestBackend.waitUntil(() -> "+44".equals(code.getText().toString()));
        return controller.get();
    }
}
