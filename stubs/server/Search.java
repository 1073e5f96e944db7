/*
 * Stand-in for the backend's search (data from data/search.json): the hot-search list, and a search by keyword
 * per type, filtering the stored items by the keyword: colligate (channels, activities, news), video, benke (its
 * items, then the leaders, services and wenzheng found, each group under a label row; its recommendations when
 * nothing matches) and xhnhao (the XinHuNanHao accounts). An empty keyword finds nothing.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public class Search {
    private final JsonObject data;
    private final XinHuNanHao xinHuNanHao;

    Search(JsonObject data, XinHuNanHao xinHuNanHao) {
        this.data = data;
        this.xinHuNanHao = xinHuNanHao;
    }

    void install(StubServer server) {
        server.route("/api/search/hot", params -> data.get("hot"));
        server.route("/api/search", this::search);
    }

    private JsonElement search(Map<String, String> params) {
        String keyword = params.getOrDefault("keyword", "");
        JsonArray list = new JsonArray();
        boolean isSearchResult = true;
        if (!keyword.isEmpty()) {
            switch (params.getOrDefault("type", "colligate")) {
                case "video":
                    for (JsonObject news : matches("news", "title", keyword)) {
                        if ("3".equals(news.get("newsType").getAsString())) list.add(row("news", news));
                    }
                    break;
                case "benke":
                    for (JsonObject item : matches("benke", "title", keyword)) list.add(row("news", item));
                    section(list, "领导", "leader", matches("leaders", "job", keyword));
                    section(list, "便民服务", "service", matches("services", "title", keyword));
                    section(list, "问政", "zhengwu", matches("wenzheng", "title", keyword));
                    if (list.isEmpty()) {
                        isSearchResult = false;
                        for (JsonElement e : data.getAsJsonArray("benke_recommend")) list.add(row("news", e.getAsJsonObject()));
                    }
                    break;
                case "xhnhao":
                    for (JsonElement e : xinHuNanHao.search(keyword, params)) list.add(row("account", e.getAsJsonObject()));
                    break;
                default:
                    JsonArray channels = new JsonArray();
                    for (JsonObject channel : matches("channels", "name", keyword)) channels.add(channel);
                    if (!channels.isEmpty()) {
                        JsonObject row = new JsonObject();
                        row.addProperty("kind", "channel");
                        row.add("channels", channels);
                        list.add(row);
                    }
                    for (JsonObject activity : matches("activities", "title", keyword)) list.add(row("activity", activity));
                    for (JsonObject news : matches("news", "title", keyword)) list.add(row("news", news));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("list", XinHuNanHao.page(list, params.get("page")));
        answer.addProperty("is_search_result", isSearchResult);
        return answer;
    }

    private java.util.List<JsonObject> matches(String set, String field, String keyword) {
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(set)) {
            if (e.getAsJsonObject().get(field).getAsString().contains(keyword)) found.add(e.getAsJsonObject());
        }
        return found;
    }

    /** A label row titled label, then the found items as rows of kind; nothing when none was found. */
    private static void section(JsonArray list, String label, String kind, java.util.List<JsonObject> found) {
        if (found.isEmpty()) return;
        JsonObject title = new JsonObject();
        title.addProperty("kind", "label");
        title.addProperty("title", label);
        list.add(title);
        for (JsonObject item : found) {
            JsonObject row = new JsonObject();
            row.addProperty("kind", kind);
            if ("leader".equals(kind)) row.add("leader", item);
            else row = row(kind, item);
            list.add(row);
        }
    }

    private static JsonObject row(String kind, JsonObject item) {
        JsonObject row = item.deepCopy();
        row.addProperty("kind", kind);
        return row;
    }
}
