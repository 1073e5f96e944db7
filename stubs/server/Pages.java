/*
 * Stand-in for the backend of the other pages: XiangYing (湘映) channels and photo-story submissions
 * (kept in order, logged-in users only). The newspaper and service pages are static pages under static/.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class Pages {
    private final JsonObject data;
    private final Accounts accounts;
    /** XiangYing submissions, oldest first */
    public final List<Map<String, String>> xiangYingSubmits = new CopyOnWriteArrayList<>();

    Pages(JsonObject data, Accounts accounts) {
        this.data = data;
        this.accounts = accounts;
    }

    void install(StubServer server) {
        server.route("/api/xiangying/types", params -> {
            JsonObject answer = new JsonObject();
            answer.add("types", data.get("xiangyingTypes"));
            return answer;
        });
        server.route("/api/xiangying/submit", this::submit);
    }

    private JsonElement submit(Map<String, String> params) throws StubServer.ApiError {
        accounts.user(params);
        for (String key : new String[]{"title", "class_id", "describe", "images_info", "register"}) {
            if (params.getOrDefault(key, "").isEmpty()) throw new StubServer.ApiError(400, key + "为空");
        }
        xiangYingSubmits.add(params);
        JsonObject answer = new JsonObject();
        answer.addProperty("id", xiangYingSubmits.size());
        return answer;
    }
}
