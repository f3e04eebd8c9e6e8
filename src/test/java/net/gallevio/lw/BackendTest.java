package net.gallevio.lw;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/**
 * A test class whose tests run the app against the backend stand-in, which runs for the whole class.
 */
public abstract class BackendTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.start();
    }

    @AfterClass
    public static void stopBackend() {
        TestBackend.stop();
    }
}
