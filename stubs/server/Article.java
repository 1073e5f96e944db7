/*
 * Stand-in for the backend's articles (from data/article.json): the detail (content and text sent as
 * base64, as the app decodes them), XinHuNanHao articles, related news, the live push list, the text
 * read aloud; likes, which raise the article's support count, and each logged-in user's favourites.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class Article {
    /** Articles: the detail fields, with content and text in plain form, and related (tids). */
    private final JsonArray articles;
    private final Accounts accounts;
    /** uid|tid of favourites */
    private final Set<String> favourites = ConcurrentHashMap.newKeySet();

    Article(JsonObject data, Accounts accounts) {
        this.articles = data.getAsJsonArray("articles");
        this.accounts = accounts;
    }

    void install(StubServer server) {
        server.route("/api/news/detail", params -> detail(params.get("tid")));
        server.route("/api/xhnhao/news/detail", params -> detail(params.get("id") + "_media"));
        server.route("/api/news/related", this::related);
        server.route("/api/news/pushlist", params -> {
            JsonObject data = new JsonObject();
            data.add("newsList", article(params.get("tid")).has("pushList") ? article(params.get("tid")).get("pushList") : new JsonArray());
            return data;
        });
        server.route("/api/news/detail/text", params -> {
            JsonObject data = new JsonObject();
            data.add("contentText", article(params.get("tid")).get("text"));
            return data;
        });
        server.route("/api/news/like", this::like);
        server.route("/api/news/favorite/check", params -> isFav(favourite(params)));
        server.route("/api/news/favorite/add", params -> {
            favourites.add(favourite(params));
            return isFav(favourite(params));
        });
        server.route("/api/news/favorite/remove", params -> {
            favourites.remove(favourite(params));
            return isFav(favourite(params));
        });
    }

    JsonObject article(String tid) throws StubServer.ApiError {
        for (JsonElement e : articles) {
            if (e.getAsJsonObject().get("tid").getAsString().equals(tid)) return e.getAsJsonObject();
        }
        throw new StubServer.ApiError(404, "文章不存在");
    }

    private synchronized JsonElement detail(String tid) throws StubServer.ApiError {
        JsonObject data = article(tid).deepCopy();
        data.addProperty("contentBase64", base64(data.remove("content")));
        data.addProperty("textContentBase64", base64(data.remove("text")));
        data.remove("related");
        data.remove("pushList");
        return data;
    }

    private static String base64(JsonElement text) {
        return text == null ? null : Base64.getEncoder().encodeToString(text.getAsString().getBytes(StandardCharsets.UTF_8));
    }

    private JsonElement related(Map<String, String> params) throws StubServer.ApiError {
        JsonArray list = new JsonArray();
        JsonObject article = article(params.get("tid"));
        if (!article.has("related")) return list;
        for (JsonElement tid : article.getAsJsonArray("related")) {
            JsonObject related = article(tid.getAsString());
            JsonObject item = new JsonObject();
            for (String key : new String[]{"tid", "classId", "className", "title", "url", "source", "publishTime"}) {
                item.add(key, related.get(key));
            }
            item.add("pic", related.get("pictureUrl"));
            item.addProperty("newsType", related.has("video") ? "3" : "0");
            list.add(item);
        }
        return list;
    }

    private synchronized JsonElement like(Map<String, String> params) throws StubServer.ApiError {
        JsonObject article = article(params.get("tid"));
        article.addProperty("supportNumber", article.get("supportNumber").getAsInt() + 1);
        JsonObject data = new JsonObject();
        data.add("supportNumber", article.get("supportNumber"));
        return data;
    }

    /** uid|tid of the logged-in user's favourite; only existing articles. */
    private String favourite(Map<String, String> params) throws StubServer.ApiError {
        JsonObject user = accounts.user(params);
        return user.get("uid").getAsString() + "|" + article(params.get("tid")).get("tid").getAsString();
    }

    private JsonElement isFav(String favourite) {
        JsonObject data = new JsonObject();
        data.addProperty("isFav", favourites.contains(favourite) ? 1 : 0);
        return data;
    }
}
