/*
 * Request body for sending a verification code. The caller sets the country code, phone number,
 * signature and request time. Only the country code and phone number can be read back, because
 * sign and req_time have setters but no getters.
 */
package net.gallevio.lw.data;

import java.io.Serializable;

/**
 * 请求短信验证码
 */
public class CodeRequestBean implements Serializable {
    String country_code;
    String phone_number;
    String sign;
    String req_time;

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setReq_time(String req_time) {
        this.req_time = req_time;
    }
}
