/*
 * Backend stand-in (see ApiServer): the net school's paths, called with the school token that
 * api/login/webToken hands out (parameter schoolToken): 1-on-1 project types, teachers and their
 * half-hour slots (worked out from each teacher's weekly hours; a booked or past slot is taken),
 * bookings, and my booked lessons.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

final class NetSchoolApi {

    private static final long HALF_HOUR = 1800000L;

    static void register(ApiServer s) {
        s.get("api/school/projectTypes", c -> {
            student(c);
            return Store.array(c.db().table("schoolProjects"));
        });
        s.get("api/school/teachers", c -> {
            student(c);
            int projectId = c.integer("projectId");
            int subjectId = c.integer("subjectId", 0);
            long start = Math.max(c.number("startTime", 0), System.currentTimeMillis());
            long end = c.number("endTime", 0);
            JsonArray out = new JsonArray();
            for (JsonObject t : c.db().where("schoolTeachers", t -> t.get("projectId").getAsInt() == projectId)) {
                if (subjectId != 0 && !t.getAsJsonArray("subjectIds").contains(new com.google.gson.JsonPrimitive(subjectId))) {
                    continue;
                }
                // with a date range, only teachers with a free slot in it
                if (end > 0 && slots(c, t, start, Math.min(end, start + 366 * 86400000L)).stream().noneMatch(o -> o.get("status").getAsInt() == 1)) {
                    continue;
                }
                out.add(teacher(c, t));
            }
            return out;
        });
        s.get("api/school/teacherTimes", c -> {
            student(c);
            JsonObject t = teacherOf(c, c.integer("userId"));
            long start = c.number("startTime", 0);
            long end = c.number("endTime", 0);
            if (end - start > 31 * 86400000L) {
                throw new ApiServer.ApiError(400, "参数错误：endTime");
            }
            return Store.array(slots(c, t, start, end));
        });
        s.post("api/school/uploadCourse", c -> {
            String uid = student(c);
            JsonArray ids = c.json().getAsJsonObject().getAsJsonArray("timeIds");
            if (ids == null || ids.size() == 0) {
                throw new ApiServer.ApiError(400, "请选择上课时间");
            }
            List<JsonObject> lessons = new ArrayList<>();
            for (JsonElement e : ids) {
                int id = e.getAsInt();
                JsonObject t = teacherOf(c, id % 100);
                long startTime = (id / 100) * HALF_HOUR;
                JsonObject slot = slot(c, t, startTime);
                if (slot == null) {
                    throw new ApiServer.ApiError(404, "老师该时间不上课");
                }
                if (slot.get("status").getAsInt() != 1) {
                    throw new ApiServer.ApiError(409, "该时间已被预约，请重新选择");
                }
                JsonObject lesson = new JsonObject();
                lesson.addProperty("uid", uid);
                lesson.addProperty("teacherId", t.get("userId").getAsInt());
                lesson.addProperty("teacherName", t.get("username").getAsString());
                lesson.addProperty("timeId", id);
                lesson.addProperty("startDate", startTime);
                lesson.addProperty("endDate", startTime + HALF_HOUR);
                lesson.addProperty("remark", c.opt("remark", ""));
                lesson.addProperty("even", c.integer("even", 0));
                lesson.addProperty("courseUrl", "");
                lessons.add(lesson);
            }
            for (JsonObject lesson : lessons) {
                c.db().insert("schoolLessons", lesson).addProperty("lessonId", lesson.get("id").getAsInt());
            }
            return null;
        });
        s.get("api/school/myOneByOne", c -> {
            String uid = student(c);
            List<JsonObject> mine = c.db().where("schoolLessons", l -> l.get("uid").getAsString().equals(uid));
            mine.sort((a, b) -> Long.compare(a.get("startDate").getAsLong(), b.get("startDate").getAsLong()));
            return Store.array(mine);
        });
    }

    /** The uid of the school token's owner; a missing or unknown token is refused. */
    static String student(ApiServer.Call c) {
        JsonObject row = c.db().find("schoolTokens", "token", c.opt("schoolToken", ""));
        if (row == null) {
            throw new ApiServer.ApiError(401, "网校登录已失效，请重新进入");
        }
        return row.get("uid").getAsString();
    }

    private static JsonObject teacherOf(ApiServer.Call c, int userId) {
        JsonObject t = c.db().find("schoolTeachers", "userId", userId);
        if (t == null) {
            throw new ApiServer.ApiError(404, "老师不存在");
        }
        return t;
    }

    private static JsonObject teacher(ApiServer.Call c, JsonObject t) {
        JsonObject o = new JsonObject();
        o.add("userId", t.get("userId"));
        o.add("username", t.get("username"));
        JsonObject ext = new JsonObject();
        for (String k : new String[]{"icon", "describe", "videoUrl", "price"}) {
            ext.add(k, t.get(k));
        }
        o.add("teacherExt", ext);
        JsonArray subjects = new JsonArray();
        for (JsonObject p : c.db().table("schoolProjects")) {
            for (JsonElement sub : p.getAsJsonArray("subjects")) {
                if (t.getAsJsonArray("subjectIds").contains(sub.getAsJsonObject().get("id"))) {
                    subjects.add(sub);
                }
            }
        }
        o.add("subjects", subjects);
        return o;
    }

    /** The teacher's half-hour slots starting in [start, end]: from "from" to "to" o'clock on the weekdays listed (1 = Monday). */
    private static List<JsonObject> slots(ApiServer.Call c, JsonObject t, long start, long end) {
        List<JsonObject> out = new ArrayList<>();
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(start);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        for (; day.getTimeInMillis() <= end; day.add(Calendar.DAY_OF_MONTH, 1)) {
            int weekday = (day.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
            if (!t.getAsJsonArray("weekdays").contains(new com.google.gson.JsonPrimitive(weekday))) {
                continue;
            }
            long from = day.getTimeInMillis() + t.get("from").getAsInt() * 2 * HALF_HOUR;
            long to = day.getTimeInMillis() + t.get("to").getAsInt() * 2 * HALF_HOUR;
            for (long s = from; s < to; s += HALF_HOUR) {
                if (s >= start && s <= end) {
                    out.add(slotAt(c, t, s));
                }
            }
        }
        return out;
    }

    private static JsonObject slot(ApiServer.Call c, JsonObject t, long startTime) {
        for (JsonObject o : slots(c, t, startTime, startTime)) {
            return o;
        }
        return null;
    }

    /** A slot's id is its half-hour number times 100 plus the teacher's id; status 1 free, 2 taken or past. */
    private static JsonObject slotAt(ApiServer.Call c, JsonObject t, long s) {
        int id = (int) (s / HALF_HOUR) * 100 + t.get("userId").getAsInt();
        boolean taken = s <= System.currentTimeMillis() || c.db().find("schoolLessons", "timeId", id) != null;
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("startTime", s);
        o.addProperty("endTime", s + HALF_HOUR);
        o.addProperty("status", taken ? 2 : 1);
        return o;
    }
}
