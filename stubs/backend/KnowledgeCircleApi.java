/*
 * Backend stand-in (see ApiServer): the paths of KnowledgeCircleService (the knowledge circle's
 * data groups and the comments on each).
 */
package backend;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

final class KnowledgeCircleApi {

    static void register(ApiServer s) {
        s.get("api/knowledgeCircle/info", c -> {
            JsonObject info = c.db().table("knowCircle").get(0).deepCopy();
            info.add("dataGroups", Store.array(c.db().table("knowGroups")));
            return info;
        });
        // newest first; lastId 0 is the first page, else the page goes on after that comment
        s.get("api/knowledgeCircle/commentList", c -> {
            int articleId = c.integer("articleId"), lastId = c.integer("lastId", 0);
            List<JsonObject> rows = c.db().where("knowComments", k -> k.get("articleId").getAsInt() == articleId
                    && (lastId == 0 || k.get("id").getAsInt() < lastId)).stream()
                    .sorted(Comparator.comparingInt((JsonObject k) -> k.get("id").getAsInt()).reversed())
                    .limit(c.integer("size", 20)).map(k -> comment(c.db(), k)).collect(Collectors.toList());
            return Store.array(rows);
        });
        s.post("api/knowledgeCircle/postComment", c -> {
            String uid = c.uid();
            int articleId = c.integer("articleId");
            c.db().get("knowGroups", articleId);
            JsonObject k = new JsonObject();
            k.addProperty("articleId", articleId);
            k.addProperty("uid", uid);
            k.addProperty("content", c.str("content"));
            return comment(c.db(), c.db().insert("knowComments", k));
        });
    }

    /** A comment with its writer's name and icon. */
    private static JsonObject comment(Store db, JsonObject k) {
        JsonObject v = k.deepCopy();
        JsonObject u = db.get("users", k.get("uid").getAsString());
        v.add("userNickName", u.get("nickName"));
        v.add("userIcon", u.get("icon"));
        return v;
    }
}
