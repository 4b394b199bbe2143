package com.client.ytkorean.library_base.module;

import java.io.Serializable;

/**
 * Every response of the app's API: {code, msg, data}; msg is "success" when the request worked.
 * The subclasses declare data with its type (BaseDataT for a plain one).
 */
public class BaseData implements Serializable {

    public int code;
    public String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
