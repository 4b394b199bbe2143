package com.veldarex.client.module.netBody;

/**
 * The kind of return to the app that is recorded.
 */
public class ActionTypeBody {
    public int type;

    public ActionTypeBody(int type) {
        this.type = type;
    }
}
