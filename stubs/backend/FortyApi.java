/*
 * Backend stand-in (see ApiServer): the paths of FortyService (the 40 Hangul letters: study
 * lines, letter details, practice and test questions, progress, wrong answers) and of
 * VoicePracticeService (pronunciation rules: items, questions, results).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.function.Predicate;

final class FortyApi {

    static void register(ApiServer s) {
        // the study lines ({lineNum, type, items, star}), star = the caller's best test of the line (0-3),
        // then the spelling groups (type 3, lineNum = the group), starred by the spelling tests
        s.get("api/syllable/studyList", c -> {
            JsonArray lines = new JsonArray();
            for (JsonObject letter : c.db().table("syllables")) {
                int n = letter.get("lineNum").getAsInt();
                if (lines.size() < n) {
                    JsonObject line = new JsonObject();
                    line.addProperty("lineNum", n);
                    line.add("type", letter.get("type"));
                    line.add("items", new JsonArray());
                    line.addProperty("star", stars(c, r -> r.get("type").getAsInt() == 1 && r.get("lineNum").getAsInt() == n));
                    lines.add(line);
                }
                lines.get(n - 1).getAsJsonObject().getAsJsonArray("items").add(letter.get("syllables"));
            }
            int letterLines = lines.size();
            for (JsonObject piece : c.db().table("syllablePieces")) {
                int group = piece.get("type").getAsInt();
                if (lines.size() < letterLines + group) {
                    JsonObject line = new JsonObject();
                    line.addProperty("lineNum", group);
                    line.addProperty("type", 3);
                    line.add("items", new JsonArray());
                    line.addProperty("star", stars(c, r -> r.get("type").getAsInt() == 2));
                    lines.add(line);
                }
                lines.get(letterLines + group - 1).getAsJsonObject().getAsJsonArray("items").add(piece.get("syllable"));
            }
            JsonObject data = new JsonObject();
            data.add("lines", lines);
            return data;
        });
        s.get("api/syllable/info", c -> {
            int line = c.integer("lineNum");
            return Store.array(c.db().where("syllables", l -> l.get("lineNum").getAsInt() == line));
        });
        s.get("api/syllable/progress", c -> {
            JsonObject p = new JsonObject();
            p.addProperty("studyProgress", c.db().what("studied", c.uid()).size());
            p.addProperty("review", c.db().what("practised", c.uid()).size());
            p.addProperty("total", c.db().table("syllables").size());
            return p;
        });
        s.get("api/syllable/testLineTopic", c -> {
            int line = c.integer("lineNum");
            return questions(c, q -> q.get("kind").getAsString().equals("letter") && letter(c, q).get("lineNum").getAsInt() == line);
        });
        s.get("api/syllable/practiceTopic", c -> {
            int id = c.integer("id");
            return questions(c, q -> q.get("kind").getAsString().equals("letter") && q.get("wordId").getAsInt() == id);
        });
        s.get("api/syllableChangeItem/practiceTopic", c -> {
            int id = c.integer("id");
            return questions(c, q -> q.get("kind").getAsString().equals("change") && q.get("itemId").getAsInt() == id);
        });
        s.get("api/syllablePiece/testTopic", c -> questions(c, q -> q.get("kind").getAsString().equals("piece")));
        s.get("api/syllablePiece/practiceTopic", c -> {
            int type = c.integer("type");
            return questions(c, q -> q.get("kind").getAsString().equals("piece") && q.get("itemId").getAsInt() == type);
        });
        s.get("api/syllablePiece/getData", c -> {
            int type = c.integer("type");
            return Store.array(c.db().where("syllablePieces", p -> p.get("type").getAsInt() == type));
        });
        // review: letter questions on what the caller studied, of the question type asked
        s.get("api/syllable/getReviewTest", c -> {
            List<String> studied = c.db().what("studied", c.uid());
            int type = c.integer("type");
            return questions(c, q -> q.get("kind").getAsString().equals("letter") && studied.contains(q.get("wordId").getAsString())
                    && q.get("type").getAsInt() == type);
        });
        s.get("api/syllable/getErrorTest", c -> {
            List<String> wrong = c.db().what("wrong", c.uid());
            return questions(c, q -> q.get("kind").getAsString().equals("letter") && wrong.contains(q.get("wordId").getAsString()));
        });
        s.get("api/vocabularyUserMistake", c -> {
            List<String> wrong = c.db().what("wrong", c.uid());
            return Store.array(c.db().where("syllables", l -> wrong.contains(l.get("id").getAsString())));
        });
        s.post("api/syllable/saveUserStudy", c -> {
            String uid = c.uid();
            for (JsonElement id : c.json().getAsJsonArray()) {
                // the pages the user never opened come as 0
                if (id.getAsInt() <= 0) {
                    continue;
                }
                c.db().mark("studied", uid, c.db().get("syllables", id.getAsInt()).get("id"), true);
            }
            return null;
        });
        s.get("api/syllable/saveUserPractice", c -> {
            c.db().mark("practised", c.uid(), c.db().get("syllables", c.integer("id")).get("id"), true);
            return null;
        });
        // one answer: a wrong one goes on the caller's wrong list, a right one takes it off
        s.get("api/syllable/saveOneTest", c -> {
            c.db().get("syllables", c.integer("id"));
            c.db().mark("wrong", c.uid(), c.integer("id"), !Boolean.parseBoolean(c.str("correct")));
            return null;
        });
        s.get("api/syllable/saveUserTestResults", c -> {
            int correct = c.integer("correct"), count = c.integer("count");
            if (count <= 0 || correct < 0 || correct > count) {
                throw new ApiServer.ApiError(400, "参数错误：count");
            }
            JsonObject row = new JsonObject();
            row.addProperty("uid", c.uid());
            row.addProperty("correct", correct);
            row.addProperty("count", count);
            row.addProperty("type", c.integer("type"));
            row.addProperty("lineNum", c.integer("lineNum", -1));
            c.db().insert("testResults", row);
            return null;
        });
        s.get("api/videoUserWork/updateBannerInfo", c -> {
            JsonObject row = new JsonObject();
            row.addProperty("uid", c.uid());
            row.addProperty("fileType", c.integer("id"));
            row.addProperty("type", c.integer("type"));
            c.db().insert("bannerClicks", row);
            return null;
        });
        registerVoicePractice(s);
    }

    static void registerVoicePractice(ApiServer s) {
        s.get("api/voicePractice/study", c -> c.db().get("voiceRules", c.integer("id")).get("items"));
        s.get("api/voicePractice/practice", c -> {
            int id = c.db().get("voiceRules", c.integer("id")).get("id").getAsInt();
            return questions(c, q -> q.get("kind").getAsString().equals("change") && q.get("itemId").getAsInt() == id);
        });
        s.post("api/voicePractice/uploadPractice", c -> {
            int all = c.integer("allCount"), right = c.integer("rightCount");
            if (all <= 0 || right < 0 || right > all) {
                throw new ApiServer.ApiError(400, "参数错误：allCount");
            }
            JsonObject row = new JsonObject();
            row.addProperty("uid", c.uid());
            row.addProperty("groupId", c.db().get("voiceRules", c.integer("groupId")).get("id").getAsInt());
            row.addProperty("allCount", all);
            row.addProperty("rightNum", right);
            return c.db().insert("voiceResults", row);
        });
    }

    private static JsonObject letter(ApiServer.Call c, JsonObject question) {
        return c.db().get("syllables", question.get("wordId").getAsInt());
    }

    private static JsonArray questions(ApiServer.Call c, Predicate<JsonObject> which) {
        return Store.array(c.db().where("syllableTopics", which));
    }

    /** 0-3 stars: the best share of right answers in the caller's tests of these. */
    private static int stars(ApiServer.Call c, Predicate<JsonObject> which) {
        String uid = c.uidOrNull();
        return c.db().where("testResults", r -> r.get("uid").getAsString().equals(uid) && which.test(r)).stream()
                .mapToInt(r -> 3 * r.get("correct").getAsInt() / r.get("count").getAsInt()).max().orElse(0);
    }
}
