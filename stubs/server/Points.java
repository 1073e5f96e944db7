/*
 * Stand-in for the backend's points: the task config (from data/points.json) and awarding a task,
 * once per user, task and item; the user's points go up.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

class Points {
    private final JsonObject config;
    private final Accounts accounts;
    /** uid|type|item already awarded */
    private final Set<String> awarded = ConcurrentHashMap.newKeySet();

    Points(JsonObject config, Accounts accounts) {
        this.config = config;
        this.accounts = accounts;
    }

    void install(StubServer server) {
        server.route("/api/points/config", params -> config);
        server.route("/api/points/add", this::add);
    }

    private JsonElement add(Map<String, String> params) throws StubServer.ApiError {
        JsonObject user = accounts.user(params);
        String type = params.getOrDefault("type", "");
        JsonObject task = null;
        for (JsonElement e : config.getAsJsonArray("tasks")) {
            if (type.equals(e.getAsJsonObject().get("type").getAsString())) task = e.getAsJsonObject();
        }
        if (!config.get("enabled").getAsBoolean() || task == null || !task.get("open").getAsBoolean()) {
            throw new StubServer.ApiError(400, "积分任务未开启");
        }
        String item = params.getOrDefault("newsId", "") + "|" + params.getOrDefault("url", "");
        if (!awarded.add(user.get("uid").getAsString() + "|" + type + "|" + item)) {
            throw new StubServer.ApiError(400, "已领取过该任务积分");
        }
        int points = task.get("points").getAsInt();
        synchronized (user) {
            user.addProperty("points", user.get("points").getAsInt() + points);
        }
        JsonObject data = new JsonObject();
        data.addProperty("points", points);
        data.addProperty("total", user.get("points").getAsInt());
        return data;
    }
}
