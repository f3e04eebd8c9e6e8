package net.gallevio.lw.component.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.example.adjust.Tools.ServerAddress;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.gallevio.lw.R;
import net.gallevio.lw.TestBackend;
import net.gallevio.lw.component.main.holders.HistoryViewHolder;
import net.gallevio.lw.component.start.StartActivity;
import net.gallevio.lw.data.binding.viewmodels.WidgetMainViewModel;
import net.gallevio.lw.data.entity.WidgetItem;
import net.gallevio.lw.data.user.User;
import net.gallevio.lw.data.user.UserHelp;
import net.gallevio.lw.server.LwServer;
import net.gallevio.lw.server.State;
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
 * Issue 12: the history page lists my and my friends' photos from the backend stand-in, and
 * deleting my own removes it there.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    private static final byte[] JPEG = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9};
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
        UserHelp.getInstance().deleteUserAll();
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_CONTACTS, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void aFriendsPhotoShowsAndMyOwnCanBeDeleted() throws Exception {
        User me = signUp("Ann");
        User friend = signUp("Ben");
        befriend(me, friend);
        int sent = upload(friend);
        TestBackend.post("gapi/v1/user/friend/photo/send", friend.getToken(),
                "image_id", String.valueOf(sent), "to_uid_list", String.valueOf(me.getUid()));
        upload(signUp("Cat"));
        int mine = upload(me);

        WidgetMainActivity main = openMainScreenAs(me);
        WidgetMainViewModel viewModel = new ViewModelProvider(main).get(WidgetMainViewModel.class);
        HistoryFrament history = openHistory(main, viewModel, 2);

        WidgetItem friends = item(viewModel.handler.getAllContent(), sent);
        assertEquals(friend.getUid(), friends.belongTo);
        assertEquals("Ben", friends.belongName);
        // Both photos are of today, so they form one group.
        assertEquals(1, ((RecyclerView) history.getView().findViewById(R.id.histories)).getAdapter().getItemCount());

        select(history, item(viewModel.handler.getAllContent(), mine));
        assertEquals(mine, history.waitingForEdit.id);
        tap(history.getView(), R.id.picture_delete);
        TestBackend.waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("delete_dialog") != null
                && main.getSupportFragmentManager().findFragmentByTag("delete_dialog").getView() != null);
        tap(main.getSupportFragmentManager().findFragmentByTag("delete_dialog").getView(), R.id.id_positive);

        TestBackend.waitUntil(() -> viewModel.handler.getAllContent().size() == 1);
        assertNull(LwServer.get().state().media().stream().filter(m -> m.id == mine).findFirst().orElse(null));
        assertEquals(sent, viewModel.handler.getAllContent().get(0).id);
        assertEquals(sent, history.waitingForEdit.id);
    }

    /** The history page, reached as the user swipes to it, once it lists count items. */
    private static HistoryFrament openHistory(WidgetMainActivity main, WidgetMainViewModel viewModel, int count) throws Exception {
        main.toNext();
        TestBackend.waitUntil(() -> viewModel.handler.getAllContent() != null && viewModel.handler.getAllContent().size() == count);
        HistoryFrament history = (HistoryFrament) ((SwitchFragment) main.fragments[1]).fragments[0];
        TestBackend.waitUntil(() -> history.getView() != null && history.getView().findViewById(R.id.historyContainer).getVisibility() == View.VISIBLE);
        return history;
    }

    /** Taps the item in the small pictures of its day (all items here are of today). */
    private static void select(HistoryFrament history, WidgetItem item) {
        RecyclerView groups = history.getView().findViewById(R.id.histories);
        groups.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        groups.layout(0, 0, 1080, 1920);
        RecyclerView today = ((HistoryViewHolder) groups.getChildViewHolder(groups.getChildAt(0))).recyclerView;
        today.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        today.layout(0, 0, 1000, 1000);
        today.getChildAt(item.smallViewIndex).performClick();
    }

    private static WidgetItem item(List<WidgetItem> items, int id) {
        for (WidgetItem item : items) {
            if (item.id == id) {
                return item;
            }
        }
        throw new AssertionError("no item " + id);
    }

    /** Uploads a small photo as the user, as the camera does; its image_id. */
    private static int upload(User user) throws Exception {
        String boundary = "b0undary";
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty(ServerAddress.PROPERTY) + "api/v1/upload/photo").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        connection.setRequestProperty("token", user.getToken());
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"photo_name\"; filename=\"a.jpg\"\r\n"
                    + "Content-Type: image/jpeg\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.write(JPEG);
            out.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            JsonObject answer = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            return answer.getAsJsonArray("data").get(0).getAsJsonObject().get("image_id").getAsInt();
        }
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A user who signed in by phone and finished registration. */
    private static User signUp(String name) throws Exception {
        String phone = "55502" + (10 + phones++);
        TestBackend.post("gapi/v2/auth/phone/send_validation_code", null, "country_code", "1", "phone_number", phone);
        List<State.Sms> outbox = LwServer.get().state().outbox();
        String code = outbox.get(outbox.size() - 1).code;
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
