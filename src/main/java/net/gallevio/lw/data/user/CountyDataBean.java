/*
 * Read-only entry with a name, country code and flag; getCountryCode exposes the underscored
 * country_code field under a camel-case name.
 */
package net.gallevio.lw.data.user;

/**
 * A country of the server's country list.
 */
public class CountyDataBean {
    private String name;
    private String country_code;
    private String flag;

    public String getName() {
        return name;
    }

    public String getCountryCode() {
        return country_code;
    }

    public String getFlag() {
        return flag;
    }
}
