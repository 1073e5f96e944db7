/*
 * Stand-in for the backend's ZhengWu (问政) items: the tab page's banner ads and item list, their detail (from data/wenzheng.json) and likes,
 * which raise the item's like count, and comments of logged-in users, kept with the item (its "comments")
 * and counted in its CommentCount; the complaint types, and complaints (baoliao) kept in submission order.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public class ZhengWu {
    /** Items: NewsID, Title, ZanCount, CommentCount, priview_url. */
    private final JsonArray items;
    private final JsonArray types;
    private final JsonArray ads;
    private final Accounts accounts;
    /** Submitted complaints. */
    public final JsonArray baoliao = new JsonArray();

    ZhengWu(JsonObject data, Accounts accounts) {
        this.items = data.getAsJsonArray("items");
        this.types = data.getAsJsonArray("types");
        this.ads = data.getAsJsonArray("ads");
        this.accounts = accounts;
    }

    void install(StubServer server) {
        server.route("/api/zhengwu/home", params -> {
            JsonObject data = new JsonObject();
            data.add("ads", ads);
            data.add("items", items);
            return data;
        });
        server.route("/api/zhengwu/wenzheng/detail", this::detail);
        server.route("/api/zhengwu/wenzheng/zan", this::zan);
        server.route("/api/zhengwu/wenzheng/comment/publish", this::publishComment);
        server.route("/api/zhengwu/wenzheng/types", params -> {
            JsonObject data = new JsonObject();
            data.add("data", types);
            return data;
        });
        server.route("/api/zhengwu/baoliao/submit", this::submitBaoLiao);
    }

    public JsonObject item(Map<String, String> params) throws StubServer.ApiError {
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get("NewsID").getAsString().equals(params.get("id"))) return e.getAsJsonObject();
        }
        throw new StubServer.ApiError(404, "内容不存在");
    }

    private synchronized JsonElement detail(Map<String, String> params) throws StubServer.ApiError {
        JsonObject data = item(params).deepCopy();
        data.addProperty("IsZan", false);
        return data;
    }

    private synchronized JsonElement zan(Map<String, String> params) throws StubServer.ApiError {
        JsonObject item = item(params);
        item.addProperty("ZanCount", item.get("ZanCount").getAsInt() + 1);
        return new JsonObject();
    }

    private synchronized JsonElement publishComment(Map<String, String> params) throws StubServer.ApiError {
        JsonObject user = accounts.user(params);
        JsonObject item = item(params);
        if (params.getOrDefault("content", "").trim().isEmpty()) throw new StubServer.ApiError(400, "请填写评论内容");
        JsonObject comment = new JsonObject();
        comment.add("uid", user.get("uid"));
        for (String key : new String[]{"content", "location", "xindex", "yindex", "pics_json"}) {
            comment.addProperty(key, params.getOrDefault(key, ""));
        }
        if (!item.has("comments")) item.add("comments", new JsonArray());
        item.getAsJsonArray("comments").add(comment);
        item.addProperty("CommentCount", item.get("CommentCount").getAsInt() + 1);
        return comment;
    }

    private synchronized JsonElement submitBaoLiao(Map<String, String> params) throws StubServer.ApiError {
        if (params.getOrDefault("title", "").isEmpty() || params.getOrDefault("content", "").isEmpty()) {
            throw new StubServer.ApiError(400, "请填写标题和内容");
        }
        JsonObject complaint = new JsonObject();
        for (String key : new String[]{"uid", "gov_id", "type_id", "submitter_name", "submitter_phone", "title", "content",
                "anonymous", "address", "location_lon", "location_lat", "pics_json"}) {
            complaint.addProperty(key, params.getOrDefault(key, ""));
        }
        baoliao.add(complaint);
        return complaint;
    }
}
