/*
 * Turns app actions into analytics records and sends each record to two places: the PixelLog
 * pipeline and Firebase Analytics. Nearly every public event method fills a Bundle with optional
 * eventSource and param1 values and hands it to startTracking with a fixed subtype name and
 * numeric index. startTracking builds a LogModel through getLogModel, merges the bundle with the
 * country prefix from getBundle, and copies in the shared static LOGIN_FROM and tids before
 * sending. That static state is process-wide, so setTid and the login methods change every event
 * recorded after them. The Firebase event name is the record's eventType and eventSubType joined
 * by an underscore, for example "Funnel_OpenApp".
 */
package com.example.adjust;

import android.os.Bundle;
import android.util.Log;

import com.example.adjust.pixel.LogModel;
import com.example.adjust.pixel.PixelLog;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

public class LogCenter {

    /**
     * Event type given to every startTracking record and to uploadTracker, so their Firebase names
     * start with "Funnel_".
     */
    public static final String ET_FUNNEL = "Funnel";
    /**
     * Used only by facebookLink1, whose Firebase event name therefore becomes "Normal_DeepLink".
     */
    public static final String ET_NORMAL = "Normal";
    public static final String ET_INVITE = "Invite";

    /**
     * Subtype for uploadTracker; that path passes no index, so the record's type field is left
     * unset.
     */
    private static final String EST_UPLOAD_TRACKER = "UploadTracker";
    /**
     * Created lazily by getFi and left null when getInstance throws, so the next event simply
     * tries again.
     */
    private static FirebaseAnalytics firebaseAnalytics;
    /**
     * When this list is non-empty, startTracking sends one record per entry; null or empty means a
     * single record with no tid written.
     */
    static List<String> tids;
    /**
     * Added by getBundle under the key "country" only when non-empty. It must not be null, because
     * getBundle calls length() on it.
     */
    public static String country_code = "";
    /**
     * Copied into events.loginFrom of every startTracking record and kept until updateLoginFrom,
     * LoginFrom, LoginSuccess or LoginFail replaces it.
     */
    public static String LOGIN_FROM = "";

    /**
     * Returns the cached instance, creating it from MyAdjust.application on first use; a null
     * result makes reportFirebase skip Firebase entirely.
     */
    private static FirebaseAnalytics getFi() {
        if (firebaseAnalytics == null) {
            try {
                firebaseAnalytics = FirebaseAnalytics.getInstance(MyAdjust.application);
            } catch (Exception e) {
                firebaseAnalytics = null;
            }
        }
        return firebaseAnalytics;
    }

    /**
     * Only changes the stored source; unlike LoginFrom it records no event.
     */
    public static void updateLoginFrom(String loginFrom) {
        LOGIN_FROM = loginFrom;
    }

    /**
     * Takes a path separate from startTracking: the caller's bundle lands only in the common
     * fields, eventSource, param1, loginFrom and tid are not copied, tids never causes extra
     * records, and exceptions reach the caller.
     */
    public static void facebookLink1(Bundle b) {
        LogModel log = getLogModel(LogCenter.ET_NORMAL, "DeepLink", 14);
        // Reassigning b only changes the local reference, so the caller's bundle is not altered by
        // the added country key.
        b = getBundle(b);
        log.common.addBundle(b);
        log.clientinfo = new LogModel.ClientInfo();
        PixelLog.sendLog(log);
        // Firebase receives a fresh bundle holding only PixelLog's default params, not the
        // caller's values.
        reportFirebase(log, new Bundle());
    }

    // 1.
    public static void openApp(Bundle b) {
        // The index becomes the record's type as a decimal string, here "1"; indices are fixed per
        // event, not derived from the method's position.
        startTracking(b, "OpenApp", 1);
    }

    /**
     * Keeps the caller's list reference, so later changes to that list alter how many records each
     * subsequent event sends.
     */
    public static void setTid(List<String> tids) {
        LogCenter.tids = tids;
    }

