/*
 * Checks how the motion pack is downloaded at app start against the test backend, with A/B test 49
 * switched on for the class. The test signs a user up, opens the main screen and waits until the
 * stored resource version reaches 1; it then compares Happy.json on disk with what the backend
 * serves. After deleting that file and starting again, it waits for a second version check,
 * asserts that the download count stays at 1, and then lets ExpressionUtil fetch the single
 * missing animation.
 */
package net.gallevio.lw.constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.airbnb.lottie.LottieAnimationView;

import java.io.File;

import net.gallevio.lw.BackendTest;
import net.gallevio.lw.TestBackend;
import net.gallevio.lw.data.user.User;
import net.gallevio.lw.data.user.UserHelp;
import net.gallevio.lw.data.util.SPUtil;
import net.gallevio.lw.server.MoodResourceApi;
import net.gallevio.lw.utils.ExpressionUtil;
import net.gallevio.lw.utils.FileUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start downloads the motion pack of a newer version into the motions folder, a start
 * with the same version downloads nothing, and a missing animation comes alone.
 */
@RunWith(RobolectricTestRunner.class)
public class MotionResourceTest extends BackendTest {

    /**
     * Switches on A/B test 49 once, before any test in the class.
     */
    @BeforeClass
    public static void abTestsOn() throws Exception {
        TestBackend.abTestsOn(49);
    }

    @Before
    public void freshProcess() {
        // Empties the user singleton so the test starts without a stored user.
        UserHelp.getInstance().deleteUserAll();
    }

    @Test
    public void startDownloadsThePackOnceAndAMissingAnimationComesAlone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        User me = TestBackend.signUp("Ann");
        TestBackend.openMainScreenAs(me);
        // RESOURCE_TAG holds the downloaded pack version, and -1 stands for "no pack yet"; 1 means
        // the first start has finished downloading.
        TestBackend.waitUntil(() -> (int) SPUtil.get(app, Initializer.RESOURCE_TAG, -1) == 1);
        File motions = new File(app.getExternalCacheDir(), "motions");
        File happy = new File(motions, "Happy.json");
        String served = oneJson(me, "Happy");
        assertEquals(served, FileUtils.read(happy.getPath()));
        assertTrue(new File(motions, "Sleepy_Wave.json").exists());

        assertTrue(happy.delete());
        // Empties the intents the first main screen started, so they do not mix with the second
        // opening.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the first main screen started
        }
        TestBackend.openMainScreenAs(me);
        // checks() reaching 2 shows that the second start did its own version check.
        TestBackend.waitUntil(() -> MoodResourceApi.checks() == 2);
        // Runs the main looper for 1.5 s so that any download the second start might do would have
        // been counted before the assertion.
        for (long end = System.currentTimeMillis() + 1500; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, MoodResourceApi.downloads());
        assertFalse(happy.exists());

        LottieAnimationView view = new LottieAnimationView(app);
        ExpressionUtil.setAnimation(view, "Happy", "", "1111111", "1.000,0.784,0.239");
        // The composition becomes non-null once the animation file has been fetched and loaded.
        TestBackend.waitUntil(() -> view.getComposition() != null);
        assertEquals(served, FileUtils.read(happy.getPath()));
    }

    private static String oneJson(User user, String name) throws Exception {
        return TestBackend.post("gapi/v1/mood/get_one_json", user.getToken(), "json_name", name)
                .getAsJsonObject("data").get("json_value").getAsString();
    }
}
