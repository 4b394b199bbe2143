/*
 * Backend stand-in (see ApiServer): the net school's paths, called with the school token that
 * api/login/webToken hands out (parameter schoolToken): the course centre (header counts, each
 * project's main, interest and open courses, the trial interest and open sections by project),
 * all courses of a type (the student's own with the lesson to go on at, interest, open), my
 * courses (stats, next lessons, contracts, recommendations,
 * the next unpaid instalment, cancelling a 1-on-1 lesson), 1-on-1 project types, teachers and their
 * half-hour slots (worked out from each teacher's weekly hours; a booked or past slot is taken),
 * bookings, and my booked lessons; orders: listed by state (0 unpaid, 1 paid, 2 closed, 3
 * cancelled), made for a product, cancelled with a reason while unpaid, and their pay links (one per
 * order, or per chosen unpaid instalments). Payment itself is no part of this server: its pay page
 * leaves an order unpaid. Contracts: each of a student's courses (its domain, the "sg" the app
 * sends) has one to sign; its terms are served as a page image, and the signed image that the app
 * uploads is kept, which marks the contract signed (state 1). The lesson screen: a course's
 * introduction picture, the lessons a student collected in it, evaluations (one per student and
 * lesson) with the course's summary and reviews, and the seconds studied, which add to the
 * student's minutes.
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
        registerOrders(s);
        registerContracts(s);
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
        registerCenter(s);
        registerAllCourses(s);
        registerMyCourses(s);
        registerLessonTabs(s);
        s.get("api/school/myOneByOne", c -> {
            String uid = student(c);
            List<JsonObject> mine = c.db().where("schoolLessons", l -> l.get("uid").getAsString().equals(uid));
            mine.sort((a, b) -> Long.compare(a.get("startDate").getAsLong(), b.get("startDate").getAsLong()));
            return Store.array(mine);
        });
    }

    /** The course centre: the student's header counts and each project's courses by kind. */
    private static void registerCenter(ApiServer s) {
        s.get("api/school/homeInfo", c -> {
            String uid = student(c);
            JsonObject user = c.db().find("users", "uid", uid);
            JsonObject out = new JsonObject();
            out.add("icon", user.get("icon"));
            out.add("nickName", user.get("nickName"));
            out.addProperty("courseNum", c.db().where("schoolCourses", k -> !"open".equals(k.get("kind").getAsString())).size());
            out.addProperty("startCourseNum", c.db().where("schoolCourses", k -> "open".equals(k.get("kind").getAsString())).size());
            out.addProperty("oneToOneNum", c.db().where("schoolLessons", l -> l.get("uid").getAsString().equals(uid)).size());
            return out;
        });
        s.get("api/school/courseList", c -> {
            student(c);
            int projectId = c.integer("projectId");
            JsonArray main = new JsonArray();
            JsonArray interest = new JsonArray();
            JsonArray open = new JsonArray();
            for (JsonObject k : c.db().where("schoolCourses", k -> k.get("projectId").getAsInt() == projectId)) {
                String kind = k.get("kind").getAsString();
                ("commodity".equals(kind) ? main : "interest".equals(kind) ? interest : open).add(k);
            }
            JsonObject out = new JsonObject();
            if (main.size() > 0) {
                JsonObject commodity = new JsonObject();
                commodity.add("commodityCourses", main);
                out.add("commodityCourse", commodity);
            }
            if (interest.size() > 0) {
                out.add("interestCourses", interest);
            }
            if (open.size() > 0) {
                out.add("courseOpens", open);
            }
            return out;
        });
        s.get("api/school/auditionInterest", c -> {
            student(c);
            JsonArray out = new JsonArray();
            out.add(audition(c, "interest", "兴趣课", "免费试听"));
            return out;
        });
        s.get("api/school/auditionOpen", c -> {
            student(c);
            return audition(c, "open", "公开课", "名师公开课，免费看");
        });
    }

    /**
     * A trial section: one tab per type (project) that has courses of the kind, holding them; an
     * interest course comes at its first lesson, with its name, description and cover.
     */
    private static JsonObject audition(ApiServer.Call c, String kind, String title, String subTitle) {
        JsonArray tabs = new JsonArray();
        for (JsonObject p : c.db().table("schoolProjects")) {
            JsonObject project = p.getAsJsonObject("eduProject");
            JsonArray videos = new JsonArray();
            for (JsonObject course : c.db().where("schoolCourses", k -> k.get("projectId").getAsInt() == project.get("id").getAsInt() && kind.equals(k.get("kind").getAsString()))) {
                if ("open".equals(kind)) {
                    videos.add(course);
                    continue;
                }
                List<JsonObject> lessons = lessons(course);
                JsonObject row = courseRow(course, lessons.isEmpty() ? null : lessons.get(0));
                row.add("title", course.get("name"));
                row.add("subTitle", course.get("desc"));
                row.add("coverUrl", course.get("coverImg"));
                videos.add(row);
            }
            if (videos.size() > 0) {
                JsonObject tab = new JsonObject();
                tab.add("id", project.get("id"));
                tab.add("tab", project.get("name"));
                tab.add("videoBean", videos);
                tabs.add(tab);
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("title", title);
        out.addProperty("subTitle", subTitle);
        out.add("subBean", tabs);
        return out;
    }

    /**
     * All courses, by type (a project): the types as tags, the student's courses of a type with the
     * lesson to go on at, its interest courses with their first lesson, and its open classes.
     */
    private static void registerAllCourses(ApiServer s) {
        s.get("api/school/allCourseTags", c -> {
            student(c);
            JsonArray out = new JsonArray();
            for (JsonObject p : c.db().table("schoolProjects")) {
                out.add(p.get("eduProject"));
            }
            return out;
        });
        s.get("api/school/learnCourses", c -> {
            String uid = student(c);
            int type = c.integer("type");
            JsonArray out = new JsonArray();
            for (JsonObject mine : c.db().where("schoolMyCourses", m -> m.get("uid").getAsString().equals(uid))) {
                JsonObject course = c.db().get("schoolCourses", mine.get("courseId").getAsInt());
                if (course.get("projectId").getAsInt() == type) {
                    JsonObject next = nextLesson(course);
                    JsonObject row = courseRow(course, next);
                    row.add("name", course.get("name"));
                    row.add("desc", course.get("desc"));
                    out.add(row);
                }
            }
            return out;
        });
        s.get("api/school/interestCourses", c -> {
            student(c);
            JsonArray out = new JsonArray();
            for (JsonObject course : ofKind(c, "interest")) {
                List<JsonObject> lessons = lessons(course);
                JsonObject row = courseRow(course, lessons.isEmpty() ? null : lessons.get(0));
                row.add("leessonName", course.get("name"));
                out.add(row);
            }
            return out;
        });
        s.get("api/school/openCourses", c -> {
            student(c);
            return Store.array(ofKind(c, "open"));
        });
    }

    /** The courses of one kind in the type (project) that the call asks for. */
    private static List<JsonObject> ofKind(ApiServer.Call c, String kind) {
        int type = c.integer("type");
        return c.db().where("schoolCourses", k -> k.get("projectId").getAsInt() == type && kind.equals(k.get("kind").getAsString()));
    }

    private static JsonObject courseRow(JsonObject course, JsonObject lesson) {
        JsonObject row = new JsonObject();
        row.add("id", course.get("id"));
        row.add("coverImg", course.get("coverImg"));
        row.addProperty("leessonId", lesson == null ? 0 : lesson.get("id").getAsLong());
        return row;
    }

    /** A course's next lesson: the first not yet begun, else the last; null without lessons. */
    private static JsonObject nextLesson(JsonObject course) {
        long now = System.currentTimeMillis();
        JsonObject next = null;
        for (JsonObject lesson : lessons(course)) {
            next = lesson;
            if (lesson.get("startDate").getAsLong() > now) {
                break;
            }
        }
        return next;
    }

    /**
     * My courses: study stats, each course's next lesson (the first not yet begun, else the last), a
     * course's lessons by unit, contracts, the main courses not yet owned, the next unpaid
     * instalment, and cancelling a booked 1-on-1 lesson before it begins (which frees its slot).
     */
    private static void registerMyCourses(ApiServer s) {
        s.get("api/school/studyInfo", c -> {
            String uid = student(c);
            JsonObject user = c.db().find("users", "uid", uid);
            JsonObject stats = c.db().find("schoolStudy", "uid", uid);
            JsonObject out = stats == null ? new JsonObject() : stats.deepCopy();
            out.add("icon", user.get("icon"));
            out.add("nickName", user.get("nickName"));
            JsonArray list = new JsonArray();
            list.add(out);
            return list;
        });
        s.get("api/school/myCourses", c -> {
            String uid = student(c);
            JsonArray out = new JsonArray();
            for (JsonObject mine : c.db().where("schoolMyCourses", m -> m.get("uid").getAsString().equals(uid))) {
                JsonObject course = c.db().get("schoolCourses", mine.get("courseId").getAsInt());
                JsonObject next = nextLesson(course);
                if (next == null) {
                    continue;
                }
                JsonObject lesson = next.deepCopy();
                lesson.add("courseName", course.get("name"));
                JsonObject row = new JsonObject();
                row.add("lessons", lesson);
                out.add(row);
            }
            return out;
        });
        s.get("api/school/courseDetail", c -> {
            String uid = student(c);
            JsonObject course = c.db().get("schoolCourses", c.integer("courseId"));
            JsonObject out = new JsonObject();
            out.add("name", course.get("name"));
            JsonArray units = new JsonArray();
            if (course.has("units")) {
                for (JsonElement e : course.getAsJsonArray("units")) {
                    JsonObject unit = e.getAsJsonObject().deepCopy();
                    for (JsonElement l : unit.getAsJsonArray("lessons")) {
                        l.getAsJsonObject().add("courseId", course.get("id"));
                        l.getAsJsonObject().addProperty("isCollect", c.db().marked("collectLesson", uid, l.getAsJsonObject().get("id").getAsString()) ? "1" : "0");
                    }
                    units.add(unit);
                }
            }
            out.add("units", units);
            return out;
        });
        s.get("api/school/contractList", c -> {
            String uid = student(c);
            return Store.array(c.db().where("schoolContracts", k -> k.get("uid").getAsString().equals(uid)));
        });
        s.get("api/school/recommendCourses", c -> {
            String uid = student(c);
            List<JsonObject> mine = c.db().where("schoolMyCourses", m -> m.get("uid").getAsString().equals(uid));
            return Store.array(c.db().where("schoolCourses", k -> "commodity".equals(k.get("kind").getAsString())
                    && mine.stream().noneMatch(m -> m.get("courseId").getAsInt() == k.get("id").getAsInt())));
        });
        s.get("api/school/stagSign", c -> {
            String uid = student(c);
            for (JsonObject o : c.db().where("orders", o -> o.get("uid").getAsString().equals(uid) && o.get("status").getAsInt() == 0)) {
                for (JsonElement e : o.getAsJsonArray("payInstallments")) {
                    if (e.getAsJsonObject().get("status").getAsInt() == 0) {
                        return e;
                    }
                }
            }
            return null;
        });
        s.post("api/school/cancelOneByOne", c -> {
            String uid = student(c);
            int lessonId = c.integer("lessonId");
            JsonObject lesson = c.db().find("schoolLessons", "lessonId", lessonId);
            if (lesson == null || !lesson.get("uid").getAsString().equals(uid)) {
                throw new ApiServer.ApiError(404, "没有这节课");
            }
            if (lesson.get("startDate").getAsLong() <= System.currentTimeMillis()) {
                throw new ApiServer.ApiError(409, "课程已开始，无法取消");
            }
            c.db().remove("schoolLessons", lesson);
            return null;
        });
    }

    /**
     * The lesson screen's tabs. Collections are marks ("collectLesson", by lesson id); an
     * evaluation takes 1 to 5 stars, once per student and lesson; a course's good reviews are
     * those of 4 stars or more, and its study count is the number of students who have it.
     */
    private static void registerLessonTabs(ApiServer s) {
        s.get("api/school/courseIntroduce", c -> {
            student(c);
            JsonObject course = c.db().get("schoolCourses", c.integer("courseId"));
            if (!course.has("introducePic")) {
                course.addProperty("introducePic", c.server.store(new ApiServer.Part("file", "introduce" + course.get("id") + ".png", "image/png", introducePage(course))));
            }
            JsonObject out = new JsonObject();
            out.add("picUrl", course.get("introducePic"));
            return out;
        });
        s.get("api/school/collectLessons", c -> {
            String uid = student(c);
            List<String> collected = c.db().what("collectLesson", uid);
            JsonArray out = new JsonArray();
            for (JsonObject lesson : lessons(c.db().get("schoolCourses", c.integer("courseId")))) {
                String id = lesson.get("id").getAsString();
                if (collected.contains(id)) {
                    lesson.addProperty("evaluate", evaluation(c, uid, id) == null ? "0" : "1");
                    out.add(lesson);
                }
            }
            return out;
        });
        s.post("api/school/collectLesson", c -> {
            c.db().mark("collectLesson", student(c), lessonOf(c, c.str("lessonId")).get("id").getAsString(), true);
            return null;
        });
        s.post("api/school/cancelCollect", c -> {
            String uid = student(c);
            String lessonId = c.str("lessonId");
            if (!c.db().marked("collectLesson", uid, lessonId)) {
                throw new ApiServer.ApiError(404, "没有收藏这节课");
            }
            c.db().mark("collectLesson", uid, lessonId, false);
            return null;
        });
        s.post("api/school/evaluate", c -> {
            String uid = student(c);
            JsonObject lesson = lessonOf(c, c.str("lessonId"));
            int grade = c.integer("grade");
            if (grade < 1 || grade > 5) {
                throw new ApiServer.ApiError(400, "请选择评分");
            }
            if (evaluation(c, uid, lesson.get("id").getAsString()) != null) {
                throw new ApiServer.ApiError(409, "这节课已评价");
            }
            JsonObject e = new JsonObject();
            e.addProperty("uid", uid);
            e.add("courseId", lesson.get("courseId"));
            e.add("lessonId", lesson.get("id"));
            e.addProperty("grade", grade);
            e.addProperty("content", c.opt("content", ""));
            c.db().insert("schoolEvaluations", e);
            return null;
        });
        s.get("api/school/evaluateInfo", c -> {
            student(c);
            JsonObject course = c.db().get("schoolCourses", c.integer("courseId"));
            List<JsonObject> all = evaluations(c, course);
            long good = all.stream().filter(e -> e.get("grade").getAsInt() >= 4).count();
            JsonObject out = new JsonObject();
            out.add("icon", course.get("coverImg"));
            out.add("projectName", course.get("projectName"));
            out.addProperty("studyNum", c.db().where("schoolMyCourses", m -> m.get("courseId").getAsInt() == course.get("id").getAsInt()).size());
            out.addProperty("goodReputatio", all.isEmpty() ? "" : String.valueOf(good * 100 / all.size()));
            out.add("hotSale", course.get("hotSale"));
            return out;
        });
        s.get("api/school/evaluateList", c -> {
            student(c);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject e : Store.newest(evaluations(c, c.db().get("schoolCourses", c.integer("courseId"))))) {
                JsonObject user = c.db().find("users", "uid", e.get("uid").getAsString());
                JsonObject row = e.deepCopy();
                row.add("nickName", user.get("nickName"));
                row.add("icon", user.get("icon"));
                rows.add(row);
            }
            JsonObject out = new JsonObject();
            out.add("dataList", c.paged(rows));
            return out;
        });
        s.post("api/school/saveLesson", c -> {
            String uid = student(c);
            lessonOf(c, c.str("lessonId"));
            int seconds = c.integer("seconds");
            if (seconds <= 0) {
                throw new ApiServer.ApiError(400, "参数错误：seconds");
            }
            JsonObject stats = c.db().find("schoolStudy", "uid", uid);
            if (stats == null) {
                stats = new JsonObject();
                stats.addProperty("uid", uid);
                stats.addProperty("minutes", 0);
                c.db().insert("schoolStudy", stats);
            }
            int total = (stats.has("seconds") ? stats.get("seconds").getAsInt() : 0) + seconds;
            stats.addProperty("minutes", stats.get("minutes").getAsInt() + total / 60);
            stats.addProperty("seconds", total % 60);
            return null;
        });
    }

    /** The lesson with this id (with its course's id), in whichever course holds it. */
    private static JsonObject lessonOf(ApiServer.Call c, String lessonId) {
        for (JsonObject course : c.db().table("schoolCourses")) {
            for (JsonObject lesson : lessons(course)) {
                if (lesson.get("id").getAsString().equals(lessonId)) {
                    return lesson;
                }
            }
        }
        throw new ApiServer.ApiError(404, "没有这节课");
    }

    private static JsonObject evaluation(ApiServer.Call c, String uid, String lessonId) {
        for (JsonObject e : c.db().where("schoolEvaluations", e -> e.get("uid").getAsString().equals(uid) && e.get("lessonId").getAsString().equals(lessonId))) {
            return e;
        }
        return null;
    }

    private static List<JsonObject> evaluations(ApiServer.Call c, JsonObject course) {
        return c.db().where("schoolEvaluations", e -> e.get("courseId").getAsInt() == course.get("id").getAsInt());
    }

    /** The introduction as one long picture (PNG): a coloured band and a dark line per lesson on a white page. */
    private static byte[] introducePage(JsonObject course) {
        java.awt.image.BufferedImage page = new java.awt.image.BufferedImage(720, 2400, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = page.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, page.getWidth(), page.getHeight());
        g.setColor(new java.awt.Color(0x3F7FBF));
        g.fillRect(0, 0, page.getWidth(), 400);
        g.setColor(java.awt.Color.DARK_GRAY);
        List<JsonObject> lessons = lessons(course);
        for (int i = 0; i < lessons.size(); i++) {
            g.fillRect(40, 480 + 80 * i, Math.min(640, 24 * lessons.get(i).get("subTitle").getAsString().length()), 16);
        }
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(page, "png", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** A course's lessons in order, each with its course's id. */
    private static List<JsonObject> lessons(JsonObject course) {
        List<JsonObject> out = new ArrayList<>();
        if (course.has("units")) {
            for (JsonElement unit : course.getAsJsonArray("units")) {
                for (JsonElement e : unit.getAsJsonObject().getAsJsonArray("lessons")) {
                    JsonObject lesson = e.getAsJsonObject().deepCopy();
                    lesson.add("courseId", course.get("id"));
                    out.add(lesson);
                }
            }
        }
        return out;
    }

    private static void registerOrders(ApiServer s) {
        s.get("api/school/orders", c -> {
            String uid = student(c);
            int type = c.integer("type", -1);
            List<JsonObject> mine = c.db().where("orders", o -> o.get("uid").getAsString().equals(uid)
                    && (type == -1 || status(o) == type || type == 3 && status(o) == 2));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : Store.newest(mine)) {
                rows.add(orderRow(c, o));
            }
            return c.paged(rows);
        });
        s.get("api/school/notPayOrderCount", c -> {
            String uid = student(c);
            return c.db().where("orders", o -> o.get("uid").getAsString().equals(uid) && status(o) == 0).size();
        });
        s.get("api/school/orderByNo", c -> order(c, student(c), c.str("orderNo")));
        s.get("api/school/productInfo", c -> {
            student(c);
            return product(c, c.integer("id"));
        });
        s.get("api/school/backFlowInfo", c -> {
            student(c);
            JsonObject o = new JsonObject();
            o.add("qrCode", product(c, c.integer("id")).get("qrCode"));
            return o;
        });
        s.post("api/school/cancelOrder", c -> {
            JsonObject o = order(c, student(c), c.str("orderNo"));
            if (status(o) != 0) {
                throw new ApiServer.ApiError(409, "该订单不能取消");
            }
            for (JsonElement stage : o.getAsJsonArray("payInstallments")) {
                if (stage.getAsJsonObject().get("status").getAsInt() == 1) {
                    throw new ApiServer.ApiError(409, "该订单已部分付款，不能取消");
                }
            }
            o.addProperty("status", 3);
            o.addProperty("cancelReason", c.str("reason"));
            o.addProperty("updateTime", System.currentTimeMillis());
            return null;
        });
        s.post("api/school/generateOrder", c -> {
            String uid = student(c);
            JsonObject p = product(c, c.integer("productId"));
            long now = System.currentTimeMillis();
            JsonObject o = new JsonObject();
            o.addProperty("uid", uid);
            o.addProperty("orderNo", "KR" + now);
            o.addProperty("commodityId", p.get("id").getAsInt());
            o.add("price", p.get("price"));
            o.add("money", p.get("price"));
            o.addProperty("status", 0);
            o.addProperty("createTime", now);
            o.addProperty("updateTime", now);
            o.addProperty("payTime", 0);
            o.addProperty("endTime", now + 86400000L);
            o.add("payInstallments", new JsonArray());
            c.db().insert("orders", o);
            return orderRow(c, o);
        });
        s.post("api/school/payStaging", c -> {
            JsonObject o = order(c, student(c), c.str("orderNo"));
            List<String> ids = java.util.Arrays.asList(c.str("stageIds").split(","));
            StringBuilder chosen = new StringBuilder();
            for (JsonElement e : o.getAsJsonArray("payInstallments")) {
                JsonObject stage = e.getAsJsonObject();
                if (ids.contains(stage.get("id").getAsString())) {
                    if (stage.get("status").getAsInt() == 1) {
                        throw new ApiServer.ApiError(409, "所选阶段已付款");
                    }
                    chosen.append(chosen.length() == 0 ? "" : ",").append(stage.get("id").getAsString());
                }
            }
            if (status(o) != 0 || chosen.length() == 0) {
                throw new ApiServer.ApiError(409, "没有可支付的阶段");
            }
            JsonObject row = orderRow(c, o);
            row.addProperty("payUrl", row.get("payUrl").getAsString() + "&stageIds=" + chosen);
            return row;
        });
        // the pay page: payment can't be made here, so the order stays as it is
        s.get("api/school/pay", c -> {
            JsonObject o = c.db().find("orders", "orderNo", c.str("orderNo"));
            if (o == null) {
                throw new ApiServer.ApiError(404, "订单不存在");
            }
            return status(o);
        });
    }

    private static void registerContracts(ApiServer s) {
        s.get("api/school/contract", c -> {
            JsonObject k = contract(c, student(c), c.integer("sg"));
            if (!k.has("contractImg")) {
                k.addProperty("contractImg", c.server.store(new ApiServer.Part("file", "contract" + k.get("id") + ".png", "image/png", termsPage(k))));
            }
            return k;
        });
        s.post("api/school/uploadContract", c -> {
            JsonObject k = contract(c, student(c), c.integer("sg"));
            if (k.get("state").getAsInt() == 1) {
                throw new ApiServer.ApiError(409, "该合同已签订");
            }
            if (c.files().size() != 1) {
                throw new ApiServer.ApiError(400, "请上传签好的合同");
            }
            k.addProperty("photoAdress", c.storeFiles().get(0));
            k.addProperty("state", 1);
            k.addProperty("signTime", System.currentTimeMillis());
            return null;
        });
    }

    /** The student's contract of the course (domain); one that isn't there is refused. */
    private static JsonObject contract(ApiServer.Call c, String uid, int domain) {
        for (JsonObject k : c.db().where("schoolContracts", k -> k.get("uid").getAsString().equals(uid) && k.get("domain").getAsInt() == domain)) {
            return k;
        }
        throw new ApiServer.ApiError(404, "合同不存在");
    }

    /** The terms as a page image (PNG): a white page with one dark line per clause. */
    private static byte[] termsPage(JsonObject k) {
        JsonArray terms = k.getAsJsonArray("terms");
        java.awt.image.BufferedImage page = new java.awt.image.BufferedImage(720, 80 + 60 * terms.size(), java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = page.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, page.getWidth(), page.getHeight());
        g.setColor(java.awt.Color.DARK_GRAY);
        for (int i = 0; i < terms.size(); i++) {
            g.fillRect(40, 60 + 60 * i, Math.min(640, 16 * terms.get(i).getAsString().length()), 12);
        }
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(page, "png", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static int status(JsonObject order) {
        return order.get("status").getAsInt();
    }

    /** The user's order with this number, with its pay link. */
    private static JsonObject order(ApiServer.Call c, String uid, String orderNo) {
        JsonObject o = c.db().find("orders", "orderNo", orderNo);
        if (o == null || !o.get("uid").getAsString().equals(uid)) {
            throw new ApiServer.ApiError(404, "订单不存在");
        }
        o.addProperty("payUrl", c.server.url() + "api/school/pay?orderNo=" + orderNo);
        return o;
    }

    private static JsonObject product(ApiServer.Call c, int id) {
        JsonObject p = c.db().find("schoolProducts", "id", id);
        if (p == null) {
            throw new ApiServer.ApiError(404, "商品不存在");
        }
        return p;
    }

    /** An order as the list shows it: its product's fields, the pay link and the order itself. */
    private static JsonObject orderRow(ApiServer.Call c, JsonObject o) {
        JsonObject p = product(c, o.get("commodityId").getAsInt());
        JsonObject row = new JsonObject();
        for (String k : new String[]{"img", "commodityName", "commodityDesc", "proName"}) {
            row.add(k, p.get(k));
        }
        row.addProperty("commodityId", p.get("id").getAsInt());
        row.addProperty("payUrl", c.server.url() + "api/school/pay?orderNo=" + o.get("orderNo").getAsString());
        row.add("order", o);
        return row;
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
