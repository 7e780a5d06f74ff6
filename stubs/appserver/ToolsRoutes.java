package appserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for what the tool screens reach on the web: {@code GET /tools/<name>} answers the page
 * {@code data/tools/<name>.html} (a video site, a game's page), or 404; {@code GET /tools/parse?url=<page link>}
 * is a video-parse API: the page's video link from {@code data/tools/videos.json} as
 * {@code {code, msg, url}}, or {@code {code: 404, msg}} for a page it doesn't know.
 */
final class ToolsRoutes {

    private static final Gson GSON = new Gson();

    private ToolsRoutes() {
    }

    static void register(Map<String, AppServer.Route> routes) {
        routes.put("/tools/parse", ToolsRoutes::parse);
        routes.put("/tools", ToolsRoutes::page);
    }

    private static void parse(AppServer server, HttpExchange exchange) throws IOException {
        String link = AppServer.parameters(exchange).getOrDefault("url", "");
        String page = link.startsWith(server.url() + "/tools/") ? link.substring((server.url() + "/tools/").length()) : "";
        Map<String, String> videos = GSON.fromJson(server.read("tools/videos.json"), new TypeToken<Map<String, String>>() { }.getType());
        Map<String, Object> answer = new LinkedHashMap<>();
        if (videos.containsKey(page)) {
            answer.put("code", 200);
            answer.put("msg", "解析成功");
            answer.put("url", server.url() + videos.get(page));
        } else {
            answer.put("code", 404);
            answer.put("msg", "解析失败");
        }
        server.send(exchange, 200, GSON.toJson(answer));
    }

    private static void page(AppServer server, HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().replaceFirst("^/tools/?", "");
        Path pages = server.dataFile("tools");
        Path file = pages.resolve(name + ".html").normalize();
        if (name.isEmpty() || !file.startsWith(pages) || !Files.isRegularFile(file)) {
            server.send(exchange, 404, "{\"success\":false,\"msg\":\"not found\"}");
            return;
        }
        server.send(exchange, 200, new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
    }
}
