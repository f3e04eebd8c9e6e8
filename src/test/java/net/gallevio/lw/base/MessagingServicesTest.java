/*
 * Hands MessagingServices, through handleIntent, an add-friend push intent and a new-token intent,
 * then checks what the app makes of them against the backend that BackendTest starts. Before each
 * test, a new user signs in by phone and is stored as the app's user. The tests then check the
 * posted notification, the badge broadcast, the user's stored count and red dot, and the event
 * view model. They also check the activities started when the main screen opens and the token the
 * backend holds.
 */
package net.gallevio.lw.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.gallevio.lw.BackendTest;
import net.gallevio.lw.TestBackend;
import net.gallevio.lw.component.login.LoginGuideActivity1;
import net.gallevio.lw.data.util.FastStackUtil;
import net.gallevio.lw.component.main.WidgetMainActivity;
import net.gallevio.lw.data.user.User;
import net.gallevio.lw.data.user.UserHelp;
import net.gallevio.lw.server.PushApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Pushes handed to the messaging service as the push host would, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagingServicesTest extends BackendTest {

    private User user;

    @Before
    public void signIn() throws Exception {
        // Activities that earlier test classes left open stay on the app's stack and would count as foreground.
        for (android.app.Activity a; (a = FastStackUtil.getInstance().getCurrent()) != null; ) {
            // The loop runs until getCurrent returns null, so each pass depends on this call
            // taking the current activity off the stack.
            FastStackUtil.getInstance().onActivityDestroyed(a);
        }
        UserHelp.getInstance().deleteUserAll();
        // A random number below 10000 usually gives each test an unused phone. It is not padded,
        // so 42 gives 55542.
        String phone = "555" + (int) (Math.random() * 10000);
        JsonObject data = TestBackend.phoneLogin(phone);
        user = new Gson().fromJson(data, User.class);
        // Names are set only on the local copy and are not sent to the server.
        user.setFirst_name("Ada");
        user.setLast_name("Test");
        // Stored after deleteUserAll, so it is the only user the app holds.
        UserHelp.getInstance().putMyUser(user);
    }

    @Test
    public void friendRequestInBackgroundNotifiesWithBadge() throws Exception {
        // Must run before the push, so the service handles it while the app's process reports
        // cached importance.
        inBackground();

        friendRequestPush();

        Notification notification = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertNotNull(notification);
        assertEquals("add-friend", notification.getChannelId());
        // The 3 comes from the gcm.n.notification_count extra in friendRequestPush, as does the
        // badge count below.
        assertEquals(3, notification.number);
        assertEquals("Bob wants to be your friend", shadowOf(notification).getContentText());
        // findFirst().get() throws if no badge broadcast was sent, which fails the test.
        Intent badge = shadowOf(app()).getBroadcastIntents().stream()
                .filter(i -> "android.intent.action.BADGE_COUNT_UPDATE".equals(i.getAction())).findFirst().get();
        assertEquals(3, badge.getIntExtra("badge_count", 0));
        assertNotNull(BaseApplication.getEventViewModel().getRedDotLivedata().getValue());
        assertTrue(UserHelp.getInstance().getMyOtherInfo().isHasMainMsgRedDot());
        assertEquals(3, UserHelp.getInstance().getMyOtherInfo().getNotificationCount());
    }

    @Test
    public void friendPushOpensFriendsFromMainScreen() throws Exception {
        inBackground();
        friendRequestPush();

        Robolectric.buildActivity(WidgetMainActivity.class).setup();

        List<String> started = new ArrayList<>();
        // Drains every started intent. Intents without a component are recorded by action, so the
        // failure message lists all of them.
        for (Intent next; (next = shadowOf(app()).getNextStartedActivity()) != null; ) {
            started.add(next.getComponent() == null ? next.getAction() : next.getComponent().getClassName());
        }
        assertTrue(started.toString(), started.contains(LoginGuideActivity1.class.getName()));
    }

    @Test
    public void newTokenIsBoundAndReturnToForegroundResetsBadge() throws Exception {
        // An intent with the messaging library's new-token action. waitUntil then polls until the
        // backend holds this token for the user's session token.
        Robolectric.buildService(MessagingServices.class).create().get()
                .handleIntent(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "fcm-token-1"));
        TestBackend.waitUntil(() -> "fcm-token-1".equals(PushApi.fcmToken(user.getToken())));

        // A non-zero count set before the main screen opens makes the reset to 0 observable.
        UserHelp.getInstance().getMyOtherInfo().setNotificationCount(2);
        Robolectric.buildActivity(WidgetMainActivity.class).setup();

        TestBackend.waitUntil(() -> UserHelp.getInstance().getMyOtherInfo().getNotificationCount() == 0);
    }

    private static void inBackground() {
        // A single process entry for this package at IMPORTANCE_CACHED is all ActivityManager
        // reports, so the app does not appear to be in the foreground.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app().getPackageName();
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    private static void friendRequestPush() throws Exception {
        // Carries the event name, body text and count that
        // friendRequestInBackgroundNotifiesWithBadge reads back.
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("event", "add-friend")
                .putExtra("gcm.n.e", "1")
                .putExtra("gcm.n.body", "Bob wants to be your friend")
                .putExtra("gcm.n.notification_count", "3");
        // A fresh service instance handles each push.
        Robolectric.buildService(MessagingServices.class).create().get().handleIntent(push);
        // Waits until handling has set enterFrom, then checks the value it set.
        TestBackend.waitUntil(() -> BaseApplication.getEventViewModel().getEnterFrom().getValue() != null);
        assertEquals(Integer.valueOf(-2), BaseApplication.getEventViewModel().getEnterFrom().getValue());
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
