/*
 * Stand-in for the backend's articles (from data/article.json): the detail (content and text sent as
 * base64, as the app decodes them), XinHuNanHao articles, related news, the live push list, the text
 * read aloud; likes, which raise the article's support count, and each logged-in user's favourites.
 * Every item the other data files list (news, videos, search results, XinHuNanHao posts, the AI's news) is an
 * article too: composed from that item (its title, column, source, time and summary) when first read, then kept.
 * GET static/news.html?id=... is that article as a plain web page.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class Article {
    /** Articles: the detail fields, with content and text in plain form, and related (tids). */
    private final JsonArray articles;
    private final Accounts accounts;
    /** uid|tid of favourites */
    private final Set<String> favourites = ConcurrentHashMap.newKeySet();
    /** The items the lists serve, by tid, else by id (the first list that has an id wins). */
    private final Map<String, JsonObject> listed = new HashMap<>();
    /** The XinHuNanHao accounts, the source of their posts. */
    private final JsonArray mediaAccounts;

    Article(JsonObject data, Accounts accounts, JsonObject xinHuNanHao, List<JsonObject> lists) {
        this.articles = data.getAsJsonArray("articles");
        this.accounts = accounts;
        this.mediaAccounts = xinHuNanHao.getAsJsonArray("accounts");
        for (JsonObject list : lists) index(list, "tid");
        for (JsonObject list : lists) index(list, "id");
    }

    private void index(JsonElement e, String key) {
        if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) index(item, key);
        } else if (e.isJsonObject()) {
            JsonObject item = e.getAsJsonObject();
            if (item.has(key) && item.has("title")) listed.putIfAbsent(item.get(key).getAsString(), item);
            for (Map.Entry<String, JsonElement> child : item.entrySet()) index(child.getValue(), key);
        }
    }

    void install(StubServer server) {
        server.http.createContext("/static/news.html", exchange -> page(exchange, server));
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

    synchronized JsonObject article(String tid) throws StubServer.ApiError {
        for (JsonElement e : articles) {
            if (e.getAsJsonObject().get("tid").getAsString().equals(tid)) return e.getAsJsonObject();
        }
        JsonObject item = listed.get(tid);
        if (item == null) throw new StubServer.ApiError(404, "文章不存在");
        JsonObject article = compose(tid, item);
        articles.add(article);
        return article;
    }

    /** A listed item as an article: its summary is the body; a post's account is its source. */
    private JsonObject compose(String tid, JsonObject item) {
        JsonObject article = new JsonObject();
        article.addProperty("tid", tid);
        for (String key : new String[]{"title", "classId", "className", "url", "video"}) {
            if (item.has(key)) article.add(key, item.get(key));
        }
        // the item's column is the article's channel, which the app offers to subscribe to
        if (item.has("classId") && item.has("className")) {
            article.add("channelId", item.get("classId"));
            article.add("channelName", item.get("className"));
        }
        article.addProperty("pictureUrl", text(item, "pic", "cover", ""));
        String summary = text(item, "absContent", "summary", text(item, "description", "content", item.get("title").getAsString()));
        article.addProperty("content", "<p>" + summary + "</p>");
        article.addProperty("text", summary);
        article.addProperty("description", summary);
        article.addProperty("source", text(item, "source", "className", text(item, "class_name", "label", "新湖南")));
        article.addProperty("publishTime", publishTime(item));
        article.addProperty("newsType", item.has("video") ? 3 : 0);
        article.addProperty("cssType", 0);
        article.addProperty("readNumber", 0);
        article.addProperty("commentNumber", 0);
        article.addProperty("supportNumber", Integer.parseInt(text(item, "support", "supportNumber", "0")));
        article.addProperty("canComment", 1);
        article.addProperty("canSupport", 1);
        article.addProperty("isMedia", 0);
        for (JsonElement e : mediaAccounts) {
            JsonObject account = e.getAsJsonObject();
            if (account.get("id").equals(item.get("account_id"))) {
                article.add("source", account.get("name"));
                article.addProperty("isMedia", 1);
                article.add("media", account);
            }
        }
        return article;
    }

    private static String text(JsonObject item, String key, String other, String otherwise) {
        JsonElement value = item.has(key) ? item.get(key) : item.get(other);
        return value == null || !value.isJsonPrimitive() || value.getAsString().isEmpty() ? otherwise : value.getAsString();
    }

    /** Seconds: publishTime as it is, publish_time in milliseconds or as "yyyy-MM-dd HH:mm". */
    private static long publishTime(JsonObject item) {
        if (item.has("publishTime")) return item.get("publishTime").getAsLong();
        String time = text(item, "publish_time", "pushTime", "0");
        try {
            return time.contains("-") ? new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time).getTime() / 1000 : Long.parseLong(time) / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }

    /** The article of ?id= as a web page; without one, the static page. */
    private void page(HttpExchange exchange, StubServer server) throws IOException {
        String id = StubServer.pageId(exchange);
        JsonObject article;
        try {
            article = id == null ? null : article(id);
        } catch (StubServer.ApiError e) {
            article = null;
        }
        if (article == null) {
            server.sendStatic(exchange);
            return;
        }
        String title = article.get("title").getAsString();
        StubServer.sendPage(exchange, title, "<h1>" + title + "</h1><p>" + article.get("source").getAsString() + " "
                + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(article.get("publishTime").getAsLong() * 1000) + "</p>"
                + article.get("content").getAsString());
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