    // 2.
    public static void selectCountry(Bundle b) {
        startTracking(b, "SelectCountry", 2);
    }

    // 3.
    public static void sendCode(Bundle b) {
        startTracking(b, "SendCode", 3);
    }

    // 4.
    public static void webLoginSuccess(Bundle b) {
        startTracking(b, "WebLoginSuccess", 4);
    }

    // 5.
    public static void webLoginFail(Bundle b) {
        startTracking(b, "WebLoginFail", 5);
    }

    // 6.
    public static void contactAccessSuccess(Bundle b) {
        startTracking(b, "ContactAccessSuccess", 6);
    }

    // 7.
    public static void contactAccessFail(Bundle b) {
        startTracking(b, "ContactAccessFail", 7);
    }

    // 8.
    public static void clickAddFriend(Bundle b) {
        startTracking(b, "ClickAddFriend", 8);
    }

    // 9.
    public static void sendInviteMessage(Bundle b) {
        startTracking(b, "SendInviteMessage", 9);
    }

    // 10.
    public static void sharePhotoSuccess(Bundle b) {
        startTracking(b, "SharePhotoSuccess", 10);
    }

    // 11.
    public static void sharePhotoFail(Bundle b) {
        startTracking(b, "SharePhotoFail", 11);
    }

    // 12.
    public static void savePhoto(Bundle b) {
        startTracking(b, "SavePhoto", 12);
    }

    // 13.
    public static void cancelPhoto(Bundle b) {
        startTracking(b, "CancelPhoto", 13);
    }

    // 17.
    // 加载原图时间
    public static void imageLoadTime(Bundle b) {
        startTracking(b, "ImageLoadTime", 17);
    }

    public static void takePhotoSuccess(Bundle b, final String from) {
        // Writes into the caller's bundle, which therefore keeps this key afterwards; a null
        // bundle throws here, before startTracking's catch can apply.
        b.putString("eventSource", from);
        startTracking(b, "TakePhotoSuccess", 18);
    }

    public static void acceptFriendSuccess(Bundle b) {
        startTracking(b, "AcceptFriendSuccess", 19);
    }

    public static void sharePhotoSuccessToFriend(Bundle b) {
        startTracking(b, "SharePhotoSuccessToFriend", 20);
    }

    public static void shareHistoryPhoto(Bundle b) {
        startTracking(b, "ShareHistoryPhoto", 21);
    }

    public static void updateProfileAndShare(Bundle b) {
        startTracking(b, "UpdateProfileAndShare", 22);
    }

    public static void updateProfileAndNotShare(Bundle b) {
        startTracking(b, "UpdateProfileAndNotShare", 23);
    }

    /**
     * The source string becomes events.eventSource, because startTracking reads that key back out
     * of the bundle.
     */
    public static void saveHistoryPhotoSuccess(Bundle b, String from) {
        b.putString("eventSource", from);
        startTracking(b, "SaveHistoryPhotoSuccess", 24);
    }

    public static void delHistorySuccess(Bundle b) {
        startTracking(b, "DeleteHistoryPhotoSuccess", 25);
    }

    /**
     * Uses index 27 although it is declared before clickAlbum with 26; the index comes only from
     * the literal passed here.
     */
    public static void delHistoryFail(Bundle b) {
        startTracking(b, "DeleteHistoryPhotoFail", 27);
    }

    public static void clickAlbum(Bundle b) {
        startTracking(b, "ClickAlbum", 26);
    }

    public static void saveHistoryPhotoFail(Bundle b, String from) {
        b.putString("eventSource", from);
        startTracking(b, "SaveHistoryPhotoFail", 29);
    }

    public static void clickSharePhotoBtn(Bundle b, String from) {
        b.putString("eventSource", from);
        startTracking(b, "ClickSharePhotoBtn", 30);
    }

    public static void clickDeleteInBigImageMode(Bundle b) {
        startTracking(b, "ClickDeleteInBigImageMode", 31);
    }

