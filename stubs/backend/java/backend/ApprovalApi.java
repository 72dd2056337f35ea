package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Backend.fail;
import static backend.Backend.now;
import static backend.Backend.ok;
import static backend.Backend.page;
import static backend.Backend.str;

/**
 * Endpoints of the backend stand-in for the office approvals. A row of "processes" is a request:
 * its starter (proUserId), type (proTypeId), status ("1" pending, "2" agreed, "3" refused,
 * "4" cancelled), the current approver while pending (approveUserId), the steps already handled
 * (approveUserId, approveResult "1" agree, "2" refuse, "3" transfer, approveContent, approveTime,
 * remark) and its pictures (paths under files/).
 */
final class ApprovalApi {
    private static final String[] STATUS = {"", "审批中", "已同意", "已拒绝", "已取消"};

    static void register(Backend b) {
        b.api("processMobile/getProTypeList", p -> ok(b.rows("proTypes")));
        b.api("processMobile/getOrgUserInfo", p -> {
            JsonObject self = b.find("members", "party_id", str(p, "party_id"));
            JsonArray people = new JsonArray();
            for (JsonElement row : b.where("members", "org_id", str(self, "org_id"))) {
                JsonObject member = row.getAsJsonObject();
                if (member != self && str(member, "party_name").contains(str(p, "party_name"))) {
                    JsonObject person = new JsonObject();
                    person.addProperty("party_id", str(member, "party_id"));
                    person.addProperty("party_name", str(member, "party_name"));
                    person.addProperty("party_img", str(member, "party_img"));
                    people.add(person);
                }
            }
            return ok(page(people, p));
        });
        b.api("processMobile/draftProcess", p -> {
            if (b.find("members", "party_id", str(p, "proUserId")) == null) {
                return fail("党员不存在");
            }
            if (b.find("proTypes", "proTypeId", str(p, "proTypeId")) == null) {
                return fail("类型不能为空");
            }
            if (str(p, "proName").trim().isEmpty() || str(p, "proContent").trim().isEmpty()) {
                return fail("标题和内容不能为空");
            }
            if (b.find("members", "party_id", str(p, "approveUserId")) == null) {
                return fail("审批人不能为空");
            }
            String proId = "p" + (b.rows("processes").size() + 1);
            JsonArray images = new JsonArray();
            for (String image : str(p, "proImgs").split(",")) {
                if (!image.trim().isEmpty()) {
                    String path = b.upload(image);
                    if (path.isEmpty()) {
                        return fail("图片上传失败");
                    }
                    images.add(path);
                }
            }
            if (images.size() == 0) {
                return fail("图片最少上传一张");
            }
            JsonObject process = new JsonObject();
            process.addProperty("proId", proId);
            process.addProperty("proTypeId", str(p, "proTypeId"));
            process.addProperty("proName", str(p, "proName"));
            process.addProperty("proContent", str(p, "proContent"));
            process.addProperty("proUserId", str(p, "proUserId"));
            process.addProperty("startTime", now());
            process.addProperty("status", "1");
            process.addProperty("approveUserId", str(p, "approveUserId"));
            process.addProperty("endTime", "");
            process.addProperty("cancleTime", "");
            process.add("proImgs", images);
            process.add("steps", new JsonArray());
            b.rows("processes").add(process);
            return ok("发起成功");
        });
        b.api("processMobile/approvePro", p -> {
            JsonObject process = b.find("processes", "proId", str(p, "proId"));
            if (process == null) {
                return fail("事项不存在");
            }
            if (!"1".equals(str(process, "status")) || !str(process, "approveUserId").equals(str(p, "proUserId"))) {
                return fail("该事项已办理");
            }
            String result = str(p, "approveResult");
            JsonObject next = b.find("members", "party_id", str(p, "approveUserId"));
            boolean passOn = "3".equals(result) || "1".equals(result) && "2".equals(str(p, "flag"));
            if (passOn && next == null) {
                return fail("请选择审批人");
            }
            JsonObject step = new JsonObject();
            step.addProperty("approveUserId", str(p, "proUserId"));
            step.addProperty("approveResult", result);
            step.addProperty("approveContent", str(p, "approveContent"));
            step.addProperty("approveTime", now());
            step.addProperty("remark", "3".equals(result) ? "转交给" + str(next, "party_name") : "");
            process.getAsJsonArray("steps").add(step);
            if (passOn) {
                process.addProperty("approveUserId", str(next, "party_id"));
            } else {
                process.addProperty("status", "2".equals(result) ? "3" : "2");
                process.addProperty("approveUserId", "");
                process.addProperty("endTime", now());
            }
            return ok("3".equals(result) ? "转交成功" : "审批成功");
        });
        b.api("processMobile/approveCancle", p -> {
            JsonObject process = b.find("processes", "proId", str(p, "proId"));
            if (process == null) {
                return fail("事项不存在");
            }
            if (!str(process, "proUserId").equals(str(p, "proUserId"))) {
                return fail("只能取消自己发起的事项");
            }
            if (!"1".equals(str(process, "status"))) {
                return fail("该事项已结束");
            }
            process.addProperty("status", "4");
            process.addProperty("approveUserId", "");
            process.addProperty("cancleTime", now());
            return ok("取消成功");
        });
        b.api("processMobile/getApprovePro", p -> {
            String partyId = str(p, "party_id");
            boolean pending = "1".equals(str(p, "approveStatus"));
            JsonArray rows = new JsonArray();
            for (JsonObject process : latestFirst(b)) {
                JsonObject step = lastStep(process, partyId);
                if (pending ? "1".equals(str(process, "status")) && partyId.equals(str(process, "approveUserId"))
                        : step != null) {
                    JsonObject row = item(b, process, "proId");
                    row.addProperty("approveResult", str(step, "approveResult"));
                    if (!pending) {
                        // The handled list shows when this member handled the request.
                        row.addProperty("startTime", str(step, "approveTime"));
                    }
                    rows.add(row);
                }
            }
            return ok(page(rows, p));
        });
        b.api("processMobile/getMyHistory", p -> {
            String partyId = str(p, "party_id");
            JsonArray rows = new JsonArray();
            for (JsonObject process : latestFirst(b)) {
                if (!"1".equals(str(process, "status"))
                        && (partyId.equals(str(process, "proUserId")) || lastStep(process, partyId) != null)) {
                    JsonObject row = item(b, process, "proId");
                    row.addProperty("cancleTime", str(process, "cancleTime"));
                    row.addProperty("endTime", str(process, "endTime"));
                    rows.add(row);
                }
            }
            return ok(page(rows, p));
        });
        b.api("processMobile/getCurrSelfpro", p -> {
            JsonArray rows = new JsonArray();
            for (JsonObject process : latestFirst(b)) {
                if ("1".equals(str(process, "status")) && str(p, "party_id").equals(str(process, "proUserId"))) {
                    rows.add(item(b, process, "propid"));
                }
            }
            return ok(page(rows, p));
        });
        b.api("processMobile/getProDetail", p -> {
            JsonObject process = b.find("processes", "proId", str(p, "proId"));
            if (process == null) {
                return fail("事项不存在");
            }
            String status = str(process, "status");
            JsonObject detail = item(b, process, "proId");
            detail.addProperty("proContent", str(process, "proContent"));
            detail.addProperty("proUserId", str(process, "proUserId"));
            detail.addProperty("proStatus", STATUS[Backend.num(process, "status", 0)]);
            detail.add("proImgs", process.get("proImgs"));
            JsonArray steps = new JsonArray();
            for (JsonElement handled : process.getAsJsonArray("steps")) {
                JsonObject step = handled.getAsJsonObject();
                steps.add(step(b, "2", str(step, "approveUserId"), step));
            }
            if ("1".equals(status)) {
                steps.add(step(b, "1", str(process, "approveUserId"), new JsonObject()));
            } else {
                JsonObject end = new JsonObject();
                end.addProperty("approveStatus", "3");
                end.addProperty("departName", "审批结束");
                end.addProperty("remark", str(detail, "proStatus"));
                steps.add(end);
            }
            detail.add("steps", steps);
            return ok(detail);
        });
    }

