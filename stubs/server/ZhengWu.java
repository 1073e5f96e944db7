/*
 * Stand-in for the backend's ZhengWu (问政) items: their detail (from data/wenzheng.json) and likes,
 * which raise the item's like count.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class ZhengWu {
    /** Items: NewsID, Title, ZanCount, CommentCount, priview_url. */
    private final JsonArray items;

    ZhengWu(JsonArray items) {
        this.items = items;
    }

    void install(StubServer server) {
        server.route("/api/zhengwu/wenzheng/detail", this::detail);
        server.route("/api/zhengwu/wenzheng/zan", this::zan);
    }

    JsonObject item(Map<String, String> params) throws StubServer.ApiError {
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
}
