package appserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Stand-in for what the tool screens reach on the web: {@code GET /tools/<name>} answers the page
 * {@code data/tools/<name>.html} (a video site, a game's page), or 404; {@code GET /tools/parse?url=<page link>}
 * is a video-parse API: it reads the page that the link names and answers the address of the video that the
 * page holds ({@code <video src>}) as {@code {code, msg, url}}, or {@code {code: 404, msg}} for a page without
 * one, or no such page. {@code GET /api/tbmjx.php?return=json} stands in for the buyer-show API: {@code {imgurl}},
 * the address of a picture of {@code data/img} picked for each request.
 */
final class ToolsRoutes {

    private static final Gson GSON = new Gson();

    private static final Pattern VIDEO = Pattern.compile("<video[^>]*\\ssrc=\"([^\"]+)\"");

    private ToolsRoutes() {
    }

    static void register(Map<String, AppServer.Route> routes) {
        routes.put("/tools/parse", ToolsRoutes::parse);
        routes.put("/tools", ToolsRoutes::page);
        routes.put("/api/tbmjx.php", ToolsRoutes::buyerShow);
    }

    private static void parse(AppServer server, HttpExchange exchange) throws IOException {
        String link = AppServer.parameters(exchange).getOrDefault("url", "");
        String page = link.startsWith(server.url() + "/tools/") ? link.substring((server.url() + "/tools/").length()) : "";
        String text = pageText(server, page);
        Matcher video = VIDEO.matcher(text == null ? "" : text);
        Map<String, Object> answer = new LinkedHashMap<>();
        if (video.find()) {
            answer.put("code", 200);
            answer.put("msg", "解析成功");
            answer.put("url", URI.create(server.url()).resolve(video.group(1)).toString());
        } else {
            answer.put("code", 404);
            answer.put("msg", "解析失败");
        }
        server.send(exchange, 200, GSON.toJson(answer));
    }

    private static void page(AppServer server, HttpExchange exchange) throws IOException {
        String text = pageText(server, exchange.getRequestURI().getPath().replaceFirst("^/tools/?", ""));
        if (text == null) {
            server.send(exchange, 404, "{\"success\":false,\"msg\":\"not found\"}");
            return;
        }
        server.send(exchange, 200, text);
    }

    private static void buyerShow(AppServer server, HttpExchange exchange) throws IOException {
        List<Path> pictures;
        try (Stream<Path> files = Files.list(server.dataFile("img"))) {
            pictures = files.sorted().collect(Collectors.toList());
        }
        Path picture = pictures.get(ThreadLocalRandom.current().nextInt(pictures.size()));
        server.send(exchange, 200, GSON.toJson(Collections.singletonMap("imgurl", server.url() + "/img/" + picture.getFileName())));
    }

    /** The text of the page {@code data/tools/<name>.html}, or null where there is none. */
    private static String pageText(AppServer server, String name) throws IOException {
        Path pages = server.dataFile("tools");
        Path file = pages.resolve(name + ".html").normalize();
        return name.isEmpty() || !file.startsWith(pages) || !Files.isRegularFile(file) ? null : server.read("tools/" + name + ".html");
    }
}
