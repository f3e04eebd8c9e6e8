/*
 * Holds the mobile number and country code of a friend to add; both fields have setters only.
 */
package net.gallevio.lw.data.user;

import java.io.Serializable;

/**
 * 使用手机号添加好友
 */
public class AddFriendBean implements Serializable {
    String mobile;
    String country_code;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }
}
