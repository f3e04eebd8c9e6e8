/*
 * Collects the settings for one captured or picked media file: its type, camera, size, flips,
 * rotation, frames and source. The file can be given directly or through a Uri. getFile and length
 * turn the Uri's path into a File the first time it is needed and cache it in the file field, so
 * later calls reuse it. FILE_TYPE_IMAGE and FILE_TYPE_VIDEO are the values meant for fileType.
 */
package net.gallevio.lw.data.entity;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

public class PictureConfig {

    public static final String FILE_TYPE_IMAGE = "IMAGE";

    public static final String FILE_TYPE_VIDEO = "VIDEO";

    /**
     * Expected to hold FILE_TYPE_IMAGE or FILE_TYPE_VIDEO.
     */
    String fileType;

    int cameraId;

    int width;

    int height;

    File file;

    Uri fileUri;

    Bitmap photo_frame;

    boolean revertX;

    boolean revertY;

    int from;

    long length;

    String savingPath;

    /**
     * Starts false explicitly, so a config counts as not from the gallery until
     * setFromGallery(true).
     */
    boolean fromGallery = false;

    boolean saveAlready;

    int rotate;

    Bitmap togetherPicture;

    public int getCameraId() {
        return cameraId;
    }

    public void setCameraId(int cameraId) {
        this.cameraId = cameraId;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public Bitmap getPhoto_frame() {
        return photo_frame;
    }

    public void setPhoto_frame(Bitmap photo_frame) {
        this.photo_frame = photo_frame;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public String getSavingPath() {
        return savingPath;
    }

    public boolean isFromGallery() {
        return fromGallery;
    }

    public void setFromGallery(boolean fromGallery) {
        this.fromGallery = fromGallery;
    }

    public void setSavingPath(String savingPath) {
        this.savingPath = savingPath;
    }

    public boolean isSaveAlready() {
        return saveAlready;
    }

    public void setSaveAlready(boolean saveAlready) {
        this.saveAlready = saveAlready;
    }

    /**
     * Prefers a known File, then a File built from the Uri path (and cached), and only then the
     * stored length field; File.length gives 0 for a path that does not exist.
     */
    public long length() {
        if (file != null)return file.length();
        if (fileUri != null) {
            // Uri.getPath can be null, and new File(null) throws NullPointerException.
            file = new File(fileUri.getPath());
            return file.length();
        }
        return length;
    }

    public File getFile() {
        // Builds the File lazily from the Uri only when none is set, so a later setFile or an
        // earlier setFile takes priority over the Uri.
        if (file == null && fileUri != null) {
            file = new File(fileUri.getPath());
        }
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public int getRotate() {
        return rotate;
    }

    public void setRotate(int rotate) {
        this.rotate = rotate;
    }

    public Uri getFileUri() {
        return fileUri;
    }

    public void setFileUri(Uri fileUri) {
        this.fileUri = fileUri;
    }

    public boolean isRevertX() {
        return revertX;
    }

    public void setRevertX(boolean revertX) {
        this.revertX = revertX;
    }

    public boolean isRevertY() {
        return revertY;
    }

    public void setRevertY(boolean revertY) {
        this.revertY = revertY;
    }

    public Bitmap getTogetherPicture() {
        return togetherPicture;
    }

    public void setTogetherPicture(Bitmap togetherPicture) {
        this.togetherPicture = togetherPicture;
    }
}
