/*
 * Stand-in for the carrier one-key login SDK (a sign-in service: not rebuilt here). The carrier
 * knows the number of the SIM card in the device: this host has none, so the number pre-fetch
 * fails and the app falls back to its code login, unless simNumber names one (a device with a SIM
 * card). Then the authorisation page counts as agreed to, and the token handed over is one that
 * the backend stand-in accepts ("onekey:" and the number). Results come on the main thread.
 */
package onekey;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public final class OneKeyLoginSdk {

    /** The number of the device's SIM card; null: no SIM card. */
    public static String simNumber;

    private static String appId;

    public static final class Result {
        /** 0: success. */
        public final int code;
        public final String token;
        public final String openId;
        public final String accessCode;

        Result(int code, String token, String openId, String accessCode) {
            this.code = code;
            this.token = token;
            this.openId = openId;
            this.accessCode = accessCode;
        }
    }

    public interface Callback {
        void onResult(Result result);
    }

    public static void init(Context context, String id) {
        appId = id;
    }

    /** Asks the carrier for the device's number (masked), ahead of the authorisation page. */
    public static void preGetNumber(Callback callback) {
        answer(callback, available() ? new Result(0, null, null, null) : new Result(1001, null, null, null));
    }

    /** Shows the authorisation page; agreeing hands over the login token. */
    public static void requestToken(Callback callback) {
        answer(callback, available()
                ? new Result(0, "onekey:" + simNumber, appId, UUID.randomUUID().toString())
                : new Result(1002, null, null, null));
    }

    public static void dismissAuthPage() {
    }

    private static boolean available() {
        return appId != null && simNumber != null && !simNumber.isEmpty();
    }

    private static void answer(Callback callback, Result result) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result));
    }
}
