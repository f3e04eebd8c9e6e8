package net.gallevio.lw.component.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;

import net.gallevio.lw.R;
import net.gallevio.lw.TestBackend;
import net.gallevio.lw.component.start.StartActivity;
import net.gallevio.lw.data.user.User;
import net.gallevio.lw.data.user.UserHelp;
import net.gallevio.lw.server.LwServer;
import net.gallevio.lw.server.Media;
import net.gallevio.lw.utils.ClickHelper;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * J16, J17: from the launcher to the camera screen of a signed-in user with a friend, and a photo
 * sent to that friend through the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SendPictureTest {

    private static int phones;

    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.start();
    }

    @AfterClass
    public static void stopBackend() {
        TestBackend.stop();
    }

    @Before
    public void freshProcess() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        UserHelp.getInstance().deleteUserAll();
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_CONTACTS, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void photoIsUploadedAndSentToTheChosenFriend() throws Exception {
        User me = signUp("Ada");
        User friend = signUp("Bob");
        befriend(me, friend);
        WidgetMainActivity main = openMainScreenAs(me);
        View camera = main.fragments[0].getView();
        RecyclerView friends = camera.findViewById(R.id.select_friends).findViewById(R.id.friends);
        TestBackend.waitUntil(() -> friends.getAdapter().getItemCount() == 1);

        tap(camera, R.id.picture_button);
        TestBackend.waitUntil(() -> camera.findViewById(R.id.after_pictured).getVisibility() == View.VISIBLE);
        tap(camera, R.id.after_pictured);

        TestBackend.waitUntil(() -> !LwServer.get().state().media().isEmpty()
                && !LwServer.get().state().media().get(0).sentTo.isEmpty());
        Media photo = LwServer.get().state().media().get(0);
        assertEquals(Media.PHOTO, photo.fileType);
        assertEquals(me.getUid(), photo.owner);
        assertEquals(Collections.singleton(friend.getUid()), photo.sentTo);
        assertTrue(photo.size() > 0);
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A user who signed in by phone and finished registration. */
    private static User signUp(String name) throws Exception {
        String phone = "55501" + (10 + phones++);
        TestBackend.post("gapi/v2/auth/phone/send_validation_code", null, "country_code", "1", "phone_number", phone);
        List<?> outbox = LwServer.get().state().outbox();
        String code = LwServer.get().state().outbox().get(outbox.size() - 1).code;
        JsonObject data = TestBackend.post("gapi/v2/auth/phone/login", null,
                "country_code", "1", "phone_number", phone, "validation_code", code).getAsJsonObject("data");
        User user = new Gson().fromJson(data, User.class);
        TestBackend.post("gapi/v1/user/info", user.getToken(), "first_name", name, "last_name", "Test");
        TestBackend.post("api/v1/user/step", user.getToken(), "step", "register_finish");
        user.setFirst_name(name);
        user.setLast_name("Test");
        user.setStep("register_finish");
        return user;
    }

    private static void befriend(User a, User b) throws Exception {
        TestBackend.post("gapi/v1/user/friend/add/by/cwid", a.getToken(), "cw_id", b.getCw_id());
        TestBackend.post("gapi/v1/user/friend/add/answer", b.getToken(), "user_id", String.valueOf(a.getUid()), "is_allow", "true");
    }

    /** Launches the app as the stored user and opens the screen the launcher leads to. */
    private static WidgetMainActivity openMainScreenAs(User user) throws Exception {
        UserHelp.getInstance().putMyUser(user);
        UserHelp.getInstance().saveMyKey(app(), user.getUid());
        Robolectric.buildActivity(StartActivity.class, app().getPackageManager().getLaunchIntentForPackage(app().getPackageName())).setup();
        Intent[] next = new Intent[1];
        TestBackend.waitUntil(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        assertEquals(WidgetMainActivity.class.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(WidgetMainActivity.class, next[0]).setup().get();
    }

    /** A tap, past the screen's guard against taps within 500 ms of the last one. */
    private static void tap(View screen, int id) {
        ReflectionHelpers.setField(ClickHelper.getInstance(), "lastClickTime", 0L);
        screen.findViewById(id).performClick();
    }
}
