/*
 * Backend stand-in (see ApiServer): the paths of DubService (dubbing materials by type, series and
 * part; a material's roles, subtitle lines and works; publishing a dub with its recorded lines;
 * comments, replies and likes on works, and a material's own comments; wishes for new materials).
 * Answers have the keys of the app's module.dub beans and PopularVideoBean's VideoUserWorksBean.
 * The materials' media (the video, and each role's backing track without that role) are
 * placeholders: silent audio as long as the material's lines, served under files/ like uploads.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

final class DubApi {

    static void register(ApiServer s) {
        for (JsonObject m : s.db.table("materials")) {
            double seconds = s.db.where("dubSubtitles", l -> l.get("videoId").equals(m.get("id"))).stream()
                    .mapToDouble(l -> l.get("endTime").getAsDouble()).max().orElse(1);
            m.addProperty("videoFile", media(s, "video_" + m.get("id").getAsInt() + ".wav", seconds));
            for (JsonElement role : m.getAsJsonArray("roles")) {
                role.getAsJsonObject().addProperty("audioFile", media(s, "audio_" + role.getAsJsonObject().get("id").getAsInt() + ".wav", seconds));
            }
        }
        for (JsonObject w : s.db.table("works")) { // the seeded works' video is their material's, as a published one's is
            w.addProperty("userVideoUrl", "files/" + s.db.get("materials", w.get("videoId")).get("videoFile").getAsString());
        }

        s.get("api/video/baseData", c -> {
            JsonObject v = new JsonObject();
            v.addProperty("type", c.integer("type", 1));
            v.addProperty("materialNum", c.db().table("materials").size());
            v.addProperty("workNum", c.db().table("works").size());
            return v;
        });
        s.get("api/videoContentType/list", c -> Store.array(c.db().table("dubPlayTypes")));
        s.get("api/videoFailarmy/list", c -> {
            int type = c.integer("contentTypeId");
            return c.paged(c.db().where("failarmys", f -> f.has("contentTypeId") && f.get("contentTypeId").getAsInt() == type));
        });
        s.get("api/videoFailarmy/info", c -> c.db().get("failarmys", c.integer("id")));
        // meaning 1: the most dubbed first, else in their order
        s.get("api/video/partList", c -> {
            int part = c.integer("partId");
            List<JsonObject> rows = c.db().where("materials", m -> m.get("partId").getAsInt() == part);
            if (c.integer("meaning", 0) == 1) {
                rows.sort(Comparator.comparingInt((JsonObject m) -> workNum(c.db(), m)).reversed());
            }
            JsonArray out = new JsonArray();
            for (JsonElement e : c.paged(rows)) {
                JsonObject m = e.getAsJsonObject();
                JsonObject v = new JsonObject();
                v.add("id", m.get("id"));
                v.add("title", m.get("title"));
                v.add("coverImageUrl", m.get("cover"));
                v.addProperty("workNum", workNum(c.db(), m));
                out.add(v);
            }
            return out;
        });
        s.get("api/video/info", c -> {
            JsonObject m = c.db().get("materials", c.integer("id"));
            JsonObject v = new JsonObject();
            v.add("id", m.get("id"));
            v.add("playId", m.get("id"));
            v.add("title", m.get("title"));
            v.addProperty("videoUrl", c.server.url() + "files/" + m.get("videoFile").getAsString());
            v.add("coverImageUrl", m.get("cover"));
            JsonArray roles = new JsonArray();
            for (JsonElement r : m.getAsJsonArray("roles")) {
                roles.add(role(c, r.getAsJsonObject()));
            }
            v.add("videoRoles", roles);
            JsonArray labels = new JsonArray();
            for (JsonElement l : m.getAsJsonArray("labels")) {
                JsonObject label = new JsonObject();
                label.add("name", l);
                labels.add(label);
            }
            v.add("videoLabels", labels);
            return v;
        });
        s.get("api/videoSubtitle/list", c -> {
            JsonObject m = c.db().get("materials", c.integer("videoId"));
            JsonArray out = new JsonArray();
            for (JsonObject l : c.db().where("dubSubtitles", l -> l.get("videoId").equals(m.get("id")))) {
                JsonObject v = l.deepCopy();
                v.add("videoRole", role(c, roleOf(m, l.get("videoRoleId").getAsInt())));
                out.add(v);
            }
            return out;
        });

        // works
        s.get("api/videoUserWork/videoList", c -> {
            int video = c.integer("videoId");
            List<JsonObject> rows = c.db().where("works", w -> w.get("videoId").getAsInt() == video);
            rows.sort(Comparator.comparingLong((JsonObject w) -> playNum(w)).reversed());
            JsonObject v = new JsonObject();
            v.add("list", works(c, c.paged(rows)));
            v.addProperty("total", rows.size());
            return v;
        });
        // meaning 1: the most played first, else the newest
        s.get("api/videoUserWork/typeList", c -> {
            int type = c.integer("contentTypeId");
            List<JsonObject> rows = Store.newest(c.db().where("works", w -> contentTypeId(c.db(), w) == type));
            if (c.integer("meaning", 0) == 1) {
                rows.sort(Comparator.comparingLong((JsonObject w) -> playNum(w)).reversed());
            }
            return works(c, c.paged(rows));
        });
        s.get("api/videoUserWork/info", c -> work(c, c.db().get("works", c.integer("id"))));
        s.get("api/videoUserWork/play", c -> {
            JsonObject w = c.db().get("works", c.integer("id"));
            w.addProperty("playNum", playNum(w) + 1);
            return null;
        });
        // type 1 a work, 2 a comment: the caller's like is turned on or off
        s.get("api/videoUserWork/like", c -> {
            int id = c.integer("id");
            String kind = "2".equals(c.str("type")) ? "likeDubComment" : "likeWork";
            c.db().get(kind.equals("likeWork") ? "works" : "dubComments", id);
            JsonObject v = new JsonObject();
            v.addProperty("status", c.db().toggle(kind, c.uid(), id));
            v.addProperty("likeNum", c.db().count(kind, id));
            return v;
        });
        // a dub: every line of the role (or its group) with its recorded take
        s.post("api/videoUserWork/add", c -> {
            String uid = c.uid();
            JsonObject m = c.db().get("materials", c.integer("videoId"));
            JsonObject role = roleOf(m, c.integer("roleId"));
            if (role == null) {
                throw new ApiServer.ApiError(400, "角色不存在");
            }
            List<Integer> group = roleIds(role);
            JsonArray records = new JsonArray();
            List<Integer> recorded = new ArrayList<>();
            for (ApiServer.Part part : c.files()) {
                int line = Integer.parseInt(part.name.substring("record_".length()));
                JsonObject record = new JsonObject();
                record.addProperty("subtitleId", line);
                record.addProperty("url", c.server.store(part));
                records.add(record);
                recorded.add(line);
            }
            for (JsonObject l : c.db().where("dubSubtitles", l -> l.get("videoId").equals(m.get("id"))
                    && group.contains(l.get("videoRoleId").getAsInt()))) {
                if (!recorded.contains(l.get("id").getAsInt())) {
                    throw new ApiServer.ApiError(400, "请先完成所有配音");
                }
            }
            JsonObject w = new JsonObject();
            w.addProperty("uid", uid);
            w.add("videoId", m.get("id"));
            w.add("roleId", role.get("id"));
            w.addProperty("title", c.opt("title", m.get("title").getAsString()));
            w.addProperty("userVideoUrl", "files/" + m.get("videoFile").getAsString());
            w.addProperty("cover", "");
            w.addProperty("peopleVolume", c.integer("peopleVolume", 100));
            w.addProperty("backgroundVolume", c.integer("backgroundVolume", 100));
            w.add("records", records);
            w.addProperty("playNum", 0);
            c.db().insert("works", w);
            JsonObject v = new JsonObject();
            v.add("id", w.get("id"));
            v.add("title", w.get("title"));
            return v;
        });

        // comments on a material (videoId) and on a work (workId), kept apart
        comments(s, "api/videoComment/list", "api/videoComment/add", "videoId");
        comments(s, "api/videoUserWork/commentList", "api/videoUserWork/comment", "workId");
        s.post("api/videoWish/add", c -> {
            JsonObject w = new JsonObject();
            w.addProperty("uid", c.uid());
            w.addProperty("movie", c.str("movie").trim());
            w.addProperty("video", c.str("video").trim());
            w.addProperty("content", c.str("content").trim());
            w.addProperty("other", c.opt("other", "").trim());
            c.db().insert("dubWishes", w);
            return null;
        });
    }

    /** A material's or a work's comments (rows with that key): type 1 on its id, 2 a reply to a comment id. */
    private static void comments(ApiServer s, String list, String add, String key) {
        s.get(list, c -> {
            int id = c.integer("id");
            List<JsonObject> rows = Store.newest(c.db().where("dubComments", m -> m.has(key) && m.get(key).getAsInt() == id));
            JsonArray out = new JsonArray();
            for (JsonElement m : c.paged(rows)) {
                out.add(comment(c, m.getAsJsonObject()));
            }
            return out;
        });
        s.post(add, c -> {
            JsonObject m = new JsonObject();
            m.addProperty("uid", c.uid());
            m.addProperty("content", c.str("content").trim());
            int id = c.integer("id");
            if ("2".equals(c.str("type"))) {
                JsonObject parent = c.db().get("dubComments", id);
                m.add(key, parent.get(key));
                m.addProperty("parentId", id);
            } else {
                m.addProperty(key, id);
            }
            return comment(c, c.db().insert("dubComments", m));
        });
    }

    /** A work as VideoUserWorksBean reads it: author, material, series, roles, counts, the caller's like. */
    static JsonObject work(ApiServer.Call c, JsonObject w) {
        Store db = c.db();
        int id = w.get("id").getAsInt();
        JsonObject v = new JsonObject();
        v.add("id", w.get("id"));
        v.add("playId", w.get("id"));
        v.add("videoId", w.get("videoId"));
        v.add("title", w.get("title"));
        String url = w.get("userVideoUrl").getAsString();
        v.addProperty("userVideoUrl", url.isEmpty() || url.contains("://") ? url : c.server.url() + url);
        v.add("videoCoverImageUrl", w.get("cover"));
        v.addProperty("playNum", playNum(w));
        v.addProperty("likeNum", db.count("likeWork", id));
        v.addProperty("like", db.marked("likeWork", c.uidOrNull(), id));
        v.addProperty("commentCount", db.where("dubComments", m -> m.has("workId") && m.get("workId").getAsInt() == id).size());
        v.add("createTime", w.get("createTime"));
        v.add("user", user(db, w.get("uid").getAsString()));
        JsonObject m = db.find("materials", "id", w.get("videoId").getAsInt());
        if (m != null) {
            v.add("videoTitle", m.get("title"));
            JsonObject f = failarmyOf(db, m);
            if (f != null) {
                JsonObject failarmy = new JsonObject();
                failarmy.add("id", f.get("id"));
                failarmy.add("title", f.get("title"));
                v.add("videoFailarmy", failarmy);
            }
            JsonArray roles = new JsonArray();
            JsonObject role = w.has("roleId") ? roleOf(m, w.get("roleId").getAsInt()) : null;
            if (role != null) {
                roles.add(role(c, role));
            }
            v.add("videoRoles", roles);
            List<JsonObject> others = db.where("works", o -> o.get("videoId").equals(w.get("videoId")) && o != w);
            others.sort(Comparator.comparingLong((JsonObject o) -> playNum(o)).reversed());
            v.add("hotUserWorks", heads(db, others));
            v.add("newUserWorks", heads(db, Store.newest(others)));
        }
        return v;
    }

    static JsonArray works(ApiServer.Call c, JsonArray rows) {
        JsonArray out = new JsonArray();
        for (JsonElement w : rows) {
            out.add(work(c, w.getAsJsonObject()));
        }
        return out;
    }

    /** The first three works' authors, for the strips of hot and new works under a work. */
    private static JsonArray heads(Store db, List<JsonObject> works) {
        JsonArray out = new JsonArray();
        works.stream().limit(3).forEach(o -> {
            JsonObject author = user(db, o.get("uid").getAsString());
            JsonObject h = new JsonObject();
            h.add("id", o.get("id"));
            h.add("nickName", author.get("nickName"));
            h.add("userIcon", author.get("icon"));
            out.add(h);
        });
        return out;
    }

    private static JsonObject comment(ApiServer.Call c, JsonObject m) {
        JsonObject v = new JsonObject();
        v.add("id", m.get("id"));
        v.add("content", m.get("content"));
        v.addProperty("likeNum", c.db().count("likeDubComment", m.get("id").getAsInt()));
        v.addProperty("isLike", c.db().marked("likeDubComment", c.uidOrNull(), m.get("id").getAsInt()));
        v.add("user", user(c.db(), m.get("uid").getAsString()));
        JsonObject parent = m.has("parentId") ? c.db().find("dubComments", "id", m.get("parentId").getAsInt()) : null;
        if (parent != null) {
            JsonObject p = new JsonObject();
            p.add("content", parent.get("content"));
            p.add("user", user(c.db(), parent.get("uid").getAsString()));
            v.add("parentComment", p);
        }
        v.add("createTime", m.get("createTime"));
        return v;
    }

    private static JsonObject user(Store db, String uid) {
        JsonObject u = db.find("users", "uid", uid);
        JsonObject v = new JsonObject();
        v.add("nickName", u == null ? JsonNull.INSTANCE : u.get("nickName"));
        v.add("icon", u == null || !u.has("icon") ? JsonNull.INSTANCE : u.get("icon"));
        return v;
    }

    /** A role with its backing track's address. */
    private static JsonObject role(ApiServer.Call c, JsonObject r) {
        JsonObject v = r.deepCopy();
        v.remove("audioFile");
        v.addProperty("erasureAudioUrl", c.server.url() + "files/" + r.get("audioFile").getAsString());
        return v;
    }

    private static JsonObject roleOf(JsonObject material, int roleId) {
        for (JsonElement r : material.getAsJsonArray("roles")) {
            if (r.getAsJsonObject().get("id").getAsInt() == roleId) {
                return r.getAsJsonObject();
            }
        }
        return null;
    }

    /** The role and the roles dubbed with it. */
    private static List<Integer> roleIds(JsonObject role) {
        List<Integer> ids = new ArrayList<>();
        ids.add(role.get("id").getAsInt());
        if (role.has("groupRoleIds") && role.get("groupRoleIds").isJsonArray()) {
            role.getAsJsonArray("groupRoleIds").forEach(e -> ids.add(e.getAsInt()));
        }
        return ids;
    }

    private static JsonObject failarmyOf(Store db, JsonObject material) {
        int part = material.get("partId").getAsInt();
        Predicate<JsonObject> hasPart = f -> {
            for (JsonElement p : f.getAsJsonArray("videoParts")) {
                if (p.getAsJsonObject().get("id").getAsInt() == part) {
                    return true;
                }
            }
            return false;
        };
        List<JsonObject> found = db.where("failarmys", hasPart);
        return found.isEmpty() ? null : found.get(0);
    }

    private static int contentTypeId(Store db, JsonObject work) {
        JsonObject m = db.find("materials", "id", work.get("videoId").getAsInt());
        JsonObject f = m == null ? null : failarmyOf(db, m);
        return f == null || !f.has("contentTypeId") ? 0 : f.get("contentTypeId").getAsInt();
    }

    private static int workNum(Store db, JsonObject material) {
        return db.where("works", w -> w.get("videoId").equals(material.get("id"))).size();
    }

    private static long playNum(JsonObject w) {
        return w.has("playNum") ? w.get("playNum").getAsLong() : 0;
    }

    /** Stores a silent 8 kHz mono WAV of this length; returns its name under files/. */
    private static String media(ApiServer s, String name, double seconds) {
        int samples = (int) (8000 * seconds);
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVE".getBytes())
                .put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000)
                .putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(samples * 2);
        String stored = s.store(new ApiServer.Part("media", name, "audio/wav", b.array()));
        return stored.substring(stored.indexOf("files/") + "files/".length());
    }
}
