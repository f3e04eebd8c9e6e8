/*
 * Reply to a video upload; exposes the returned video_id through one getter and no setter.
 */
package net.gallevio.lw.data.entity.response;

public class ResponseUploadVideo {
    private int video_id;

    public int getVideo_id() {
        return video_id;
    }
}
