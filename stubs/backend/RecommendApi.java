/*
 * Backend stand-in (see ApiServer): the paths of RecommendService (the home feed: top ads, popular
 * dub works in batches, TOPIK book, courses, songs, hot material series) and CourseService (course
 * banners, public classes, sign-up), and the web pages that the app opens on this host.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class RecommendApi {

    /** Works in one batch of the popular feed. */
    static final int BATCH = 6;

    static void register(ApiServer s) {
        // the top ads and the first batch of popular works; "next" then goes on from there
        s.get("api/home/popular", c -> {
            JsonObject data = new JsonObject();
            JsonArray ads = new JsonArray();
            for (JsonObject ad : c.db().table("homeAds")) {
                ads.add(ad(c, ad));
            }
            data.add("homeSmall", ads);
            data.add("videoUserWorks", batch(c, 0, true));
            return data;
        });
        s.get("api/home/popularNext", c -> batch(c, c.integer("id", 0), false));
        s.get("api/home/books", c -> {
            List<JsonObject> books = c.db().table("yanshiBooks");
            if (books.isEmpty()) {
                return null;
            }
            JsonObject book = books.get(0);
            JsonObject data = new JsonObject();
            data.add("bookId", book.get("id"));
            data.add("title", book.get("name"));
            data.add("desc", book.get("desc"));
            JsonArray units = new JsonArray();
            for (JsonObject path : c.db().where("yanshiPaths", p -> p.get("bookId").equals(book.get("id")))) {
                JsonObject section = c.db().find("dialogueSections", "pathId", path.get("id").getAsInt());
                JsonObject unit = new JsonObject();
                unit.addProperty("sectionId", section == null ? 0 : section.get("id").getAsInt());
                unit.add("title", path.get("title"));
                unit.add("name", path.get("name"));
                unit.add("desc", book.get("name"));
                unit.add("img", book.get("img"));
                units.add(unit);
            }
            data.add("bookList", units);
            data.addProperty("exerciseNum", String.valueOf(c.db().table("dialogueRecords").size()));
            return data;
        });
        s.get("api/home/courses", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject lesson : c.db().table("publicClasses")) {
                JsonObject v = new JsonObject();
                v.add("id", lesson.get("id"));
                v.add("name", lesson.get("title"));
                v.add("label", lesson.get("label"));
                v.add("coverImg", lesson.get("coverUrl"));
                v.addProperty("playNum", c.db().where("courseApplies", a -> a.get("courseId").equals(lesson.get("id"))).size()
                        + lesson.get("peopleCount").getAsInt());
                out.add(v);
            }
            return out;
        });
        // each song with its first section, the one the home card opens
        s.get("api/home/songs", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject song : c.db().table("songs")) {
                JsonObject section = c.db().find("dialogueSections", "songId", song.get("id").getAsInt());
                JsonObject v = new JsonObject();
                v.addProperty("sectionId", section == null ? 0 : section.get("id").getAsInt());
                v.add("name", song.get("name"));
                v.add("title", song.get("title"));
                v.add("img", song.get("img"));
                v.addProperty("exerciseNum", "0");
                v.add("userIcons", new JsonArray());
                out.add(v);
            }
            return out;
        });
        s.get("api/home/failarmys", c -> Store.array(c.db().table("failarmys")));

        // the course banners, all or those of one type
        s.get("api/course/midBanner", c -> {
            int type = c.integer("type", 0);
            List<JsonObject> out = c.db().where("midBanners", b -> type == 0 || b.get("type").getAsInt() == type);
            JsonArray a = new JsonArray();
            for (JsonObject b : out) {
                JsonObject v = b.deepCopy();
                v.addProperty("jumpUrl", link(c, b.get("jumpUrl").getAsString()));
                v.addProperty("participation", c.db().where("courseApplies", x -> x.get("courseId").equals(b.get("id"))).size());
                a.add(v);
            }
            return a;
        });
        s.get("api/course/list", c -> {
            JsonObject data = new JsonObject();
            data.add("list", c.paged(c.db().table("publicClasses")));
            return data;
        });
        s.get("api/course/apply", c -> {
            String uid = c.uid();
            JsonObject lesson = c.db().get("publicClasses", c.integer("id"));
            if (!c.db().where("courseApplies", a -> a.get("uid").getAsString().equals(uid) && a.get("courseId").equals(lesson.get("id"))).isEmpty()) {
                throw new ApiServer.ApiError(1, "您已报名");
            }
            JsonObject row = new JsonObject();
            row.addProperty("uid", uid);
            row.add("courseId", lesson.get("id"));
            c.db().insert("courseApplies", row);
            return null;
        });
    }

    /**
     * A batch of popular works (most played first) for the caller and the asked id: the first one,
     * or the one after the batch served last, from the top again after the end.
     */
    private static JsonArray batch(ApiServer.Call c, int id, boolean first) {
        List<JsonObject> works = new ArrayList<>(c.db().table("works"));
        works.sort(Comparator.comparingLong((JsonObject w) -> w.has("playNum") ? w.get("playNum").getAsLong() : 0).reversed());
        String who = c.uidOrNull() == null ? "" : c.uidOrNull();
        JsonObject cursor = c.db().find("popularCursors", "key", who + "|" + id);
        if (cursor == null) {
            cursor = new JsonObject();
            cursor.addProperty("key", who + "|" + id);
            cursor.addProperty("next", 0);
            c.db().table("popularCursors").add(cursor);
        }
        int from = first || cursor.get("next").getAsInt() >= works.size() ? 0 : cursor.get("next").getAsInt();
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(works.size(), from + BATCH); i++) {
            out.add(work(c, works.get(i)));
        }
        cursor.addProperty("next", from + BATCH);
        return out;
    }

    /** A work as VideoUserWorksBean reads it (the dubbing area's answer, the same everywhere). */
    static JsonObject work(ApiServer.Call c, JsonObject w) {
        return DubApi.work(c, w);
    }

    /** An ad with absolute links and its vote counted from the banner clicks (updateBannerInfo). */
    private static JsonObject ad(ApiServer.Call c, JsonObject ad) {
        JsonObject v = ad.deepCopy();
        v.addProperty("gotoUrl", link(c, ad.get("gotoUrl").getAsString()));
        if (ad.has("interaction")) {
            int id = ad.get("id").getAsInt();
            String uid = c.uidOrNull();
            List<JsonObject> clicks = c.db().where("bannerClicks", k -> k.get("fileType").getAsInt() == id);
            JsonObject vote = v.getAsJsonObject("interaction");
            vote.addProperty("leftPer", clicks.stream().filter(k -> k.get("type").getAsInt() == 1).count());
            vote.addProperty("rightPer", clicks.stream().filter(k -> k.get("type").getAsInt() == 2).count());
            vote.addProperty("clickNum", clicks.stream().filter(k -> uid != null && uid.equals(string(k.get("uid")))).count());
        }
        return v;
    }

    private static String string(JsonElement e) {
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** A page path of this host as a full address; other addresses and "" stay as they are. */
    static String link(ApiServer.Call c, String path) {
        return path.isEmpty() || path.contains("://") ? path : c.server.url() + path;
    }
}
