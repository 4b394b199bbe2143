package com.veldarex.client.module.netBody;

/**
 * Binds a phone (with the code sent to it) to the WeChat account named by wxCode.
 */
public class BangByPhoneBody {
    public String code;
    public String phone;
    public String wxCode;

    public BangByPhoneBody(String code, String phone, String wxCode) {
        this.code = code;
        this.phone = phone;
        this.wxCode = wxCode;
    }
}
