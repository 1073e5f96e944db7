/*
 * Stand-in for the backend's comments (the old xhnapi endpoints, whose success code is 1): the list of
 * one target (what 0 news, 1 topic, 2 wz, 6 xw; newest first, 10 a page) or of one user (what 7, type
 * "wz" for the government ones), a comment with all its replies, and the writes of logged-in users:
 * post (also "newscomment" with pictures and place), reply, delete (the author only); likes raise the
 * count, reports are kept. Seeded from data/comments.json.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public class Comments {
    static final int PAGE_SIZE = 10;
    /** Top-level comments, oldest first; each keeps its replies in "reply". */
    private final JsonArray comments;
    private final Accounts accounts;
    /** Reported comment ids. */
    public final JsonArray reports = new JsonArray();
    private int nextId = 1;

    Comments(JsonObject data, Accounts accounts) {
        this.comments = data.getAsJsonArray("comments");
        this.accounts = accounts;
    }

    void install(StubServer server) {
        server.route("/api/comment/list", this::list, 1, "success");
        server.route("/api/comment/detail", params -> find(params.get("id")), 1, "success");
        server.route("/api/comment/add", this::add, 1, "评论成功");
        server.route("/api/comment/reply", this::reply, 1, "回复成功");
        server.route("/api/comment/like", this::like, 1, "点赞成功");
        server.route("/api/zhengwu/comment/like", this::like, 1, "点赞成功");
        server.route("/api/comment/delete", this::delete, 1, "删除成功");
        server.route("/api/zhengwu/comment/delete", this::delete, 1, "删除成功");
        server.route("/api/comment/report", this::report, 1, "举报成功");
    }

    private synchronized JsonElement list(Map<String, String> params) {
        String what = params.getOrDefault("what", "0");
        JsonArray matched = new JsonArray();
        for (int i = comments.size() - 1; i >= 0; i--) {
            JsonObject c = comments.get(i).getAsJsonObject();
            boolean match = "7".equals(what)
                    ? c.get("UserID").getAsString().equals(params.get("uid")) && (!"wz".equals(params.get("type")) || c.get("what").getAsInt() == 2)
                    : c.get("what").getAsString().equals(what) && c.get("NewsID").getAsString().equals(params.get("id"));
            if (match) matched.add(listed(c));
        }
        int page = Integer.parseInt(params.getOrDefault("page", "1"));
        JsonArray answer = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(matched.size(), page * PAGE_SIZE); i++) answer.add(matched.get(i));
        return answer;
    }

    /** A comment as lists show it: its count of replies and the first two. */
    private static JsonObject listed(JsonObject c) {
        JsonObject copy = c.deepCopy();
        JsonArray replies = c.getAsJsonArray("reply");
        copy.addProperty("reply_num", replies.size());
        JsonArray firstTwo = new JsonArray();
        for (int i = 0; i < Math.min(2, replies.size()); i++) firstTwo.add(replies.get(i));
        copy.add("reply", firstTwo);
        return copy;
    }

    /** A comment or reply by id, with all its replies. */
    private synchronized JsonObject find(String id) throws StubServer.ApiError {
        for (JsonElement e : comments) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("ID").getAsString().equals(id)) {
                c.addProperty("reply_num", c.getAsJsonArray("reply").size());
                return c;
            }
            for (JsonElement r : c.getAsJsonArray("reply")) {
                if (r.getAsJsonObject().get("ID").getAsString().equals(id)) return r.getAsJsonObject();
            }
        }
        throw new StubServer.ApiError(404, "评论不存在");
    }

    private JsonObject newComment(JsonObject user, String content) throws StubServer.ApiError {
        if (content == null || content.trim().isEmpty()) throw new StubServer.ApiError(400, "请填写评论内容");
        JsonObject c = new JsonObject();
        c.addProperty("ID", "new" + nextId++);
        c.add("UserID", user.get("uid"));
        c.add("UserName", user.get("nickname"));
        c.add("avatar", user.get("photo"));
        c.addProperty("Content", content);
        c.addProperty("AddTime", System.currentTimeMillis() / 1000);
        c.addProperty("upvote", 0);
        c.add("imgs", new JsonArray());
        c.add("reply", new JsonArray());
        return c;
    }

    private synchronized JsonElement add(Map<String, String> params) throws StubServer.ApiError {
        JsonObject c = newComment(accounts.user(params), params.get("content"));
        // newscomment: a topic comment with pictures and a place
        boolean topic = "newscomment".equals(params.get("api"));
        c.addProperty("what", topic ? 1 : Integer.parseInt(params.getOrDefault("what", "0")));
        c.addProperty("NewsID", params.getOrDefault("id", ""));
        c.addProperty("Title", "");
        c.addProperty("address", params.getOrDefault("address", ""));
        c.addProperty("type", Integer.parseInt(params.getOrDefault("zt", "0")));
        for (String img : params.getOrDefault("imgs", "").split(",")) {
            if (!img.isEmpty()) c.getAsJsonArray("imgs").add(img);
        }
        comments.add(c);
        return c;
    }

    private synchronized JsonElement reply(Map<String, String> params) throws StubServer.ApiError {
        JsonObject user = accounts.user(params);
        JsonObject parent = find(params.get("id"));
        JsonObject r = newComment(user, params.get("content"));
        parent.getAsJsonArray("reply").add(r);
        return r;
    }

    private synchronized JsonElement like(Map<String, String> params) throws StubServer.ApiError {
        JsonObject c = find(params.get("id"));
        c.addProperty("upvote", c.get("upvote").getAsInt() + 1);
        return c;
    }

    private synchronized JsonElement delete(Map<String, String> params) throws StubServer.ApiError {
        JsonObject user = accounts.user(params);
        JsonObject c = find(params.get("id"));
        if (!c.get("UserID").getAsString().equals(user.get("uid").getAsString())) throw new StubServer.ApiError(403, "只能删除自己的评论");
        comments.remove(c);
        return c;
    }

    private synchronized JsonElement report(Map<String, String> params) throws StubServer.ApiError {
        reports.add(find(params.get("id")).get("ID"));
        return new JsonObject();
    }
}
