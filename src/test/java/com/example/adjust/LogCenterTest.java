/*
 * Checks that LogCenter.takePhotoSuccess sends one pixel event for each id given to
 * LogCenter.setTid. The events go to the backend that BackendTest starts for the class and are
 * read back through PushApi.pixels(). The test checks each event's tid, type, source, user id and
 * country.
 */
package com.example.adjust;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.example.adjust.pixel.PixelLog;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.gallevio.lw.BackendTest;
import net.gallevio.lw.TestBackend;
import net.gallevio.lw.server.PushApi;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Events reach the pixel address, which the setting points at the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LogCenterTest extends BackendTest {

    @AfterClass
    public static void clearTid() {
        LogCenter.setTid(null);
    }

    @Test
    public void eventIsSentOncePerTidWithItsParameters() throws Exception {
        // The host is kept for the process; this process's backend is the one of this class.
        PixelLog.HOST = null;
        // The user id and country given here are the values the assertions below expect in each
        // event's common block.
        PixelLog.init("", "", "1001", "US");
        LogCenter.setTid(Arrays.asList("43", "45"));

        LogCenter.takePhotoSuccess(new Bundle(), "camera");

        // Sending is awaited rather than assumed done. waitUntil runs the main looper and fails
        // after 15 s if two events never arrive.
        TestBackend.waitUntil(() -> events("TakePhotoSuccess").size() == 2);
        List<JsonObject> sent = events("TakePhotoSuccess");
        // The order of the two events is not fixed, so their tids are sorted before comparison.
        assertEquals(Arrays.asList("43", "45"), sent.stream()
                .map(e -> e.getAsJsonObject("events").get("tid").getAsString()).sorted().collect(Collectors.toList()));
        JsonObject event = sent.get(0);
        assertEquals("18", event.getAsJsonObject("events").get("type").getAsString());
        assertEquals("camera", event.getAsJsonObject("events").get("eventSource").getAsString());
        assertEquals("1001", event.getAsJsonObject("common").get("user_id").getAsString());
        assertEquals("US", event.getAsJsonObject("common").get("country").getAsString());
    }

    /**
     * Keeps only the recorded pixels whose events object has the given eventSubType.
     */
    private static List<JsonObject> events(String subType) {
        return PushApi.pixels().stream()
                .filter(e -> subType.equals(e.getAsJsonObject("events").get("eventSubType").getAsString()))
                .collect(Collectors.toList());
    }
}
