/*
 * Holds a single ids string, so several ids travel together as one value.
 */
package net.gallevio.lw.data.entity.request;

public class RequestSetStatusRead{

    String ids;

    public  String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

}
