/*
 * Holds one mood record as public fields, with the other_ fields describing a second user's
 * status, colour and motion. getChangeValue strips the brackets from actual_value, splits it on
 * commas, converts each part with MyColorUtils.RGBtoPercent and joins the results with dashes.
 * MoodType lists the type codes as int constants.
 */
package net.gallevio.lw.data.entity.response;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import net.gallevio.lw.data.util.MyColorUtils;

public class MoodDTO {
    public int id;
    public int user_id;
    public int type_id;
    public int status_id;
    public String status_name;
    public int color_id;
    public String color_name;
    public String color_value;
    public String created_at;
    public int motion_id;
    public String motion_name;
    public String url;
    public String default_value;
    public String actual_value;
    public String action_prompt;
    public String past_name;
    public String vibration_time;    //震动时间
    public int created_timestamp;
    public int target_user;
    public int state;
    public String first_name;
    public String last_name;

    //other user data
    public int other_status_id;
    public String other_status_name;
    public int other_color_id;
    public String other_color_name;
    public String other_color_value;
    public int other_motion_id;
    public String other_motion_name;
    public String other_url;
    public String other_default_value;
    public String other_actual_value;

    public String getChangeValue() {
        // For example, "[a,b,c]" becomes the parts a, b and c, and their converted forms are
        // joined as x-y-z; a null actual_value gives null.
        String value = actual_value;
        if (value != null) {
            value = value.replace("[", "");
            value = value.replace("]", "");
            String change[] = value.split(",");
            StringBuilder builder = new StringBuilder();
            // split returns at least one element for any non-null string, so an empty actual_value
            // still sends one empty part to RGBtoPercent.
            if (change.length > 0) {
                for (int i = 0; i < change.length; i++) {
                    builder.append(MyColorUtils.RGBtoPercent(change[i]));
                    // The dash goes between parts, never after the last one.
                    if (i != change.length - 1) {
                        builder.append("-");
                    }
                }
            }
            return builder.toString();
        }
        return null;
    }

    /**
     * SOURCE retention drops the annotation after compilation, but its int constants can still be
     * read at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MoodType {
        int USER_SETTING_STATUS = 1;
        int USER_SHARE_STATUS = 2;
        int USER_INTERACITVE_ACTION = 3;
    }

}
