/*
 * Stand-in for the backend's XinHuNanHao (新湖南号) accounts (from data/xinhunanhao.json): the recommend list
 * (filtered by keyword, paged), following and unfollowing (the account's fans go up and down), a user's
 * followed accounts and the feed of their posts, newest first.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class XinHuNanHao {
    static final int PAGE_SIZE = 10;
    /** Accounts: id, name, avatar, description, fansCount. */
    private final JsonArray accounts;
    /** Posts: id, account_id, title, publish_time. */
    private final JsonArray posts;
    private final Accounts users;
    /** uid -> followed account ids, in follow order. */
    private final Map<String, Set<String>> follows = new HashMap<>();

    XinHuNanHao(JsonObject data, Accounts users) {
        this.accounts = data.getAsJsonArray("accounts");
        this.posts = data.getAsJsonArray("posts");
        this.users = users;
    }

    void install(StubServer server) {
        server.route("/api/xinhunanhao/recommend/list", this::recommend);
        server.route("/api/xinhunanhao/focus/list", this::focusList);
        server.route("/api/xinhunanhao/focus/feed", this::feed);
        server.route("/api/xinhunanhao/focus", this::focus);
    }

    /** The accounts whose name or description holds the keyword (all for an empty one), with the user's follow state. */
    synchronized JsonArray search(String keyword, Map<String, String> params) {
        Set<String> followed = followedOrEmpty(params);
        JsonArray list = new JsonArray();
        for (JsonElement e : accounts) {
            JsonObject account = e.getAsJsonObject();
            if (keyword == null || keyword.isEmpty() || account.get("name").getAsString().contains(keyword)
                    || account.get("description").getAsString().contains(keyword)) {
                list.add(row(account, followed));
            }
        }
        return list;
    }

    private JsonElement recommend(Map<String, String> params) {
        return list(page(search(params.get("keyword"), params), params.get("page")));
    }

    private synchronized JsonElement focusList(Map<String, String> params) throws StubServer.ApiError {
        Set<String> followed = followed(params);
        JsonArray list = new JsonArray();
        for (String id : followed) list.add(row(account(id), followed));
        return list(page(list, params.get("page")));
    }

    private synchronized JsonElement feed(Map<String, String> params) throws StubServer.ApiError {
        Set<String> followed = followed(params);
        JsonArray focusList = new JsonArray();
        for (String id : followed) focusList.add(row(account(id), followed));
        JsonArray feed = new JsonArray();
        for (JsonElement e : posts) {
            JsonObject post = e.getAsJsonObject();
            if (followed.contains(post.get("account_id").getAsString())) {
                JsonObject item = post.deepCopy();
                item.add("account_name", account(post.get("account_id").getAsString()).get("name"));
                feed.add(item);
            }
        }
        JsonObject data = list(page(feed, params.get("page")));
        data.add("focusList", focusList);
        return data;
    }

    /** type 0 follows the account, 1 unfollows it. */
    private synchronized JsonElement focus(Map<String, String> params) throws StubServer.ApiError {
        Set<String> followed = followed(params);
        JsonObject account = account(params.getOrDefault("account_id", ""));
        String id = account.get("id").getAsString();
        boolean changed = "1".equals(params.get("type")) ? followed.remove(id) : followed.add(id);
        if (changed) {
            account.addProperty("fansCount", account.get("fansCount").getAsInt() + ("1".equals(params.get("type")) ? -1 : 1));
        }
        return row(account, followed);
    }

    private Set<String> followed(Map<String, String> params) throws StubServer.ApiError {
        return follows.computeIfAbsent(users.user(params).get("uid").getAsString(), k -> new LinkedHashSet<>());
    }

    private Set<String> followedOrEmpty(Map<String, String> params) {
        try {
            return followed(params);
        } catch (StubServer.ApiError e) {
            return new LinkedHashSet<>();
        }
    }

    private JsonObject account(String id) throws StubServer.ApiError {
        for (JsonElement e : accounts) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw new StubServer.ApiError(404, "新湖南号不存在");
    }

    private static JsonObject row(JsonObject account, Set<String> followed) {
        JsonObject row = account.deepCopy();
        row.addProperty("fansCount", account.get("fansCount").getAsString());
        row.addProperty("isFocused", followed.contains(account.get("id").getAsString()));
        return row;
    }

    /** A page (from 1) of the list; an empty page number means all of it. */
    static JsonArray page(JsonArray all, String page) {
        if (page == null || page.isEmpty()) return all;
        int from = (Integer.parseInt(page) - 1) * PAGE_SIZE;
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + PAGE_SIZE); i++) list.add(all.get(i));
        return list;
    }

    private static JsonObject list(JsonArray list) {
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }
}
