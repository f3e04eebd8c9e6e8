/*
 * Plain holder for one link string; it is null until set.
 */
package net.gallevio.lw.data.user;

public class LinkBean {
    String link;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
