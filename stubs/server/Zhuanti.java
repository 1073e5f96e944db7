/*
 * Stand-in for the backend's special topics (data/news.json "zhuanti"): a topic's tag sections, each with the
 * first items of its list; a tag's full list is the news list of the tag's id (api/news/list, News.java).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class Zhuanti {
    static final int PREVIEW_SIZE = 4;
    private final JsonObject data;

    Zhuanti(JsonObject data) {
        this.data = data;
    }

    void install(StubServer server) {
        server.route("/api/zhuanti/detail", this::detail);
    }

    private JsonElement detail(Map<String, String> params) throws StubServer.ApiError {
        String id = params.getOrDefault("id", "");
        JsonObject topics = data.getAsJsonObject("zhuanti");
        if (!topics.has(id)) throw new StubServer.ApiError(404, "专题不存在");
        JsonObject topic = topics.getAsJsonObject(id);
        JsonArray tagList = new JsonArray();
        for (JsonElement e : topic.getAsJsonArray("tags")) {
            JsonObject tag = e.getAsJsonObject().deepCopy();
            JsonArray all = data.getAsJsonObject("news").getAsJsonArray(tag.get("id").getAsString());
            JsonArray preview = new JsonArray();
            for (int i = 0; i < Math.min(PREVIEW_SIZE, all.size()); i++) preview.add(all.get(i));
            tag.add("newsList", preview);
            tagList.add(tag);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("id", id);
        answer.add("from", topic.get("from"));
        answer.add("title", topic.get("title"));
        answer.add("tagList", tagList);
        return answer;
    }
}
