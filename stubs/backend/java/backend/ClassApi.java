package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static backend.Backend.fail;
import static backend.Backend.now;
import static backend.Backend.ok;
import static backend.Backend.page;
import static backend.Backend.str;

/**
 * Endpoints of the backend stand-in for the red class, the boutique class, video playing and
 * favourites. Tables: videos, videoColumns, videoTags (marks), videoStores (favourites),
 * videoComments; the red class's banners are the banners of the type it sends.
 */
final class ClassApi {
    static void register(Backend b) {
        b.api("VideoMobile/getVideoList", p -> {
            JsonArray rows = page(newestFirst(b.rows("videos"), "video_indate"), p);
            return rows.size() == 0 ? Backend.noMore() : ok(rows);
        });
        b.api("articleMobileNews/articleNewsList", p -> {
            JsonObject message = new JsonObject();
            message.add("banner", page(b.where("banners", "type", str(p, "Type")), p));
            message.add("article", b.rows("videoColumns"));
            return ok(message);
        });
        b.api("VideoMobile/videoDetails", p -> {
            String videoId = str(p, "video_id");
            if (b.find("videos", "video_id", videoId) == null) {
                return fail("视频不存在");
            }
            String partyId = str(p, "party_id");
            JsonArray comments = new JsonArray();
            for (JsonElement row : page(newestFirst(b.where("videoComments", "video_id", videoId), "comment_date"), p)) {
                JsonObject comment = row.getAsJsonObject().deepCopy();
                JsonObject member = b.find("members", "party_id", str(comment, "party_id"));
                comment.addProperty("party_name", str(member, "party_name"));
                comment.addProperty("party_img", str(member, "party_img"));
                comments.add(comment);
            }
            JsonObject message = new JsonObject();
            message.addProperty("isTag", mine(b, "videoTags", videoId, partyId) == null ? "1" : "2");
            message.addProperty("isStore", mine(b, "videoStores", videoId, partyId) == null ? "1" : "2");
            message.add("comment", comments);
            return ok(message);
        });
        b.api("VideoMobile/addVideoTag", p -> toggle(b, "videoTags", p, "点赞成功", "已取消点赞"));
        b.api("VideoMobile/addVideoStore", p -> toggle(b, "videoStores", p, "收藏成功", "已取消收藏"));
        b.api("VideoMobile/addVideoComment", p -> {
            String text = str(p, "comment_text").trim();
            if (text.isEmpty()) {
                return fail("评论内容不能为空");
            }
            if (b.find("videos", "video_id", str(p, "video_id")) == null) {
                return fail("视频不存在");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("comment_id", nextId(b.rows("videoComments"), "comment_id", "c"));
            comment.addProperty("video_id", str(p, "video_id"));
            comment.addProperty("party_id", str(p, "party_id"));
            comment.addProperty("comment_text", text);
            comment.addProperty("comment_date", now() + ".0");
            b.rows("videoComments").add(comment);
            return ok("评论成功");
        });
        b.api("VideoMobile/VideoStoreList", p -> {
            JsonArray stores = new JsonArray();
            for (JsonElement row : page(newestFirst(b.where("videoStores", "party_id", str(p, "party_id")), "store_date"), p)) {
                JsonObject store = row.getAsJsonObject();
                JsonObject video = b.find("videos", "video_id", str(store, "video_id"));
                JsonObject item = video == null ? new JsonObject() : video.deepCopy();
                item.addProperty("video_store_id", str(store, "video_store_id"));
                item.addProperty("video_id", str(store, "video_id"));
                item.addProperty("store_date", str(store, "store_date"));
                stores.add(item);
            }
            return ok(stores);
        });
        b.api("VideoMobile/deleteVideoStoreById", p -> {
            Set<String> ids = new HashSet<>(Arrays.asList(str(p, "video_store_id").split(",")));
            ids.remove("");
            if (ids.isEmpty()) {
                return fail("请选择要删除的收藏");
            }
            JsonArray rows = b.rows("videoStores");
            for (String id : ids) {
                if (b.find("videoStores", "video_store_id", id) == null) {
                    return fail("收藏不存在或已删除");
                }
            }
            for (int i = rows.size() - 1; i >= 0; i--) {
                if (ids.contains(str(rows.get(i).getAsJsonObject(), "video_store_id"))) {
                    rows.remove(i);
                }
            }
            return ok("删除成功");
        });
    }

    /** Sets the member's mark or favourite from flag, the state the screen shows (2 set). */
    private static JsonObject toggle(Backend b, String table, JsonObject p, String added, String removed) {
        String videoId = str(p, "video_id");
        String partyId = str(p, "party_id");
        JsonObject message = new JsonObject();
        JsonObject reply = new JsonObject();
        if (b.find("videos", "video_id", videoId) == null || b.find("members", "party_id", partyId) == null) {
            message.addProperty("msg", "操作失败");
            reply.addProperty("code", "40");
            reply.add("message", message);
            return reply;
        }
        JsonObject row = mine(b, table, videoId, partyId);
        if ("2".equals(str(p, "flag"))) {
            if (row != null) {
                b.rows(table).remove(row);
            }
            message.addProperty("msg", removed);
            message.addProperty("status", "1");
        } else {
            if (row == null) {
                row = new JsonObject();
                if ("videoStores".equals(table)) {
                    row.addProperty("video_store_id", nextId(b.rows(table), "video_store_id", "s"));
                    row.addProperty("store_date", now() + ".0");
                }
                row.addProperty("video_id", videoId);
                row.addProperty("party_id", partyId);
                b.rows(table).add(row);
            }
            message.addProperty("msg", added);
            message.addProperty("status", "2");
        }
        return ok(message);
    }

    private static JsonObject mine(Backend b, String table, String videoId, String partyId) {
        for (JsonElement row : b.where(table, "video_id", videoId)) {
            if (partyId.equals(str(row.getAsJsonObject(), "party_id"))) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** The rows by the date field, newest first; of the same date the later written first. */
    private static JsonArray newestFirst(JsonArray rows, String field) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement row : rows) {
            list.add(row.getAsJsonObject());
        }
        Collections.reverse(list);
        list.sort(Comparator.comparing((JsonObject row) -> str(row, field)).reversed());
        JsonArray sorted = new JsonArray();
        list.forEach(sorted::add);
        return sorted;
    }

    private static String nextId(JsonArray rows, String field, String prefix) {
        int max = 0;
        for (JsonElement row : rows) {
            String id = str(row.getAsJsonObject(), field);
            try {
                max = Math.max(max, Integer.parseInt(id.substring(prefix.length())));
            } catch (RuntimeException e) {
                // an id of another form
            }
        }
        return prefix + (max + 1);
    }
}
