/*
 * Backend stand-in (see ApiServer): the paths of MainService (idols, home pop-up windows,
 * channel attribution, user operations, WeChat template messages, activation).
 */
package backend;

import com.google.gson.JsonObject;

final class MainApi {

    static void register(ApiServer s) {
        s.get("api/dialogueIdol/all", c -> Store.array(c.db().table("idols")));
        s.get("api/dialogueIdol/binding", c -> {
            JsonObject idol = c.db().get("idols", c.integer("id"));
            c.db().get("users", c.uid()).addProperty("idol", idol.get("id").getAsInt());
            return null;
        });
        // the windows on show now; each read counts a view ("browse")
        s.get("api/appPush/getWindow", c -> {
            long now = System.currentTimeMillis();
            java.util.List<JsonObject> open = c.db().where("windows", w -> w.get("endTime").getAsLong() > now);
            open.forEach(w -> w.addProperty("browse", w.get("browse").getAsInt() + 1));
            return Store.array(open);
        });
        s.post("api/wx/template", c -> {
            JsonObject body = c.json().getAsJsonObject().deepCopy();
            c.str("openId");
            c.str("templateId");
            c.db().insert("wxTemplates", body);
            return null;
        });
        // the channel that a web page registered under this device fingerprint, or null
        s.post("api/webApp/getInfo", c -> {
            JsonObject ch = c.db().find("channels", "sign", c.str("sign"));
            if (ch == null) {
                return null;
            }
            JsonObject data = new JsonObject();
            data.add("channelId", ch.get("channelId"));
            data.add("sellId", ch.get("sellId"));
            return data;
        });
        s.get("api/user/saveUserOperation", c -> record(c, "operations", "operation", "extendString"));
        s.get("api/webApp/saveByUuid", c -> record(c, "activations", "channelId", "sellId"));
        s.post("api/appActivation/saveActivationRefluxTime", c -> {
            JsonObject row = new JsonObject();
            row.addProperty("type", c.integer("type"));
            row.addProperty("uid", c.uidOrNull());
            c.db().insert("refluxTimes", row);
            return null;
        });
    }

    /** Stores one row of the two named parameters (the first required) for the caller, if signed in. */
    private static Object record(ApiServer.Call c, String table, String first, String second) {
        JsonObject row = new JsonObject();
        row.addProperty(first, c.str(first));
        row.addProperty(second, c.opt(second, ""));
        row.addProperty("uid", c.uidOrNull());
        c.db().insert(table, row);
        return null;
    }
}
