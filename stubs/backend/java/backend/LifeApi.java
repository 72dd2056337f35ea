package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;


import static backend.Backend.escape;
import static backend.Backend.fail;
import static backend.Backend.list;
import static backend.Backend.now;
import static backend.Backend.ok;
import static backend.Backend.page;
import static backend.Backend.str;

/**
 * Endpoints of the backend stand-in for organisation life: the columns (programas) of each
 * organisation, their meetings (courses), each member's part in a meeting (joinmeetings: sign-in,
 * leave, experience) and the experiences list, which also lists the community experiences that
 * the community tasks keep in "task_experiences" (did, experience, subtime), each did being a
 * member's record on a task in "task_records".
 */
final class LifeApi {
    static void register(Backend b) {
        b.api("programaPhone/query", p -> {
            if (!p.has("org_id")) {
                return ok(page(b.rows("programas"), p));
            }
            JsonArray columns = new JsonArray();
            for (JsonElement row : b.where("programas", "org_id", str(p, "org_id"))) {
                if (str(row.getAsJsonObject(), "type").equals(str(p, "type"))) {
                    columns.add(row);
                }
            }
            return ok(columns);
        });
        b.api("programaPhone/threeCourseList", p -> list(page(b.where("courses", "pid", str(p, "pid")), p)));
        b.api("joinmeetingPhone/selectByCid", p -> {
            JsonObject course = b.find("courses", "cid", str(p, "cid"));
            if (course == null || b.find("members", "party_id", str(p, "party_id")) == null) {
                return fail(Backend.NO_DATA);
            }
            JsonObject join = join(b, str(p, "cid"), str(p, "party_id"));
            NoticeApi.markRead(b, str(p, "affiche_id"));
            course.addProperty("count", String.valueOf(Backend.num(course, "count", 0) + 1));
            JsonObject reply = new JsonObject();
            for (String field : new String[]{"jid", "isjoin", "experience", "isleave"}) {
                reply.addProperty(field, str(join, field));
            }
            reply.add("course", course.deepCopy());
            return ok(reply);
        });
        b.api("joinmeetingPhone/updateIsjoin", p -> {
            JsonObject join = b.find("joinmeetings", "jid", str(p, "jid"));
            if (join == null) {
                return fail("会议记录不存在");
            }
            if ("1".equals(str(join, "isjoin"))) {
                return fail("您已签到");
            }
            if ("1".equals(str(join, "isleave"))) {
                return fail("您已请假");
            }
            if (str(p, "longitude").isEmpty() || str(p, "latitude").isEmpty()) {
                return fail("未获取到位置信息");
            }
            join.addProperty("isjoin", "1");
            join.addProperty("jointime", now());
            join.addProperty("longitude", str(p, "longitude"));
            join.addProperty("latitude", str(p, "latitude"));
            return ok("签到成功");
        });
        b.api("joinmeetingPhone/leave", p -> {
            JsonObject join = b.find("joinmeetings", "jid", str(p, "jid"));
            if (join == null) {
                return fail("会议记录不存在");
            }
            if ("1".equals(str(join, "isjoin"))) {
                return fail("您已签到，不能请假");
            }
            if ("1".equals(str(join, "isleave"))) {
                return fail("您已请假");
            }
            join.addProperty("isleave", "1");
            return ok("请假成功");
        });
        b.api("experience_photo/imageUpload", p -> {
            JsonObject join = b.find("joinmeetings", "jid", str(p, "jid"));
            if (join == null || !str(join, "party_id").equals(str(p, "party_id"))) {
                return fail("会议记录不存在");
            }
            if (!str(join, "experience").isEmpty()) {
                return fail("您已提交过心得");
            }
            if (str(p, "experience").trim().isEmpty()) {
                return fail("请输入心得内容");
            }
            JsonArray photos = new JsonArray();
            String[] images = str(p, "photos").split(",");
            for (int i = 0; i < images.length; i++) {
                if (images[i].trim().isEmpty()) {
                    continue;
                }
                String address = b.upload(images[i]);
                if (address.isEmpty()) {
                    return fail("图片上传失败");
                }
                JsonObject photo = new JsonObject();
                photo.addProperty("address", address);
                photos.add(photo);
            }
            join.addProperty("experience", str(p, "experience"));
            join.addProperty("subtime", now());
            join.addProperty("score", "0");
            join.add("photos", photos);
            return ok("发表成功");
        });
        b.api("experience_photo/getInfo", p -> {
            JsonObject join = b.find("joinmeetings", "jid", str(p, "jid"));
            if (join == null || str(join, "experience").isEmpty()) {
                return fail(Backend.NO_DATA);
            }
            JsonObject reply = new JsonObject();
            for (String field : new String[]{"experience", "subtime", "score"}) {
                reply.addProperty(field, str(join, field));
            }
            reply.add("photos", join.get("photos"));
            return ok(reply);
        });
        b.api("experience_photo/list", p -> {
            JsonArray experiences = new JsonArray();
            for (JsonElement row : b.where("joinmeetings", "party_id", str(p, "party_id"))) {
                JsonObject join = row.getAsJsonObject();
                if (str(join, "experience").isEmpty()) {
                    continue;
                }
                JsonObject course = b.find("courses", "cid", str(join, "cid"));
                JsonObject column = b.find("programas", "pid", str(course, "pid"));
                JsonObject experience = new JsonObject();
                experience.addProperty("did", str(join, "jid"));
                experience.addProperty("title", str(course, "title"));
                experience.addProperty("content", str(join, "experience"));
                experience.addProperty("time", str(join, "subtime"));
                experience.addProperty("type", "1".equals(str(column, "type")) ? "三会一课" : "组织生活");
                experiences.add(experience);
            }
            for (JsonElement row : b.rows("task_experiences")) {
                JsonObject written = row.getAsJsonObject();
                JsonObject record = b.find("task_records", "did", str(written, "did"));
                if (!str(p, "party_id").equals(str(record, "party_id"))) {
                    continue;
                }
                JsonObject experience = new JsonObject();
                experience.addProperty("did", str(written, "did"));
                experience.addProperty("title", str(b.find("tasks", "tid", str(record, "tid")), "name"));
                experience.addProperty("content", str(written, "experience"));
                experience.addProperty("time", str(written, "subtime"));
                experience.addProperty("type", "党员进社区");
                experiences.add(experience);
            }
            return ok(page(experiences, p));
        });
        b.api("coursePhone/threeCourseAndOrgList", p -> {
            JsonArray attended = new JsonArray();
            for (JsonElement row : b.where("joinmeetings", "party_id", str(p, "party_id"))) {
                JsonObject join = row.getAsJsonObject();
                JsonObject course = b.find("courses", "cid", str(join, "cid"));
                JsonObject column = b.find("programas", "pid", str(course, "pid"));
                if (!"1".equals(str(join, "isjoin")) || !str(column, "type").equals(str(p, "type"))) {
                    continue;
                }
                JsonObject meeting = new JsonObject();
                for (String field : new String[]{"title", "cid", "issign", "count"}) {
                    meeting.addProperty(field, str(course, field));
                }
                meeting.addProperty("dgwName", str(column, "dgwName"));
                meeting.addProperty("subtime", str(join, "jointime"));
                attended.add(meeting);
            }
            return list(page(attended, p));
        });
        b.page("jsp/h5/h5.jsp", q -> {
            JsonObject course = b.find("courses", "cid", q.get("cid"));
            return course == null ? Backend.NO_DATA_PAGE
                    : "<h3>" + escape(str(course, "title")) + "</h3><p>" + escape(str(course, "content")) + "</p>";
        });
    }

    /** The member's part in the meeting, made when the member first opens it. */
    private static JsonObject join(Backend b, String cid, String partyId) {
        for (JsonElement row : b.where("joinmeetings", "cid", cid)) {
            if (partyId.equals(str(row.getAsJsonObject(), "party_id"))) {
                return row.getAsJsonObject();
            }
        }
        JsonObject join = new JsonObject();
        join.addProperty("jid", "j" + (b.rows("joinmeetings").size() + 1));
        join.addProperty("cid", cid);
        join.addProperty("party_id", partyId);
        join.addProperty("isjoin", "0");
        join.addProperty("isleave", "0");
        join.addProperty("experience", "");
        join.addProperty("subtime", "");
        join.addProperty("score", "0");
        join.add("photos", new JsonArray());
        b.rows("joinmeetings").add(join);
        return join;
    }

}
