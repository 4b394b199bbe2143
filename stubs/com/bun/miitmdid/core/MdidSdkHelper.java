package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

/**
 * Stand-in for the MSA OAID SDK (a device id service backed by the phone maker's system): this
 * host is no supported device, so it answers 1008612 (device not supported) and never calls the
 * listener.
 */
public class MdidSdkHelper {

    public static int InitSdk(Context context, boolean isSDKLogOn, IIdentifierListener listener) {
        return 1008612;
    }
}
