package net.gallevio.lw.data.user;

/**
 * One key/value entry of the query_data sent with an invitation link request.
 */
public class QueryDataBean {
    String key;
    String value;

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
