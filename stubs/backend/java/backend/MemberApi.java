package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static backend.Backend.escape;
import static backend.Backend.fail;
import static backend.Backend.num;
import static backend.Backend.ok;
import static backend.Backend.page;
import static backend.Backend.str;

/** Endpoints of the backend stand-in for the member centre: points, rewards, funds and password. */
final class MemberApi {
    static void register(Backend b) {
        b.api("integral_app/list", p -> {
            JsonArray rows = b.where("integrals", "party_id", str(p, "party_id"));
            int total = 0;
            for (JsonElement row : rows) {
                total += num(row.getAsJsonObject(), "score", 0);
            }
            JsonObject reply = ok(page(rows, p));
            reply.addProperty("count", total);
            return reply;
        });
        b.api("rewardsMobile/getRewardsList", p -> {
            JsonArray rows = page(b.where("rewards", "party_id", str(p, "party_id")), p);
            return rows.size() == 0 ? Backend.noMore() : ok(rows);
        });
        b.api("moneyNoticationMobile/moneyNoticationList", p -> ok(page(b.rows("moneyNotications"), p)));
        b.api("partyNumberMobile/modifyPassword", p -> {
            JsonObject member = b.find("members", "party_id", str(p, "party_id"));
            if (member == null) {
                return fail("党员不存在");
            }
            if (str(p, "password").isEmpty()) {
                return fail("新密码不能为空");
            }
            member.addProperty("password", str(p, "password"));
            return ok("密码修改成功");
        });
        b.page("jsp/moneyNotication/moneyDetails.jsp", q -> {
            JsonObject notice = b.find("moneyNotications", "money_id", q.get("id"));
            return notice == null ? Backend.NO_DATA_PAGE
                    : "<h3>" + escape(str(notice, "money_title")) + "</h3><p>" + escape(str(notice, "money_org"))
                    + " " + escape(str(notice, "money_person")) + " " + escape(str(notice, "money_time"))
                    + "</p><p>" + escape(str(notice, "money_content")) + "</p>";
        });
    }
}
