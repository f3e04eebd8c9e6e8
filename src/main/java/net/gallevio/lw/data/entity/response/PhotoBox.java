/*
 * Plain public-field holder for one photo box, with the same fields as AvatarBox except the
 * selected flag.
 */
package net.gallevio.lw.data.entity.response;

public class PhotoBox {

    public int id;
    public String title;
    public String info;
    public String banner;
    public int need_count;
    public int my_count;
    public int style_type;
    public String status_label;
    public int status;
    public String photo;

}
