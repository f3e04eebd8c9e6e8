/*
 * Checks invite deep links against the test backend. Logged out, StartActivity stores the inviter
 * id under invite_from_user_id and opens the sign-in chooser; signing in through the Snap button
 * then sends the friend request to the inviter and resets the stored id to "0". Logged in, opening
 * the link sends the request at once. The chooser controller is kept in a field so that it is
 * destroyed after each test.
 */
package net.gallevio.lw.constants.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;

import com.dorberel.kit.sdk.SnapLogin;
import com.luck.picture.lib.utils.DoubleUtils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.gallevio.lw.BackendTest;
import net.gallevio.lw.R;
import net.gallevio.lw.TestBackend;
import net.gallevio.lw.component.loginParty3.Party3LoginActivity;
import net.gallevio.lw.component.start.StartActivity;
import net.gallevio.lw.data.user.User;
import net.gallevio.lw.data.user.UserHelp;
import net.gallevio.lw.data.util.SPUtil;
import net.gallevio.lw.server.LwServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * An invite link opened while logged out is kept, and redeemed with the backend stand-in once
 * the invited user has signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteTest extends BackendTest {

    /**
     * Set only by the logged-out test; it stays null in the other one.
     */
    private ActivityController<Party3LoginActivity> chooser;

    /** Closing the chooser unregisters its sign-in listeners, which live as long as the process. */
    @After
    public void closeChooser() {
        // The guard is needed because the logged-in test never opens the chooser.
        if (chooser != null) {
            chooser.pause().stop().destroy();
        }
    }

    @Test
    public void inviteLinkKeptUntilSignInThenRedeemed() throws Exception {
        int inviter = signUpOnServer("inviter-1");
        // Logged out, as a fresh install (the user holder is a process singleton).
        UserHelp.getInstance().deleteUserAll();

        // The path segment before "Invite" carries the inviter's uid.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://lw.deeplink.example/" + inviter + "/Invite"));
        Activity start = Robolectric.buildActivity(StartActivity.class, link).setup().get();
        // The id is stored synchronously during setup; "0" is both the default and the value left
        // after redemption.
        assertEquals(String.valueOf(inviter), SPUtil.getString(start, "invite_from_user_id", "0"));
        Intent chooserIntent = shadowOf(start).getNextStartedActivity();
        assertEquals(Party3LoginActivity.class.getName(), chooserIntent.getComponent().getClassName());

        // Moves the recorded last click time 1000 ms into the past, so the click below is not
        // dropped as coming too soon after an earlier one.
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", SystemClock.elapsedRealtime() - 1000);
        chooser = Robolectric.buildActivity(Party3LoginActivity.class, chooserIntent).setup();
        chooser.get().findViewById(R.id.iv_login1).performClick();
        // Completes the Snap token grant that the click started, with user id "snap-invitee" and
        // display name "Invitee".
        SnapLogin.getAuthTokenManager(chooser.get()).completeTokenGrant("snap-invitee", "Invitee", null);
        // The chooser starts its next screen only after sign-in has finished, so the invitee is
        // stored by the time this returns.
        TestBackend.waitUntil(() -> shadowOf(chooser.get()).peekNextStartedActivity() != null);

        int invitee = UserHelp.getInstance().getMyUser().getUid();
        // The backend's state must list the invitee among the requests to the inviter.
        assertTrue(LwServer.get().state().requestsTo(inviter).contains(invitee));
        assertEquals("0", SPUtil.getString(start, "invite_from_user_id", "0"));
    }

    @Test
    public void inviteLinkOpenedLoggedInSendsTheRequestAtOnce() throws Exception {
        User inviter = TestBackend.signUp("Inviter");
        User invitee = TestBackend.signUp("Invitee");
        Application app = RuntimeEnvironment.getApplication();
        // Stores the invitee as signed in, both in memory and by uid, before the link arrives.
        UserHelp.getInstance().putMyUser(invitee);
        UserHelp.getInstance().saveMyKey(app, invitee.getUid());

        // The app-scheme form of the link is handled like the https one.
        Robolectric.buildActivity(StartActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("lw://app.deeplink.example/" + inviter.getUid() + "/Invite"))).setup();
        TestBackend.waitUntil(() -> LwServer.get().state().requestsTo(inviter.getUid()).contains(invitee.getUid()));
        assertEquals("0", SPUtil.getString(app, "invite_from_user_id", "0"));
    }

    /** Signs a user up on the server the way the Firebase sign-in does; returns its uid. */
    private static int signUpOnServer(String firebaseUid) throws Exception {
        // JWT segments use URL-safe base64 without padding.
        Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
        // An unsigned token: header {"alg":"none"}, payload {"sub":firebaseUid} and an empty
        // signature after the last dot; "inviter-1" becomes the sub.
        String idToken = base64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + base64.encodeToString(("{\"sub\":\"" + firebaseUid + "\"}").getBytes(StandardCharsets.UTF_8)) + ".";
        // The uid is read from the data object of the login answer.
        return TestBackend.post("gapi/v2/auth/firebase/login", null, "id_token", idToken)
                .getAsJsonObject("data").get("uid").getAsInt();
    }
}
