/*
 * Reads and deletes locally stored user records through one shared instance. The map-returning
 * methods load every row of a table and key each one by its uid written as a decimal string.
 * getFriendState filters its rows in memory rather than in the query.
 */
package net.gallevio.lw.data.db;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.gallevio.lw.data.user.FriendState;
import net.gallevio.lw.data.user.OtherInfo;
import net.gallevio.lw.data.user.User;
import net.gallevio.lw.data.user.User_Table;

public class UserDbHelp {

    /**
     * The holder class is initialised on the first getInstance call, and JVM class initialisation
     * creates the single instance exactly once even with several threads.
     */
    private static class Instance {
        private static UserDbHelp single = new UserDbHelp();
    }

    public static UserDbHelp getInstance() {
        return Instance.single;
    }

    /**
     * 获取所有user信息
     */
    public Map<String, User> getUserAll() {
        // The key is the uid as text, for example uid 42 becomes "42". If two rows share a uid,
        // the later one in the list overwrites the earlier.
        Map<String, User> map = new HashMap<>();
        List<User> list = SQLite.select().from(User.class).where().queryList();
        // If the query yields null, the caller gets an empty map instead of null.
        if (list == null) {
            return map;
        }

        for (User user : list) {
            map.put(user.getUid() + "", user);

        }
        return map;
    }

    /**
     * 删除一条user信息
     */
    public void deleteUser(int uid) {
        // Removes every User row with this uid. No match leaves the table unchanged.
        SQLite.delete(User.class).where(User_Table.uid.eq(uid)).execute();
    }

    /**
     * 删除所有的user信息
     */
    public void deleteUserAll() {
        // With no where clause, this removes all User rows.
        SQLite.delete(User.class).execute();
    }

    /**
     * 获取所有OtherInfo信息
     */
    public Map<String, OtherInfo> getOtherInfoAll() {
        Map<String, OtherInfo> map = new HashMap<>();

        List<OtherInfo> list = SQLite.select().from(OtherInfo.class).where().queryList();
        if (list == null) {
            return map;
        }
        for (OtherInfo info : list) {
            // Same keying as getUserAll: the uid as decimal text, with a later duplicate replacing
            // an earlier one.
            map.put(info.getUid() + "", info);
        }
        return map;
    }

    public List<FriendState> getFriendState(int uid) {
        List<FriendState> states = new ArrayList<>();
        // Loads every FriendState row and keeps those whose uid equals the argument, in the order
        // returned. The result is empty when none match.
        List<FriendState> listDb = SQLite.select().from(FriendState.class).where().queryList();
        for (int x = 0; x < listDb.size(); x++) {
            FriendState friendState = listDb.get(x);
            if (friendState.getUid() == uid) {
                states.add(friendState);
            }
        }
        return states;
    }


}
