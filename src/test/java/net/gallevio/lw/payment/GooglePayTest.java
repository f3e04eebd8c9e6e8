/*
 * Runs one purchase from RewardActivity as a user signed up on TestBackend. Constants.startPay
 * must show a dialog at once. The test then waits two seconds of real time and advances the main
 * looper by 61 seconds. After that it checks four things: the success callback never ran, the
 * dialog is gone, GooglePay's private billing client is not ready, and the server's prop list
 * still reports status 1 for the goods key.
 */
package net.gallevio.lw.payment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.BillingClient;

import java.time.Duration;

import net.gallevio.lw.BackendTest;
import net.gallevio.lw.TestBackend;
import net.gallevio.lw.component.reward.RewardActivity;
import net.gallevio.lw.data.Constants;
import net.gallevio.lw.data.user.User;
import net.gallevio.lw.data.user.UserHelp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * A purchase through Constants.startPay and GooglePay runs the real Play Billing library;
 * with no store on this machine it never gets paid, and the server unlocks nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class GooglePayTest extends BackendTest {

    @Test
    public void withoutAStoreThePurchaseEndsUnpaid() throws Exception {
        User a = TestBackend.signUp("Alice");
        UserHelp.getInstance().putMyUser(a);
        RewardActivity screen = Robolectric.buildActivity(RewardActivity.class).setup().get();
        // A one-element array lets the lambda below record the callback, since a captured local
        // must be effectively final.
        boolean[] paid = new boolean[1];

        Constants.startPay(screen, "sticker_pack_1", () -> paid[0] = true);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Real time for work on other threads to post back, before idleFor runs every main-looper
        // task due within the next 61 seconds.
        Thread.sleep(2000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));

        assertFalse(paid[0]);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // billingClient is a private field of the GooglePay singleton, read by reflection.
        BillingClient client = ReflectionHelpers.getField(GooglePay.getInstance(), "billingClient");
        assertFalse(client.isReady());
        // [^}]* keeps the match inside one JSON object, so status 1 must belong to the same entry
        // as sticker_pack_1.
        assertTrue(TestBackend.get("gapi/v1/prop/list/new", a.getToken()).matches(
                ".*\"shop_goods_key\":\"sticker_pack_1\"[^}]*\"status\":1.*"));
    }
}
