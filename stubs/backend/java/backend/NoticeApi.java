package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Backend.escape;
import static backend.Backend.fail;
import static backend.Backend.list;
import static backend.Backend.ok;
import static backend.Backend.page;
import static backend.Backend.str;

/**
 * Endpoints of the backend stand-in for notices (affiches, with one receipt per member in
 * affiche_users holding its read status), the red-class columns' articles and the news, article
 * and services pages.
 */
final class NoticeApi {
    /** Marks the member's receipt of a notice read; false when there is no such receipt. */
    static boolean markRead(Backend b, String receiptId) {
        JsonObject receipt = b.find("affiche_users", "id", receiptId);
        if (receipt != null) {
            receipt.addProperty("affiche_status", "0");
        }
        return receipt != null;
    }

    static void register(Backend b) {
        b.api("afficheNoticationMobile/afficheNoticationList", p -> {
            List<JsonObject> notices = new ArrayList<>();
            for (JsonElement row : b.where("affiche_users", "party_id", str(p, "party_id"))) {
                JsonObject receipt = row.getAsJsonObject();
                JsonObject affiche = b.find("affiches", "affiche_id", str(receipt, "affiche_id"));
                if (affiche != null) {
                    JsonObject notice = affiche.deepCopy();
                    notice.addProperty("affiche_status", str(receipt, "affiche_status"));
                    JsonObject user = new JsonObject();
                    user.addProperty("id", str(receipt, "id"));
                    JsonArray users = new JsonArray();
                    users.add(user);
                    notice.add("useredLimit", users);
                    notices.add(notice);
                }
            }
            notices.sort((x, y) -> str(y, "insert_time").compareTo(str(x, "insert_time")));
            JsonArray rows = new JsonArray();
            notices.forEach(rows::add);
            return ok(page(rows, p));
        });
        b.api("afficheNoticationMobile/afficheNoticationStatus", p -> {
            return markRead(b, str(p, "id")) ? ok("已读") : fail("通知不存在");
        });
        b.api("articleMobileNews/articleNewsListByType", p ->
                list(page(b.where("articles", "column_id", str(p, "type")), p)));
        b.page("jsp/AfficheNotication/AfficheDetails.jsp", q -> {
            JsonObject affiche = b.find("affiches", "affiche_id", q.get("affiche_id"));
            return affiche == null ? Backend.NO_DATA_PAGE : "<h3>" + escape(str(affiche, "affiche_title")) + "</h3><p>"
                    + escape(str(affiche, "affiche_person")) + " " + escape(str(affiche, "insert_time"))
                    + "</p><p>" + escape(str(affiche, "text_content")) + "</p>";
        });
        b.page("jsp/task/newsPartyDetails.jsp", q -> {
            JsonObject news = b.find("news", "party_new_id", q.get("id"));
            if (news == null) {
                news = b.find("pretty", "party_new_id", q.get("id"));
            }
            return news == null ? Backend.NO_DATA_PAGE : "<h3>" + escape(str(news, "party_new_title")) + "</h3><p>"
                    + escape(str(news, "party_new_date")) + "</p><p>" + escape(str(news, "party_new_text")) + "</p>";
        });
        b.page("jsp/learning/article_deta.jsp", q -> {
            JsonObject article = b.find("articles", "article_id", q.get("id"));
            return article == null ? Backend.NO_DATA_PAGE : "<h3>" + escape(str(article, "article_title")) + "</h3><p>"
                    + escape(str(article, "article_sourceid")) + " " + escape(str(article, "article_indate"))
                    + "</p><p>" + escape(str(article, "article_text")) + "</p>";
        });
        b.page("jsp/h5/index/services.html", q -> "<h3>为您服务</h3><ul><li>党员组织关系转接</li>"
                + "<li>党费缴纳</li><li>党员志愿服务</li><li>困难党员帮扶</li></ul>");
    }
}
