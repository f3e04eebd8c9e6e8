/*
 * Tests the large widget with the colours, app(), photo and centre helpers of MinWidgetTest. Two
 * users sign up on TestBackend and become friends. The friend then sends 100 single-colour photos,
 * alternating red and blue. With the receiver stored as the current user and the WidgetDataLoader
 * singleton cleared, the test creates a MaxWidget through the ShadowWidgetHost shadow. It then
 * polls the widget's main image until one colour shows and then the other, which proves the widget
 * moved on to a later photo.
 */
package net.gallevio.lw.widget;

import static net.gallevio.lw.widget.MinWidgetTest.BLUE;
import static net.gallevio.lw.widget.MinWidgetTest.RED;
import static net.gallevio.lw.widget.MinWidgetTest.app;
import static net.gallevio.lw.widget.MinWidgetTest.centre;
import static net.gallevio.lw.widget.MinWidgetTest.photo;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;

import net.gallevio.lw.BackendTest;
import net.gallevio.lw.R;
import net.gallevio.lw.TestBackend;
import net.gallevio.lw.data.WidgetDataLoader;
import net.gallevio.lw.data.user.User;
import net.gallevio.lw.data.user.UserHelp;
import net.gallevio.lw.shadows.ShadowWidgetHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * The large home-screen widget, which rolls through the photos friends sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWidgetHost.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MaxWidgetTest extends BackendTest {

    @Test
    public void thePhotosShowOneAfterAnother() throws Exception {
        User me = TestBackend.signUp("Ada");
        User friend = TestBackend.signUp("Bob");
        TestBackend.befriend(me, friend);
        // 100 photos share the 5 minutes of a round: 3 s each.
        for (int i = 0; i < 100; i++) {
            // Even i uploads red and odd i blue, so consecutive photos always differ in colour.
            TestBackend.post("gapi/v1/user/friend/photo/send", friend.getToken(),
                    "image_id", String.valueOf(photo(friend, i % 2 == 0 ? RED : BLUE)), "to_uid_list", String.valueOf(me.getUid()));
        }
        UserHelp.getInstance().putMyUser(me);
        UserHelp.getInstance().saveMyKey(app(), me.getUid());
        // Clearing the static singleton makes the loader get built after the user and key above
        // are stored.
        ReflectionHelpers.setStaticField(WidgetDataLoader.class, "self", null);

        ShadowAppWidgetManager host = shadowOf(AppWidgetManager.getInstance(app()));
        int widgetId = host.createWidget(MaxWidget.class, R.layout.max_widget);
        int[] first = new int[1];
        // The assignment inside the lambda records the first colour seen; centre returns 0 while
        // no bitmap is set, which matches neither colour, so polling continues.
        TestBackend.waitUntil(() -> (first[0] = centre(host.getViewFor(widgetId))) == RED || first[0] == BLUE);
        // Waits for the colour that was not seen first, i.e. a later photo replaced the first one.
        TestBackend.waitUntil(() -> centre(host.getViewFor(widgetId)) == (first[0] == RED ? BLUE : RED));
    }
}
