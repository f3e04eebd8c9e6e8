/*
 * Serializable pairing of an image_id with a to_uid_list, where the target user ids are carried as
 * one String.
 */
package net.gallevio.lw.data.entity.request;

import java.io.Serializable;

public class RequestImageUpload implements Serializable {

    String to_uid_list;

    int image_id;

    public int getImage_id() {
        return image_id;
    }

    public void setImage_id(int image_id) {
        this.image_id = image_id;
    }

    public String getTo_uid_list() {
        return to_uid_list;
    }

    public void setTo_uid_list(String to_uid_list) {
        this.to_uid_list = to_uid_list;
    }
}
