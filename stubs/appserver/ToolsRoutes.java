package appserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

/**
 * Stand-in for the web pages the tool screens' browsers open (a video site, a game's page):
 * {@code GET /tools/<name>} answers the page {@code data/tools/<name>.html}, or 404.
 */
final class ToolsRoutes {

    private ToolsRoutes() {
    }

    static void register(Map<String, AppServer.Route> routes) {
        routes.put("/tools", ToolsRoutes::page);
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
