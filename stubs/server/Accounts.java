/*
 * Stand-in for the backend's accounts: SMS codes, login with phone + code, user info and account
 * deletion. Codes, users and tokens live in memory; a sent code is printed here instead of texted.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class Accounts {
    /** phone -> the code last sent to it */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    /** phone -> user */
    private final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    /** oauth_token -> phone */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private final AtomicInteger nextUid = new AtomicInteger(10000);

    void install(StubServer server) {
        server.route("/api/user/sms/send", this::sendCode);
        server.route("/api/user/login", this::login);
        server.route("/api/user/info", this::user);
        server.route("/api/user/logoff", this::logOff);
    }

    /** The code last sent to a phone, as its owner would read it from the SMS. */
    public String lastCode(String phone) {
        return codes.get(phone);
    }

    /** The logged-in user of a request, by its oauth_token. */
    JsonObject user(Map<String, String> params) throws StubServer.ApiError {
        String phone = tokens.get(params.getOrDefault("oauth_token", ""));
        JsonObject user = phone == null ? null : users.get(phone);
        if (user == null) throw new StubServer.ApiError(20001, "登录已过期，请重新登录");
        return user;
    }

    private JsonElement sendCode(Map<String, String> params) throws StubServer.ApiError {
        String phone = params.getOrDefault("mobile", "");
        if (!phone.matches("1\\d{10}")) throw new StubServer.ApiError(400, "请输入正确的手机号");
        // type 4: the code for deleting the account
        if ("4".equals(params.get("type")) && !users.containsKey(phone)) throw new StubServer.ApiError(400, "该手机号未注册");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        return JsonNull.INSTANCE;
    }

    private void checkCode(String phone, String code) throws StubServer.ApiError {
        if (code == null || !code.equals(codes.get(phone))) throw new StubServer.ApiError(400, "验证码错误");
        codes.remove(phone);
    }

    private JsonElement login(Map<String, String> params) throws StubServer.ApiError {
        String phone = params.getOrDefault("mobile", "");
        checkCode(phone, params.get("code"));
        JsonObject user = users.computeIfAbsent(phone, p -> {
            JsonObject u = new JsonObject();
            u.addProperty("uid", String.valueOf(nextUid.getAndIncrement()));
            u.addProperty("mobile", p);
            u.addProperty("nickname", "用户" + p.substring(p.length() - 4));
            u.addProperty("photo", "");
            u.addProperty("points", 0);
            return u;
        });
        String token = UUID.randomUUID().toString();
        tokens.put(token, phone);
        JsonObject answer = user.deepCopy();
        answer.addProperty("oauth_token", token);
        return answer;
    }

    private JsonElement logOff(Map<String, String> params) throws StubServer.ApiError {
        String phone = params.getOrDefault("mobile", "");
        checkCode(phone, params.get("code"));
        users.remove(phone);
        tokens.values().removeIf(phone::equals);
        return JsonNull.INSTANCE;
    }
}
