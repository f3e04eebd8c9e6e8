/*
 * Serializable holder for an id_token and an invitation_user_id. The fields are public and also
 * reachable through accessors, and the invitation id is 0 when unset.
 */
package net.gallevio.lw.data.entity.request;

import java.io.Serializable;

public class RequestIdToken implements Serializable {

    public String id_token;
    public int invitation_user_id;

    public String getId_token() {
        return id_token;
    }

    public void setId_token(String id_token) {
        this.id_token = id_token;
    }

    public int getInvitation_user_id() {
        return invitation_user_id;
    }

    public void setInvitation_user_id(int invitation_user_id) {
        this.invitation_user_id = invitation_user_id;
    }
}
