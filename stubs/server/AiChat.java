/*
 * Stand-in for the backend's AI assistant: the agent's suggested questions (data/aichat.json) and the
 * ask endpoint, which streams (SSE) an answer composed from the stored news that match the question.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

class AiChat {
    private final JsonObject data;
    private final Gson gson = new Gson();

    AiChat(JsonObject data) {
        this.data = data;
    }

    void install(StubServer server) {
        server.route("/api/app/v1/ai/agent", params -> data.get("agent"));
        server.http.createContext("/api/app/v1/ai/ask", this::ask);
    }

    /** POST {"query": text}: one event per piece of a Markdown answer, then the stream closes. */
    private void ask(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String query = "";
        try {
            query = JsonParser.parseString(body).getAsJsonObject().get("query").getAsString();
        } catch (RuntimeException e) {
            // no question: nothing matches
        }
        exchange.getResponseHeaders().set("Content-Type", "text/event-stream; charset=utf-8");
        exchange.sendResponseHeaders(200, 0);
        try (OutputStream out = exchange.getResponseBody()) {
            for (String piece : pieces(answer(query))) {
                JsonObject event = new JsonObject();
                event.addProperty("type", "0");
                event.addProperty("answer", piece);
                out.write(("data: " + gson.toJson(event) + "\n\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
                Thread.sleep(20);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (IOException e) {
            // the app stopped the stream
        }
    }

    /** The news whose title or summary shares a two-character word with the question, best first. */
    private String answer(String query) {
        List<JsonObject> found = new ArrayList<>();
        List<Integer> scores = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("news")) {
            JsonObject news = e.getAsJsonObject();
            String text = news.get("title").getAsString() + news.get("summary").getAsString();
            int score = 0;
            for (int i = 0; i + 2 <= query.length(); i++) {
                if (text.contains(query.substring(i, i + 2))) score++;
            }
            if (score == 0) continue;
            int at = 0;
            while (at < scores.size() && scores.get(at) >= score) at++;
            found.add(at, news);
            scores.add(at, score);
        }
        if (found.isEmpty()) {
            return "没有找到与“" + query + "”相关的新闻，换个问题试试吧。";
        }
        StringBuilder answer = new StringBuilder("为你找到" + found.size() + "条相关新闻：\n\n");
        for (int i = 0; i < found.size(); i++) {
            JsonObject news = found.get(i);
            answer.append(i + 1).append(". **").append(news.get("title").getAsString()).append("**：")
                    .append(news.get("summary").getAsString()).append(" [查看原文](")
                    .append(news.get("url").getAsString()).append(")\n");
        }
        return answer.toString();
    }

    /** The answer in pieces of a few characters, as a model writes it. */
    private static List<String> pieces(String answer) {
        List<String> pieces = new ArrayList<>();
        for (int i = 0; i < answer.length(); i += 8) {
            pieces.add(answer.substring(i, Math.min(answer.length(), i + 8)));
        }
        return pieces;
    }
}
