package net.gallevio.lw.component.set;

import static net.gallevio.lw.component.set.SetActivityTest.signIn;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import net.gallevio.lw.R;
import net.gallevio.lw.TestBackend;
import net.gallevio.lw.data.user.User;
import net.gallevio.lw.data.user.UserHelp;
import net.gallevio.lw.widget.SwitchButtonRecommend;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * J46: the two recommendation switches, against the backend stand-in. A switch is on when its
 * flag is off.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendActivityTest {

    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** Closes the screens: a live one stays on the app's activity stack (FastStackUtil) for later tests. */
    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.start();
    }

    @AfterClass
    public static void stopServer() {
        TestBackend.stop();
    }

    @Test
    public void eachSwitchSetsItsFlagAndKeepsTheOther() throws Exception {
        User user = signIn("5550401");
        RecommendActivity screen = open(RecommendActivity.class, null);
        SwitchButtonRecommend recommend = screen.findViewById(R.id.recommend_sbr);
        SwitchButtonRecommend allow = screen.findViewById(R.id.allow_recommend_sbr);
        assertTrue(recommend.isChecked() && allow.isChecked());

        recommend.performClick();
        TestBackend.waitUntil(() -> UserHelp.getInstance().getMyUser().isRecommended());
        JsonObject info = info(user);
        assertTrue(info.get("recommended").getAsBoolean());
        assertFalse(info.get("allow_recommend").getAsBoolean());

        allow.performClick();
        TestBackend.waitUntil(() -> UserHelp.getInstance().getMyUser().isAllow_recommend());
        info = info(user);
        assertTrue(info.get("recommended").getAsBoolean());
        assertTrue(info.get("allow_recommend").getAsBoolean());
    }

    private static JsonObject info(User user) throws Exception {
        return JsonParser.parseString(TestBackend.get("gapi/v1/user/info", user.getToken())).getAsJsonObject().getAsJsonObject("data");
    }
}
