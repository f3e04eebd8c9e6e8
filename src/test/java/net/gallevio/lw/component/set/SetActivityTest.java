package net.gallevio.lw.component.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.luck.picture.lib.utils.DoubleUtils;

import java.util.List;

import net.gallevio.lw.R;
import net.gallevio.lw.TestBackend;
import net.gallevio.lw.component.loginParty3.Party3LoginActivity;
import net.gallevio.lw.data.user.User;
import net.gallevio.lw.data.user.UserHelp;
import net.gallevio.lw.server.LwServer;
import net.gallevio.lw.server.State;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * J42, J15, J47, J56: the settings hub of a signed-in user against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {

    private ActivityController<SetActivity> controller;

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.start();
    }

    @AfterClass
    public static void stopServer() {
        TestBackend.stop();
    }

    @Before
    public void forgetLastTap() {
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", SystemClock.elapsedRealtime() - 1000);
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    @Test
    public void signOutClearsTheUserAndOpensTheLoginChooser() throws Exception {
        User user = signIn("5550201");
        SetActivity set = open();
        set.findViewById(R.id.as_quit).performClick();
        set.hintPop.getOkView().performClick();
        TestBackend.waitUntil(() -> shadowOf(set).peekNextStartedActivity() != null);

        assertEquals(Party3LoginActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        assertNull(UserHelp.getInstance().getMyUser());
        assertNull(LwServer.get().state().accountByToken(user.getToken()));
        assertTrue(set.isFinishing());
    }

    private SetActivity open() {
        controller = Robolectric.buildActivity(SetActivity.class).setup();
        return controller.get();
    }

    /** Signs a new user up on the server by phone and names it; it is the app's signed-in user. */
    static User signIn(String phone) throws Exception {
        TestBackend.post("gapi/v2/auth/phone/send_validation", null, "country_code", "1", "phone_number", phone);
        List<State.Sms> outbox = LwServer.get().state().outbox();
        JsonObject json = TestBackend.post("gapi/v2/auth/phone/login", null, "country_code", "1", "phone_number", phone,
                "validation_code", outbox.get(outbox.size() - 1).code).getAsJsonObject("data");
        String token = json.get("token").getAsString();
        TestBackend.post("gapi/v1/user/info", token, "first_name", "Ann", "last_name", "Lee");
        json.addProperty("first_name", "Ann");
        json.addProperty("last_name", "Lee");
        User user = new Gson().fromJson(json, User.class);
        UserHelp.getInstance().putMyUser(user);
        return user;
    }
}
