/*
 * Serves the wish and task endpoints on the Backend's JSON rows, changing matched rows in place. A
 * claim is refused for an empty or repeated phone or a full plan. Otherwise it is appended and
 * plan becomes claims*100/need, capped at 100, so need 3 with 2 claims gives 66 and "认领中". Task
 * records are added only by did(), reached from s_task_phone/info, which uses the highest did plus
 * one. So apply and write find a new member's record only after info ran for that task. Write
 * overwrites the experience and resets its review fields.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.Backend.escape;
import static backend.Backend.fail;
import static backend.Backend.list;
import static backend.Backend.num;
import static backend.Backend.now;
import static backend.Backend.ok;
import static backend.Backend.page;
import static backend.Backend.str;

/**
 * Endpoints of the backend stand-in for the micro-wishes (table "wishes", each row with its
 * "claims") and the community tasks (table "tasks", each row with its "joins"). Each member's
 * record on a task has its own did (table "task_records": did, tid, party_id), which the app sends
 * back to sign up, write and read the experience, kept in "task_experiences" under that did.
 */
final class WishApi {
    static void register(Backend b) {
        b.api("wish_app/list", p -> {
            JsonArray rows = new JsonArray();
            for (JsonElement row : b.rows("wishes")) {
                JsonObject wish = row.getAsJsonObject();
                if (matches(wish, "type", str(p, "type")) && matches(wish, "state", str(p, "state"))
                        && matches(wish, "org_id", str(p, "company"))) {
                    JsonObject item = new JsonObject();
                    for (String field : new String[]{"wish_id", "title", "person_num", "time", "state"}) {
                        item.addProperty(field, str(wish, field));
                    }
                    rows.add(item);
                }
            }
            return ok(page(rows, p));
        });
        b.api("wish_app/type_list", p -> {
            JsonArray types = new JsonArray();
            List<String> seen = new ArrayList<>();
            seen.add("全部分类");
            for (JsonElement row : b.rows("wishes")) {
                String type = str(row.getAsJsonObject(), "type");
                if (!seen.contains(type)) {
                    seen.add(type);
                }
            }
            for (String type : seen) {
                JsonObject item = new JsonObject();
                item.addProperty("type", type);
                types.add(item);
            }
            return ok(types);
        });
        b.api("wish_app/Organization_list", p -> {
            JsonArray orgs = new JsonArray();
            orgs.add(org("全部街道", ""));
            List<String> seen = new ArrayList<>();
            for (JsonElement row : b.rows("wishes")) {
                JsonObject wish = row.getAsJsonObject();
                if (!seen.contains(str(wish, "org_id"))) {
                    seen.add(str(wish, "org_id"));
                    orgs.add(org(str(wish, "company"), str(wish, "org_id")));
                }
            }
            return ok(orgs);
        });
        b.api("wish_app/info", p -> {
            JsonObject wish = b.find("wishes", "wish_id", str(p, "wish_id"));
            if (wish == null) {
                return fail("心愿不存在");
            }
            JsonObject info = new JsonObject();
            for (String field : new String[]{"wish_id", "title", "type", "company", "time", "content", "plan", "wishName"}) {
                info.addProperty(field, str(wish, field));
            }
            info.addProperty("isClaim", claim(wish, str(p, "party_phone")) == null ? "0" : "1");
            return ok(info);
        });
        b.api("wish_app/claim", p -> {
            JsonObject wish = b.find("wishes", "wish_id", str(p, "wish_id"));
            String phone = str(p, "party_phone");
            if (wish == null || phone.isEmpty()) {
                return fail("心愿不存在");
            }
            if (claim(wish, phone) != null) {
                return fail("您已认领过该心愿");
            }
            if (num(wish, "plan", 0) >= 100) {
                return fail("该心愿已认领完成");
            }
            JsonObject claim = new JsonObject();
            claim.addProperty("party_phone", phone);
            claim.addProperty("party_name", str(p, "party_name"));
            claim.addProperty("time", now());
            JsonArray claims = wish.getAsJsonArray("claims");
            claims.add(claim);
            int plan = Math.min(100, claims.size() * 100 / Math.max(1, num(wish, "need", 1)));
            wish.addProperty("person_num", String.valueOf(claims.size()));
            wish.addProperty("plan", String.valueOf(plan));
            wish.addProperty("state", plan >= 100 ? "已认领" : "认领中");
            return ok("认领成功");
        });
        b.api("wish_app/myWishList", p -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement row : b.rows("wishes")) {
                JsonObject wish = row.getAsJsonObject();
                JsonObject claim = claim(wish, str(p, "party_phone"));
                if (claim != null) {
                    JsonObject item = new JsonObject();
                    item.addProperty("wishId", str(wish, "wish_id"));
                    item.addProperty("name", str(wish, "title"));
                    item.addProperty("type", str(wish, "type"));
                    item.addProperty("time", str(claim, "time"));
                    mine.add(item);
                }
            }
            return list(page(newestFirst(mine, "time"), p));
        });
        b.page("jsp/h5/xinyuan.jsp", q -> {
            JsonObject wish = b.find("wishes", "wish_id", q.get("wishId"));
            return wish == null ? Backend.NO_DATA_PAGE
                    : "<h3>" + escape(str(wish, "title")) + "</h3><p>" + escape(str(wish, "content")) + "</p>";
        });

        b.api("s_task_phone/list", p -> {
            JsonArray rows = new JsonArray();
            for (JsonElement row : b.rows("tasks")) {
                JsonObject task = row.getAsJsonObject();
                JsonObject item = new JsonObject();
                for (String field : new String[]{"tid", "name", "image", "address", "org_name", "state", "reladress"}) {
                    item.addProperty(field, str(task, field));
                }
                rows.add(item);
            }
            return list(page(rows, p));
        });
        b.api("s_task_phone/info", p -> {
            JsonObject task = b.find("tasks", "tid", str(p, "tid"));
            if (task == null) {
                return fail("项目不存在");
            }
            String partyId = str(p, "party_id");
            NoticeApi.markRead(b, str(p, "affiche_id"));
            String did = did(b, str(task, "tid"), partyId);
            JsonObject info = new JsonObject();
            for (String field : new String[]{"name", "reladress", "contact", "phone", "require", "startTime", "stopTime",
                    "volunteer_community_name", "volunteer_service_category", "volunteer_report_type"}) {
                info.addProperty(field, str(task, field));
            }
            info.addProperty("did", Integer.parseInt(did));
            info.addProperty("count", num(task, "count", 0));
            info.addProperty("joinCount", task.getAsJsonArray("joins").size());
            info.addProperty("isjoin", join(task, partyId) == null ? 0 : 1);
            info.addProperty("state", "2".equals(str(task, "state")) ? "已结束" : "进行中");
            JsonObject experience = b.find("task_experiences", "did", did);
            info.addProperty("experience", experience == null ? "" : str(experience, "experience"));
            info.add("joinPerson", joinPerson(b, task));
            return ok(info);
        });
        b.api("s_task_phone/apply", p -> {
            JsonObject record = b.find("task_records", "did", str(p, "did"));
            JsonObject task = b.find("tasks", "tid", str(record, "tid"));
            JsonObject member = b.find("members", "party_id", str(record, "party_id"));
            if (task == null || member == null) {
                return fail("报名失败");
            }
            JsonArray joins = task.getAsJsonArray("joins");
            if ("2".equals(str(task, "state"))) {
                return fail("活动已结束");
            }
            if (join(task, str(member, "party_id")) != null) {
                return fail("您已报名");
            }
            if (joins.size() >= num(task, "count", 0)) {
                return fail("报名人数已满");
            }
            JsonObject join = new JsonObject();
            join.addProperty("party_id", str(member, "party_id"));
            join.addProperty("time", now());
            joins.add(join);
            return ok("报名成功");
        });
        b.api("s_task_phone/joinPerson", p -> {
            JsonObject task = b.find("tasks", "tid", str(p, "tid"));
            return ok(task == null ? new JsonArray() : page(joinPerson(b, task), p));
        });
        b.api("s_task_phone/partyJoinCommunity", p -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement row : b.rows("tasks")) {
                JsonObject task = row.getAsJsonObject();
                JsonObject join = join(task, str(p, "party_id"));
                if (join != null) {
                    JsonObject item = new JsonObject();
                    item.addProperty("volunteer_id", str(task, "tid"));
                    item.addProperty("volunteer_name", str(task, "name"));
                    item.addProperty("volunteer_service_category", str(task, "volunteer_service_category"));
                    item.addProperty("subtime", str(join, "time"));
                    mine.add(item);
                }
            }
            return list(page(newestFirst(mine, "subtime"), p));
        });
        b.api("s_task_phone/write", p -> {
            JsonObject record = b.find("task_records", "did", str(p, "jid"));
            JsonObject task = b.find("tasks", "tid", str(record, "tid"));
            if (task == null || join(task, str(record, "party_id")) == null) {
                return fail("请先报名");
            }
            if (str(p, "experience").trim().isEmpty()) {
                return fail("请输入心得内容");
            }
            JsonArray photos = new JsonArray();
            for (String photo : str(p, "photos").split(",")) {
                if (!photo.trim().isEmpty()) {
                    JsonObject item = new JsonObject();
                    item.addProperty("photo", b.upload(photo));
                    photos.add(item);
                }
            }
            JsonObject experience = b.find("task_experiences", "did", str(record, "did"));
            if (experience == null) {
                experience = new JsonObject();
                experience.addProperty("did", str(record, "did"));
                b.rows("task_experiences").add(experience);
            }
            experience.addProperty("experience", str(p, "experience"));
            experience.addProperty("score", "0");
            experience.addProperty("subtime", now());
            experience.addProperty("ispass", "0");
            experience.addProperty("checktime", "");
            experience.addProperty("checkidea", "");
            experience.add("photos", photos);
            return ok("提交成功");
        });
        b.api("s_task_phone/experience", p -> {
            JsonObject experience = b.find("task_experiences", "did", str(p, "did"));
            if (experience == null) {
                return fail("暂无心得");
            }
            JsonObject reply = experience.deepCopy();
            reply.remove("did");
            return ok(reply);
        });
        b.page("jsp/h5/shequ.jsp", q -> {
            JsonObject task = b.find("tasks", "tid", q.get("tid"));
            return task == null ? Backend.NO_DATA_PAGE
                    : "<h3>" + escape(str(task, "name")) + "</h3><p>" + escape(str(task, "require")) + "</p>";
        });
    }

    /** An empty filter value matches every row. */
    private static boolean matches(JsonObject row, String field, String value) {
        return value.isEmpty() || value.equals(str(row, field));
    }

    private static JsonObject org(String name, String oid) {
        JsonObject org = new JsonObject();
        org.addProperty("name", name);
        org.addProperty("oid", oid);
        return org;
    }

    private static JsonObject claim(JsonObject wish, String phone) {
        return entry(wish.getAsJsonArray("claims"), "party_phone", phone);
    }

    private static JsonObject join(JsonObject task, String partyId) {
        return entry(task.getAsJsonArray("joins"), "party_id", partyId);
    }

    private static JsonObject entry(JsonArray entries, String field, String value) {
        for (JsonElement entry : entries) {
            if (!value.isEmpty() && value.equals(str(entry.getAsJsonObject(), field))) {
                return entry.getAsJsonObject();
            }
        }
        return null;
    }

    /** The did of the member's record on the task, given to it the first time it is asked for. */
    private static String did(Backend b, String tid, String partyId) {
        int last = 0;
        for (JsonElement row : b.rows("task_records")) {
            JsonObject record = row.getAsJsonObject();
            if (tid.equals(str(record, "tid")) && partyId.equals(str(record, "party_id"))) {
                return str(record, "did");
            }
            last = Math.max(last, num(record, "did", 0));
        }
        JsonObject record = new JsonObject();
        record.addProperty("did", String.valueOf(last + 1));
        record.addProperty("tid", tid);
        record.addProperty("party_id", partyId);
        b.rows("task_records").add(record);
        return str(record, "did");
    }

    private static JsonArray joinPerson(Backend b, JsonObject task) {
        JsonArray persons = new JsonArray();
        for (JsonElement join : task.getAsJsonArray("joins")) {
            JsonObject member = b.find("members", "party_id", str(join.getAsJsonObject(), "party_id"));
            if (member != null) {
                JsonObject person = new JsonObject();
                person.addProperty("userName", str(member, "party_name"));
                person.addProperty("image", str(member, "party_img"));
                persons.add(person);
            }
        }
        return persons;
    }

    private static JsonArray newestFirst(List<JsonObject> rows, String field) {
        rows.sort(Comparator.comparing((JsonObject row) -> str(row, field)).reversed());
        JsonArray sorted = new JsonArray();
        rows.forEach(sorted::add);
        return sorted;
    }

}
