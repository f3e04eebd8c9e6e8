/*
 * Serializable pairing of a video File and a photo File. Both fields hold File objects rather than
 * names, and each is null until set.
 */
package net.gallevio.lw.data.entity.request;

import java.io.File;
import java.io.Serializable;

public class RequestUploadVideo implements Serializable { //上传视频

    private File video_name;

    private File photo_name;

    public File getVideo_name() {
        return video_name;
    }

    public void setVideo_name(File video_name) {
        this.video_name = video_name;
    }

    public File getPhoto_name() {
        return photo_name;
    }

    public void setPhoto_name(File photo_name) {
        this.photo_name = photo_name;
    }
}
