package net.gallevio.lw.data;

import java.io.Serializable;

/**
 * A country from the country table or the server's IP lookup; flag is the HTML entity of its emoji.
 */
public class CountyDataBean implements Serializable {
    private String name;
    private String iso2;
    private String phone_code;
    private String flag;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIso2() {
        return iso2;
    }

    public void setIso2(String iso2) {
        this.iso2 = iso2;
    }

    public String getPhone_code() {
        return phone_code;
    }

    public void setPhone_code(String phone_code) {
        this.phone_code = phone_code;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
