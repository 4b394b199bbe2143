/*
 * Carrier one-key login in two steps. oneLoginInit() registers APP_ID with the SDK. requestToken()
 * then asks for the device's number and, only when that answers code 0, requests the token. Any
 * other code ends in the matching failure method of the listener.
 */
package com.veldarex.client.utils;

import android.app.Activity;

import onekey.OneKeyLoginSdk;

/**
 * One-key login through the carrier: pre-fetches the device's number, then asks for the login
 * token on the carrier's authorisation page. Each outcome reaches the listener.
 */
public class OneLoginUtils {

    public static final String APP_ID = "veldarex-korean";

    public interface OneLoginListener {
        void onPreGetTokenFinish();

        void onAuthBackPressed();

        void onRequestTokenFilad();

        void onPreGetTokenFaild();

        void onCustomButtonClick();

        void onRequestTokenSuccess(String accessToken, String openId, String accessCode);
    }

    public final Activity activity;
    public final OneLoginListener listener;

    public OneLoginUtils(Activity activity, OneLoginListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void oneLoginInit() {
        OneKeyLoginSdk.init(activity.getApplicationContext(), APP_ID);
    }

    /**
     * onPreGetTokenFinish is called before the token request starts. Then exactly one of
     * onRequestTokenSuccess or onRequestTokenFilad follows.
     */
    public void requestToken() {
        OneKeyLoginSdk.preGetNumber(number -> {
            if (number.code != 0) {
                listener.onPreGetTokenFaild();
                return;
            }
            listener.onPreGetTokenFinish();
            OneKeyLoginSdk.requestToken(result -> {
                if (result.code == 0) {
                    listener.onRequestTokenSuccess(result.token, result.openId, result.accessCode);
                } else {
                    listener.onRequestTokenFilad();
                }
            });
        });
    }

    public void closeAuthActivity() {
        OneKeyLoginSdk.dismissAuthPage();
    }
}
