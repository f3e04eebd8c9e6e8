/*
 * Serializable request body for login and registration. It holds the phone number, country code,
 * validation code and inviter id, and toString prints all four by name. The three strings stay
 * null until set.
 */
package net.gallevio.lw.data.user;

import java.io.Serializable;

/**
 * 登录注册请求bean
 */

public class LoginRequestBean implements Serializable{
    /**
     * invitation_user_id : 邀请人id
     */

    String phone_number;
    String country_code;
    String validation_code;
    /**
     * The inviter id is a primitive int, so when it is never set it is 0 rather than null.
     */
    int invitation_user_id;

    public String getValidation_code() {
        return validation_code;
    }

    public void setValidation_code(String validation_code) {
        this.validation_code = validation_code;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public int getInvitation_user_id() {
        return invitation_user_id;
    }

    public void setInvitation_user_id(int invitation_user_id) {
        this.invitation_user_id = invitation_user_id;
    }

    @Override
    public String toString() {
        return "LoginRequestBean{" +
                "phone_number='" + phone_number + '\'' +
                ", country_code='" + country_code + '\'' +
                ", validation_code='" + validation_code + '\'' +
                ", invitation_user_id=" + invitation_user_id +
                '}';
    }
}
