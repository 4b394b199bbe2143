/*
 * Backend stand-in (see ApiServer): the paths of SceneService (scene books, their sections and
 * words, a word's dialogue pages, finishing a word, saving a recording).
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
        // a scene with the caller's finished words; packages only when the caller's resources are older
        s.get("api/dialogueBook/info", c -> {
            JsonObject scene = c.db().get("scenes", c.number("id", 0)).deepCopy();
            String uid = c.uidOrNull();
            java.util.Set<String> players = new java.util.HashSet<>();
            for (JsonElement section : scene.getAsJsonArray("sections")) {
                for (JsonElement w : section.getAsJsonObject().getAsJsonArray("words")) {
                    JsonObject word = w.getAsJsonObject();
                    word.add("sectionId", section.getAsJsonObject().get("id"));
                    word.addProperty("status", c.db().marked("sceneWord", uid, word.get("id")) ? 1 : 0);
                    players.addAll(c.db().who("sceneWord", word.get("id")));
                    word.remove("pages");
                }
            }
            scene.addProperty("participate", players.size());
            JsonArray sections = scene.getAsJsonArray("sections");
            scene.add("newestSection", sections.size() == 0 ? null : sections.get(sections.size() - 1).getAsJsonObject().get("name"));
            if (c.opt("resVer", "").equals(scene.get("resNowVer").getAsString())) {
                scene.add("packages", new JsonArray());
            }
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
        s.get("api/dialogueBannerConfig/get", c -> c.db().table("sceneBanners").isEmpty() ? null : c.db().table("sceneBanners").get(0));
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
