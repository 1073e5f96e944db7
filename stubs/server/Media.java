/*
 * Stand-in for the backend's media (视听) part, data in data/media.json: the video and live lists, the witness (目击者) channels, the
 * witness videos (filtered by channel, user, word or status, ordered latest or hot, 10 a page), a witness's
 * detail, likes (once per device and video; the video's upvote goes up) and submissions, kept as new videos
 * under review (status 0).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class Media {
    private static final int PAGE_SIZE = 10;
    private final JsonArray channels;
    /** Witness videos: id, classid, userid, username, title, video, picture, upvote, addtime, status. */
    public final JsonArray witnesses;
    /** The media tab's videos and lives (VideoPackage: title, cover, video, videoList, liveUrl). */
    private final JsonArray videos;
    private final JsonArray lives;
    /** device|id already liked */
    private final Set<String> liked = ConcurrentHashMap.newKeySet();

    Media(JsonObject data) {
        channels = data.getAsJsonArray("witness_channels");
        witnesses = data.getAsJsonArray("witnesses");
        videos = data.getAsJsonArray("videos");
        lives = data.getAsJsonArray("lives");
    }

    void install(StubServer server) {
        server.route("/api/media/video/list", params -> videos);
        server.route("/api/media/live/list", params -> lives);
        server.route("/api/witness/channel/list", params -> channels);
        server.route("/api/witness/channel/types", params -> channels);
        server.route("/api/witness/video/list", this::videoList);
        server.route("/api/witness/video/search", this::videoList);
        server.route("/api/witness/video/status", this::videoList);
        server.route("/api/witness/detail", params -> witness(params.get("id")));
        server.route("/api/witness/zan", this::zan);
        server.route("/api/witness/submit", this::submit);
    }

    private JsonObject witness(String id) throws StubServer.ApiError {
        for (JsonElement e : witnesses) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw new StubServer.ApiError(404, "视频不存在");
    }

    private JsonElement videoList(Map<String, String> params) {
        String classId = params.getOrDefault("classid", "0");
        String word = params.getOrDefault("word", "");
        String status = params.getOrDefault("status", "1");
        List<JsonObject> list = new ArrayList<>();
        synchronized (witnesses) {
            for (JsonElement e : witnesses) {
                JsonObject w = e.getAsJsonObject();
                if (!"0".equals(classId) && !classId.equals(w.get("classid").getAsString())) continue;
                // a uid without a channel asks for that user's videos (every request of a logged-in user carries uid)
                if (!params.containsKey("classid") && params.containsKey("uid") && !params.get("uid").equals(w.get("userid").getAsString())) continue;
                if (!word.isEmpty() && !w.get("title").getAsString().contains(word)) continue;
                if (!status.equals(w.get("status").getAsString())) continue;
                list.add(w);
            }
        }
        // order "1": hottest first; otherwise latest first
        if ("1".equals(params.get("order"))) {
            list.sort((a, b) -> Integer.compare(b.get("upvote").getAsInt(), a.get("upvote").getAsInt()));
        } else {
            list.sort((a, b) -> Long.compare(b.get("addtime").getAsLong(), a.get("addtime").getAsLong()));
        }
        int page = Math.max(1, Integer.parseInt(params.getOrDefault("page", "1")));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(list.size(), page * PAGE_SIZE); i++) data.add(list.get(i));
        return data;
    }

    private JsonElement zan(Map<String, String> params) throws StubServer.ApiError {
        JsonObject w = witness(params.get("id"));
        if (!liked.add(params.getOrDefault("device_number", "") + "|" + params.get("id"))) {
            throw new StubServer.ApiError(400, "已经赞过了");
        }
        synchronized (w) {
            w.addProperty("upvote", String.valueOf(w.get("upvote").getAsInt() + 1));
        }
        return w;
    }

    private JsonElement submit(Map<String, String> params) throws StubServer.ApiError {
        if (params.getOrDefault("title", "").isEmpty() || params.getOrDefault("video", "").isEmpty()) {
            throw new StubServer.ApiError(400, "请填写标题并上传视频");
        }
        JsonObject w = new JsonObject();
        synchronized (witnesses) {
            w.addProperty("id", "w" + (witnesses.size() + 1));
            w.addProperty("classid", params.getOrDefault("classid", "1"));
            w.addProperty("userid", params.getOrDefault("uid", ""));
            w.addProperty("username", params.getOrDefault("username", ""));
            w.addProperty("title", params.get("title"));
            w.addProperty("video", params.get("video"));
            w.addProperty("picture", params.getOrDefault("picture", ""));
            w.addProperty("upvote", "0");
            w.addProperty("addtime", String.valueOf(System.currentTimeMillis() / 1000));
            w.addProperty("status", "0");
            witnesses.add(w);
        }
        return w;
    }
}
