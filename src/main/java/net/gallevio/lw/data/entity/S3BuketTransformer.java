/*
 * Holds a file key together with a URL object, a public URL string, or both. Which of these is
 * filled depends on the constructor used, and any field not passed in stays null until its setter
 * is called.
 */
package net.gallevio.lw.data.entity;

import java.net.URL;

public class S3BuketTransformer {

    URL url;

    String fileKey;

    String publicUrl;

    public URL getUrl() {
        return url;
    }

    public void setUrl(URL url) {
        this.url = url;
    }

    public String getFileKey() {
        return fileKey;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    public String getPublicUrl() {
        return publicUrl;
    }

    public void setPublicUrl(String publicUrl) {
        this.publicUrl = publicUrl;
    }

    public S3BuketTransformer(String fileKey, URL url) {
        this.fileKey = fileKey;
        this.url = url;
    }

    public S3BuketTransformer(String fileKey, String publicUrl) {
        this.fileKey = fileKey;
        this.publicUrl = publicUrl;
    }

    /**
     * Stores nothing: the argument is not kept, so the key and both URLs start as null.
     */
    public S3BuketTransformer(String s) {
    }

    /**
     * Fills all three fields at once, combining the two two-argument forms.
     */
    public S3BuketTransformer(String fileKey, String publicUrl, URL url) {
        this.fileKey = fileKey;
        this.publicUrl = publicUrl;
        this.url = url;
    }
}
