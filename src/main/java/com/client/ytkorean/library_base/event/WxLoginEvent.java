package com.client.ytkorean.library_base.event;

/**
 * The WeChat login result: loginSuc, and the code to log in with.
 */
public class WxLoginEvent {

    public boolean loginSuc;
    public String loginCode;

    public WxLoginEvent(boolean loginSuc, String loginCode) {
        this.loginSuc = loginSuc;
        this.loginCode = loginCode;
    }
}