    public static void clickSettingBtnInMiddle(Bundle b) {
        startTracking(b, "ClickSettingBtnInMiddle", 32);
    }

    public static void clickSettingBtnInBottom(Bundle b) {
        startTracking(b, "ClickSettingBtnInBottom", 33);
    }

    public static void clickUserTerm(Bundle b, String from) {
        b.putString("eventSource", from);
        startTracking(b, "ClickUserTerm", 34);
    }

    public static void agreeUserTermInPhonePage(Bundle b) {
        startTracking(b, "agreeUserTermInPhonePage", 35);
    }

    public static void agreeUserTermInTerm(Bundle b) {
        startTracking(b, "AgreeUserTermInTerm", 36);
    }

    public static void disagreeUserTermInTerm(Bundle b) {
        startTracking(b, "DisagreeUserTermInTerm", 37);
    }

    public static void backFromCodePage(Bundle b) {
        startTracking(b, "BackFromCodePage", 38);
    }

    // 缩略图加载耗时
    public static void smallImageLoadTime(Bundle b) {
        startTracking(b, "SmallImageLoadTime", 39);
    }

    // 原图加载失败次数
    public static void imageLoadFail(Bundle b) {
        startTracking(b, "ImageLoadFail", 40);
    }

    /**
     * The recommendation type travels as eventSource, so it reaches events.eventSource as well as
     * the common fields.
     */
    public static void recommendCount(Bundle b, String type) {
        b.putString("eventSource", type);
        startTracking(b, "RecommendCount", 43);
    }

    // 记录Login Event 来源
    public static void LoginFrom(String from) {
        // LOGIN_FROM is set before tracking, so this event and every later one carry the new
        // source.
        LOGIN_FROM = from;
        startTracking(new Bundle(), "LoginFrom", 44);
    }

    // 登录成功
    public static void LoginSuccess(Bundle b, String loginFrom) {
        // Assigning first means the success record itself already carries the supplied source in
        // events.loginFrom.
        LOGIN_FROM = loginFrom;
        startTracking(b, "LoginSuccess", 45);
    }

    // 登录失败
    public static void LoginFail(Bundle b, String loginFrom) {
        LOGIN_FROM = loginFrom;
        startTracking(b, "LoginFail", 46);
    }

    public static void widgetSuccess(String loginFrom) {
        Bundle b = new Bundle();
        // Putting the source under "eventSource" sends it to events.eventSource, whereas
        // events.loginFrom still comes from the static LOGIN_FROM.
        b.putString("eventSource", loginFrom);
        startTracking(b, "WidgetSuccess", 47);
    }

    public static void widgetDel(String loginFrom) {
        Bundle b = new Bundle();
        // The "LoginFrom" key reaches the record only through the common fields;
        // events.eventSource stays null for this event.
        b.putString("LoginFrom", loginFrom);
        startTracking(b, "WidgetDel", 48);
    }

    /**
     * resultCount ends up in events.param1 and searchWhat in events.eventSource; the "loginFrom"
     * key stays in the common fields beside the static value.
     */
    public static void preciseSearch(String searchWhat, String resultCount, String loginFrom) {
        Bundle b = new Bundle();
        b.putString("eventSource", searchWhat);
        b.putString("param1", resultCount);
        b.putString("loginFrom", loginFrom);
        startTracking(b, "PreciseSearch", 49);
    }

    public static void addSearch(String img, String loginFrom) {
        Bundle b = new Bundle();
        b.putString("eventSource", img);
        b.putString("loginFrom", loginFrom);
        startTracking(b, "AddSearch", 50);
    }

    public static void addSearchSuccess(String img, String loginFrom) {
        Bundle b = new Bundle();
        // The "SearchWhat" key is not read by startTracking, so events.eventSource is null and the
        // value appears only among the common fields.
        b.putString("SearchWhat", img);
        b.putString("LoginFrom", loginFrom);
        startTracking(b, "AddSearchSuccess", 51);
    }

