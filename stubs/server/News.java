/*
 * Stand-in for the backend's news lists (data/news.json): the channels of the news tab (with the city
 * columns and the channels' second-level tags), each channel's news in pages of 10 (with the channel's
 * function menus), the editor picks in pages, and votes, which raise the chosen options' counts and their ratios.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class News {
    static final int PAGE_SIZE = 10;
    private final JsonObject data;

    News(JsonObject data) {
        this.data = data;
    }

    void install(StubServer server) {
        server.route("/api/news/channels", params -> data.get("channels"));
        server.route("/api/news/list", this::list);
        server.route("/api/news/editor", params -> page(data.getAsJsonArray("editor"), params));
        server.route("/api/news/vote", this::vote);
        server.route("/api/news/page", this::modules);
    }

    /** A module page's modules by classId (one page). */
    private JsonElement modules(Map<String, String> params) {
        JsonObject pages = data.getAsJsonObject("pages");
        String classId = params.getOrDefault("classId", "");
        JsonObject answer = new JsonObject();
        answer.add("modules", pages.has(classId) ? pages.get(classId) : new JsonArray());
        return answer;
    }

    /** One page (page=1, 2...) of a channel's news by classId; an unknown channel has none. */
    private JsonElement list(Map<String, String> params) {
        JsonObject lists = data.getAsJsonObject("news");
        String classId = params.getOrDefault("classId", "");
        JsonArray news = lists.has(classId) ? lists.getAsJsonArray(classId) : new JsonArray();
        JsonObject page = page(news, params);
        if (news.size() > 0) page.addProperty("latestId", news.get(0).getAsJsonObject().get("tid").getAsString());
        JsonObject menus = data.getAsJsonObject("menus");
        if (menus.has(classId)) page.add("menus", menus.get(classId));
        return page;
    }

    private static JsonObject page(JsonArray all, Map<String, String> params) {
        int page = Math.max(1, Integer.parseInt(params.getOrDefault("page", "1")));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) list.add(all.get(i));
        JsonObject answer = new JsonObject();
        answer.add("newsList", list);
        return answer;
    }

    /** Adds one vote to each chosen option (itemIds, comma separated) and answers all options. */
    private synchronized JsonElement vote(Map<String, String> params) throws StubServer.ApiError {
        JsonObject vote = findVote(params.getOrDefault("voteId", ""));
        if (vote == null) throw new StubServer.ApiError(404, "投票不存在");
        String itemIds = params.getOrDefault("itemIds", "");
        if (itemIds.isEmpty()) throw new StubServer.ApiError(400, "请选择选项");
        JsonArray items = vote.getAsJsonArray("items");
        int total = 0;
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            if (("," + itemIds + ",").contains("," + item.get("id").getAsString() + ",")) {
                item.addProperty("count", item.get("count").getAsInt() + 1);
            }
            total += item.get("count").getAsInt();
        }
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            float ratio = total == 0 ? 0f : item.get("count").getAsInt() / (float) total;
            item.addProperty("ratio", ratio);
            item.addProperty("ratioText", Math.round(ratio * 100) + "%");
        }
        return items;
    }

    private JsonObject findVote(String voteId) {
        for (Map.Entry<String, JsonElement> list : data.getAsJsonObject("news").entrySet()) {
            for (JsonElement e : list.getValue().getAsJsonArray()) {
                JsonObject item = e.getAsJsonObject();
                if (item.has("vote") && voteId.equals(item.getAsJsonObject("vote").get("id").getAsString())) {
                    return item.getAsJsonObject("vote");
                }
            }
        }
        return null;
    }
}
