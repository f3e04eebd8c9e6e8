package net.gallevio.lw.component.set;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import net.gallevio.lw.BackendTest;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The settings screens' tests: the backend stand-in runs for the class, and the screens a test opens are closed after it.
 */
abstract class OpenScreens extends BackendTest {

    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** Closes the screens: a live one stays on the app's activity stack (FastStackUtil) for later tests. */
    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
    }

    <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }
}