    public static void addSearchFail(String img, String loginFrom) {
        Bundle b = new Bundle();
        b.putString("SearchWhat", img);
        b.putString("LoginFrom", loginFrom);
        startTracking(b, "AddSearchFail", 52);
    }

    /**
     * An empty bundle means eventSource, param1 and param2 are all null; only country, if set,
     * reaches the common fields.
     */
    public static void widgetCount() {
        Bundle b = new Bundle();
        startTracking(b, "WidgetCount", 53);
    }


    public static void firstOpenApp() {
        Bundle b = new Bundle();
        startTracking(b, "FirstOpenApp", 54);
    }

    public static void logOutApp() {
        Bundle b = new Bundle();
        startTracking(b, "LogOutApp", 55);
    }

    public static void inPushMessage(int pushType) {
        Bundle b = new Bundle();
        // String concatenation turns the int into text, for example pushType 3 becomes "3".
        b.putString("eventSource", "" + pushType);
        startTracking(b, "InPushMessage", 56);
    }

    public static void friendsCount(int count) {
        Bundle b = new Bundle();
        // The count is sent as text, so 0 friends is recorded as "0", not left absent.
        b.putString("eventSource", "" + count);
        startTracking(b, "FriendsCount", 59);
    }


    public static void clickShoot(int eventSource) {
        Bundle b = new Bundle();
        b.putString("eventSource", "" + eventSource);
        startTracking(b, "ClickShoot", 60);
    }

    /**
     * Both ints become strings: eventSource 2 and param1 5 give events.eventSource "2" and
     * events.param1 "5".
     */
    public static void sendVideoSuccess(int eventSource, int param1) {
        Bundle b = new Bundle();
        b.putString("eventSource", "" + eventSource);
        b.putString("param1", "" + param1);
        startTracking(b, "SendVideoSuccess", 61);
    }

    public static void clickSameFrame(int param1) {
        Bundle b = new Bundle();
        // Only param1 is filled, so events.eventSource stays null for this event.
        b.putString("param1", "" + param1);
        startTracking(b, "ClickSameFrame", 62);
    }

    public static void sameFrameSuccess(int eventSource) {
        Bundle b = new Bundle();
        b.putString("eventSource", "" + eventSource);
        startTracking(b, "SameFrameSuccess", 63);
    }

    public static void guidedFriendAdd() {
        Bundle b = new Bundle();
        startTracking(b, "GuidedFriendAdd", 64);
    }

    public static void guidedPhotoShoot() {
        Bundle b = new Bundle();
        startTracking(b, "GuidedPhotoShoot", 65);
    }

    public static void guidedWidgetAdd() {
        Bundle b = new Bundle();
        startTracking(b, "GuidedWidgetAdd", 66);
    }

    public static void directlyAddWidget() {
        Bundle b = new Bundle();
        startTracking(b, "DirectlyAddWidget", 67);
    }

    public static void displayComment() {
        Bundle b = new Bundle();
        startTracking(b, "DisplayComment", 76);
    }

    public static void closeComment() {
        Bundle b = new Bundle();
        startTracking(b, "CloseComment", 77);
    }

    public static void commentSuccess() {
        Bundle b = new Bundle();
        startTracking(b, "CommentSuccess", 78);
    }

    public static void tapShareButton() {
        Bundle b = new Bundle();
        startTracking(b, "TapShareButton", 71);
    }

    public static void tapCopyLink() {
        Bundle b = new Bundle();
        startTracking(b, "TapCopyLink", 72);
    }

    public static void tapAvatarSitting() {
        Bundle b = new Bundle();
        startTracking(b, "TapAvatarSitting", 74);
    }

    public static void avatarSittingSuccess() {
        Bundle b = new Bundle();
        startTracking(b, "AvatarSittingSuccess", 75);
    }

