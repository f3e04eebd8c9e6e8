/*
 * Signs in a user, opens RecommendActivity and taps its two switches. The first test taps each
 * switch in turn, waits for the local user's flag to change, then reads both flags from the server
 * to confirm that each tap changed only its own flag. The second test stops the server before
 * tapping and waits for the switch to turn back on while the local flag stays false. Its finally
 * block restarts the server for the tests that follow.
 */
package net.gallevio.lw.component.set;

import static net.gallevio.lw.component.set.SetActivityTest.signIn;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.gallevio.lw.R;
import net.gallevio.lw.TestBackend;
import net.gallevio.lw.data.user.User;
import net.gallevio.lw.data.user.UserHelp;
import net.gallevio.lw.server.LwServer;
import net.gallevio.lw.widget.SwitchButtonRecommend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The two recommendation switches, against the backend stand-in. A switch is on when its
 * flag is off.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendActivityTest extends OpenScreens {

    @Test
    public void eachSwitchSetsItsFlagAndKeepsTheOther() throws Exception {
        User user = signIn("5550401");
        RecommendActivity screen = open(RecommendActivity.class, null);
        SwitchButtonRecommend recommend = screen.findViewById(R.id.recommend_sbr);
        SwitchButtonRecommend allow = screen.findViewById(R.id.allow_recommend_sbr);
        // A new user starts with both switches on.
        assertTrue(recommend.isChecked() && allow.isChecked());

        recommend.performClick();
        // Turning the recommend switch off sets recommended to true.
        TestBackend.waitUntil(() -> UserHelp.getInstance().getMyUser().isRecommended());
        JsonObject info = info(user);
        assertTrue(info.get("recommended").getAsBoolean());
        // allow_recommend is still false, so the first tap changed only its own flag.
        assertFalse(info.get("allow_recommend").getAsBoolean());

        allow.performClick();
        TestBackend.waitUntil(() -> UserHelp.getInstance().getMyUser().isAllow_recommend());
        info = info(user);
        assertTrue(info.get("recommended").getAsBoolean());
        assertTrue(info.get("allow_recommend").getAsBoolean());
    }

    @Test
    public void aFailedChangeShowsTheStoredFlagAgain() throws Exception {
        signIn("5550402");
        RecommendActivity screen = open(RecommendActivity.class, null);
        SwitchButtonRecommend recommend = screen.findViewById(R.id.recommend_sbr);
        LwServer.stop();
        try {
            recommend.performClick();
            // The switch turns off as soon as it is tapped, before the request fails.
            assertFalse(recommend.isChecked());
            // Once the request fails, the switch turns back on.
            TestBackend.waitUntil(recommend::isChecked);
            assertFalse(UserHelp.getInstance().getMyUser().isRecommended());
        } finally {
            // This sits in finally so the server is restarted even when an assertion fails.
            TestBackend.start();
        }
    }

    private static JsonObject info(User user) throws Exception {
        return JsonParser.parseString(TestBackend.get("gapi/v1/user/info", user.getToken())).getAsJsonObject().getAsJsonObject("data");
    }
}
