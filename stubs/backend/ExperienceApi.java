/*
 * Backend stand-in (see ApiServer): the paths of the course tab (ExpService: its classes, the live
 * class and its reservation, the public-class videos, the self-study videos, the supervised
 * classes) and of the trial-course booking (CourseRefuelService).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ExperienceApi {

    private static final long DAY = 24 * 60 * 60 * 1000L;

    static void register(ApiServer s) {
        // the groups of class cards; a supervised class's card carries its schedule
        s.get("api/experience/classList", c -> {
            JsonArray groups = new JsonArray();
            for (JsonObject g : c.db().table("expClassGroups")) {
                JsonObject group = g.deepCopy();
                for (JsonElement v : group.getAsJsonArray("curriculumViews")) {
                    JsonObject view = v.getAsJsonObject();
                    if (view.has("curriculumId")) {
                        view.add("superviseData", supervise(c, view.get("curriculumId").getAsInt()));
                    }
                }
                groups.add(group);
            }
            return groups;
        });
        // the caller reserves the live class on now or next (reserved once)
        s.post("api/experience/orderLive", c -> {
            String uid = c.uid();
            JsonObject live = currentLive(c.db());
            if (live == null || live.get("endTime").getAsLong() < System.currentTimeMillis()) {
                throw new ApiServer.ApiError(1, "直播已结束");
            }
            c.db().mark("liveOrder", uid, live.get("id").getAsInt(), true);
            return null;
        });
        // the public-class videos by class type (1 basics, 2 self-study, 3 free)
        s.get("api/experience/publicVideoList", c -> {
            Map<Integer, JsonArray> byType = new LinkedHashMap<>();
            c.db().table("expVideos").stream().sorted(Comparator.comparingInt(v -> v.get("type").getAsInt())).forEach(v -> {
                JsonObject item = new JsonObject();
                for (String f : new String[]{"id", "type", "title", "tag", "hot", "cover"}) {
                    item.add(f, v.get(f));
                }
                byType.computeIfAbsent(v.get("type").getAsInt(), t -> new JsonArray()).add(item);
            });
            JsonArray groups = new JsonArray();
            byType.forEach((type, videos) -> {
                JsonObject group = new JsonObject();
                group.addProperty("type", type);
                group.add("videoViewList", videos);
                groups.add(group);
            });
            return groups;
        });
        // one video; each look counts as a play (hot)
        s.get("api/experience/publicVideoDetail", c -> {
            JsonObject video = c.db().get("expVideos", c.integer("id"));
            video.addProperty("hot", video.get("hot").getAsInt() + 1);
            return links(c, video.deepCopy(), "shareUrl", "buyUrl");
        });
        s.get("api/experience/selfClassVideo", c -> links(c, c.db().get("expSelfClasses", c.integer("id")).deepCopy(), "linkUrl"));
        // a page of self-study videos, only those of one question type (subType) when asked; the
        // skills with their question types in the order the videos name them
        s.get("api/experience/selfVideoList", c -> {
            String subType = c.opt("subType", "");
            List<JsonObject> videos = c.db().table("expSelfVideos");
            Map<String, List<String>> skills = new LinkedHashMap<>();
            List<JsonObject> shown = new ArrayList<>();
            for (JsonObject v : videos) {
                List<String> types = skills.computeIfAbsent(v.get("skill").getAsString(), k -> new ArrayList<>());
                if (!types.contains(v.get("subType").getAsString())) {
                    types.add(v.get("subType").getAsString());
                }
                if (subType.isEmpty() || subType.equals(v.get("subType").getAsString())) {
                    shown.add(v);
                }
            }
            JsonArray types = new JsonArray();
            skills.forEach((name, subTypes) -> {
                JsonObject type = new JsonObject();
                type.addProperty("name", name);
                type.add("subTypes", ApiServer.GSON.toJsonTree(subTypes));
                types.add(type);
            });
            JsonObject data = new JsonObject();
            data.add("types", types);
            data.add("videos", c.paged(shown));
            return data;
        });
        s.get("api/experience/superviseClass", c -> supervise(c, c.integer("id")));

        // trial-course booking: the page's settings, the caller's booking, a new booking
        s.get("api/courseRefuel/cfg", c -> {
            JsonObject cfg = c.db().table("courseRefuelCfg").get(0).deepCopy();
            cfg.addProperty("currentTime", System.currentTimeMillis());
            return cfg;
        });
        s.get("api/courseRefuel/list", c -> {
            String uid = c.uid();
            JsonObject data = new JsonObject();
            JsonObject booking = Store.newest(c.db().where("courseRefuelBookings", b -> b.get("uid").getAsString().equals(uid)))
                    .stream().findFirst().orElse(null);
            if (booking == null) {
                data.add("courseRefuels", new JsonArray());
                return data;
            }
            for (String f : new String[]{"startTime", "endTime", "appointmentTime", "type"}) {
                data.add(f, booking.get(f));
            }
            data.add("courseRefuels", Store.array(c.db().table("courseRefuels")));
            return data;
        });
        // type 1: the chosen days (start to end), usable until the last one is over; type 2: the
        // advisor arranges them, within three days from now
        s.post("api/courseRefuel/add", c -> {
            String uid = c.uid();
            int type = c.integer("type");
            long start = c.number("startTime", 0), end = c.number("endTime", 0);
            JsonObject booking = new JsonObject();
            booking.addProperty("uid", uid);
            booking.addProperty("type", type);
            if (type == 1) {
                if (start <= 0 || end < start) {
                    throw new ApiServer.ApiError(400, "请选择上课时间");
                }
            } else if (type == 2) {
                start = System.currentTimeMillis();
                end = start + 3 * DAY;
            } else {
                throw new ApiServer.ApiError(400, "参数错误：type");
            }
            booking.addProperty("startTime", start);
            booking.addProperty("endTime", end);
            booking.addProperty("appointmentTime", type == 1 ? end + DAY : end);
            return c.db().insert("courseRefuelBookings", booking);
        });
    }

    /** The live class on now or next; after the last one, the last one. */
    static JsonObject currentLive(Store db) {
        long now = System.currentTimeMillis();
        List<JsonObject> lives = db.table("lives");
        return lives.stream().filter(l -> l.get("endTime").getAsLong() > now)
                .min(Comparator.comparingLong(l -> l.get("startTime").getAsLong()))
                .orElse(lives.stream().max(Comparator.comparingLong(l -> l.get("endTime").getAsLong())).orElse(null));
    }

    /** The current live class (its link on this host), whether the caller reserved it, and how many did. */
    static JsonObject liveStatus(ApiServer.Call c) {
        JsonObject live = currentLive(c.db());
        if (live == null) {
            return null;
        }
        JsonObject status = links(c, live.deepCopy(), "jumpLink");
        int id = live.get("id").getAsInt();
        status.addProperty("isAppointment", c.db().marked("liveOrder", c.uidOrNull(), id));
        status.addProperty("appointment", live.get("appointment").getAsInt() + c.db().count("liveOrder", id));
        return status;
    }

    /** A supervised class with its links on this host. */
    private static JsonObject supervise(ApiServer.Call c, int id) {
        return links(c, c.db().get("expSupervises", id).deepCopy(), "shareUrl", "buyUrl");
    }

    private static JsonObject links(ApiServer.Call c, JsonObject o, String... fields) {
        for (String f : fields) {
            o.addProperty(f, RecommendApi.link(c, o.get(f).getAsString()));
        }
        return o;
    }
}