    public static void useStickers() {
        Bundle b = new Bundle();
        startTracking(b, "UseStickers", 79);
    }

    public static void useStickersSuccess() {
        Bundle b = new Bundle();
        startTracking(b, "UseStickersSuccess", 80);
    }

    public static void useStickersCount(int count) {
        Bundle b = new Bundle();
        b.putString("eventSource", "" + count);
        startTracking(b, "UseStickersCount", 81);
    }


    public static void useText() {
        Bundle b = new Bundle();
        startTracking(b, "UseText", 82);
    }

    public static void useTextSuccess() {
        Bundle b = new Bundle();
        startTracking(b, "UseTextSuccess", 83);
    }

    public static void useFontsCount(int count) {
        Bundle b = new Bundle();
        b.putString("eventSource", "" + count);
        startTracking(b, "UseFontsCount", 84);
    }

    public static void useTextStyle(int index) {
        Bundle b = new Bundle();
        b.putString("eventSource", "" + index);
        startTracking(b, "UseTextStyle", 85);
    }

    public static void emotionUsed(int emotionType) {
        Bundle b = new Bundle();
        b.putString("eventSource", "" + emotionType);
        startTracking(b, "EmotionUsed", 91);
    }

    public static void colorUsed(int colorType) {
        Bundle b = new Bundle();
        b.putString("eventSource", "" + colorType);
        startTracking(b, "ColorUsed", 92);
    }

    public static void moveUsed(int moveType) {
        Bundle b = new Bundle();
        b.putString("eventSource", "" + moveType);
        startTracking(b, "MoveUsed", 93);
    }

    public static void emotionSetCount() {
        Bundle b = new Bundle();
        startTracking(b, "EmotionSetCount", 94);
    }

    public static void emotionSentCount() {
        Bundle b = new Bundle();
        startTracking(b, "EmotionSentCount", 95);
    }

    public static void enterEmotionSelect() {
        Bundle b = new Bundle();
        startTracking(b, "EnterEmotionSelect", 96);
    }

    public static void enterFriendEmotionM1() {
        Bundle b = new Bundle();
        startTracking(b, "EnterFriendEmotionM1", 97);
    }

    public static void enterMovePage() {
        Bundle b = new Bundle();
        startTracking(b, "EnterMovePage", 98);
    }

    public static void RespondFriendEmotionM2() {
        Bundle b = new Bundle();
        startTracking(b, "RespondFriendEmotionM2", 99);
    }

    public static void EnterEmotionPageM3() {
        Bundle b = new Bundle();
        startTracking(b, "EnterEmotionPageM3", 100);
    }

    public static void HistoryRecommendAppear() {
        Bundle b = new Bundle();
        startTracking(b, "HistoryRecommendAppear", 101);
    }

    public static void ClickHistoryRecommend() {
        Bundle b = new Bundle();
        startTracking(b, "ClickHistoryRecommend", 102);
    }

    public static void HistoryAddFriend() {
        Bundle b = new Bundle();
        startTracking(b, "HistoryAddFriend", 103);
    }

    public static void OutAddFriend() {
        Bundle b = new Bundle();
        startTracking(b, "OutAddFriend", 104);
    }

    public static void PhotoToEmotion() {
        Bundle b = new Bundle();
        startTracking(b, "PhotoToEmotion", 108);
    }

    public static void EmotionToEHistory() {
        Bundle b = new Bundle();
        startTracking(b, "EmotionToEHistory", 109);
    }

    public static void PayUnlockEmotion() {
        Bundle b = new Bundle();
        startTracking(b, "PayUnlockEmotion", 110);
        // Records two events in order, this one and then MakePurchase with index 113; with two
        // tids set, that is four PixelLog records.
        MakePurchase();
    }

    public static void PayUnlockColor() {
        Bundle b = new Bundle();
        startTracking(b, "PayUnlockColor", 111);
        MakePurchase();
    }

