/*
 * Backend stand-in (see ApiServer): signing in by phone. The server "sends" a code (kept in
 * memory; tests read it with ApiServer.sentCode, as a user reads the SMS) and only that code,
 * once, signs the phone in and yields a token. A phone not yet known gets a new user.
 */
package backend;

import com.google.gson.JsonObject;

final class LoginApi {

    static void register(ApiServer s) {
        s.post("api/login/sendVerifyCode", c -> {
            c.server.sendCode(c.str("phone"));
            return null;
        });
        s.post("api/login/loginByPhone", c -> {
            String token = c.server.loginByCode(c.str("phone"), c.str("code"));
            JsonObject data = new JsonObject();
            data.addProperty("token", token);
            data.addProperty("uid", c.server.uidOf(token));
            return data;
        });
    }
}
