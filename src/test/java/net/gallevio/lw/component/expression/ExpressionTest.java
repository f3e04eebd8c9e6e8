/*
 * Drives the status editor and the friends' motion list reached from the first page of
 * WidgetMainActivity, with A/B test 49 on. It then checks what the server holds: the user's status
 * and colour, the moods in a friend's history, and that locked items open an unlock dialog
 * instead. Each test signs users up, opens the main screen as one of them and walks the dialogs
 * with the helpers below. openEditor and openActions open the dialogs, item binds and returns a
 * list row, tap clicks past the click guard, and inbox and userInfo read the server back.
 * storePays completes a purchase by handing a paid result straight to the listener queued in
 * GooglePay.
 */
package net.gallevio.lw.component.expression;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Queue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.Purchase;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.gallevio.lw.BackendTest;
import net.gallevio.lw.R;
import net.gallevio.lw.TestBackend;
import net.gallevio.lw.component.main.WidgetMainActivity;
import net.gallevio.lw.component.publicPop.ExpressionUnlockDialog;
import net.gallevio.lw.component.publicPop.ExpressionUnlockMotionDialog;
import net.gallevio.lw.component.publicPop.adapter.ExpressionEditorAdapter;
import net.gallevio.lw.data.user.User;
import net.gallevio.lw.data.user.UserHelp;
import net.gallevio.lw.payment.GooglePay;
import net.gallevio.lw.payment.PayListener;
import net.gallevio.lw.payment.entity.ActionParam;
import net.gallevio.lw.payment.entity.PayResult;
import net.gallevio.lw.server.LwServer;
import net.gallevio.lw.utils.ClickHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * A/B test 49: my status and colour set from the camera's status page, sent to a friend,
 * and a motion sent to a friend whose status shows in the friend row; locked items ask to unlock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ExpressionTest extends BackendTest {

    /**
     * Runs before each test, so every test starts in a fresh process with test 49 switched on.
     */
    @Before
    public void freshProcess() throws Exception {
        TestBackend.abTestsOn(49);
        TestBackend.freshProcess();
    }

    @Test
    public void setMyStatusAndColour() throws Exception {
        User me = TestBackend.signUp("Ada");
        View editor = openEditor(TestBackend.openMainScreenAs(me));

        // Position 1 of the status list is Sleepy, as the asserts below read it back. A new user
        // starts as Happy.
        item(editor, R.id.expression_rlv, 1).performClick();
        tap(editor, R.id.color_select_iv);
        PopupWindow colours = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The colour at position 1 is blue, with colour id 2 both on the server and in the stored
        // user.
        item(colours.getContentView(), R.id.colour_list_rlv, 1).findViewById(R.id.item_color_rly).performClick();
        tap(editor, R.id.set_rly);

        // Waiting for the stored user's status lets the set request finish before the server's
        // copy is read.
        TestBackend.waitUntil(() -> "Sleepy".equals(UserHelp.getInstance().getMyUser().getStatus_name()));
        JsonObject info = userInfo(me);
        assertEquals("Sleepy", info.get("status_name").getAsString());
        assertEquals("blue", info.get("color_name").getAsString());
        assertEquals(2, UserHelp.getInstance().getMyUser().getColor_id());
    }

    @Test
    public void aLockedStatusAsksToUnlockAndIsNotSet() throws Exception {
        User me = TestBackend.signUp("Bea");
        View editor = openEditor(TestBackend.openMainScreenAs(me));

        // Position 2 is a locked status, so the set tap opens ExpressionUnlockDialog and the
        // status stays at a new user's Happy.
        item(editor, R.id.expression_rlv, 2).performClick();
        tap(editor, R.id.set_rly);

        assertTrue(ShadowDialog.getLatestDialog() instanceof ExpressionUnlockDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Happy", userInfo(me).get("status_name").getAsString());
    }

    @Test
    public void sendMyStatusToAChosenFriend() throws Exception {
        User me = TestBackend.signUp("Cal");
        User friend = TestBackend.signUp("Dot");
        User other = TestBackend.signUp("Kim");
        TestBackend.befriend(me, friend);
        TestBackend.befriend(me, other);
        View editor = openEditor(TestBackend.openMainScreenAs(me));

        item(editor, R.id.expression_rlv, 1).performClick();
        tap(editor, R.id.color_select_iv);
        PopupWindow colours = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        item(colours.getContentView(), R.id.colour_list_rlv, 1).findViewById(R.id.item_color_rly).performClick();
        tap(editor, R.id.send_rly);
        View send = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView friends = send.findViewById(R.id.select_friends).findViewById(R.id.friends);
        // Both of Cal's friends must have loaded before the taps, or the rows searched below may
        // be missing.
        TestBackend.waitUntil(() -> friends.getAdapter().getItemCount() == 2);
        tap(send, R.id.select_all);
        View dot = item(send, R.id.friends, 0);
        // The test does not fix the order of the rows, so it uses row 0 if its name starts with
        // Dot, and row 1 otherwise.
        dot = ((TextView) dot.findViewById(R.id.friend_name)).getText().toString().startsWith("Dot") ? dot : item(send, R.id.friends, 1);
        dot.performClick();
        tap(send, R.id.send_cly);

        TestBackend.waitUntil(() -> inbox(friend).size() == 1);
        // The history is newest first, so index 0 is this send.
        JsonObject mood = inbox(friend).get(0).getAsJsonObject();
        assertEquals(2, mood.get("type_id").getAsInt());
        assertEquals("Sleepy", mood.get("status_name").getAsString());
        assertEquals("blue", mood.get("color_name").getAsString());
        assertEquals(me.getUid(), mood.get("user_id").getAsInt());
        assertEquals(0, inbox(other).size());
    }

    @Test
    public void sendAMotionToAFriendFromTheFriendRow() throws Exception {
        User me = TestBackend.signUp("Eli");
        User friend = friendWithStatus(me, "Fin");
        View actions = openActions(TestBackend.openMainScreenAs(me));

        // A tap on the first motion sends Wave to the friend at once, with no separate send
        // button.
        item(actions, R.id.list_rlv, 0).performClick();

        TestBackend.waitUntil(() -> inbox(friend).size() == 1);
        JsonObject mood = inbox(friend).get(0).getAsJsonObject();
        assertEquals(3, mood.get("type_id").getAsInt());
        assertEquals("Wave", mood.get("motion_name").getAsString());
        assertEquals("Sleepy", mood.get("status_name").getAsString());
    }

    @Test
    public void aLockedMotionAsksToUnlockAndIsNotSent() throws Exception {
        User me = TestBackend.signUp("Gil");
        User friend = friendWithStatus(me, "Hal");
        View actions = openActions(TestBackend.openMainScreenAs(me));

        // Position 2 is a locked motion, so the tap opens ExpressionUnlockMotionDialog and the
        // friend's history stays empty.
        item(actions, R.id.list_rlv, 2).performClick();

        assertTrue(ShadowDialog.getLatestDialog() instanceof ExpressionUnlockMotionDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, inbox(friend).size());
    }

    @Test
    public void aBoughtStatusPackUnlocksLoveOnReloadAndSetsIt() throws Exception {
        User me = TestBackend.signUp("Ivy");
        View editor = openEditor(TestBackend.openMainScreenAs(me));
        // Love, at position 2, starts locked, with its lock icon visible and its price shown once
        // it is selected.
        assertEquals(View.VISIBLE, item(editor, R.id.expression_rlv, 2).findViewById(R.id.lock_iv).getVisibility());
        item(editor, R.id.expression_rlv, 2).performClick();
        TextView price = editor.findViewById(R.id.s_p_price_tv);
        assertTrue(price.isShown() && "$0.99".contentEquals(price.getText()));
        tap(editor, R.id.set_rly);
        // The unlock dialog is kept so its confirm button can be clicked after the server learns
        // of the purchase.
        Dialog unlock = ShadowDialog.getLatestDialog();
        assertEquals("Happy", userInfo(me).get("status_name").getAsString());

        // The server must know the token before the app reports the purchase, which storePays sets
        // off below.
        LwServer.get().state().knowPurchase("token-love", "mood_status_pack");
        // The confirm click queues a request in GooglePay's actionQue, and storePays looks it up
        // by product id, so the click must come first.
        unlock.findViewById(R.id.ex_ok).performClick();
        storePays("mood_status_pack", "token-love");
        RecyclerView list = editor.findViewById(R.id.expression_rlv);
        // The editor's status list is reloaded after the purchase. When is_use turns 1 at position
        // 2, Love is usable, and its lock icon is then hidden.
        TestBackend.waitUntil(() -> ((ExpressionEditorAdapter) list.getAdapter()).statusProduct.getList().get(2).getIs_use() == 1);
        assertEquals(View.INVISIBLE, item(editor, R.id.expression_rlv, 2).findViewById(R.id.lock_iv).getVisibility());
        item(editor, R.id.expression_rlv, 2).performClick();
        tap(editor, R.id.set_rly);

        TestBackend.waitUntil(() -> "Love".equals(UserHelp.getInstance().getMyUser().getStatus_name()));
        assertEquals("Love", userInfo(me).get("status_name").getAsString());
    }

    /**
     * The store's answer to the purchase the app asked GooglePay for: paid (type 1, as after the
     * consume) with the token, handed to the app's pay listener; the billing library has no store here.
     */
    private static void storePays(String goods, String token) throws Exception {
        // actionQue is a private queue of pending requests, read by reflection. Each ActionParam
        // carries a product id and the callback whose listener takes the result.
        Queue<ActionParam> waiting = ReflectionHelpers.getField(GooglePay.getInstance(), "actionQue");
        ActionParam query = null;
        for (ActionParam param : waiting) {
            // Scans the whole queue without removing anything and keeps the last request whose
            // productId matches.
            query = goods.equals(param.productId) ? param : query;
        }
        // The callback's field val$listener holds the PayListener it was made with, and the result
        // goes straight to it.
        PayListener listener = ReflectionHelpers.getField(query.callBack, "val$listener");
        PayResult result = new PayResult();
        result.setProductId(goods);
        result.setPayType(1);
        // The purchase JSON carries the same product id and token the server was told of, with
        // purchaseState 1.
        result.setPayData(new Purchase("{\"productId\":\"" + goods + "\",\"purchaseToken\":\"" + token
                + "\",\"purchaseState\":1}", ""));
        listener.onPayed(result);
    }

    /** A new friend of the user who has set the status Sleepy. */
    private static User friendWithStatus(User me, String name) throws Exception {
        User friend = TestBackend.signUp(name);
        TestBackend.befriend(me, friend);
        // The mood is posted with the friend's own token, so the status and colour set are the
        // friend's. The motion test later reads Sleepy back from the mood.
        TestBackend.post("gapi/v1/mood/send_mood", friend.getToken(), "type_id", "1", "status_id", "2", "color_id", "2");
        return friend;
    }

    /** The motions of the first friend in the status page's friend row: its status shown, then tapped. */
    private static View openActions(WidgetMainActivity main) throws Exception {
        View camera = camera(main);
        tap(camera, R.id.id_status_text);
        // Both callers give me exactly one friend, so row 0 of user_list_rlv opens that friend's
        // status.
        item(camera, R.id.user_list_rlv, 0).performClick();
        View status = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ViewGroup gallery = status.findViewById(R.id.gallery);
        // The gallery fills only after the friend's data loads, so the test waits for its first
        // child before the tap.
        TestBackend.waitUntil(() -> gallery.getChildCount() > 0);
        gallery.getChildAt(0).performClick();
        View actions = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The motions dialog sets its adapter once its list loads. item() then waits for the rows
        // themselves.
        TestBackend.waitUntil(() -> ((RecyclerView) actions.findViewById(R.id.list_rlv)).getAdapter() != null);
        return actions;
    }

    private static View camera(WidgetMainActivity main) {
        // fragments is the main screen's private page array, read by reflection. Page 0's view
        // holds the status controls used here.
        Fragment[] pages = ReflectionHelpers.getField(main, "fragments");
        return pages[0].getView();
    }

    /** The status editor opened by a tap on my figure on the status page, once its list loaded. */
    private static View openEditor(WidgetMainActivity main) throws Exception {
        View camera = camera(main);
        // The tap on id_status_text shows the status page, and the tap on expressionView then
        // opens the editor dialog.
        tap(camera, R.id.id_status_text);
        tap(camera, R.id.expressionView);
        View editor = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TestBackend.waitUntil(() -> ((RecyclerView) editor.findViewById(R.id.expression_rlv)).getAdapter() != null);
        return editor;
    }

    /** The list's item at the position, laid out so it is bound. */
    private static View item(View root, int list, int position) throws Exception {
        RecyclerView rv = root.findViewById(list);
        View[] found = new View[1];
        TestBackend.waitUntil(() -> {
            // Each try measures the list at exactly 1080 px wide and at most 1920 px tall, then
            // lays it out, so the RecyclerView creates and binds holders for the positions that
            // fit.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            rv.layout(0, 0, 1080, rv.getMeasuredHeight());
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
            // A lambda cannot assign a local variable, so the view found goes into a one-element
            // array.
            return (found[0] = holder == null ? null : holder.itemView) != null;
        });
        return found[0];
    }

    /** The moods the user received, newest first. */
    private static JsonArray inbox(User user) {
        try {
            // Returns data.mood_list of the history answer. An IOException is rethrown unchecked
            // so callers need not declare it.
            return TestBackend.post("gapi/v1/mood/get_mood_histories", user.getToken())
                    .getAsJsonObject("data").getAsJsonArray("mood_list");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static JsonObject userInfo(User user) throws Exception {
        // Parses the GET answer and returns its data object, which holds fields such as
        // status_name and color_name.
        return JsonParser.parseString(TestBackend.get("gapi/v2/user/info", user.getToken())).getAsJsonObject().getAsJsonObject("data");
    }

    /** A tap on a view the user sees, past the screen's guard against taps within 500 ms of the last one. */
    private static void tap(View screen, int id) {
        // With lastClickTime at 0, the last click looks long past, so the guard does not drop this
        // one.
        ReflectionHelpers.setField(ClickHelper.getInstance(), "lastClickTime", 0L);
        // Runs pending main-thread work first, so dialogs and layouts posted by the previous step
        // exist before the view is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View view = screen.findViewById(id);
        // Fails if the view is hidden or has no size, so a test cannot pass by clicking something
        // the user could not reach.
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
    }
}
