/*
 * Holds the key strings under which values are stored and read back. The spellings mix upper and
 * lower case, so each key must be written exactly as declared.
 */
package net.gallevio.lw.data.constant;

public class SpConstant {

    public final static String SP_KEY_USER = "SP_KEY_USER";
    public final static String SP_KEY_AGORA = "SP_KEY_AGORA";
    public final static String SP_KEY_APP_CONFIG = "SP_KEY_APP_CONFIG";
    /**
     * This key is lower case, unlike SP_KEY_USER, so a value stored under one spelling is not
     * found under the other.
     */
    public final static String SP_KEY_GOLD = "sp_key_gold";
    public final static String SP_KEY_CALL_ID = "sp_key_call_id";
    public final static String SP_KEY_GIFT = "sp_key_gift";
    public final static String SP_KEY_ACTIVITY_ANIMATION_INDEX = "SP_KEY_ACTIVITY_ANIMATION_INDEX";
    public final static String SP_KEY_ACTIVITY_ANIMATION_ALWAYS = "SP_KEY_ACTIVITY_ANIMATION_ALWAYS";


    public final static String SP_KEY_HOME_TRANSITION_INDEX = "SP_KEY_HOME_TRANSITION_INDEX";
}
