/*
 * Stand-in for the backend's recommended videos (data/video.json): the video a page opens with and, in pages of
 * 10, the other videos recommended with it.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class Video {
    static final int PAGE_SIZE = 10;
    private final JsonObject data;

    Video(JsonObject data) {
        this.data = data;
    }

    void install(StubServer server) {
        server.route("/api/video/recommend", this::recommend);
    }

    /** The video of newsId (news) and one page (page=1, 2...) of the other videos (newsList). */
    private JsonElement recommend(Map<String, String> params) throws StubServer.ApiError {
        String newsId = params.getOrDefault("newsId", "");
        JsonObject news = null;
        JsonArray others = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("videos")) {
            if (newsId.equals(e.getAsJsonObject().get("tid").getAsString())) news = e.getAsJsonObject();
            else others.add(e);
        }
        if (news == null) throw new StubServer.ApiError(404, "视频不存在");
        int page = Math.max(1, Integer.parseInt(params.getOrDefault("page", "1")));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(others.size(), page * PAGE_SIZE); i++) list.add(others.get(i));
        JsonObject answer = new JsonObject();
        answer.add("news", news);
        answer.add("newsList", list);
        return answer;
    }
}
