/*
 * Read-only holder for the banner, photo, title and info strings of an ad row. It has no setters,
 * so its fields are filled from inside this package or by reflection.
 */
package net.gallevio.lw.data;

import java.io.Serializable;

/**
 * An ad row of the friends list.
 */
public class AdBean implements Serializable {
    String banner;
    String photo;
    String title;
    String info;

    public String getBanner() {
        return banner;
    }

    public String getPhoto() {
        return photo;
    }

    public String getTitle() {
        return title;
    }

    public String getInfo() {
        return info;
    }
}
