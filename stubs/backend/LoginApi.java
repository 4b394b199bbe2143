/*
 * Backend stand-in (see ApiServer): signing in. The server "sends" a code (kept in memory; tests
 * read it with ApiServer.sentCode, as a user reads the SMS) and only that code, once, signs the
 * phone in and yields a token. A phone not yet known gets a new user. A one-key token (from the
 * one-key SDK stand-in: "onekey:" and the number) signs its number in. A WeChat code names the
 * WeChat account; one bound to no user yet is answered 10008 with a ticket, which binding a phone
 * (with its code) takes. Also the country codes, the course school's token, the festival ad and
 * the new-user welfare: the questionnaire and the free study plan.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;
import java.util.UUID;

final class LoginApi {

    static void register(ApiServer s) {
        s.post("api/login/sendVerifyCode", c -> {
            c.server.sendCode(c.str("phone"));
            return null;
        });
        s.post("api/login/loginByPhone", c -> token(c, c.server.loginByCode(c.str("phone"), c.str("code"))));
        s.post("api/login/oneKeyLogin", c -> {
            String accessToken = c.str("accessToken");
            if (!accessToken.startsWith("onekey:") || accessToken.length() == "onekey:".length()) {
                throw new ApiServer.ApiError(1003, "一键登录失败，请换其他方式登录");
            }
            String phone = accessToken.substring("onekey:".length());
            return token(c, c.server.login(c.server.userOf(phone).get("uid").getAsString()));
        });
        s.post("api/login/loginByWx", c -> {
            String openId = "wx_" + c.str("code");
            JsonObject account = c.db().find("wxAccounts", "openId", openId);
            if (account == null) {
                JsonObject ticket = new JsonObject();
                ticket.addProperty("ticket", UUID.randomUUID().toString().replace("-", ""));
                ticket.addProperty("openId", openId);
                c.db().insert("wxTickets", ticket);
                throw new ApiServer.ApiError(10008, ticket.get("ticket").getAsString());
            }
            return token(c, c.server.login(account.get("uid").getAsString()));
        });
        // the phone's code signs it in (a new phone gets a new user); the ticket's WeChat account is bound to it
        s.post("api/login/bindPhone", c -> {
            JsonObject ticket = c.db().find("wxTickets", "ticket", c.str("wxCode"));
            if (ticket == null) {
                throw new ApiServer.ApiError(1004, "微信授权已失效，请重新登录");
            }
            String token = c.server.loginByCode(c.str("phone"), c.str("code"));
            c.db().remove("wxTickets", ticket);
            JsonObject account = new JsonObject();
            account.add("openId", ticket.get("openId"));
            account.addProperty("uid", c.server.uidOf(token));
            c.db().insert("wxAccounts", account);
            return token(c, token);
        });
        s.get("api/login/countryList", c -> Store.array(c.db().table("countries")));
        s.get("api/login/webToken", c -> {
            String uid = c.uid();
            JsonObject row = c.db().find("schoolTokens", "uid", uid);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("uid", uid);
                row.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
                c.db().insert("schoolTokens", row);
            }
            JsonObject data = new JsonObject();
            data.add("token", row.get("token"));
            return data;
        });
        s.get("api/init/festivalAd", c -> {
            long now = System.currentTimeMillis();
            List<JsonObject> on = c.db().where("festivalAds", a -> a.get("endTime").getAsLong() > now);
            if (on.isEmpty()) {
                return null;
            }
            JsonObject ad = on.get(0).deepCopy();
            ad.addProperty("jumpUrl", RecommendApi.link(c, ad.get("jumpUrl").getAsString()));
            return ad;
        });

        s.get("api/welfare/question", c -> {
            c.uid();
            return c.db().table("questions").get(0);
        });
        // stores the answer to question "screen" and answers the next question; after the last one, an error msg
        s.post("api/welfare/answer", c -> {
            JsonObject question = c.db().get("questions", c.integer("screen"));
            // several options come joined by commas (the app leaves one after the last)
            String[] options = c.str("source").split(",");
            for (String option : options) {
                if (!question.getAsJsonArray("options").contains(new JsonPrimitive(option))) {
                    throw new ApiServer.ApiError(400, "没有这个选项：" + option);
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("uid", c.uid());
            row.add("question", question.get("id"));
            row.addProperty("answer", String.join(",", options));
            c.db().insert("answers", row);
            List<JsonObject> questions = c.db().table("questions");
            int next = questions.indexOf(question) + 1;
            if (next >= questions.size()) {
                throw new ApiServer.ApiError(1, "问卷已完成");
            }
            return questions.get(next);
        });
        s.get("api/welfare/receiveData", c -> {
            JsonObject plan = c.db().table("welfarePlans").get(0).deepCopy();
            JsonArray avatars = new JsonArray();
            List<String> takers = c.db().who("receivePlan", plan.get("id"));
            for (String uid : takers) {
                avatars.add(c.db().get("users", uid).get("icon"));
            }
            plan.add("avatars", avatars);
            plan.addProperty("userCount", plan.get("userCount").getAsInt() + takers.size());
            plan.addProperty("endTime", endTime(c, plan));
            return plan;
        });
        // one free plan a user, while the offer (hours from sign-up) lasts
        s.post("api/welfare/receive", c -> {
            JsonObject plan = c.db().table("welfarePlans").get(0);
            if (System.currentTimeMillis() > endTime(c, plan)) {
                throw new ApiServer.ApiError("活动已结束");
            }
            if (c.db().marked("receivePlan", c.uid(), plan.get("id"))) {
                throw new ApiServer.ApiError("你已领取过了");
            }
            c.db().mark("receivePlan", c.uid(), plan.get("id"), true);
            return null;
        });
    }

    private static long endTime(ApiServer.Call c, JsonObject plan) {
        return MeApi.me(c).get("createTime").getAsLong() + plan.get("hours").getAsLong() * 3_600_000L;
    }

    private static JsonElement token(ApiServer.Call c, String token) {
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.addProperty("uid", c.server.uidOf(token));
        return data;
    }
}
