package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static backend.Backend.escape;
import static backend.Backend.fail;
import static backend.Backend.list;
import static backend.Backend.num;
import static backend.Backend.ok;
import static backend.Backend.page;
import static backend.Backend.str;

/**
 * Endpoints of the backend stand-in for the stars, the representatives, the branch and its
 * organisation, the map of organisations and the policy sets (see Backend).
 */
final class OrgApi {
    static void register(Backend b) {
        b.api("xgsy_app/queryByxid", p -> {
            JsonObject star = b.find("stars", "xid", str(p, "xid"));
            if (star == null) {
                return fail("该人物不存在");
            }
            JsonObject reply = ok(star.deepCopy());
            reply.addProperty("link", "jsp/starShine/starDetails.jsp?xid=" + str(star, "xid"));
            return reply;
        });
        b.api("xgsy_app/praise", p -> {
            JsonObject star = b.find("stars", "xid", str(p, "xid"));
            if (star == null) {
                return fail("该人物不存在");
            }
            star.addProperty("praise", num(star, "praise", 0) + 1);
            return ok("致敬成功");
        });
        b.page("jsp/starShine/starDetails.jsp", q -> {
            JsonObject star = b.find("stars", "xid", q.get("xid"));
            return star == null ? Backend.NO_DATA_PAGE
                    : "<h3>" + escape(str(star, "name")) + " · " + escape(str(star, "story_style")) + "</h3><p>"
                    + escape(str(star, "subtime")) + "</p><p>" + escape(str(star, "story")) + "</p>";
        });

        b.api("delegation_app/queryByDid", p -> {
            JsonObject delegation = b.find("delegations", "did", str(p, "did"));
            if (delegation == null) {
                return fail("代表团不存在");
            }
            JsonObject info = delegation.deepCopy();
            info.remove("person");
            JsonObject message = new JsonObject();
            message.add("info", info);
            message.add("person", delegation.has("person") ? delegation.get("person").deepCopy() : new JsonArray());
            return ok(message);
        });

        b.api("orgUserMobile/orgUserListByIds", p -> {
            JsonObject org = b.find("orgs", "org_id", str(p, "org_id"));
            if (org == null) {
                return fail("组织不存在");
            }
            JsonObject secretary = b.find("members", "party_id", str(org, "sj_id"));
            JsonObject orgInfo = new JsonObject();
            orgInfo.addProperty("org_name", str(org, "org_name"));
            orgInfo.addProperty("address", str(org, "address"));
            orgInfo.addProperty("org_tel", str(org, "org_tel"));
            orgInfo.addProperty("sj_name", str(secretary, "party_name"));
            JsonArray orgUser = new JsonArray();
            for (JsonElement row : b.where("members", "org_id", str(org, "org_id"))) {
                JsonObject member = row.getAsJsonObject();
                JsonObject user = new JsonObject();
                user.addProperty("ids", str(member, "party_id"));
                user.addProperty("name", str(member, "party_name"));
                user.addProperty("img", str(member, "party_img"));
                user.addProperty("tel", str(member, "praty_phone"));
                user.addProperty("position", str(member, "party_id").equals(str(org, "sj_id")) ? "书记" : "党员");
                orgUser.add(user);
            }
            JsonObject wishPage = new JsonObject();
            wishPage.addProperty("page", num(p, "page", 1));
            wishPage.addProperty("pageSize", num(p, "pageSize", 3));
            JsonArray activ = new JsonArray();
            for (JsonElement row : page(b.where("wishes", "org_id", str(org, "org_id")), wishPage)) {
                JsonObject wish = new JsonObject();
                for (String field : new String[]{"wish_id", "title", "person_num", "time", "state"}) {
                    wish.addProperty(field, str(row.getAsJsonObject(), field));
                }
                activ.add(wish);
            }
            JsonObject message = new JsonObject();
            message.add("orgInfo", orgInfo);
            message.add("orgUser", orgUser);
            message.add("activ", activ);
            return ok(message);
        });

        b.api("mobileMap/dgwList", p -> ok(page(mapRows(b, ""), p)));
        b.api("mobileMap/orgMapInfoByCondition", p -> {
            JsonArray found = new JsonArray();
            for (JsonElement row : mapRows(b, "")) {
                if (str(row.getAsJsonObject(), "name").contains(str(p, "name"))) {
                    found.add(row);
                }
            }
            return ok(page(found, p));
        });
        b.api("mobileMap/orgMapInfo", p -> ok(page(mapRows(b, str(p, "oid")), p)));

        b.api("policyMobileSetList/policySetList", p -> list(page(b.rows("policysets"), p)));
        b.api("policyMobileSetList/policyList",
                p -> list(page(b.where("policies", "policySet_id", str(p, "policySet_id")), p)));
        b.page("jsp/partyOnline/xinxiList_deta.jsp", q -> entryPage(b.find("policies", "policySetList_id", q.get("id")), "policySetList"));
        b.api("partyPolicyMobile/getModelSetList", p -> list(page(b.rows("modelsets"), p)));
        b.api("partyPolicyMobile/getModelList",
                p -> list(page(b.where("models", "modelSet_id", str(p, "modelSet_id")), p)));
        b.page("jsp/partyOnline/modelSetList_deta.jsp", q -> entryPage(b.find("models", "modelSetList_id", q.get("id")), "modelSetList"));
    }

    /** The organisations of the map under the parent ("" for the committees), without the parent field. */
    private static JsonArray mapRows(Backend b, String parent) {
        JsonArray rows = new JsonArray();
        for (JsonElement row : b.where("orgmap", "parent", parent)) {
            JsonObject copy = row.getAsJsonObject().deepCopy();
            copy.remove("parent");
            rows.add(copy);
        }
        return rows;
    }

    /** A policy or model entry as a page: title, source, date and text. */
    private static String entryPage(JsonObject entry, String prefix) {
        return entry == null ? Backend.NO_DATA_PAGE
                : "<h3>" + escape(str(entry, prefix + "_title")) + "</h3><p>" + escape(str(entry, prefix + "_org"))
                + " " + escape(str(entry, prefix + "_date")) + "</p><p>" + escape(str(entry, prefix + "_text")) + "</p>";
    }
}
