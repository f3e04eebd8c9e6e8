/*
 * Holds app-wide int and string codes for gender, video type tags, call type, payment progress and
 * follow state.
 */
package net.gallevio.lw.data.constant;

public class ConstantPools {

    /**
     * Girl is 2 and boy is 1, declared out of numeric order.
     */
    public static final int GENDER_GIRL = 2;
    public static final int GENDER_BOY = 1;

    public static final String TYPE_VIDEO_GIFT = "video_gift";
    public static final String TYPE_VIDEO_CALL = "video_call";


    public static final int CALL_TYPE_VIDEO = 1;

    public static final int PAY_STATUS_LOADING = 1;
    public static final int PAY_STATUS_SUCCESS = 2;
    public static final int PAY_STATUS_FAIL = 3;

    public static final int FOLLOW_IS = 1;
    public static final int FOLLOW_NO = 2;
}
