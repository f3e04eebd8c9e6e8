/*
 * Signs up Alice, gives her one accepted friend and one user who joined through her invitation,
 * then opens RewardListActivity as her. The row helper finds a reward by its info text and by the
 * visibility of its is_receive_iv mark, so the same reward can be looked up both before and after
 * it is claimed. After the tap, the test checks the mark and the "In use" state text. It also
 * checks that the frame now set on the local user matches the avatar_box in the server's user
 * info.
 */
package net.gallevio.lw.component.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.gallevio.lw.BackendTest;
import net.gallevio.lw.R;
import net.gallevio.lw.TestBackend;
import net.gallevio.lw.data.user.User;
import net.gallevio.lw.data.user.UserHelp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The older reward list (RewardListActivity, prop/list) against the backend stand-in: a task
 * not done shows its progress; a reward earned is used with a tap and then shows as in use.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardListTest extends BackendTest {

    @Test
    public void earnedRewardIsUsedWithATap() throws Exception {
        User a = TestBackend.signUp("Alice");
        TestBackend.befriend(a, TestBackend.signUp("Bob"));
        // Cid's invitation naming Alice completes the invite reward. The single friend leaves the
        // three-friend reward unfinished.
        TestBackend.post("gapi/v1/user/friend/invitation/add", TestBackend.signUp("Cid").getToken(), "invitation_user_id", String.valueOf(a.getUid()));
        UserHelp.getInstance().putMyUser(a);
        RewardListActivity screen = Robolectric.buildActivity(RewardListActivity.class).setup().get();

        // The unfinished friends reward has no in-use mark and shows its progress bar.
        View friends = row(screen, "Add 3 friends to get a frame", View.GONE);
        assertEquals(View.VISIBLE, friends.findViewById(R.id.progress_pb).getVisibility());
        // Tapping the earned reward's item uses it.
        row(screen, "Invite a friend to get a frame", View.GONE).performClick();

        // The same reward is looked up again, this time waiting for its mark to become VISIBLE.
        View pack = row(screen, "Invite a friend to get a frame", View.VISIBLE);
        assertEquals("In use", ((TextView) pack.findViewById(R.id.state_tv)).getText().toString());
        String frame = UserHelp.getInstance().getMyUser().getAvatar_box();
        // The assertion message is the frame, so a failure shows which avatar_box value was looked
        // for in the server's reply.
        assertTrue(frame, TestBackend.get("gapi/v1/user/info", a.getToken()).contains("\"avatar_box\":\"" + frame + "\""));
    }

    /** The row (item_rly) of the reward with the info, once its "in use" mark has the visibility. */
    private static View row(RewardListActivity screen, String info, int inUse) throws Exception {
        RecyclerView list = screen.findViewById(R.id.reward_rv);
        View[] found = new View[1];
        TestBackend.waitUntil(() -> {
            // The list is measured and laid out on every check so that rows are bound for whatever
            // the list has loaded.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (info.contentEquals(((TextView) row.findViewById(R.id.info_tv)).getText())
                        && row.findViewById(R.id.is_receive_iv).getVisibility() == inUse) {
                    // The item_rly child is returned rather than the whole row because the test
                    // performs its tap on that child.
                    found[0] = row.findViewById(R.id.item_rly);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }
}
