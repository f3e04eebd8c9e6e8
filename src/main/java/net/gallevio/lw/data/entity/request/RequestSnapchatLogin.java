/*
 * Serializable holder for the login fields external_id, timestamp, sign_code and
 * invitation_user_id. All four are Strings, including the timestamp and the invitation id, which
 * RequestIdToken keeps as an int. Each one stays null until its setter is called.
 */
package net.gallevio.lw.data.entity.request;

import java.io.Serializable;

public class RequestSnapchatLogin implements Serializable {

    String external_id;

    String timestamp;

    String sign_code;

    String invitation_user_id;

    public String getExternal_id() {
        return external_id;
    }

    public void setExternal_id(String external_id) {
        this.external_id = external_id;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign_code() {
        return sign_code;
    }

    public void setSign_code(String sign_code) {
        this.sign_code = sign_code;
    }

    public String getInvitation_user_id() {
        return invitation_user_id;
    }

    public void setInvitation_user_id(String invitation_user_id) {
        this.invitation_user_id = invitation_user_id;
    }
}
