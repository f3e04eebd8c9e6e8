package net.gallevio.lw.constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;

import net.gallevio.lw.TestBackend;
import net.gallevio.lw.data.entity.ReviewCount;
import net.gallevio.lw.data.util.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The third share asks Play for a review; no store is here, so the flow ends in its failure branch.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewUtilsTest {

    @Test
    public void thirdShareRequestsReviewWhichFails() throws Exception {
        // No Play Store here: its review service cannot be bound.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SPUtil.put(activity, "SP_KEY_SHARE_COUNT", "{\"count\":2}");

        ReviewUtils.onSharing(activity);

        TestBackend.waitUntil(() -> ShadowLog.getLogsForTag("ReviewUtils").stream().anyMatch(l -> "无法弹出应用评价".equals(l.msg)));
        ReviewCount stored = JSON.parseObject(SPUtil.getString(activity, "SP_KEY_SHARE_COUNT", null), ReviewCount.class);
        assertEquals(2, stored.count);
        assertFalse(stored.isReview);
    }
}
