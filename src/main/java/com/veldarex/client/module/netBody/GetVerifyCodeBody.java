package com.veldarex.client.module.netBody;

/**
 * Asks for a verification code sent to the phone.
 */
public class GetVerifyCodeBody {
    public String phone;
    public String areaCode;

    public GetVerifyCodeBody(String phone, String areaCode) {
        this.phone = phone;
        this.areaCode = areaCode;
    }
}
