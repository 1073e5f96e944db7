/*
 * Stand-in for the backend's share report: a logged-in user's shares are counted per link.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Share {
    private final Accounts accounts;
    /** url -> shares reported */
    private final Map<String, Integer> counts = new ConcurrentHashMap<>();

    Share(Accounts accounts) {
        this.accounts = accounts;
    }

    void install(StubServer server) {
        server.route("/api/share/report", this::report);
    }

    public int count(String url) {
        return counts.getOrDefault(url, 0);
    }

    private JsonElement report(Map<String, String> params) throws StubServer.ApiError {
        accounts.user(params);
        String url = params.getOrDefault("url", "");
        if (url.isEmpty()) throw new StubServer.ApiError(400, "url为空");
        JsonObject data = new JsonObject();
        data.addProperty("shareCount", counts.merge(url, 1, Integer::sum));
        return data;
    }
}
