/*
 * Robolectric tests of the local user store, run against a plain Application. Each test calls
 * startFlowManager before touching UserHelp, UserDbHelp or DbRepository. The first and third tests
 * call it again between writing and reading, so the reads model an app restart. The tests check
 * that the signed-in user and friend lists come back after that second start, and that per-account
 * other info is kept by uid across deleteUserAll. They also check that a version-17 User table
 * written by hand with raw SQLite opens through FlowManager with its old values intact and the
 * newer columns writable.
 */
package net.gallevio.lw.data.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.List;

import net.gallevio.lw.data.Friend;
import net.gallevio.lw.data.db.UserDbHelp;
import net.gallevio.lw.data.repository.DbRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Setting android.app.Application here keeps the app's own Application class from being created,
 * so only what each test starts is running.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UserDbTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * The tests call this once before writing and once more before reading back, treating the
     * second init on the same context as a restart.
     */
    private void startFlowManager() {
        FlowManager.init(new FlowConfig.Builder(context).build());
    }

    @Test
    public void userAndFriendsSurviveRestart() {
        startFlowManager();
        User user = new Gson().fromJson("{\"uid\":7,\"token\":\"t7\",\"first_name\":\"Ann\",\"actual_value\":\"[1,2]\"}", User.class);
        // Stores 7 as the current account's key; after the restart, init and getMyOtherInfo are
        // expected to find user 7 again through it.
        UserHelp.getInstance().saveMyKey(context, 7);
        UserHelp.getInstance().putMyUser(user);
        DbRepository.getInstance().saveOrUpdateFriend(7, new Gson().fromJson(
                "{\"friends_list\":[{\"user_id\":1,\"first_name\":\"Bo\"},{\"user_id\":2}],"
                        + "\"send_list\":[{\"user_id\":3}]}", ResponseFriend1.class));

        startFlowManager();
        UserHelp.getInstance().init(context);
        User stored = UserHelp.getInstance().getMyUser();
        assertEquals("t7", stored.getToken());
        assertEquals("Ann", stored.getFirst_name());
        assertEquals("[1,2]", stored.getActual_value());
        assertEquals(7, UserHelp.getInstance().getMyOtherInfo().getUid());
        // blockingFirst waits for the first emission of the repository's observable and returns
        // it.
        ResponseFriend1 friends = DbRepository.getInstance().getFriendList(7).blockingFirst();
        assertEquals(2, friends.getFriends_list().size());
        assertEquals(1, friends.getSend_list().size());
        assertEquals(0, friends.getReceive_list().size());

        // A new list that no longer holds friend 1 drops it from the cache and updates friend 2.
        DbRepository.getInstance().saveOrUpdateFriend(7, new Gson().fromJson(
                "{\"friends_list\":[{\"user_id\":2,\"first_name\":\"Cy\"}]}", ResponseFriend1.class));
        List<Friend> list = DbRepository.getInstance().getFriendList(7).blockingFirst().getFriends_list();
        assertEquals(1, list.size());
        assertEquals("Cy", list.get(0).getFirst_name());
        assertEquals(1, DbRepository.getInstance().getFriendList(7).blockingFirst().getSend_list().size());
    }

    @Test
    public void otherInfoIsKeptPerAccount() {
        startFlowManager();
        User first = new User();
        first.setUid(1);
        // Clearing users between the two puts: both other-info entries must survive deleteUserAll,
        // each under its own uid.
        UserHelp.getInstance().deleteUserAll();
        UserHelp.getInstance().putMyUser(first);
        User second = new User();
        second.setUid(2);
        UserHelp.getInstance().deleteUserAll();
        UserHelp.getInstance().putMyUser(second);

        // The map is keyed by the uid as a String, so uid 1 is looked up as "1".
        assertNotNull(UserDbHelp.getInstance().getOtherInfoAll().get("1"));
        assertNotNull(UserDbHelp.getInstance().getOtherInfoAll().get("2"));
    }

    @Test
    public void upgradeFromVersion17AddsUserColumns() {
        // Uses the same file name FlowManager opens. It is created before startFlowManager, so
        // FlowManager finds an existing database whose User table lacks color_id, avatar and
        // recommended.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("lightWidget.db"), null);
        old.execSQL("CREATE TABLE `User`(`uid` INTEGER, `country_code` TEXT, `token` TEXT, `mobile` TEXT, `first_name` TEXT, `last_name` TEXT, `step` TEXT, `guide` INTEGER, PRIMARY KEY(`uid`))");
        old.execSQL("INSERT INTO `User`(`uid`,`token`,`guide`) VALUES (5,'old',1)");
        old.setVersion(17);
        old.close();

        startFlowManager();
        User user = UserDbHelp.getInstance().getUserAll().get("5");
        assertEquals("old", user.getToken());
        // guide was stored as INTEGER 1 and reads as true; recommended had no column in the old
        // table and reads as false.
        assertTrue(user.isGuide());
        assertFalse(user.isRecommended());
        user.setColor_id(3);
        user.setAvatar("a.png");
        user.setRecommended(true);
        user.save();

        // A second init shows the three values written into the new columns were stored on disk,
        // not only held on the object.
        startFlowManager();
        user = UserDbHelp.getInstance().getUserAll().get("5");
        assertEquals(3, user.getColor_id());
        assertEquals("a.png", user.getAvatar());
        assertTrue(user.isRecommended());
    }
}
