/*
 * Backend stand-in (see ApiServer): the paths of SceneService (scene books, their sections and
 * words, a word's dialogue pages, finishing a word, saving a recording), and the Qiniu upload
 * that the scene recordings and the community's uploads take: a token issued to the signed-in user
 * (QiNiuUtil) and the form upload (the Qiniu SDK stand-in), which keeps the file under its key and
 * answers its key, hash and the address this server serves it under (url); the home scene card's
 * role images (plain placeholder pictures).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class SceneApi {

    static void register(ApiServer s) {
        s.get("api/dialogueBook/list", c -> {
            JsonObject data = new JsonObject();
            data.add("home", c.db().table("sceneHome").isEmpty() ? null : c.db().table("sceneHome").get(0));
            JsonArray books = c.paged(c.db().table("scenes")).deepCopy();
            books.forEach(b -> b.getAsJsonObject().remove("sections"));
            data.add("books", books);
            return data;
        });
        // a scene with its words; its resources package only when the caller's resources are older
        s.get("api/dialogueBook/info", c -> {
            JsonObject scene = c.db().get("scenes", c.number("id", 0)).deepCopy();
            java.util.Set<String> players = new java.util.HashSet<>();
            for (JsonElement section : scene.getAsJsonArray("sections")) {
                for (JsonElement w : section.getAsJsonObject().getAsJsonArray("words")) {
                    JsonObject word = w.getAsJsonObject();
                    word.add("sectionId", section.getAsJsonObject().get("id"));
                    players.addAll(c.db().who("sceneWord", word.get("id")));
                    word.remove("pages");
                }
            }
            scene.addProperty("participate", players.size());
            JsonArray sections = scene.getAsJsonArray("sections");
            scene.add("newestSection", sections.size() == 0 ? null : sections.get(sections.size() - 1).getAsJsonObject().get("name"));
            JsonArray packages = new JsonArray();
            if (!c.opt("resVer", "").equals(scene.get("resNowVer").getAsString())) {
                JsonObject pack = new JsonObject();
                pack.addProperty("resUrl", packageUrl(c, c.db().get("scenes", c.number("id", 0))));
                packages.add(pack);
            }
            scene.add("packages", packages);
            return scene;
        });
        s.get("api/dialoguaPage/wordInfo", c -> {
            JsonObject data = new JsonObject();
            data.add("dialoguePages", word(c, c.number("wordId", 0)).get("pages"));
            data.addProperty("debug", false);
            return data;
        });
        s.get("api/dialogueWord/finish", c -> {
            JsonObject word = word(c, c.number("id", 0));
            c.db().mark("sceneWord", c.uid(), word.get("id"), true);
            JsonObject data = new JsonObject();
            data.add("sourceJumpHint", word.get("sourceJumpHint"));
            data.add("sourceJumpH5", word.get("sourceJumpH5"));
            data.add("tags", word.get("tags"));
            return data;
        });
        s.post("api/dialogueUserAudio/saveAudio", c -> {
            JsonObject row = c.json().getAsJsonObject().deepCopy();
            c.str("pageId");
            row.addProperty("uid", c.uid());
            c.db().insert("sceneAudios", row);
            return null;
        });
        s.get("api/qiniu/upToken", c -> {
            JsonObject token = new JsonObject();
            // Unlike a Qiniu upload token, which is an access key with a signed put policy, this
            // is a random UUID that only this server's upload path accepts, with an expiry one
            // hour ahead (3,600,000 ms).
            token.addProperty("token", java.util.UUID.randomUUID().toString());
            token.addProperty("uid", c.uid());
            token.addProperty("expires", System.currentTimeMillis() + 3_600_000);
            c.db().insert("qiniuTokens", token);
            return token.get("token");
        });
        s.post("api/qiniu/upload", c -> {
            JsonObject token = c.db().find("qiniuTokens", "token", c.str("token"));
            if (token == null || token.get("expires").getAsLong() < System.currentTimeMillis()) {
                throw new ApiServer.ApiError(401, "上传凭证已过期");
            }
            if (c.files().isEmpty()) {
                throw new ApiServer.ApiError(400, "缺少参数：file");
            }
            JsonObject file = new JsonObject();
            file.addProperty("key", c.opt("key", c.files().get(0).filename));
            file.add("uid", token.get("uid"));
            file.addProperty("url", c.storeFiles().get(0));
            c.db().insert("qiniuFiles", file);
            JsonObject answer = new JsonObject();
            answer.add("key", file.get("key"));
            answer.add("url", file.get("url"));
            // Qiniu answers the file's content etag as hash; here it is the hex of Arrays.hashCode
            // over the bytes, so it neither matches Qiniu's value nor is unique per content.
            answer.addProperty("hash", Integer.toHexString(java.util.Arrays.hashCode(c.files().get(0).data)));
            return answer;
        });
        // the home scene card's role images (type 1 left, 2 right, 3 bottom): a placeholder picture each
        for (JsonObject b : s.db.table("sceneBanners")) {
            b.addProperty("imgUrl", s.picture("role" + b.get("type").getAsInt() + ".png"));
        }
        s.get("api/dialogueBannerConfig/get", c -> {
            JsonArray banners = Store.array(c.db().table("sceneBanners")).deepCopy();
            banners.forEach(b -> b.getAsJsonObject().addProperty("imgUrl", RecommendApi.link(c, b.getAsJsonObject().get("imgUrl").getAsString())));
            return banners;
        });
    }

    /**
     * The scene's resources as one zip (every file its pages name), made once per version and
     * served with the uploads. The files are plain placeholders: the scene's art isn't fetched.
     */
    private static String packageUrl(ApiServer.Call c, JsonObject scene) {
        String version = scene.get("resNowVer").getAsString();
        if (scene.has("packageUrl") && version.equals(scene.get("packageVer").getAsString())) {
            return scene.get("packageUrl").getAsString();
        }
        java.util.Set<String> names = new java.util.TreeSet<>();
        collectFileNames(scene, names);
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            for (String name : names) {
                zip.putNextEntry(new java.util.zip.ZipEntry(name));
                zip.write(("scene " + scene.get("id") + " " + name).getBytes(java.nio.charset.StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        String url = c.server.store(new ApiServer.Part("file", "scene" + scene.get("id").getAsString() + "_" + version + ".zip",
                "application/zip", bytes.toByteArray()));
        scene.addProperty("packageUrl", url);
        scene.addProperty("packageVer", version);
        return url;
    }

    private static void collectFileNames(JsonElement e, java.util.Set<String> names) {
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("fileName") && !o.get("fileName").getAsString().isEmpty()) {
                names.add(o.get("fileName").getAsString());
            }
            o.entrySet().forEach(entry -> collectFileNames(entry.getValue(), names));
        } else if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(item -> collectFileNames(item, names));
        }
    }

    private static JsonObject word(ApiServer.Call c, long id) {
        for (JsonObject scene : c.db().table("scenes")) {
            for (JsonElement section : scene.getAsJsonArray("sections")) {
                for (JsonElement w : section.getAsJsonObject().getAsJsonArray("words")) {
                    if (w.getAsJsonObject().get("id").getAsLong() == id) {
                        return w.getAsJsonObject();
                    }
                }
            }
        }
        throw new ApiServer.ApiError(404, "内容不存在或已删除");
    }
}
