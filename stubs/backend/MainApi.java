/*
 * Backend stand-in (see ApiServer): the paths of MainService (idols, home pop-up windows,
 * channel attribution, user operations, WeChat template messages, activation) and of the first
 * load (InitService: app config, version check with the release's APK, live status).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class MainApi {

    static void register(ApiServer s) {
        s.get("api/dialogueIdol/all", c -> Store.array(c.db().table("idols")));
        s.get("api/dialogueIdol/binding", c -> {
            JsonObject idol = c.db().get("idols", c.integer("id"));
            c.db().get("users", c.uid()).addProperty("idol", idol.get("id").getAsInt());
            return null;
        });
        // the windows on show now, each page path as a full address; each read counts a view ("browse")
        s.get("api/appPush/getWindow", c -> {
            long now = System.currentTimeMillis();
            java.util.List<JsonObject> open = c.db().where("windows", w -> w.get("endTime").getAsLong() > now);
            JsonArray a = new JsonArray();
            for (JsonObject w : open) {
                w.addProperty("browse", w.get("browse").getAsInt() + 1);
                JsonObject v = w.deepCopy();
                v.addProperty("jumpUrl", RecommendApi.link(c, w.get("jumpUrl").getAsString()));
                a.add(v);
            }
            return a;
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
        // the first load (InitService)
        s.get("api/init/appConfig", c -> c.db().table("appConfigs").get(0));
        // the latest release; it is an update (needUpate 1) when it is newer than the caller's version and
        // published as one: forcibly 1 weak, 2 forced
        s.get("api/init/checkVersion", c -> {
            JsonObject release = c.db().table("appVersions").stream()
                    .max(Comparator.comparing(r -> r.get("appVersion").getAsString(), MainApi::compareVersions)).get();
            if (!release.has("url")) {
                release.addProperty("url", c.server.store(apk(release.get("appVersion").getAsString())));
            }
            JsonObject data = new JsonObject();
            boolean newer = compareVersions(release.get("appVersion").getAsString(), c.str("appVersion")) > 0;
            data.addProperty("needUpate", newer && release.get("forcibly").getAsInt() > 0 ? 1 : 0);
            data.add("appVersion", release);
            return data;
        });
        // the live class on now or next (ExperienceApi), with the caller's reservation
        s.get("api/init/onlineStatus", c -> ExperienceApi.liveStatus(c));
    }

    /** Dotted versions compared part by part ("1.10" is after "1.9"). */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    /** The release's package: a zip that names its version (what the download writes). */
    private static ApiServer.Part apk(String version) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(version.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new ApiServer.Part("apk", "app-" + version + ".apk", "application/vnd.android.package-archive", out.toByteArray());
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
