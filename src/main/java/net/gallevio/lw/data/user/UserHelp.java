/*
 * Keeps the current user and that user's OtherInfo in one shared instance. init reads the key
 * saved under "uid" and, when it is nonzero, loads all Users and OtherInfos through UserDbHelp
 * into maps keyed by uid as text (uid 42 is stored under "42"), then picks the current user from
 * them. init and putMyUser both create and save an OtherInfo when none is found for that user.
 */
package net.gallevio.lw.data.user;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.gallevio.lw.data.db.UserDbHelp;
import net.gallevio.lw.data.entity.WidgetItem;
import com.draletro.versioncontrol.tools.SharedPreferencesUtils;

public class UserHelp {
    Map<String, User> userMap = new HashMap<>();
    Map<String, OtherInfo> otherMap = new HashMap<>();
    User myUser;
    OtherInfo mOtherInfo;
    //历史记录推荐
    public WidgetItem historyRecommend;

    /**
     * Holder idiom: the JVM builds single once, on the first getInstance call.
     */
    private static class Instance {
        private static UserHelp single = new UserHelp();
    }

    public static UserHelp getInstance() {
        return Instance.single;
    }

    public WidgetItem getHistoryRecommend() {
        return historyRecommend;
    }

    public void setHistoryRecommend(WidgetItem historyRecommend) {
        this.historyRecommend = historyRecommend;
    }

    public void init(Context context) {
        // 0 is getMyKey's default for no saved user, so nothing is loaded in that case.
        int id = getMyKey(context);//0是默认
        if (id != 0) {
            userMap = UserDbHelp.getInstance().getUserAll();
            myUser = userMap.get(id + "");
            otherMap = UserDbHelp.getInstance().getOtherInfoAll();
            if (otherMap != null && myUser != null)
                mOtherInfo = otherMap.get(myUser.getUid() + "");
            // A new OtherInfo gets uid and id both set to the user's uid and is then saved.
            if (mOtherInfo == null && myUser != null) {
                mOtherInfo = new OtherInfo();
                mOtherInfo.setUid(myUser.getUid());
                mOtherInfo.setId(myUser.getUid());
                mOtherInfo.save();
            }
            Log.e("kunggka", "init  otherMap=" + otherMap + "  mOtherInfo=" + mOtherInfo);
        }
    }

    public User getMyUser() {
        if (myUser == null) {
            return null;
        }
        return myUser;
    }

    public int getMyId() {
        if (myUser != null) {
            return myUser.getUid();
        }
        return 0;
    }

    public void putMyUser(User user) {
        try {
            // Memory is updated before save, so the new user stays even if save throws; an
            // OtherInfo already held is reused, else one is looked up by uid or created.
            this.myUser = user;// 更新内存
            if (myUser != null) {
                myUser.save();
                if (mOtherInfo == null && otherMap != null) {
                    mOtherInfo = otherMap.get(myUser.getUid() + "");
                }
                if (mOtherInfo == null) {
                    mOtherInfo = new OtherInfo();
                    mOtherInfo.setUid(myUser.getUid());
                    mOtherInfo.setId(myUser.getUid());
                    mOtherInfo.save();
                }
                Log.e("kunggka", "putMyUser  otherMap=" + otherMap + "  mOtherInfo=" + mOtherInfo);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("deng", "putMyUser save failed", e);
        }
    }

    public void saveMyKey(Context context, int key) {
        SharedPreferencesUtils.setParam(context, "uid", key);
    }

    public int getMyKey(Context context) {
        return (int) SharedPreferencesUtils.getParam(context, "uid", 0);
    }

    /**
     * Only the database rows and the two in-memory objects are cleared; the maps and the saved key
     * are kept.
     */
    public void deleteUserAll() {
        UserDbHelp.getInstance().deleteUserAll();
        myUser = null;
        mOtherInfo = null;

    }

    public OtherInfo getMyOtherInfo() {
        return mOtherInfo;
    }

    public void putMyOtherInfo(OtherInfo myOtherInfo) {
        this.mOtherInfo = myOtherInfo;
        mOtherInfo.save();
    }

    public List<FriendState> getFriendState() {
        // Returns null, not an empty list, when there is no current user.
        if (myUser != null)
            return UserDbHelp.getInstance().getFriendState(myUser.getUid());
        return null;
    }

}
