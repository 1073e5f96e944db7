/*
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on this machine that
 * answers the endpoints the app's API interfaces declare. Its state lives in memory, seeded from the
 * JSON files in stubs/server/data; writes change that state and later reads show it.
 *
 * Run it alone:   mvn -B -q compile exec:java -Dexec.mainClass=server.StubServer [-Dexec.args=PORT]
 * Tests start it in-process with StubServer.start(0) (a free port) and point the app at baseUrl().
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {

    public static final int DEFAULT_PORT = 8931;

    /** One endpoint: the query/form parameters of a request in, the JSON data of the answer out. */
    public interface Handler {
        JsonElement handle(Map<String, String> params) throws ApiError;
    }

    /** An answer with a state code other than success. */
    public static class ApiError extends Exception {
        final int stateCode;

        public ApiError(int stateCode, String message) {
            super(message);
            this.stateCode = stateCode;
        }
    }

    private final Gson gson = new Gson();
    private final Path dataDir;
    final HttpServer http;
    /** The government departments: gov_id, gov_name, type, parent_id, level, hidden. */
    private JsonArray govDepts;
    /** The app config: tabs, popups, update info. */
    private JsonObject appConfig;
    /** Uploaded files by path (scene/id-name), served under /uploads/. */
    private final Map<String, byte[]> uploads = new java.util.concurrent.ConcurrentHashMap<>();
    /** Users, SMS codes and logins. */
    public final Accounts accounts = new Accounts();
    /** WenZheng items, comments and complaints. */
    public final ZhengWu zhengWu;
    /** Share reports. */
    public final Share share = new Share(accounts);

    private StubServer(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        appConfig = readData("config.json").getAsJsonObject();
        route("/api/app/config", params -> appConfig);
        accounts.install(this);
        new Points(readData("points.json").getAsJsonObject(), accounts).install(this);
        new News(readData("news.json").getAsJsonObject()).install(this);
        new Zhuanti(readData("news.json").getAsJsonObject()).install(this);
        http.createContext("/static/", this::sendStatic);
        // the captcha page stands at the server's root, where the app opens it
        http.createContext("/app-captcha.html", exchange -> send(exchange, "text/html; charset=utf-8", read(dataDir.resolve("app-captcha.html"))));
        route("/api/upload", this::upload);
        new Comments(readData("comments.json").getAsJsonObject(), accounts).install(this);
        govDepts = readData("gov_depts.json").getAsJsonArray();
        route("/api/zhengwu/gov/dept/list", this::govDeptList);
        zhengWu = new ZhengWu(readData("wenzheng.json").getAsJsonObject(), accounts);
        zhengWu.install(this);
        share.install(this);
        new XiangWen(readData("xiangwen.json").getAsJsonObject(), accounts).install(this);
        JsonObject xinHuNanHaoData = readData("xinhunanhao.json").getAsJsonObject();
        // the lists' items are articles too, each under its own id
        new Article(readData("article.json").getAsJsonObject(), accounts, xinHuNanHaoData, java.util.Arrays.asList(
                readData("video.json").getAsJsonObject(), readData("search.json").getAsJsonObject(),
                readData("aichat.json").getAsJsonObject(), xinHuNanHaoData, readData("news.json").getAsJsonObject())).install(this);
        XinHuNanHao xinHuNanHao = new XinHuNanHao(xinHuNanHaoData, accounts);
        xinHuNanHao.install(this);
        new Search(readData("search.json").getAsJsonObject(), xinHuNanHao).install(this);
        new Media(readData("media.json").getAsJsonObject()).install(this);
        new Video(readData("video.json").getAsJsonObject()).install(this);
        http.createContext("/uploads/", this::sendUpload);
        new AiChat(readData("aichat.json").getAsJsonObject()).install(this);
        new Audio(readData("audio.json").getAsJsonObject(), baseUrl()).install(this);
        new Pages(readData("pages.json").getAsJsonObject(), accounts).install(this);
    }

    public static StubServer start(int port) throws IOException {
        Path data = Paths.get(System.getProperty("xhn.server.data", "stubs/server/data"));
        StubServer server = new StubServer(port, data);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Replaces the app config, as an operator editing it would. */
    public void setAppConfig(JsonObject config) {
        appConfig = config;
    }

    public JsonObject getAppConfig() {
        return appConfig;
    }

    /** A data file; ${base} in it stands for this server's address. */
    private JsonElement readData(String name) throws IOException {
        String json = new String(Files.readAllBytes(dataDir.resolve(name)), StandardCharsets.UTF_8);
        return JsonParser.parseString(json.replace("${base}", baseUrl()));
    }

    /** The files of data/static: pictures and media the data points to. */
    void sendStatic(HttpExchange exchange) throws IOException {
        Path file = dataDir.resolve("static").resolve(exchange.getRequestURI().getPath().substring("/static/".length())).normalize();
        send(exchange, null, file.startsWith(dataDir.resolve("static")) ? read(file) : null);
    }

    /** A file's bytes; null when there is none. */
    private static byte[] read(Path file) throws IOException {
        return Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
    }

    /** The id a page's address names (?id=...); null when it names none. */
    static String pageId(HttpExchange exchange) {
        String query = exchange.getRequestURI().getQuery();
        return query != null && query.startsWith("id=") ? query.substring(3) : null;
    }

    /** A plain web page of the given title and body. */
    static void sendPage(HttpExchange exchange, String title, String body) throws IOException {
        send(exchange, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    /** An answer of the given content type (null: none set); a null body is a 404. */
    static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        if (type != null) exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Stores a file sent as base64 (scene, name, file) and answers its address. */
    private JsonElement upload(Map<String, String> params) throws ApiError {
        String file = params.get("file");
        if (file == null || file.isEmpty()) throw new ApiError(400, "没有文件");
        String path = params.getOrDefault("scene", "default") + "/" + uploads.size() + "-" + params.getOrDefault("name", "file");
        uploads.put(path, java.util.Base64.getDecoder().decode(file));
        JsonObject data = new JsonObject();
        data.addProperty("url", baseUrl() + "uploads/" + path);
        return data;
    }

    private void sendUpload(HttpExchange exchange) throws IOException {
        send(exchange, null, uploads.get(exchange.getRequestURI().getPath().substring("/uploads/".length())));
    }

    /**
     * Departments filtered by type, parent_id and level, or picked by gov_ids (comma separated);
     * hidden ones only with showAll=1.
     */
    private JsonElement govDeptList(Map<String, String> params) {
        java.util.List<String> ids = params.containsKey("gov_ids") ? java.util.Arrays.asList(params.get("gov_ids").split(",")) : null;
        JsonArray list = new JsonArray();
        for (JsonElement e : govDepts) {
            JsonObject dept = e.getAsJsonObject();
            boolean match = (ids == null || ids.contains(dept.get("gov_id").getAsString()))
                    && matches(dept, params, "type") && matches(dept, params, "parent_id") && matches(dept, params, "level")
                    && ("1".equals(params.get("showAll")) || !dept.get("hidden").getAsBoolean());
            if (match) list.add(dept);
        }
        JsonObject data = new JsonObject();
        data.add("data", list);
        return data;
    }

    private static boolean matches(JsonObject item, Map<String, String> params, String key) {
        return !params.containsKey(key) || params.get(key).equals(item.get(key).getAsString());
    }

    void route(String path, Handler handler) {
        route(path, handler, 200, "success");
    }

    /** okCode, okMessage: the state code and message of a success (1 on the old xhnapi endpoints). */
    void route(String path, Handler handler, int okCode, String okMessage) {
        http.createContext(path, exchange -> {
            JsonObject answer = new JsonObject();
            try {
                JsonElement data = handler.handle(params(exchange));
                answer.addProperty("stateCode", okCode);
                answer.addProperty("message", okMessage);
                answer.add("data", data);
            } catch (ApiError e) {
                answer.addProperty("stateCode", e.stateCode);
                answer.addProperty("message", e.getMessage());
            } catch (RuntimeException e) {
                answer.addProperty("stateCode", 500);
                answer.addProperty("message", String.valueOf(e.getMessage()));
            }
            send(exchange, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        });
    }

    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        }
        return params;
    }

    private static void parse(String query, Map<String, String> into) throws UnsupportedEncodingException {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("stand-in backend at " + server.baseUrl());
    }
}
