/*
 * Tracks one upload: its state, total and progress counts, file type, upload count and a
 * server-side file string. The int overloads of setTotal and setProgress widen into the same long
 * fields as the long overloads. setState with three arguments updates state, total and progress
 * together, so a reader never sees a new state with stale counts.
 */
package net.gallevio.lw.data.entity;

public class UploadPregress{

    public void setTotal(long total) {
        this.total = total;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    long total;

    long progress;

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    String fileType;

    public int getUploadCount() {
        return uploadCount;
    }

    public void setUploadCount(int uploadCount) {
        this.uploadCount = uploadCount;
    }

    int uploadCount;

    /**
     * int overload; the value widens into the long field, so setTotal(5) and setTotal(5L) store
     * the same value.
     */
    public void setTotal(int total) {
        this.total = total;
    }

    public long getTotal() {
        return total;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    String fileInserver;

    public String getFileInserver() {
        return fileInserver;
    }

    public void setFileInserver(String fileInserver) {
        this.fileInserver = fileInserver;
    }

    public UploadState getState() {
        return state;
    }

    public void setState(UploadState state) {
        this.state = state;
    }

    /**
     * Sets state, total and progress in one call rather than three separate setter calls.
     */
    public void setState(UploadState state, long total, long progress) {
        this.state = state;
        this.total = total;
        this.progress = progress;
    }

    UploadState state;

    // 上传状态
    public enum UploadState {
        /**
         * The possible upload states, from preparing through uploading to complete, re-upload,
         * cancel or server error.
         */
        UPLOAD_PREPARE, UPLOADING, UPLOAD_COMPELETE, UPLOAD_REUPLOAD, UPLOAD_CANCEL,UPLOAD_SERVER_ERROR
    }
}
