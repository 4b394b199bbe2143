/*
 * Backend stand-in (see ApiServer): the paths of MeService (the signed-in user's profile,
 * messages, dub works, exam plan, feedback, online translation).
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

final class MeApi {

    static void register(ApiServer s) {
        s.get("api/auth/getUser", c -> user(c.db(), me(c)));
        s.get("api/userhome/updatePersonWords", c -> set(c, "personWords", c.opt("personWords", "")));
        s.get("api/user/updateUserSex", c -> set(c, "sex", c.integer("sex")));
        s.get("api/userhome/updateAge", c -> set(c, "age", c.integer("age")));
        s.post("api/user/updateImageAndNikeName", c -> {
            if (!c.files().isEmpty()) {
                return set(c, "icon", c.storeFiles().get(0));
            }
            set(c, "nickName", c.str("nikeName"));
            return null;
        });
        s.get("api/user/getPushCount", c -> {
            String uid = c.uid();
            JsonObject n = new JsonObject();
            n.addProperty("all", c.db().where("messages", m -> unread(m, uid)).size());
            n.addProperty("type", c.db().where("messages", m -> unread(m, uid) && m.get("type").getAsInt() == c.integer("type", 0)).size());
            return n;
        });
        s.get("api/user/getPushMessage", c -> {
            String uid = c.uid();
            int type = c.integer("type", 0), parentType = c.integer("parentType", 0);
            List<JsonObject> rows = Store.newest(c.db().where("messages", m -> m.get("uid").getAsString().equals(uid)
                    && (type == 0 || m.get("type").getAsInt() == type) && (parentType == 0 || m.get("parentType").getAsInt() == parentType)));
            rows.replaceAll(m -> message(c, m));
            return c.paged(rows);
        });
        s.get("api/user/updateStatus", c -> {
            read(c, c.integer("id"));
            return null;
        });
        s.post("api/user/readMessage", c -> {
            for (JsonElement id : c.json().getAsJsonArray()) {
                read(c, id.getAsInt());
            }
            return null;
        });
        s.get("api/user/getSystemMessage", c -> c.paged(Store.newest(c.db().table("sysMessages"))));
        s.get("api/user/dynamicInfo", c -> {
            String uid = c.uid();
            return c.paged(Store.newest(c.db().where("notices", n -> n.get("uid").getAsString().equals(uid))));
        });
        s.get("api/videoUserWork/userList", c -> {
            String uid = c.uid();
            return DubApi.works(c, c.paged(Store.newest(c.db().where("works", w -> w.get("uid").getAsString().equals(uid)))));
        });
        s.get("api/videoUserWork/userWorkCount", c -> {
            String uid = c.uid();
            return c.db().where("works", w -> w.get("uid").getAsString().equals(uid)).size();
        });
        s.get("api/videoUserWork/del/{id}", c -> {
            JsonObject work = c.db().get("works", c.integer("id"));
            if (!work.get("uid").getAsString().equals(c.uid())) {
                throw new ApiServer.ApiError(403, "只能删除自己的作品");
            }
            c.db().remove("works", work);
            return null;
        });
        // account deletion: the phone no longer signs in to this user, and its tokens end
        s.get("api/user/logoutUser", c -> {
            String uid = c.uid();
            me(c).remove("phone");
            c.server.logout(uid);
            return null;
        });
        // the exam plan: one per user, the six answers of the plan form
        s.get("api/user/getTestPlan", c -> c.db().find("testPlans", "uid", c.uid()));
        s.post("api/user/saveTestPlan", c -> {
            String uid = c.uid();
            JsonObject plan = c.json().getAsJsonObject().deepCopy();
            plan.addProperty("uid", uid);
            c.db().table("testPlans").removeIf(p -> p.get("uid").getAsString().equals(uid));
            c.db().table("testPlans").add(plan);
            return null;
        });
        s.post("api/user/feedback", c -> {
            JsonObject f = new JsonObject();
            f.addProperty("uid", c.uid());
            f.addProperty("content", c.str("content"));
            return c.db().insert("feedbacks", f);
        });
        // type 1: Chinese to Korean, 2: Korean to Chinese, looked up in the phrase table
        s.post("api/knowledgeWord/KorTrans", c -> {
            String content = c.str("content").trim();
            boolean toKorean = c.integer("type") == 1;
            JsonObject row = c.db().find("translations", toKorean ? "zh" : "ko", content);
            if (row == null) {
                throw new ApiServer.ApiError("暂无该内容的翻译");
            }
            JsonObject out = new JsonObject();
            out.add("text", row.get(toKorean ? "ko" : "zh"));
            out.add("audio", row.get("audio"));
            return out;
        });
    }

    static JsonObject me(ApiServer.Call c) {
        return c.db().get("users", c.uid());
    }

    /** The user as UserDetailBean.DataBean and UserInfo read it. */
    static JsonObject user(Store db, JsonObject u) {
        JsonObject v = u.deepCopy();
        v.remove("phone");
        v.add("desc", u.get("personWords"));
        v.add("idol", u.has("idol") && !u.get("idol").isJsonNull() ? db.get("idols", u.get("idol").getAsInt()) : null);
        v.addProperty("tuoAge", (System.currentTimeMillis() - u.get("createTime").getAsLong()) / 86_400_000L + 1);
        return v;
    }

    private static JsonObject set(ApiServer.Call c, String field, Object value) {
        JsonObject u = me(c);
        u.add(field, ApiServer.GSON.toJsonTree(value));
        return user(c.db(), u);
    }

    private static boolean unread(JsonObject m, String uid) {
        return m.get("uid").getAsString().equals(uid) && m.get("status").getAsInt() == 0;
    }

    private static void read(ApiServer.Call c, int id) {
        JsonObject m = c.db().get("messages", id);
        if (!m.get("uid").getAsString().equals(c.uid())) {
            throw new ApiServer.ApiError(403, "消息不存在");
        }
        m.addProperty("status", 1);
    }

    /** A message with its sender, and the work, comment or post it is about. */
    private static JsonObject message(ApiServer.Call c, JsonObject m) {
        Store db = c.db();
        JsonObject v = m.deepCopy();
        if (m.has("senderUid")) {
            v.add("senderUser", user(db, db.get("users", m.get("senderUid").getAsString())));
        }
        int parentType = m.get("parentType").getAsInt();
        JsonObject parent = db.find(parentType == 2 ? "comments" : "works", "id", m.get("parentId").getAsInt());
        v.add(parentType == 2 ? "parentComment" : "videoUserWork", parent);
        if (m.has("did")) {
            v.add("dynamic", db.find("posts", "id", m.get("did").getAsInt()));
        }
        return v;
    }
}
