/*
 * Holds a single version string, read and written through a getter and setter.
 */
package net.gallevio.lw.data.entity.request;

public class RequestMotionResourceCheck {

    String version;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
