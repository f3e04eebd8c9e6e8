package net.gallevio.lw.data.entity.response;

/**
 * An uploaded photo: its id and the URL it is served from.
 */
public class ImageUploadResponse {
    private int image_id;
    private String path;

    public int getImage_id() {
        return image_id;
    }

    public String getPath() {
        return path;
    }
}