    public static void PayUnlockMove() {
        Bundle b = new Bundle();
        startTracking(b, "PayUnlockMove", 112);
        MakePurchase();
    }

    public static void MakePurchase() {
        Bundle b = new Bundle();
        startTracking(b, "MakePurchase", 113);
    }

    public static void UpdateToFriendEmotion() {
        Bundle b = new Bundle();
        startTracking(b, "UpdateToFriendEmotion", 114);
    }

    public static void ENotificationToApp() {
        Bundle b = new Bundle();
        startTracking(b, "ENotificationToApp", 115);
    }

    public static void MiniManToEHistory() {
        Bundle b = new Bundle();
        startTracking(b, "MiniManToEHistory", 116);
    }

    public static void SeeHistoryRecommend() {
        Bundle b = new Bundle();
        startTracking(b, "SeeHistoryRecommend", 117);
    }

    public static void ShutRecommendUser() {
        Bundle b = new Bundle();
        startTracking(b, "ShutRecommendUser", 118);
    }

    public static void TurnOffHistoryRecommend() {
        Bundle b = new Bundle();
        startTracking(b, "TurnOffHistoryRecommend", 119);
    }

    public static void TurnOnHistoryRecommend() {
        Bundle b = new Bundle();
        startTracking(b, "TurnOnHistoryRecommend", 120);
    }

    public static void TurnOffSelfRecommend() {
        Bundle b = new Bundle();
        startTracking(b, "TurnOffSelfRecommend", 121);
    }

    public static void TurnOnSelfRecommend() {
        Bundle b = new Bundle();
        startTracking(b, "TurnOnSelfRecommend", 122);
    }

    public static void EnterAddFriend() {
        Bundle b = new Bundle();
        startTracking(b, "EnterAddFriend", 123);
    }

    public static void NotificationOff() {
        Bundle b = new Bundle();
        startTracking(b, "NotificationOff", 124);
    }

    public static void NotificationReminderShow() {
        Bundle b = new Bundle();
        startTracking(b, "NotificationReminderShow", 125);
    }

    public static void ClickNotificationReminder() {
        Bundle b = new Bundle();
        startTracking(b, "ClickNotificationReminder", 126);
    }

    public static void NotificationOn() {
        Bundle b = new Bundle();
        startTracking(b, "NotificationOn", 127);
    }

    public static void GuideShow() {
        Bundle b = new Bundle();
        startTracking(b, "GuideShow", 128);
    }

    public static void GuideEnd() {
        Bundle b = new Bundle();
        startTracking(b, "GuideEnd", 129);
    }

    public static void HaveNewFriend() {
        Bundle b = new Bundle();
        startTracking(b, "HaveNewFriend", 130);
    }

    public static void NewEmotionMessage() {
        Bundle b = new Bundle();
        startTracking(b, "NewEmotionMessage", 131);
    }

    public static void ReadEmotionMessage() {
        Bundle b = new Bundle();
        startTracking(b, "ReadEmotionMessage", 132);
    }

    public static void firebaseRegisterToServer(int eventSource, String param1) {
        Bundle b = new Bundle();
        b.putString("eventSource", "" + eventSource);
        b.putString("param1", param1);
    }

    public static void clientTokenRefreshing(String token) {
        Bundle b = new Bundle();
        b.putString("eventSource", token);
    }

    public static void clientReceivingPush(String what) {
        Bundle b = new Bundle();
        b.putString("eventSource", what);
    }

    public static void onClientLoadCommandMessage(String type) {
        Bundle b = new Bundle();
        b.putString("eventSource", type);
    }

    public static void reportUserPhoneStatus(final String status) {
        Bundle b = new Bundle();
        b.putString("eventSource", status);
    }

    /**
     * Returns a new bundle with country first and the caller's entries copied over it, so a
     * caller-supplied "country" wins; with country_code "DE" and an empty input, the result holds
     * only country=DE.
     */
    public static Bundle getBundle(Bundle b) {
        Bundle bundle = new Bundle();
        if (country_code.length() > 0) {
            bundle.putString("country", country_code);
        }
        bundle.putAll(b);
        return bundle;
    }

