package net.gallevio.lw.component.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import net.gallevio.lw.R;
import net.gallevio.lw.TestBackend;
import net.gallevio.lw.data.user.User;
import net.gallevio.lw.data.user.UserHelp;
import net.gallevio.lw.server.LwServer;
import net.gallevio.lw.server.State;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * J29: the friends screen (LoginGuideActivity1) of one user against the backend stand-in, with a
 * second user on the other side of each friend request.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendsScreenTest {

    private ActivityController<LoginGuideActivity1> screen;

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.start();
    }

    @AfterClass
    public static void stopServer() {
        TestBackend.stop();
    }

    @After
    public void closeScreen() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void requestFromAShowsForBWhoAccepts() throws Exception {
        JsonObject a = signUp("5550101", "Alice");
        JsonObject b = signUp("5550102", "Bob");
        assertOk(TestBackend.post("gapi/v1/user/friend/add/by/cwid", token(a), "cw_id", b.get("cw_id").getAsString()));

        open(b);
        TextView accept = button("Alice Test", R.string.accept);
        accept.performClick();
        TestBackend.waitUntil(() -> friendsOf(b).size() == 1);

        assertEquals(a.get("uid").getAsInt(), friendsOf(b).get(0).getAsJsonObject().get("user_id").getAsInt());
        assertEquals(b.get("uid").getAsInt(), friendsOf(a).get(0).getAsJsonObject().get("user_id").getAsInt());
        assertTrue(LwServer.get().state().requestsTo(b.get("uid").getAsInt()).isEmpty());
    }

    /** Opens the friends screen signed in as the user; waits until its list has loaded. */
    private void open(JsonObject user) {
        UserHelp.getInstance().putMyUser(new Gson().fromJson(user, User.class));
        screen = Robolectric.buildActivity(LoginGuideActivity1.class,
                new Intent().putExtra("isGuide", false)).setup();
    }

    /** The visible action button of the row with the name, once it shows the label. */
    private TextView button(String name, int label) throws Exception {
        RecyclerView list = screen.get().findViewById(R.id.ag_recycler);
        TextView[] found = new TextView[1];
        TestBackend.waitUntil(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                TextView rowName = row.findViewById(R.id.iul_2_name);
                TextView action = row.findViewById(R.id.iul_2_add);
                if (rowName != null && name.contentEquals(rowName.getText()) && action.getVisibility() == View.VISIBLE
                        && screen.get().getString(label).contentEquals(action.getText())) {
                    found[0] = action;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static JsonArray friendsOf(JsonObject user) {
        try {
            return JsonParser.parseString(TestBackend.get("gapi/v1/user/friend/agg/list", token(user)))
                    .getAsJsonObject().getAsJsonObject("data").getAsJsonArray("friends_list");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String token(JsonObject user) {
        return user.get("token").getAsString();
    }

    private static void assertOk(JsonObject answer) {
        assertEquals(answer.toString(), LwServer.OK, answer.get("code").getAsInt());
    }

    /** Signs a user up on the server by phone (+1) and verification code, and names it; its user JSON. */
    static JsonObject signUp(String phone, String firstName) throws Exception {
        assertOk(TestBackend.post("gapi/v2/auth/phone/send_validation", null, "country_code", "1", "phone_number", phone));
        List<State.Sms> outbox = LwServer.get().state().outbox();
        JsonObject user = TestBackend.post("gapi/v2/auth/phone/login", null, "country_code", "1", "phone_number", phone,
                "validation_code", outbox.get(outbox.size() - 1).code).getAsJsonObject("data");
        assertOk(TestBackend.post("gapi/v1/user/info", token(user), "first_name", firstName, "last_name", "Test"));
        user.addProperty("first_name", firstName);
        user.addProperty("last_name", "Test");
        return user;
    }
}
