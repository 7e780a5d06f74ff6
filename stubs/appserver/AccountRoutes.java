/*
 * Serves login. Malformed JSON, a missing or empty name or password, an unknown name or a wrong
 * password each get a failure answer, while a match gets the account without its password; every
 * answer has status 200.
 */
package appserver;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app server's account routes: {@code POST /user/login} with the JSON
 * {@code {username, password}} is checked against the users in {@code data/users.json}; the
 * answer is {@code {success, msg, data}}, {@code data} being the user's account without the
 * password.
 */
final class AccountRoutes {

    private static final Gson GSON = new Gson();

    private AccountRoutes() {
    }

    static void register(Map<String, AppServer.Route> routes) {
        routes.put("/user/login", AccountRoutes::login);
    }

    private static void login(AppServer server, HttpExchange exchange) throws IOException {
        Map<String, Object> login;
        try {
            login = GSON.fromJson(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8),
                    new TypeToken<Map<String, Object>>() { }.getType());
        } catch (JsonSyntaxException e) {
            login = null;
        }
        Object username = login == null ? null : login.get("username");
        Object password = login == null ? null : login.get("password");
        if (username == null || password == null || username.toString().isEmpty() || password.toString().isEmpty()) {
            server.send(exchange, 200, answer(false, "用户名和密码不能为空", null));
            return;
        }
        List<Map<String, Object>> users = GSON.fromJson(server.read("users.json"),
                new TypeToken<List<Map<String, Object>>>() { }.getType());
        for (Map<String, Object> user : users) {
            if (username.equals(user.get("username"))) {
                if (!password.equals(user.get("password"))) {
                    server.send(exchange, 200, answer(false, "密码错误", null));
                    return;
                }
                Map<String, Object> account = new LinkedHashMap<>(user);
                account.remove("password");
                server.send(exchange, 200, answer(true, "登录成功", account));
                return;
            }
        }
        server.send(exchange, 200, answer(false, "用户不存在", null));
    }

    private static String answer(boolean success, String msg, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("success", success);
        answer.put("msg", msg);
        answer.put("data", data);
        return GSON.toJson(answer);
    }
}
