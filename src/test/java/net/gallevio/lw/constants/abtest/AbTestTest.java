/*
 * Checks AbTest against a settings file whose ab_tests list is replaced with three entries served
 * by the test backend. The backend is started once for the class with that file, and is stopped
 * afterwards, when the property and LogCenter's tid are also reset. The test discards the AbTest
 * singleton, fetches the settings and then asserts the feature gates and the tids handed to
 * LogCenter.
 */
package net.gallevio.lw.constants.abtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.adjust.LogCenter;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import net.gallevio.lw.TestBackend;
import net.gallevio.lw.server.State;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The A/B tests from the backend's settings and the default-on ids.
 */
@RunWith(RobolectricTestRunner.class)
public class AbTestTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // The regex replaces the first "ab_tests": [...] array in a copy of the settings, so only
        // tids 43, 45 and 47 exist; 45's end_at is 86400 s after its start_at, 47 has fixed set to
        // 1, and 43 and 47 share the later end_at.
        Path file = Files.createTempFile("lw-settings", ".json");
        Files.write(file, new String(Files.readAllBytes(State.settingsFile()), StandardCharsets.UTF_8)
                .replaceAll("\"ab_tests\": \\[[^\\]]*\\]", "\"ab_tests\": ["
                        + "{\"tid\": 43, \"fixed\": 0, \"start_at\": 1609286400, \"end_at\": 4102243200},"
                        + "{\"tid\": 45, \"fixed\": 0, \"start_at\": 1609286400, \"end_at\": 1609372800},"
                        + "{\"tid\": 47, \"fixed\": 1, \"start_at\": 1609286400, \"end_at\": 4102243200}]")
                .getBytes(StandardCharsets.UTF_8));
        // The settings property must point at the copy before the backend starts, since the
        // backend reads it then.
        System.setProperty(State.SETTINGS_PROPERTY, file.toString());
        TestBackend.start();
    }

    @AfterClass
    public static void stopBackend() {
        TestBackend.stop();
        System.clearProperty(State.SETTINGS_PROPERTY);
        // LogCenter's tid is static, so it is reset to keep this class's values out of later
        // tests.
        LogCenter.setTid(null);
    }

    @Test
    public void serverWindowsAndDefaultsGateFeatures() {
        // Nulling the static self field makes createNewInstance build a fresh instance instead of
        // returning one a previous test left.
        ReflectionHelpers.setStaticField(AbTest.class, "self", null);
        AbTest abTest = AbTest.createNewInstance();

        // blockingFirst waits for the first emission, so every assertion below sees the fetched
        // settings.
        abTest.getAbTest(RuntimeEnvironment.getApplication()).blockingFirst();

        assertTrue(abTest.externalAddressBook());
        assertFalse(abTest.pushReminder());
        assertTrue(abTest.friendRecommend());
        assertTrue(abTest.isAbtestActive(AbTest.ABTEST_SHOW_VIDEO));
        assertFalse(abTest.isAbtestActive(AbTest.ABTEST_SHOW_MOTIONS));
        // Only 43 and 45 are passed to LogCenter; 47 is not in the list.
        assertEquals(Arrays.asList("43", "45"), ReflectionHelpers.getStaticField(LogCenter.class, "tids"));
    }
}
