/*
 * Stand-in for the backend's AI broadcasts (data/audio.json): the past 早安湖南 (type 1) / 晚安湖南
 * (type 2) broadcasts, one a day back from a start date, paged newest first; and the e-newspaper read
 * aloud by date and page. Each entry has its article page and its audio under static/.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Map;

class Audio {
    private static final int PAGE_SIZE = 9;
    private final JsonObject data;
    private final String base;

    Audio(JsonObject data, String base) {
        this.data = data;
        this.base = base;
    }

    void install(StubServer server) {
        server.route("/api/app/v1/ai/broadcast/list", this::list);
        server.route("/api/app/v1/ai/broadcast/newspaper", params -> newspaper());
    }

    private JsonElement list(Map<String, String> params) throws StubServer.ApiError {
        JsonObject kind = data.getAsJsonObject("broadcasts").getAsJsonObject(params.getOrDefault("type", "1"));
        if (kind == null) throw new StubServer.ApiError(400, "没有这类播报");
        int page = Integer.parseInt(params.getOrDefault("page", "1"));
        LocalDate start = LocalDate.parse(kind.get("start").getAsString());
        JsonArray list = new JsonArray();
        for (int day = (page - 1) * PAGE_SIZE; day < Math.min(page * PAGE_SIZE, kind.get("days").getAsInt()); day++) {
            LocalDate date = start.minusDays(day);
            String id = params.getOrDefault("type", "1") + "-" + date.format(DateTimeFormatter.BASIC_ISO_DATE);
            JsonObject item = entry(id, kind.get("title").getAsString() + " " + date.format(DateTimeFormatter.ofPattern("M月d日")));
            item.addProperty("pic", kind.get("pic").getAsString());
            item.addProperty("timestamp", date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
            list.add(item);
        }
        return list;
    }

    /** The dates with their pages; every entry gets its article and audio address. */
    private JsonElement newspaper() {
        JsonArray days = data.getAsJsonArray("newspaper").deepCopy();
        for (JsonElement day : days) {
            for (JsonElement group : day.getAsJsonObject().getAsJsonArray("groups")) {
                for (JsonElement e : group.getAsJsonObject().getAsJsonArray("list")) {
                    JsonObject item = e.getAsJsonObject();
                    entry(item.get("id").getAsString(), item.get("title").getAsString()).entrySet()
                            .forEach(field -> item.add(field.getKey(), field.getValue()));
                }
            }
        }
        return days;
    }

    private JsonObject entry(String id, String title) {
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("title", title);
        item.addProperty("url", base + "static/news.html?id=" + id);
        item.addProperty("audioUrl", base + "static/audio/" + id + ".mp3");
        return item;
    }
}
