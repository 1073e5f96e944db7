/*
 * Stand-in for the backend's XiangWen (湘问) complaints (data/xiangwen.json): the home page (grid, reply
 * marquee, banner, a summary counted from the complaints), the featured / latest / typed lists and search
 * (by keyword in title or content), reporter actions, cities, each user's messages (the official replies, comments
 * and replies on their complaints) and the message kinds counted from them;
 * complaints logged-in users submit (first in the latest list and in their own list), comments per item
 * (their count follows) and follows per user, toggled.
 * GET static/xiangwen.html?id=... is that complaint as a plain web page.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class XiangWen {
    private static final int PAGE_SIZE = 10;
    private final JsonObject data;
    /** Complaints, newest first. */
    private final JsonArray complaints;
    private final Accounts accounts;
    /** item id -> its comments */
    private final Map<String, JsonArray> comments = new HashMap<>();
    /** "uid/item id" of followed items */
    private final Set<String> follows = new HashSet<>();
    private int nextId = 1000;

    XiangWen(JsonObject data, Accounts accounts) {
        this.data = data;
        this.complaints = data.getAsJsonArray("complaints");
        this.accounts = accounts;
    }

    void install(StubServer server) {
        server.http.createContext("/static/xiangwen.html", exchange -> page(exchange, server));
        server.route("/api/xiangwen/home", this::home);
        server.route("/api/xiangwen/jingxuan", p -> complaintPage(complaints, p));
        server.route("/api/xiangwen/feedback/latest", p -> complaintPage(filter(c -> !"huati".equals(str(c, "type"))), p));
        server.route("/api/xiangwen/complaint/list", this::complaintList);
        server.route("/api/xiangwen/search", p -> {
            String keyword = p.getOrDefault("keyword", "");
            return complaintPage(filter(c -> !keyword.isEmpty() && (str(c, "title").contains(keyword) || str(c, "content").contains(keyword))), p);
        });
        server.route("/api/xiangwen/reporter/action/list", p -> list(page(data.getAsJsonArray("reporterActions"), p)));
        server.route("/api/xiangwen/city/types", p -> data.get("cities"));
        server.route("/api/xiangwen/complaint/submit", this::submit);
        server.route("/api/xiangwen/comment/num", p -> new JsonPrimitive(String.valueOf(comments(p.get("id")).size())));
        server.route("/api/xiangwen/comment/list", p -> list(page(comments(p.get("id")), p)));
        server.route("/api/xiangwen/reply/list", p -> list(page(comments(p.get("id")), p)));
        server.route("/api/xiangwen/comment/add", this::addComment);
        server.route("/api/xiangwen/reply/add", this::addComment);
        server.route("/api/xiangwen/follow/status", p -> new JsonPrimitive(follows.contains(followKey(p)) ? 1 : 0));
        server.route("/api/xiangwen/follow", this::follow);
        server.route("/api/xiangwen/message/list", this::messages);
        server.route("/api/xiangwen/interact/list", p -> list(page(interacts(accounts.user(p), p.getOrDefault("type", "0")), p)));
    }

    private interface Test {
        boolean of(JsonObject complaint);
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private synchronized JsonArray filter(Test test) {
        JsonArray result = new JsonArray();
        for (JsonElement e : complaints) {
            if (test.of(e.getAsJsonObject())) result.add(e);
        }
        return result;
    }

    private static JsonArray page(JsonArray items, Map<String, String> params) {
        int page = Math.max(1, Integer.parseInt(params.getOrDefault("page", "1")));
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(items.size(), page * PAGE_SIZE); i++) result.add(items.get(i));
        return result;
    }

    private static JsonObject list(JsonArray items) {
        JsonObject result = new JsonObject();
        result.add("list", items);
        return result;
    }

    private static JsonObject complaintPage(JsonArray items, Map<String, String> params) {
        JsonObject result = new JsonObject();
        result.add("complaints", page(items, params));
        result.addProperty("pageKey", "p" + params.getOrDefault("page", "1"));
        return result;
    }

    private synchronized JsonElement home(Map<String, String> params) {
        JsonObject result = data.getAsJsonObject("home").deepCopy();
        JsonObject summary = new JsonObject();
        summary.addProperty("total", complaints.size());
        summary.addProperty("replied", filter(c -> c.has("reply")).size());
        result.add("summary", summary);
        return result;
    }

    private JsonElement complaintList(Map<String, String> params) throws StubServer.ApiError {
        String kind = params.getOrDefault("kind", "type");
        if ("type".equals(kind)) {
            String type = params.get("type");
            return complaintPage(filter(c -> type == null || type.equals(str(c, "type"))), params);
        }
        String uid = accounts.user(params).get("uid").getAsString();
        if ("mine".equals(kind)) return complaintPage(filter(c -> uid.equals(str(c, "uid"))), params);
        synchronized (this) {
            return complaintPage(filter(c -> follows.contains(uid + "/" + str(c, "id"))), params);
        }
    }

    private synchronized JsonElement submit(Map<String, String> params) throws StubServer.ApiError {
        JsonObject user = accounts.user(params);
        String content = params.getOrDefault("content", "").trim();
        if (content.isEmpty()) throw new StubServer.ApiError(400, "请填写投诉内容");
        JsonObject complaint = new JsonObject();
        complaint.addProperty("id", "xw" + nextId++);
        complaint.addProperty("type", "0");
        complaint.addProperty("kind", params.getOrDefault("type", ""));
        complaint.addProperty("title", content.length() > 20 ? content.substring(0, 20) : content);
        complaint.addProperty("content", content);
        complaint.addProperty("interactionCount", "0");
        complaint.addProperty("praiseCount", "0");
        complaint.add("uid", user.get("uid"));
        complaint.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        complaint.addProperty("url", data.get("detailUrl").getAsString() + "?id=" + complaint.get("id").getAsString());
        JsonArray updated = new JsonArray();
        updated.add(complaint);
        updated.addAll(complaints);
        complaints.asList().clear();
        complaints.addAll(updated);
        throw answer("投诉已提交，请等待回复");
    }

    /** The complaint of ?id= as a web page: its title, content, place, time and official reply; without one, the static page. */
    private void page(HttpExchange exchange, StubServer server) throws IOException {
        String id = StubServer.pageId(exchange);
        JsonArray found = filter(c -> str(c, "id").equals(id));
        if (found.isEmpty()) {
            server.sendStatic(exchange);
            return;
        }
        JsonObject complaint = found.get(0).getAsJsonObject();
        String html = "<h3>" + str(complaint, "title") + "</h3><p>" + str(complaint, "content") + "</p><p>" + str(complaint, "address") + " " + str(complaint, "time") + "</p>";
        if (complaint.has("reply")) {
            JsonObject reply = complaint.getAsJsonObject("reply");
            html += "<p>官方回复（" + reply.getAsJsonObject("tag").get("name").getAsString() + " " + str(reply, "time") + "）："
                    + str(reply, "content").replace(" 回复了该提问", "") + "</p>";
        }
        StubServer.sendPage(exchange, str(complaint, "title"), html);
    }

    /** An answer with stateCode 200 and no data whose message the app shows as the result. */
    private static StubServer.ApiError answer(String message) {
        return new StubServer.ApiError(200, message);
    }

    private synchronized JsonArray comments(String id) {
        return comments.computeIfAbsent(String.valueOf(id), k -> new JsonArray());
    }

    private synchronized JsonElement addComment(Map<String, String> params) throws StubServer.ApiError {
        JsonObject user = accounts.user(params);
        String content = params.getOrDefault("content", "").trim();
        if (content.isEmpty()) throw new StubServer.ApiError(400, "评论内容不能为空");
        JsonObject comment = new JsonObject();
        comment.addProperty("id", "c" + nextId++);
        comment.add("uid", user.get("uid"));
        comment.addProperty("username", user.has("nickname") ? user.get("nickname").getAsString() : user.get("uid").getAsString());
        comment.addProperty("content", content);
        comment.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        JsonArray list = comments(params.get("id"));
        JsonArray updated = new JsonArray();
        updated.add(comment);
        updated.addAll(list);
        list.asList().clear();
        list.addAll(updated);
        throw answer("评论成功");
    }

    /**
     * The user's messages: type 0, the official replies to their complaints; type 1, the others' comments and
     * replies on them; newest first.
     */
    private synchronized JsonArray interacts(JsonObject user, String type) {
        String uid = user.get("uid").getAsString();
        JsonArray rows = new JsonArray();
        for (JsonElement e : filter(c -> uid.equals(str(c, "uid")))) {
            JsonObject complaint = e.getAsJsonObject();
            if ("0".equals(type) && complaint.has("reply")) {
                JsonObject reply = complaint.getAsJsonObject("reply");
                rows.add(interact(complaint, reply.getAsJsonObject("tag").get("name").getAsString(), "回复", reply));
            }
            if ("1".equals(type)) {
                for (JsonElement c : comments(str(complaint, "id"))) {
                    JsonObject comment = c.getAsJsonObject();
                    if (!uid.equals(str(comment, "uid"))) rows.add(interact(complaint, str(comment, "username"), "评论", comment));
                }
            }
        }
        return rows;
    }

    private static JsonObject interact(JsonObject complaint, String from, String subject, JsonObject message) {
        JsonObject row = new JsonObject();
        row.add("id", complaint.get("id"));
        row.add("type", complaint.get("type"));
        row.addProperty("from", from);
        row.addProperty("subject", subject);
        row.add("content", message.get("content"));
        row.add("url", complaint.get("url"));
        row.add("related_title", complaint.get("title"));
        row.add("send_time", message.get("time"));
        return row;
    }

    /** The four kinds of messages, each counted from the user's complaints, their messages and follows. */
    private synchronized JsonElement messages(Map<String, String> params) throws StubServer.ApiError {
        JsonObject user = accounts.user(params);
        String uid = user.get("uid").getAsString();
        int[] counts = {interacts(user, "0").size(), filter(c -> uid.equals(str(c, "uid"))).size(),
                interacts(user, "1").size(), filter(c -> follows.contains(uid + "/" + str(c, "id"))).size()};
        JsonArray kinds = new JsonArray();
        for (int i = 0; i < counts.length; i++) {
            JsonObject kind = data.getAsJsonArray("messages").get(i).getAsJsonObject().deepCopy();
            kind.addProperty("content", String.format(str(kind, "content"), counts[i]));
            // replies and interactions are messages; the other two kinds are lists
            kind.addProperty("unread", i == 0 || i == 2 ? counts[i] : 0);
            kinds.add(kind);
        }
        return kinds;
    }

    private String followKey(Map<String, String> params) throws StubServer.ApiError {
        return accounts.user(params).get("uid").getAsString() + "/" + params.get("id");
    }

    private synchronized JsonElement follow(Map<String, String> params) throws StubServer.ApiError {
        String key = followKey(params);
        if (!follows.remove(key)) follows.add(key);
        return new JsonPrimitive(follows.contains(key) ? 1 : 0);
    }
}