    /** A list row of the request, its id under the name the list reads. */
    private static JsonObject item(Backend b, JsonObject process, String idName) {
        JsonObject row = new JsonObject();
        row.addProperty(idName, str(process, "proId"));
        row.addProperty("proUserName", str(b.find("members", "party_id", str(process, "proUserId")), "party_name"));
        row.addProperty("proFlag", str(process, "proTypeId"));
        row.addProperty("proName", str(process, "proName"));
        row.addProperty("startTime", str(process, "startTime"));
        return row;
    }

    private static JsonObject step(Backend b, String status, String partyId, JsonObject handled) {
        JsonObject member = b.find("members", "party_id", partyId);
        JsonObject step = new JsonObject();
        step.addProperty("approveStatus", status);
        step.addProperty("departName", str(member, "gzdw"));
        step.addProperty("approveUserName", str(member, "party_name"));
        step.addProperty("approveResult", str(handled, "approveResult"));
        step.addProperty("approveContent", str(handled, "approveContent"));
        step.addProperty("approveTime", str(handled, "approveTime"));
        step.addProperty("remark", str(handled, "remark"));
        return step;
    }

    /** The member's last handled step of the request, or null. */
    private static JsonObject lastStep(JsonObject process, String partyId) {
        JsonObject found = null;
        for (JsonElement step : process.getAsJsonArray("steps")) {
            if (partyId.equals(str(step.getAsJsonObject(), "approveUserId"))) {
                found = step.getAsJsonObject();
            }
        }
        return found;
    }

    private static List<JsonObject> latestFirst(Backend b) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : b.rows("processes")) {
            rows.add(0, row.getAsJsonObject());
        }
        return rows;
    }

}
