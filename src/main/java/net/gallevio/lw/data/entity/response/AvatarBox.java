/*
 * Plain public-field holder for one avatar box, with counts, labels, a status and a selected flag;
 * it has no behaviour.
 */
package net.gallevio.lw.data.entity.response;

public class AvatarBox {
    public int id;
    public String title;
    public String info;
    public String banner;
    public int need_count;
    public int my_count;
    public int style_type;
    public String status_label;
    public boolean selected;
    public int status;
    public String photo;

}
