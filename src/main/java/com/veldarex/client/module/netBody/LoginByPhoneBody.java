package com.veldarex.client.module.netBody;

/**
 * Logs in with a phone and the code that was sent to it.
 */
public class LoginByPhoneBody {
    public String code;
    public String phone;
    public int areaCode;

    public LoginByPhoneBody(String code, String phone, int areaCode) {
        this.code = code;
        this.phone = phone;
        this.areaCode = areaCode;
    }
}
