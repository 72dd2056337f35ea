/*
 * Registers handlers that read and change the Backend's JSON rows in place. Login matches the
 * phone and password, then returns a copy of the member without the password. loginSign stores
 * today's ISO date in signDate, so checkLoginSigined answers "0" and a second sign-in fails until
 * the date changes.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

import static backend.Backend.fail;
import static backend.Backend.list;
import static backend.Backend.ok;
import static backend.Backend.page;
import static backend.Backend.str;

/** Endpoints of the backend stand-in for the start, the login and the main screen's tabs. */
final class StartApi {
    static void register(Backend b) {
        b.api("partyNumberMobile/login", p -> {
            JsonObject member = b.find("members", "praty_phone", str(p, "praty_Phone"));
            if (member == null || !str(member, "password").equals(str(p, "password"))) {
                return fail("手机号或密码错误");
            }
            JsonObject reply = member.deepCopy();
            reply.remove("password");
            return ok(reply);
        });
        b.api("partyNumberMobile/updateKey", p -> {
            JsonObject member = b.find("members", "party_id", str(p, "party_id"));
            if (member == null) {
                return fail("党员不存在");
            }
            member.addProperty("registrationId", str(p, "registrationId"));
            member.addProperty("deviceType", str(p, "type"));
            return ok("更新成功");
        });
        b.api("bannerMobile/bannerListByType", p -> ok(page(b.where("banners", "type", str(p, "Type")), p)));
        b.api("xgsy_app/query", p -> list(page(b.rows("stars"), p)));
        b.api("branchStoryMobile/getBranchStoryListTop", p -> ok(page(b.rows("stories"), p)));
        b.api("prettyMobile/getPrettyList", p -> ok(b.rows("pretty")));
        b.api("partyNewsMobile/getPartyNewsList", p -> list(page(b.where("news", "party_new_type", str(p, "type")), p)));
        b.api("delegation_app/queryAll", p -> ok(page(b.rows("delegations"), p)));
        b.api("partyNumberMobile/getPartyNumberById", p -> {
            JsonObject member = b.find("members", "party_id", str(p, "party_id"));
            JsonArray branch = new JsonArray();
            if (member != null) {
                for (JsonElement row : b.where("members", "szzb_id", str(member, "szzb_id"))) {
                    JsonObject copy = row.getAsJsonObject().deepCopy();
                    copy.remove("password");
                    branch.add(copy);
                }
            }
            return list(page(branch, p));
        });
        b.api("partyNumberMobile/checkLoginSigined", p -> {
            JsonObject member = b.find("members", "party_id", str(p, "party_id"));
            return ok(member != null && today().equals(str(member, "signDate")) ? "0" : "1");
        });
        b.api("partyNumberMobile/loginSign", p -> {
            JsonObject member = b.find("members", "party_id", str(p, "party_id"));
            if (member == null) {
                return fail("党员不存在");
            }
            if (today().equals(str(member, "signDate"))) {
                return fail("今天已经签到过了");
            }
            member.addProperty("signDate", today());
            return ok("签到成功");
        });
        b.page("jsp/partyOnline/branchDetails.jsp", q -> {
            JsonObject story = b.find("stories", "Branch_story_id", q.get("id"));
            return story == null ? Backend.NO_DATA_PAGE
                    : "<h3>" + Backend.escape(str(story, "Branch_story_title")) + "</h3><p>"
                    + Backend.escape(str(story, "Branch_story_text")) + "</p>";
        });
    }

    private static String today() {
        return LocalDate.now().toString();
    }
}
