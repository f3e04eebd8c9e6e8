/*
 * Exercises the three third-party sign-ins of Party3LoginActivity against the test backend:
 * SnapLogin, Google Sign-In and the Facebook login. Each test opens the chooser through
 * openChooser, which keeps the controller so the @After method can destroy it. It then taps one
 * provider button and feeds that provider's answer in by hand. The screen started next is asserted
 * for each provider, and the resulting user is checked both in UserHelp and through
 * gapi/v1/user/info.
 */
package net.gallevio.lw.component.loginParty3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.EditText;

import com.dorberel.kit.sdk.SnapLogin;
import com.example.adjust.Tools.ServerAddress;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.luck.picture.lib.utils.DoubleUtils;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Date;

import net.gallevio.lw.BackendTest;
import net.gallevio.lw.R;
import net.gallevio.lw.TestBackend;
import net.gallevio.lw.component.login.LoginGuideActivity1;
import net.gallevio.lw.component.login.LoginUserNameParty3Activity;
import net.gallevio.lw.component.login.guideFlow.LoginGuideFlowActivity;
import net.gallevio.lw.data.user.User;
import net.gallevio.lw.data.user.UserHelp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/**
 * A Snapchat sign-in from the login chooser, with the consent that the Snapchat app
 * would give handed in, then the profile completed; against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class Party3LoginTest extends BackendTest {

    /**
     * Set by openChooser; every test calls it, so closeChooser can destroy it without a null
     * check.
     */
    private ActivityController<Party3LoginActivity> chooserController;

    /** Closing the chooser unregisters its sign-in listeners, which live as long as the process. */
    @After
    public void closeChooser() {
        chooserController.pause().stop().destroy();
    }

    @Before
    public void forgetLastTap() {
        // The screens drop a tap within 600 ms of the last one (DoubleUtils), whose time outlives a test.
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", SystemClock.elapsedRealtime() - 1000);
    }

    @Test
    public void snapchatSignInThenProfile() throws Exception {
        Party3LoginActivity chooser = openChooser();
        chooser.findViewById(R.id.iv_login1).performClick();
        // The avatar URL points at frame.png on the test backend, so its bytes can later be
        // compared with those of the uploaded avatar.
        String bitmoji = System.getProperty(ServerAddress.PROPERTY) + "frame.png?id=1";
        // completeTokenGrant hands the token manager an external id, a display name and an avatar
        // URL, as the consent would have done.
        SnapLogin.getAuthTokenManager(chooser).completeTokenGrant("snap-ext-7", "Dana L", bitmoji);
        TestBackend.waitUntil(() -> shadowOf(chooser).peekNextStartedActivity() != null);
        Intent profile = shadowOf(chooser).getNextStartedActivity();
        assertEquals(LoginUserNameParty3Activity.class.getName(), profile.getComponent().getClassName());
        User user = UserHelp.getInstance().getMyUser();
        // A positive uid shows that the backend had an account for the sign-in before the profile
        // screen opened.
        assertTrue(user.getUid() > 0);

        LoginUserNameParty3Activity names = Robolectric.buildActivity(LoginUserNameParty3Activity.class, profile).setup().get();
        // The provider's avatar is downloaded and uploaded as the user's own.
        TestBackend.waitUntil(() -> UserHelp.getInstance().getMyUser().getAvatar().contains("files.jpg?id="));
        ((EditText) names.findViewById(R.id.aaun_name1)).setText("Dana");
        ((EditText) names.findViewById(R.id.aaun_name2)).setText("Levi");
        // Under Robolectric, SystemClock.sleep advances the emulated clock by a second, which
        // carries the next tap past the tap guards that compare elapsed time.
        SystemClock.sleep(1000);
        names.findViewById(R.id.adun_next).performClick();
        TestBackend.waitUntil(() -> shadowOf(names).peekNextStartedActivity() != null);
        assertEquals(LoginGuideActivity1.class.getName(), shadowOf(names).getNextStartedActivity().getComponent().getClassName());
        String info = TestBackend.get("gapi/v1/user/info", user.getToken());
        assertTrue(info, info.contains("\"first_name\":\"Dana\"") && info.contains("\"last_name\":\"Levi\""));
        String avatar = UserHelp.getInstance().getMyUser().getAvatar();
        // The server's avatar must be the one on the local user, and its bytes must equal the
        // provider's image, so the upload is the download unchanged.
        assertTrue(info, info.contains("\"avatar\":\"" + avatar + "\""));
        assertArrayEquals(readAll(new URL(bitmoji)), readAll(new URL(avatar)));
    }

    @Test
    public void googleSignInGoesThroughFirebase() throws Exception {
        Party3LoginActivity chooser = openChooser();
        chooser.findViewById(R.id.btn_login1).performClick();
        // startActivityForResult is recorded both as a start for a result and as a plain start;
        // the second call drains the plain one so later peeks only see the next screen.
        ShadowActivity.IntentForResult signIn = shadowOf(chooser).getNextStartedActivityForResult();
        shadowOf(chooser).getNextStartedActivity();
        // The account that Google Sign-In hands back.
        GoogleSignInAccount account = GoogleSignInAccount.zab("{\"id\":\"g-77\",\"tokenId\":\"google-id-token-77\","
                + "\"givenName\":\"Noa\",\"familyName\":\"Bar\",\"obfuscatedIdentifier\":\"g-77\","
                + "\"expirationTime\":" + (System.currentTimeMillis() / 1000 + 3600) + ",\"grantedScopes\":[\"profile\"]}");
        // receiveResult delivers the account and a success status to the chooser's
        // onActivityResult under the request's code.
        shadowOf(chooser).receiveResult(signIn.intent, Activity.RESULT_OK,
                new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS));
        TestBackend.waitUntil(() -> shadowOf(chooser).peekNextStartedActivity() != null);

        // Google gave both names, so no name screen: the guide comes next.
        assertEquals(LoginGuideFlowActivity.class.getName(), shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
        User user = UserHelp.getInstance().getMyUser();
        assertEquals("Noa", user.getFirst_name());
        // user/info, called with the stored token, must answer with that same uid.
        assertTrue(TestBackend.get("gapi/v1/user/info", user.getToken()).contains("\"uid\":" + user.getUid()));
    }

    @Test
    public void facebookLoginGoesThroughFirebase() throws Exception {
        Party3LoginActivity chooser = openChooser();
        chooser.findViewById(R.id.btn_login2).performClick();
        ShadowActivity.IntentForResult login = shadowOf(chooser).getNextStartedActivityForResult();
        // Drains the matching plain start, as in the Google test.
        shadowOf(chooser).getNextStartedActivity();
        // The token that the Facebook login screen hands back for the request it was given.
        LoginClient.Request request = login.intent.getBundleExtra(LoginFragment.REQUEST_KEY).getParcelable(LoginFragment.EXTRA_REQUEST);
        // The token is valid for an hour and grants only public_profile.
        AccessToken token = new AccessToken("fb-token-5", FacebookSdk.getApplicationId(), "fb-user-5",
                Collections.singleton("public_profile"), null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB,
                new Date(System.currentTimeMillis() + 3600000), null, null);
        shadowOf(chooser).receiveResult(login.intent, Activity.RESULT_OK,
                new Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, token)));
        TestBackend.waitUntil(() -> shadowOf(chooser).peekNextStartedActivity() != null);

        // No profile names came with the token, so the profile screen comes next.
        assertEquals(LoginUserNameParty3Activity.class.getName(), shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
        User user = UserHelp.getInstance().getMyUser();
        assertTrue(TestBackend.get("gapi/v1/user/info", user.getToken()).contains("\"uid\":" + user.getUid()));
    }

    /**
     * Reads the whole stream and closes it, even on failure.
     */
    private static byte[] readAll(URL url) throws Exception {
        try (InputStream in = url.openStream()) {
            return in.readAllBytes();
        }
    }

    private Party3LoginActivity openChooser() {
        chooserController = Robolectric.buildActivity(Party3LoginActivity.class).setup();
        return chooserController.get();
    }
}
