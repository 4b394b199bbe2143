/*
 * Backend stand-in (see ApiServer): the dialogue lessons (DialogueService), the songs
 * (SingSongService) and the TOPIK books (YanShiService). A dialogue is a row of
 * dialogueSections: a station of a map place (mapId), a section of a song (songId) or of a
 * book unit (pathId). Finishing one marks it "dialogueDone" for the user; the counts, the
 * learners and the place the user has reached are worked out from those marks.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class DialogueApi {

    static void register(ApiServer s) {
        // ---- dialogues ----
        s.get("api/dialogue/index", c -> {
            JsonArray rows = new JsonArray();
            JsonObject map = new JsonObject();
            map.addProperty("type", 1);
            map.addProperty("idolIcon", idolIcon(c));
            map.add("typeData1", reached(c, 1));
            rows.add(map);
            JsonObject room = new JsonObject();
            JsonObject place = current(c, 2);
            room.addProperty("type", 2);
            room.addProperty("idolIcon", idolIcon(c));
            JsonObject data2 = new JsonObject();
            data2.add("title", place.get("title"));
            data2.add("desc", place.get("desc"));
            data2.add("img", place.get("img"));
            data2.addProperty("total", sections(c, "mapId", place.get("id")).size());
            data2.addProperty("progress", done(c, sections(c, "mapId", place.get("id"))));
            data2.add("section", place.get("number"));
            room.add("typeData2", data2);
            rows.add(room);
            JsonObject data = new JsonObject();
            data.add("data", rows);
            return data;
        });
        s.get("api/dialogue/detail", c -> {
            JsonObject dialogue = reached(c, 1);
            dialogue.addProperty("idolIcon", idolIcon(c));
            JsonObject song = new JsonObject();
            song.addProperty("title", "韩语歌曲");
            song.addProperty("subTitle", "跟着歌曲学韩语");
            JsonArray songs = new JsonArray();
            for (JsonObject row : c.db().table("songs")) {
                List<JsonObject> parts = sections(c, "songId", row.get("id"));
                JsonObject item = new JsonObject();
                item.add("name", row.get("name"));
                item.add("title", row.get("title"));
                item.add("img", row.get("img"));
                item.add("sectionId", parts.isEmpty() ? null : parts.get(0).get("id"));
                item.addProperty("exerciseNum", String.valueOf(learners(c, parts).size()));
                item.add("userIcons", icons(c, learners(c, parts)));
                songs.add(item);
            }
            song.add("songPath", songs);
            JsonObject book = new JsonObject();
            JsonObject path = currentPath(c);
            if (path != null) {
                JsonObject row = c.db().get("yanshiBooks", path.get("bookId").getAsInt());
                List<JsonObject> parts = bookSections(c, row.get("id"));
                book.add("bookName", row.get("name"));
                book.add("bookImg", row.get("img"));
                book.addProperty("bookNum", String.valueOf(c.db().where("yanshiPaths", p -> p.get("bookId").equals(row.get("id"))).size()));
                book.add("pathTitle", path.get("title"));
                book.add("pathName", path.get("name"));
                book.addProperty("exerciseNum", learners(c, parts).size());
                book.add("userIcons", icons(c, learners(c, parts)));
            }
            JsonObject data = new JsonObject();
            data.add("dialogueData", dialogue);
            data.add("songData", song);
            data.add("bookData", book);
            return data;
        });
        s.get("api/dialogue/pointMap", c -> {
            int type = c.integer("type");
            JsonArray out = new JsonArray();
            for (JsonObject place : c.db().where("dialogueMaps", m -> m.get("type").getAsInt() == type)) {
                JsonObject row = place.deepCopy();
                List<JsonObject> stations = sections(c, "mapId", place.get("id"));
                row.addProperty("total", stations.size());
                row.addProperty("done", done(c, stations));
                out.add(row);
            }
            return out;
        });
        s.get("api/dialogue/stations", c -> {
            c.db().get("dialogueMaps", c.integer("id"));
            return outline(c, sections(c, "mapId", c.integer("id")));
        });
        // a dialogue's boxes, each with the caller's own recording of it
        s.get("api/dialogue/list", c -> {
            JsonObject section = c.db().get("dialogueSections", c.integer("id")).deepCopy();
            String uid = c.uidOrNull();
            for (JsonElement b : section.getAsJsonArray("boxs")) {
                JsonObject box = b.getAsJsonObject();
                JsonObject record = uid == null ? null : c.db().where("dialogueRecords",
                        r -> r.get("uid").getAsString().equals(uid) && r.get("boxId").equals(box.get("id"))).stream().reduce((a, z) -> z).orElse(null);
                box.add("userAudio", record == null ? null : record.get("url"));
                box.remove("knowledge");
                box.remove("words");
            }
            return section;
        });
        s.get("api/dialogue/knowledge", c -> {
            JsonObject box = box(c, c.integer("boxId"));
            JsonObject data = new JsonObject();
            data.add("knowledge", box.get("knowledge"));
            data.add("list", box.has("words") ? box.get("words") : new JsonArray());
            return data;
        });
        s.get("api/dialogue/finish", c -> {
            JsonObject section = c.db().get("dialogueSections", c.integer("id"));
            c.db().mark("dialogueDone", c.uid(), section.get("id"), true);
            List<JsonObject> siblings = siblings(c, section);
            JsonObject data = new JsonObject();
            data.addProperty("done", done(c, siblings));
            data.addProperty("total", siblings.size());
            return data;
        });
        s.post("api/dialogue/uploadRecord", c -> {
            String uid = c.uid();
            JsonObject box = box(c, c.integer("boxId"));
            if (c.files().isEmpty()) {
                throw new ApiServer.ApiError(400, "缺少参数：file");
            }
            JsonObject row = new JsonObject();
            row.addProperty("uid", uid);
            row.add("boxId", box.get("id"));
            row.addProperty("dialogueId", c.integer("dialogueId"));
            row.addProperty("url", c.storeFiles().get(0));
            c.db().insert("dialogueRecords", row);
            return null;
        });

        // ---- songs ----
        s.get("api/song/page", c -> {
            String uid = c.uidOrNull();
            JsonObject user = uid == null ? null : c.db().get("users", uid);
            JsonObject home = c.db().table("songHome").get(0);
            List<JsonObject> all = Store.newest(new java.util.ArrayList<>(c.db().table("songs")));
            JsonObject data = new JsonObject();
            data.add("backImg", home.get("backImg"));
            data.add("role", home.get("role"));
            data.add("updateName", all.isEmpty() ? null : all.get(0).get("name"));
            Set<String> learners = new LinkedHashSet<>();
            all.forEach(song -> learners.addAll(learners(c, sections(c, "songId", song.get("id")))));
            data.addProperty("populNum", learners.size());
            if (user != null && user.has("songSection")) {
                JsonObject last = c.db().get("dialogueSections", user.get("songSection").getAsInt());
                data.addProperty("lastIngText", "上次学到：" + c.db().get("songs", last.get("songId").getAsInt()).get("name").getAsString()
                        + " " + last.get("name").getAsString());
                data.add("lastIngSectionId", last.get("id"));
            }
            JsonArray songs = new JsonArray();
            for (JsonElement row : c.paged(all)) {
                songs.add(song(c, row.getAsJsonObject(), user));
            }
            data.add("songPath", songs);
            return data;
        });
        // opening a song's section: it is the one the user learns now
        s.get("api/song/section", c -> {
            JsonObject section = c.db().get("dialogueSections", c.integer("id"));
            if (!section.has("songId")) {
                throw new ApiServer.ApiError(404, "内容不存在或已删除");
            }
            c.db().get("users", c.uid()).add("songSection", section.get("id"));
            return null;
        });
        s.get("api/song/playing", c -> {
            JsonObject song = c.db().get("songs", c.integer("id"));
            c.db().get("users", c.uid()).add("songPlaying", song.get("id"));
            return null;
        });
        // the song is no longer new to the user
        s.get("api/song/delete", c -> {
            JsonObject song = c.db().get("songs", c.integer("id"));
            c.db().mark("songSeen", c.uid(), song.get("id"), true);
            return null;
        });
        s.get("api/song/search", c -> {
            String word = c.opt("keyWord", "").trim();
            String uid = c.uidOrNull();
            JsonObject user = uid == null ? null : c.db().get("users", uid);
            JsonArray out = new JsonArray();
            if (!word.isEmpty()) {
                for (JsonObject row : c.db().table("songs")) {
                    if (row.get("name").getAsString().contains(word) || row.get("title").getAsString().contains(word)) {
                        out.add(song(c, row, user));
                    }
                }
            }
            return out;
        });
        s.post("api/song/wish", c -> {
            JsonObject row = new JsonObject();
            row.addProperty("name", c.str("name"));
            row.addProperty("author", c.opt("author", ""));
            row.addProperty("uid", c.uid());
            c.db().insert("songWishes", row);
            return null;
        });

        // ---- TOPIK books ----
        s.get("api/yanshi/bookTypes", c -> Store.array(c.db().table("yanshiLevels")));
        s.get("api/yanshi/books", c -> {
            String level = c.str("level");
            JsonArray out = new JsonArray();
            for (JsonObject row : c.db().where("yanshiBooks", b -> b.get("level").getAsString().equals(level))) {
                JsonObject book = row.deepCopy();
                List<JsonObject> parts = bookSections(c, row.get("id"));
                book.addProperty("courseNum", parts.size());
                book.addProperty("exerciseNum", String.valueOf(learners(c, parts).size()));
                out.add(book);
            }
            return out;
        });
        s.get("api/yanshi/bookPaths", c -> {
            JsonObject book = c.db().get("yanshiBooks", c.integer("id"));
            JsonArray out = new JsonArray();
            for (JsonObject path : c.db().where("yanshiPaths", p -> p.get("bookId").equals(book.get("id")))) {
                JsonObject row = path.deepCopy();
                List<JsonObject> parts = sections(c, "pathId", path.get("id"));
                row.add("sections", outline(c, parts));
                row.addProperty("completeNum", done(c, parts));
                out.add(row);
            }
            return out;
        });
    }

    /** The dialogues whose field (mapId, songId, pathId) is this id, in order. */
    private static List<JsonObject> sections(ApiServer.Call c, String field, Object id) {
        return c.db().where("dialogueSections", r -> r.has(field) && r.get(field).getAsString().equals(String.valueOf(id)));
    }

    private static List<JsonObject> siblings(ApiServer.Call c, JsonObject section) {
        for (String field : new String[]{"mapId", "songId", "pathId"}) {
            if (section.has(field)) {
                return sections(c, field, section.get(field));
            }
        }
        return java.util.Collections.singletonList(section);
    }

    private static List<JsonObject> bookSections(ApiServer.Call c, JsonElement bookId) {
        List<JsonObject> out = new java.util.ArrayList<>();
        c.db().where("yanshiPaths", p -> p.get("bookId").equals(bookId)).forEach(p -> out.addAll(sections(c, "pathId", p.get("id"))));
        return out;
    }

    private static int done(ApiServer.Call c, List<JsonObject> sections) {
        String uid = c.uidOrNull();
        return (int) sections.stream().filter(r -> c.db().marked("dialogueDone", uid, r.get("id"))).count();
    }

    /** id, name, title and whether the caller finished it, for each dialogue. */
    private static JsonArray outline(ApiServer.Call c, List<JsonObject> sections) {
        JsonArray out = new JsonArray();
        for (JsonObject r : sections) {
            JsonObject row = new JsonObject();
            row.add("id", r.get("id"));
            row.add("name", r.get("name"));
            row.add("title", r.get("title"));
            row.addProperty("complete", c.db().marked("dialogueDone", c.uidOrNull(), r.get("id")));
            out.add(row);
        }
        return out;
    }

    /** The users that finished any of these dialogues. */
    private static Set<String> learners(ApiServer.Call c, List<JsonObject> sections) {
        Set<String> who = new LinkedHashSet<>();
        sections.forEach(r -> who.addAll(c.db().who("dialogueDone", r.get("id"))));
        return who;
    }

    private static JsonArray icons(ApiServer.Call c, Set<String> uids) {
        JsonArray out = new JsonArray();
        uids.stream().limit(3).forEach(uid -> out.add(c.db().get("users", uid).get("icon")));
        return out;
    }

    /** The first place of the map (type) with a dialogue the caller hasn't finished, else the last one. */
    private static JsonObject current(ApiServer.Call c, int type) {
        List<JsonObject> places = c.db().where("dialogueMaps", m -> m.get("type").getAsInt() == type);
        for (JsonObject place : places) {
            List<JsonObject> stations = sections(c, "mapId", place.get("id"));
            if (done(c, stations) < stations.size()) {
                return place;
            }
        }
        return places.get(places.size() - 1);
    }

    private static JsonObject reached(ApiServer.Call c, int type) {
        JsonObject place = current(c, type);
        JsonObject data = new JsonObject();
        data.add("site", place.get("name"));
        data.addProperty("progress", "第" + place.get("number").getAsInt() + "站");
        data.add("title", place.get("title"));
        data.add("desc", place.get("desc"));
        data.add("siteImg", place.get("img"));
        return data;
    }

    /** The book unit with a section the caller hasn't finished, else the first one. */
    private static JsonObject currentPath(ApiServer.Call c) {
        List<JsonObject> paths = c.db().table("yanshiPaths");
        for (JsonObject path : paths) {
            List<JsonObject> parts = sections(c, "pathId", path.get("id"));
            if (done(c, parts) < parts.size()) {
                return path;
            }
        }
        return paths.isEmpty() ? null : paths.get(0);
    }

    private static String idolIcon(ApiServer.Call c) {
        String uid = c.uidOrNull();
        JsonElement idol = uid == null ? null : c.db().get("users", uid).get("idol");
        return idol == null || idol.isJsonNull() ? "" : c.db().get("idols", idol.getAsInt()).get("image").getAsString();
    }

    private static JsonObject song(ApiServer.Call c, JsonObject row, JsonObject user) {
        JsonObject song = row.deepCopy();
        List<JsonObject> parts = sections(c, "songId", row.get("id"));
        String uid = user == null ? null : user.get("uid").getAsString();
        song.add("korSongSections", outline(c, parts));
        song.addProperty("exerciseNum", String.valueOf(learners(c, parts).size()));
        song.add("userIcons", icons(c, learners(c, parts)));
        song.addProperty("spread", user != null && user.has("songPlaying") && user.get("songPlaying").equals(row.get("id")) ? 1 : 0);
        song.addProperty("newest", c.db().marked("songSeen", uid, row.get("id")) ? 0 : 1);
        return song;
    }

    private static JsonObject box(ApiServer.Call c, int id) {
        for (JsonObject section : c.db().table("dialogueSections")) {
            for (JsonElement b : section.getAsJsonArray("boxs")) {
                if (b.getAsJsonObject().get("id").getAsInt() == id) {
                    return b.getAsJsonObject();
                }
            }
        }
        throw new ApiServer.ApiError(404, "内容不存在或已删除");
    }
}
