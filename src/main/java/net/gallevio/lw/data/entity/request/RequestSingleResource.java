/*
 * Holds a single json_name string behind a getter and setter.
 */
package net.gallevio.lw.data.entity.request;

public class RequestSingleResource {

    String json_name;

    public String getJson_name() {
        return json_name;
    }

    public void setJson_name(String json_name) {
        this.json_name = json_name;
    }
}
