/*
 * Serializable set of public fields: a country code, first and last name, and an avatar.
 */
package net.gallevio.lw.data.entity.request;

import java.io.Serializable;

public class RequestInfo implements Serializable {

    public String country_code;

    public String first_name;

    public String last_name;

    public String avatar;

}
