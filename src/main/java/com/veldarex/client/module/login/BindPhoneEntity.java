package com.veldarex.client.module.login;

/**
 * Binds a phone (with the code sent to it) to the WeChat account that the failed WeChat login
 * named (wxCode).
 */
public class BindPhoneEntity {
    public int areaCode;
    public String code;
    public String phone;
    public String wxCode;

    public BindPhoneEntity(int areaCode, String code, String phone, String wxCode) {
        this.areaCode = areaCode;
        this.code = code;
        this.phone = phone;
        this.wxCode = wxCode;
    }
}
