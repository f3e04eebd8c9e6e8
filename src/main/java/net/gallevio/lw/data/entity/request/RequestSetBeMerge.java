/*
 * Serializable pairing of an image_id with a source_image_id; both are ints that read 0 until set.
 */
package net.gallevio.lw.data.entity.request;

import java.io.Serializable;

public class RequestSetBeMerge implements Serializable{

    int image_id;

    int source_image_id;

    public int getImage_id() {
        return image_id;
    }

    public void setImage_id(int image_id) {
        this.image_id = image_id;
    }

    public int getSource_image_id() {
        return source_image_id;
    }

    public void setSource_image_id(int source_image_id) {
        this.source_image_id = source_image_id;
    }
}
