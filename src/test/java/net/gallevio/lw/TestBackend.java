package net.gallevio.lw;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.adjust.Tools.ServerAddress;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import net.gallevio.lw.server.LwServer;

/**
 * The backend stand-in for tests that run the app's screens against it.
 */
public final class TestBackend {

    private TestBackend() {
    }

    public static void start() throws IOException {
        System.setProperty(ServerAddress.PROPERTY, LwServer.start(0));
    }

    public static void stop() {
        LwServer.stop();
        System.clearProperty(ServerAddress.PROPERTY);
    }

    /** Runs the main looper until the condition holds; fails after 15 s. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The body of a GET of the path, sent with the user's token. */
    public static String get(String path, String token) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty(ServerAddress.PROPERTY) + path).openConnection();
        connection.setRequestProperty("token", token);
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