    /**
     * Goes through the two-argument getLogModel, so type is unset, no caller bundle is attached,
     * and tids does not cause extra records.
     */
    public static void uploadTracker() {
        LogModel log = getLogModel(ET_FUNNEL, EST_UPLOAD_TRACKER);
        log.clientinfo = new LogModel.ClientInfo();
        PixelLog.sendLog(log);
        reportFirebase(log, new Bundle());
    }

    /**
     * The passed bundle gains PixelLog's default params before logging; any logEvent exception is
     * swallowed, so analytics failures never reach the event methods.
     */
    private static void reportFirebase(LogModel logModel, Bundle bundle) {
        FirebaseAnalytics fi = getFi();
        if (fi == null) {
            return;
        }
        bundle.putAll(PixelLog.getDefaultParams());
        try {
            // Produces names such as "Funnel_SendCode"; tid is not part of this bundle, so
            // fanned-out records reach Firebase as identical events.
            firebaseAnalytics.logEvent(logModel.events.eventType + "_" + logModel.events.eventSubType, bundle);
        } catch (Exception e) {

        }
    }

    /**
     * Passing 0 makes getLogModel skip the type field.
     */
    public static LogModel getLogModel(String eventType, String eventSubType) {
        return getLogModel(eventType, eventSubType, 0);
    }

    /**
     * Everything runs inside one try, so a null bundle or a failing sender is printed to the stack
     * trace and the calling screen continues.
     */
    public static void startTracking(final Bundle b, final String eventSubType, final int index) {
        try {
            // These values are read from the original bundle and stay null when the key is absent;
            // the loop below leaves them unchanged.
            String eventSource = b.getString("eventSource");
            String param1 = b.getString("param1");
            LogModel log = getLogModel(LogCenter.ET_FUNNEL, eventSubType, index);
            Bundle bundle = b;
            // getBundle returns a copy, so the caller's bundle does not gain the country key.
            bundle = getBundle(bundle);
            log.common.addBundle(bundle);
            log.clientinfo = new LogModel.ClientInfo();
            log.events.eventSource = eventSource;
            log.events.param1 = param1;
            // Reads the static at send time, so the value is whatever the most recent login method
            // or updateLoginFrom stored.
            log.events.loginFrom = LOGIN_FROM;
            // No method in this class puts "param2", so it is filled only when the caller's own
            // bundle already held it.
            log.events.param2 = b.getString("param2");
            if (LogCenter.tids != null && LogCenter.tids.size() > 0){
                // one log per tid
                for (int i = 0; i < LogCenter.tids.size(); i++) {
                    String tid = tids.get(i);
                    // The same log object is reused and only tid changes; with tids ["a","b"] two
                    // records are sent, tid "a" then "b", and a null entry becomes "null".
                    log.events.tid = ""+tid;
                    PixelLog.sendLog(log);
                    reportFirebase(log, new Bundle());
                }
            } else {
                // No tid is written here, so the field keeps whatever LogModel starts with.
                PixelLog.sendLog(log);
                reportFirebase(log, new Bundle());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public static void startTracking(final Bundle b, final String eventSubType, final int index, final String eventSource) {

    }

    /**
     * Logs the subtype to logcat at error level for every record built. type is set only for
     * positive values, for example 45 becomes "45" while 0 leaves it untouched; eventAction
     * "release" and subId "0" are the same on every record.
     */
    public static LogModel getLogModel(String eventType, String eventSubType, int type) {
        LogModel log = new LogModel();
        log.events.eventType = eventType;
        log.events.eventSubType = eventSubType;
        Log.e("LogCenter", eventSubType);
        if (type > 0) {
            log.events.type = type + "";
        }
        log.events.eventAction = "release";
        log.events.subId = "0";
        return log;
    }
}
