/*
 * Signs a user in with SetActivityTest.signIn and opens AvatarFrameActivity through OpenScreens.
 * Tapping the first frame and then Done wears that frame, and doing the same again takes it off.
 * Each time the test checks the result code, the server's user info and the local user's
 * avatar_box. The second frame is locked: choosing it and confirming the prompt opens
 * LoginGuideActivity1, and the frame stays unchanged.
 */
package net.gallevio.lw.component.set;

import static net.gallevio.lw.component.set.SetActivityTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.gallevio.lw.R;
import net.gallevio.lw.TestBackend;
import net.gallevio.lw.component.login.LoginGuideActivity1;
import net.gallevio.lw.data.user.User;
import net.gallevio.lw.data.user.UserHelp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Wearing and taking off an avatar frame, against the backend stand-in, whose first frame is
 * free and whose second needs three friends.
 */
@RunWith(RobolectricTestRunner.class)
public class AvatarFrameActivityTest extends OpenScreens {

    @Test
    public void freeFrameIsWornThenTakenOff() throws Exception {
        User user = signIn("5550501");
        AvatarFrameActivity screen = open(AvatarFrameActivity.class, null);
        // Position 0 is the free frame.
        frame(screen, 0).performClick();
        screen.findViewById(R.id.done_btn).performClick();
        // Saving goes through the server, so the test waits for the screen to finish before
        // reading its result.
        TestBackend.waitUntil(screen::isFinishing);
        assertEquals(117, shadowOf(screen).getResultCode());
        String worn = info(user).get("avatar_box").getAsString();
        // The message is the worn value, so a failure shows the URL the server returned.
        assertTrue(worn, worn.endsWith("frame.png?id=1"));
        assertEquals(worn, UserHelp.getInstance().getMyUser().getAvatar_box());

        AvatarFrameActivity again = open(AvatarFrameActivity.class, null);
        // Tapping the frame already worn and then Done takes it off. Afterwards the server omits
        // avatar_box and the local value is null.
        frame(again, 0).performClick();
        again.findViewById(R.id.done_btn).performClick();
        TestBackend.waitUntil(again::isFinishing);
        assertEquals(117, shadowOf(again).getResultCode());
        assertFalse(info(user).has("avatar_box"));
        assertNull(UserHelp.getInstance().getMyUser().getAvatar_box());
    }

    @Test
    public void lockedFrameLeadsToTheInviteScreen() throws Exception {
        User user = signIn("5550502");
        AvatarFrameActivity screen = open(AvatarFrameActivity.class, null);
        // A drawable in lock_state marks frame 1 as locked.
        assertNotNull(((ImageView) frame(screen, 1).findViewById(R.id.lock_state)).getDrawable());
        frame(screen, 1).performClick();
        screen.findViewById(R.id.done_btn).performClick();
        // Confirming the hint prompt sends the user to the invite screen instead of saving the
        // frame.
        screen.hintPop.getOkView().performClick();

        assertEquals(LoginGuideActivity1.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The frame screen stays open, and the server still has no frame for the user.
        assertFalse(screen.isFinishing());
        assertFalse(info(user).has("avatar_box"));
    }

    /** The item of the frame list at the position, once the list has loaded. */
    private static View frame(AvatarFrameActivity screen, int position) throws Exception {
        RecyclerView list = screen.findViewById(R.id.avatar_frame_recycleview);
        TestBackend.waitUntil(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 600);
            // A child count of 2 means both frames have bound views, so positions 0 and 1 can be
            // read.
            return list.getChildCount() == 2;
        });
        return list.getChildAt(position);
    }

    private static JsonObject info(User user) throws Exception {
        // Unwraps the data object from the server's user-info reply.
        return JsonParser.parseString(TestBackend.get("gapi/v1/user/info", user.getToken())).getAsJsonObject().getAsJsonObject("data");
    }
}
