/*
 * Holds the fixed strings and numbers used to build API requests and read their replies: HTTP
 * header names and values, the literal parameter keys, integer codes for types and states, and
 * numeric result codes. Nothing here is computed; every value is a compile-time constant, so code
 * that uses a constant has the value built in and must be rebuilt when a value changes. Two values
 * can be the same number and still mean different things, as the contact and invite codes below
 * show.
 */
package net.gallevio.lw.data.constant;

public class ApiConstant {



    /**
     * Header names, paired with the fixed values VALUE_ACCEPT and VALUE_CONTENT_TYPE further down.
     */
    public static final String KEY_AGENT = "User-Agent";
    public static final String KEY_ACCEPT = "Accept";
    public static final String KEY_CONTENT_TYPE = "Content-Type";

    /**
     * Each string is the literal key sent on the wire. Renaming the Java constant is harmless, but
     * changing the string changes what the server receives.
     */
    public static final String KEY_TIMESTAMP = "timestamp";
    public static final String KEY_AUTH_KEY = "accesskey";
    public static final String KEY_NONCE = "nonce";
    public static final String KEY_SIGNATURE = "sign";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_UID = "uid";
    public static final String KEY_TIPPING_NUM = "tipping_num";
    public static final String KEY_ID = "id";
    public static final String KEY_OBJ_ID = "obj_id";
    public static final String KEY_CALL_TYPE = "call_type";
    public static final String KEY_TYPE = "type";
    public static final String KEY_IS_OPEN = "is_open";
    public static final String KEY_CALL_ID = "call_id";
    public static final String KEY_NEWS_ID = "news_id";
    public static final String KEY_CALL_ORDER_ID = "call_order_id";
    public final static String KEY_GIFT_ID = "gift_id";

    /**
     * These keys are plain words such as "content", so a request can only carry one value under
     * each of them.
     */
    public static final String KEY_SETTING_HELLO_CONTENT = "content";
    public static final String KEY_SETTING_HELLO_DURATION = "duration";
    public static final String KEY_SETTING_HELLO_IMG_URL = "img_url";


    public static final String VALUE_AUTH_KEY = "YOUR_AUTH_KEY";
    public static final String VALUE_AUTH_SECRET = "YOUR_AUTH_SECRET";
    /**
     * Replies are asked for as JSON, while bodies are declared form-encoded, so parameters travel
     * as key=value pairs.
     */
    public static final String VALUE_ACCEPT = "application/json";
    public static final String VALUE_CONTENT_TYPE = "application/x-www-form-urlencoded";


    /**
     * Four states from 0 to 3. Because 0 means VALUE_AUTH_VIDEO_NO, an int field that was never
     * set reads as that state.
     */
    public static final int VALUE_AUTH_VIDEO_NO = 0;
    public static final int VALUE_AUTH_VIDEO_SUCCESS = 1;
    public static final int VALUE_AUTH_VIDEO_DOING = 2;
    public static final int VALUE_AUTH_VIDEO_FAIL = 3;

    /**
     * The invite codes below reuse 1 and 2 for the same two channels, so a bare number cannot tell
     * a contact code from an invite code.
     */
    public final static int VALUE_CONTACT_WEIXIN = 1;
    public final static int VALUE_CONTACT_PHONE = 2;

    public final static int VALUE_INVITE_WEIXIN = 1;
    public final static int VALUE_INVITE_PHONE = 2;
    public final static int VALUE_INVITE_AUTH_VIDEO = 3;
    public final static int VALUE_INVITE_PHOTO = 4;

    /**
     * Result codes share one int space with RESULT_CODE_GOLD_NOT_ENOUGH and
     * API_CODE_GOTO_SETTING_HELLO, so every value here must stay distinct.
     */
    public static final int API_CODE_NEED_AUTH_VIDEO = 41001;
    public static final int API_CODE_PHONE_CODE_ERROR = 41002;
    public static final int API_CODE_NEED_VIP = 41003;
    public static final int API_CODE_NEED_VIDEO_CALL_30_HOUR = 41004;
    public static final int API_CODE_NEED_PHOTO_THREE = 41005;
    public static final int API_CODE_NEED_PHOTO_30 = 41006;
    public static final int API_CODE_NEED_VIDEO_THREE = 41007;

    public static final int API_CODE_VIEO_BUSY_LINE = 40004;
    public static final int API_CODE_VIDEO_CALL_NO_GOLG = 40001;


    public static final int API_CODE_CHECK_CONTACT_NO_GOLD = 67003;
    public static final int API_CODE_CHECK_CONTACT_NO_GOLD_ = 67004;

    /**
     * Method names are plain strings, so any comparison with them is case-sensitive.
     */
    public final static String GET_METHOD = "GET";
    public final static String POST_METHOD = "POST";

    public final static String EXCEPTION_EMPTY_URL = "You've configured an invalid url";
    public static final int RESULT_CODE_GOLD_NOT_ENOUGH = 30001;

    /**
     * Unlike most codes here, the call type values are Strings, so compare them with equals rather
     * than ==.
     */
    public final static String VALUE_CALL_TYPE_NO_MONEY = "4";

    public final static String VALUE_CALL_TYPE_NORMAL = "1";

    /**
     * The type code groups from here on start at 1, so 0 belongs to none of them.
     */
    public final static int VALUE_HELLO_TYPE_VISIT = 1;
    public final static int VALUE_HELLO_TYPE_NEW = 2;

    public final static int VALUE_GIFT_TYPE_CHAT = 1;
    public final static int VALUE_GIFT_TYPE_VIDEO = 2;
    public final static int VALUE_GIFT_TYPE_PEOPLE_HOME = 3;

    public final static int VALUE_ZAN_NEWS_LIKE = 1;
    public final static int VALUE_ZAN_NEWS_NO_LIKE = 2;

    public final static int VALUE_TIPPING_TYPE_NEWS = 1;


    /**
     * The report types cover the same three contexts as the gift types, plus trends as value 3,
     * which moves the people-home code to 4.
     */
    public final static int VALUE_REPORT_TYPE_VIDEO = 1;
    public final static int VALUE_REPORT_TYPE_CHAT = 2;
    public final static int VALUE_REPORT_TYPE_TRENDS = 3;
    public final static int VALUE_REPORT_TYPE_PEOPLE_HOME = 4;

    public final static int VALUE_SETTING_HELLO_TXT = 1;
    public final static int VALUE_SETTING_HELLO_IMG = 2;
    public final static int VALUE_SETTING_HELLO_VOICE = 3;

    public static final int API_CODE_GOTO_SETTING_HELLO = 61478;


}
