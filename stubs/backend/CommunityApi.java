/*
 * Backend stand-in (see ApiServer): the paths of CommunityService (posts, comments and replies,
 * likes, follows, topics, user home pages, reports, clock-in with its cards' placeholder pictures).
 * Answers have the keys of the app's CommunityBean, CommunityCommentBean, CommentReplyBean,
 * CommunityTopicBean and PersonalHomePageBean.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

final class CommunityApi {

    static void register(ApiServer s) {
        // the clock-in cards: a plain placeholder picture each
        for (JsonObject card : s.db.table("clockCards")) {
            card.addProperty("img", s.picture("clock" + card.get("id").getAsInt() + ".png"));
        }
        // posts
        s.get("api/dynamic/getDynamicsBydid", c -> post(c, c.db().get("posts", c.integer("did"))));
        s.get("api/dynamic/getDynamics", c -> posts(c, p -> true, false));
        s.get("api/dynamic/getNewDynamicsByid", c -> posts(c, inTopic(c), false));
        s.get("api/dynamic/getHotDynamicsByid", c -> posts(c, inTopic(c), true));
        s.get("api/dynamic/getFocuDynamics", c -> {
            List<String> followed = c.db().what("follow", c.uid());
            return posts(c, p -> followed.contains(p.get("uid").getAsString()), false);
        });
        s.get("api/userhome/getLikeDynamic", c -> {
            List<String> liked = c.db().what("likePost", c.str("uid"));
            return posts(c, p -> liked.contains(p.get("id").getAsString()), false);
        });
        s.get("api/userhome/getUserDynamics", c -> {
            String uid = c.str("uid");
            return posts(c, p -> p.get("uid").getAsString().equals(uid), false);
        });
        // state 1: by heat; title: the text searched for in posts and their topic's title
        s.get("api/HomePage/getHomePageDynamic", c -> {
            String title = c.opt("title", "");
            return posts(c, p -> p.get("textContent").getAsString().contains(title) || topicTitle(c.db(), p).contains(title),
                    c.integer("state", 0) == 1);
        });
        s.get("api/dynamic/getVideoDynamics", c -> {
            // did is the screen's page counter (1, 2, ...)
            int size = c.integer("size", 10);
            List<JsonObject> videos = Store.newest(c.db().where("posts", p -> p.has("korDynamicVideoEntity") && !p.get("korDynamicVideoEntity").isJsonNull()));
            JsonArray out = new JsonArray();
            videos.stream().skip((long) (Math.max(1, c.integer("did")) - 1) * size).limit(size).forEach(p -> out.add(post(c, p)));
            return out;
        });
        s.post("api/dynamic/pushDynamics", c -> {
            JsonObject p = new JsonObject();
            p.addProperty("uid", c.uid());
            p.addProperty("tid", c.integer("tid", 0));
            p.addProperty("question", c.integer("question", 0));
            p.addProperty("textContent", c.opt("content", "").trim());
            JsonArray imgs = new JsonArray();
            for (String url : c.storeFiles()) {
                JsonObject img = new JsonObject();
                img.addProperty("img", url);
                imgs.add(img);
            }
            p.add("img", imgs);
            if (!c.opt("url", "").isEmpty()) {
                JsonObject video = new JsonObject();
                video.addProperty("url", c.str("url"));
                video.addProperty("with", c.opt("with", "0"));
                video.addProperty("height", c.opt("height", "0"));
                video.addProperty("longTime", c.number("longTime", 0));
                video.addProperty("playNum", 0);
                p.add("korDynamicVideoEntity", video);
            }
            if (p.get("textContent").getAsString().isEmpty() && imgs.size() == 0 && !p.has("korDynamicVideoEntity")) {
                throw new ApiServer.ApiError(400, "内容不能为空");
            }
            if (p.get("tid").getAsInt() > 0) {
                c.db().get("topics", p.get("tid").getAsInt());
            }
            c.db().insert("posts", p);
            imgs.forEach(i -> i.getAsJsonObject().addProperty("did", p.get("id").getAsInt()));
            if (p.has("korDynamicVideoEntity")) {
                p.getAsJsonObject("korDynamicVideoEntity").addProperty("dynamicId", p.get("id").getAsInt());
            }
            return post(c, p);
        });
        s.get("api/dynamic/delDynamics", c -> {
            JsonObject p = own(c, "posts", c.integer("did"));
            c.db().remove("posts", p);
            return null;
        });
        s.get("api/userhome/getUserLike", c -> {
            c.db().get("posts", c.integer("did"));
            c.db().toggle("likePost", c.uid(), c.integer("did"));
            return null;
        });
        s.get("api/dynamic/addDynamicClickNum", c -> bump(c.db().get("posts", c.integer("did")), "clickNum"));
        s.get("api/dynamic/addPlayNum", c -> bump(video(c, c.integer("id")), "playNum"));
        s.get("api/dynamic/playVideo", c -> bump(video(c, c.integer("id")), "playNum"));
        s.get("api/dynamic/saveVideoPalyProgress", c -> {
            video(c, c.integer("did"));
            JsonObject row = new JsonObject();
            row.addProperty("uid", c.uid());
            row.addProperty("did", c.integer("did"));
            row.addProperty("progress", c.integer("progress"));
            c.db().insert("videoProgress", row);
            return null;
        });

        // comments and replies
        s.get("api/comment/getDetailsComment", c -> {
            int did = c.integer("did");
            List<JsonObject> rows = Store.newest(c.db().where("comments", m -> m.get("did").getAsInt() == did));
            if (c.integer("order", 0) == 1) {
                rows.sort(Comparator.comparingInt((JsonObject m) -> c.db().count("likeComment", m.get("id"))).reversed());
            }
            rows.replaceAll(m -> comment(c, m));
            return c.paged(rows);
        });
        s.get("api/comment/getReplysByComment", c -> {
            int cid = c.integer("cid");
            List<JsonObject> rows = c.db().where("replies", r -> r.get("cid").getAsInt() == cid);
            if (c.integer("order", 0) == 1) {
                Store.newest(rows);
            }
            rows.replaceAll(r -> reply(c, r));
            return c.paged(rows);
        });
        s.get("api/comment/addDetailsComment", c -> {
            c.db().get("posts", c.integer("did"));
            JsonObject m = new JsonObject();
            m.addProperty("did", c.integer("did"));
            m.addProperty("uid", c.uid());
            m.addProperty("content", c.str("content"));
            return comment(c, c.db().insert("comments", m));
        });
        s.get("api/comment/replyDetailsComment", c -> reply(c, addReply(c, c.db().get("comments", c.integer("id")), null)));
        s.get("api/comment/replyDetailsReply", c -> {
            JsonObject to = c.db().get("replies", c.integer("replyId"));
            return reply(c, addReply(c, c.db().get("comments", c.integer("id")), to));
        });
        s.get("api/comment/delDetailsComment", c -> {
            JsonObject m = own(c, "comments", c.integer("id"));
            c.db().remove("comments", m);
            c.db().table("replies").removeIf(r -> r.get("cid").getAsInt() == m.get("id").getAsInt());
            return null;
        });
        s.get("api/comment/delDetailsReply", c -> {
            c.db().remove("replies", own(c, "replies", c.integer("id")));
            return null;
        });
        s.get("api/comment/addLikeComment", c -> {
            c.db().get("comments", c.integer("cid"));
            c.db().toggle("likeComment", c.uid(), c.integer("cid"));
            return null;
        });
        s.get("api/comment/addLikeReply", c -> {
            c.db().get("replies", c.integer("cid"));
            c.db().toggle("likeReply", c.uid(), c.integer("cid"));
            return null;
        });

        // users
        s.get("api/userhome/getFocus", c -> {
            String me = c.uid(), other = c.db().get("users", c.str("fansId")).get("uid").getAsString();
            if (me.equals(other)) {
                throw new ApiServer.ApiError("不能关注自己");
            }
            c.db().toggle("follow", me, other);
            return null;
        });
        s.get("api/userhome/getUserMsg", c -> homePage(c, c.db().get("users", c.str("uid"))));
        s.post("api/userhome/getUserFocus", c -> users(c, c.db().what("follow", c.db().get("users", c.str("uid")).get("uid").getAsString())));
        s.post("api/userhome/getUserFans", c -> users(c, c.db().who("follow", c.db().get("users", c.str("uid")).get("uid").getAsString())));
        s.get("api/dynamic/getUsersByNickName", c -> {
            String name = c.str("name");
            List<JsonObject> found = c.db().where("users", u -> u.has("nickName") && u.get("nickName").getAsString().contains(name));
            found.replaceAll(u -> homePage(c, u));
            return c.paged(found);
        });
        s.get("api/userhome/getUserOpus", c -> {
            String uid = c.str("uid");
            return c.paged(Store.newest(c.db().where("works", w -> w.get("uid").getAsString().equals(uid))));
        });
        s.post("api/userhome/getUserReport", c -> {
            JsonObject report = c.json().getAsJsonObject().deepCopy();
            c.str("targetId");
            report.addProperty("uid", c.uid());
            c.db().insert("reports", report);
            return null;
        });

        // topics
        s.get("api/topiclist/getTopiclist", c -> topics(c, t -> true));
        s.get("api/topiclist/getTopicFind", c -> {
            String title = c.opt("title", ""); // an empty title: all topics
            return topics(c, t -> t.get("title").getAsString().contains(title));
        });
        // hot searches: topics by heat, the batch after lastId (0: the first), 10 at a time
        s.get("api/topiclist/getTopicFound", c -> {
            List<JsonObject> hot = c.db().where("topics", t -> true);
            hot.sort(Comparator.comparingInt((JsonObject t) -> heat(c.db(), t)).reversed());
            int from = 0;
            for (int i = 0; i < hot.size(); i++) {
                if (hot.get(i).get("id").getAsInt() == c.integer("lastId", 0)) {
                    from = i + 1;
                }
            }
            JsonArray out = new JsonArray();
            for (int i = from; i < Math.min(hot.size(), from + 10); i++) {
                JsonObject h = new JsonObject();
                h.add("id", hot.get(i).get("id"));
                h.add("title", hot.get(i).get("title"));
                h.addProperty("up", i < 3);
                out.add(h);
            }
            return out;
        });
        s.get("api/topicdetails/getTopicdetails", c -> {
            JsonObject t = c.db().get("topics", c.integer("tid"));
            bump(t, "browseNum");
            return topic(c, t);
        });
        s.get("api/topicdetails/getTopicSubscribe", c -> {
            c.db().get("topics", c.integer("tid"));
            c.db().toggle("subscribe", c.uid(), c.integer("tid"));
            return null;
        });
        s.post("api/topicdetails/pushTopic", c -> {
            JsonObject t = new JsonObject();
            t.addProperty("title", c.str("title"));
            if (c.db().find("topics", "title", t.get("title").getAsString()) != null) {
                throw new ApiServer.ApiError("话题已存在");
            }
            t.addProperty("titleSynopsis", c.opt("titleSynopsis", ""));
            t.addProperty("coverUrl", c.opt("coverUrl", ""));
            t.addProperty("uid", c.uid());
            c.db().insert("topics", t);
            JsonObject notice = new JsonObject();
            notice.addProperty("uid", c.uid());
            notice.add("title", t.get("title"));
            c.db().insert("notices", notice);
            return null;
        });

        // clock-in: addClock opens (or finds) today's record, clock?id checks it in
        s.get("api/dynamic/addClock", c -> {
            String uid = c.uid(), today = LocalDate.now().toString();
            JsonObject day = c.db().find("clocks", "key", uid + today);
            if (day == null) {
                day = new JsonObject();
                day.addProperty("key", uid + today);
                day.addProperty("uid", uid);
                day.addProperty("clock", false);
                c.db().insert("clocks", day);
            }
            return clock(c, day);
        });
        s.get("api/dynamic/clock", c -> {
            JsonObject day = own(c, "clocks", c.integer("id"));
            day.addProperty("clock", true);
            return clock(c, day);
        });
    }

    // ---- views: the keys that the app's beans read ----

    static JsonObject post(ApiServer.Call c, JsonObject p) {
        Store db = c.db();
        String me = c.uidOrNull();
        JsonObject v = p.deepCopy();
        JsonObject u = db.get("users", p.get("uid").getAsString());
        int id = p.get("id").getAsInt();
        v.add("nickname", u.get("nickName"));
        v.add("icon", u.get("icon"));
        v.addProperty("title", topicTitle(db, p));
        v.addProperty("likeNum", db.count("likePost", id));
        v.addProperty("likeState", db.marked("likePost", me, id) ? 1 : 0);
        v.addProperty("focuState", db.marked("follow", me, p.get("uid").getAsString()) ? 1 : 0);
        List<JsonObject> comments = Store.newest(db.where("comments", m -> m.get("did").getAsInt() == id));
        v.addProperty("commentNum", comments.size());
        v.add("comment", comments.isEmpty() ? null : comment(c, comments.get(0)));
        return v;
    }

    static JsonObject comment(ApiServer.Call c, JsonObject m) {
        Store db = c.db();
        JsonObject v = m.deepCopy();
        JsonObject u = db.get("users", m.get("uid").getAsString());
        v.add("nickName", u.get("nickName"));
        v.add("userIcon", u.get("icon"));
        v.addProperty("likeNum", db.count("likeComment", m.get("id")));
        v.addProperty("like", db.marked("likeComment", c.uidOrNull(), m.get("id")) ? 1 : 0);
        List<JsonObject> replies = db.where("replies", r -> r.get("cid").getAsInt() == m.get("id").getAsInt());
        v.addProperty("replyNum", replies.size());
        JsonArray first = new JsonArray();
        replies.stream().limit(2).forEach(r -> first.add(reply(c, r)));
        v.add("commentReplys", first);
        return v;
    }

    static JsonObject reply(ApiServer.Call c, JsonObject r) {
        Store db = c.db();
        JsonObject v = r.deepCopy();
        JsonObject u = db.get("users", r.get("uid").getAsString());
        v.add("nickName", u.get("nickName"));
        v.add("icon", u.get("icon"));
        if (r.has("replyUid")) {
            v.add("replyNickName", db.get("users", r.get("replyUid").getAsString()).get("nickName"));
        }
        v.addProperty("likeNum", db.count("likeReply", r.get("id")));
        v.addProperty("like", db.marked("likeReply", c.uidOrNull(), r.get("id")) ? 1 : 0);
        return v;
    }

    static JsonObject topic(ApiServer.Call c, JsonObject t) {
        Store db = c.db();
        int id = t.get("id").getAsInt();
        List<JsonObject> posts = db.where("posts", p -> p.get("tid").getAsInt() == id);
        JsonObject v = t.deepCopy();
        v.addProperty("topicNum", posts.size());
        v.addProperty("talk", String.valueOf(posts.stream().mapToLong(p -> db.where("comments", m -> m.get("did").equals(p.get("id"))).size()).sum()));
        v.addProperty("partakeNum", String.valueOf(posts.stream().map(p -> p.get("uid").getAsString()).distinct().count()));
        v.addProperty("browseNum", String.valueOf(t.has("browseNum") ? t.get("browseNum").getAsInt() : 0));
        v.addProperty("hot", String.valueOf(heat(db, t)));
        v.addProperty("subscribe", db.marked("subscribe", c.uidOrNull(), id) ? 1 : 0);
        return v;
    }

    static JsonObject homePage(ApiServer.Call c, JsonObject u) {
        Store db = c.db();
        String uid = u.get("uid").getAsString(), me = c.uidOrNull();
        JsonObject v = MeApi.user(db, u);
        JsonObject domain = new JsonObject();
        domain.add("icon", u.get("icon"));
        domain.add("nickName", u.get("nickName"));
        v.add("userDomain", domain);
        v.addProperty("fansNum", db.count("follow", uid));
        v.addProperty("focusNum", db.what("follow", uid).size());
        long good = db.where("posts", p -> p.get("uid").getAsString().equals(uid)).stream().mapToInt(p -> db.count("likePost", p.get("id"))).sum();
        v.addProperty("goodNum", good);
        v.addProperty("godNum", good);
        v.addProperty("opusNum", db.where("works", w -> w.get("uid").getAsString().equals(uid)).size());
        boolean follows = db.marked("follow", me, uid);
        v.addProperty("focuState", follows ? 1 : 0);
        v.addProperty("eachState", !follows ? 0 : db.marked("follow", uid, me) ? 2 : 1);
        return v;
    }

    // ---- helpers ----

    private static JsonArray posts(ApiServer.Call c, Predicate<JsonObject> which, boolean hot) {
        List<JsonObject> rows = Store.newest(c.db().where("posts", which));
        if (hot) {
            rows.sort(Comparator.comparingInt((JsonObject p) -> c.db().count("likePost", p.get("id"))
                    + c.db().where("comments", m -> m.get("did").equals(p.get("id"))).size()).reversed());
        }
        rows.replaceAll(p -> post(c, p));
        return c.paged(rows);
    }

    private static Predicate<JsonObject> inTopic(ApiServer.Call c) {
        int tid = c.integer("tid");
        return p -> p.get("tid").getAsInt() == tid;
    }

    private static JsonArray topics(ApiServer.Call c, Predicate<JsonObject> which) {
        List<JsonObject> rows = c.db().where("topics", which);
        rows.sort(Comparator.comparingInt((JsonObject t) -> t.has("isTop") ? -t.get("isTop").getAsInt() : 0));
        rows.replaceAll(t -> topic(c, t));
        return c.paged(rows);
    }

    private static JsonArray users(ApiServer.Call c, List<String> uids) {
        List<JsonObject> rows = c.db().where("users", u -> uids.contains(u.get("uid").getAsString()));
        rows.replaceAll(u -> homePage(c, u));
        return c.paged(rows);
    }

    private static String topicTitle(Store db, JsonObject p) {
        JsonObject t = db.find("topics", "id", p.get("tid").getAsInt());
        return t == null ? "" : t.get("title").getAsString();
    }

    private static int heat(Store db, JsonObject t) {
        int id = t.get("id").getAsInt();
        return (t.has("browseNum") ? t.get("browseNum").getAsInt() : 0) + 10 * db.where("posts", p -> p.get("tid").getAsInt() == id).size()
                + 5 * db.count("subscribe", id);
    }

    private static JsonObject addReply(ApiServer.Call c, JsonObject comment, JsonObject to) {
        JsonObject r = new JsonObject();
        r.add("cid", comment.get("id"));
        r.addProperty("uid", c.uid());
        r.addProperty("content", c.str("content"));
        r.addProperty("type", to == null ? 1 : 2);
        if (to != null) {
            r.add("replyUid", to.get("uid"));
            r.add("replyContent", to.get("content"));
        }
        return c.db().insert("replies", r);
    }

    /** The record, when the caller owns it. */
    private static JsonObject own(ApiServer.Call c, String table, int id) {
        JsonObject o = c.db().get(table, id);
        if (!o.get("uid").getAsString().equals(c.uid())) {
            throw new ApiServer.ApiError(403, "无权操作");
        }
        return o;
    }

    private static JsonObject video(ApiServer.Call c, int did) {
        JsonObject p = c.db().get("posts", did);
        if (!p.has("korDynamicVideoEntity") || p.get("korDynamicVideoEntity").isJsonNull()) {
            throw new ApiServer.ApiError(404, "不是视频帖子");
        }
        return p.getAsJsonObject("korDynamicVideoEntity");
    }

    private static Object bump(JsonObject o, String field) {
        o.addProperty(field, (o.has(field) ? o.get(field).getAsInt() : 0) + 1);
        return null;
    }

    private static JsonObject clock(ApiServer.Call c, JsonObject day) {
        JsonObject v = day.deepCopy();
        String uid = day.get("uid").getAsString();
        int days = c.db().where("clocks", d -> d.get("uid").getAsString().equals(uid) && d.get("clock").getAsBoolean()).size();
        v.addProperty("clockDayNum", days);
        List<JsonObject> cards = c.db().table("clockCards");
        v.addProperty("img", cards.isEmpty() ? null : RecommendApi.link(c, cards.get(days % cards.size()).get("img").getAsString()));
        return v;
    }
}
