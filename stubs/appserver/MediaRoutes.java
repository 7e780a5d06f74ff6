package appserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

/**
 * Stand-in for the music files the music screen's player streams: {@code GET /music/<name>} answers the
 * file {@code data/music/<name>} (a WAV), or 404.
 */
final class MediaRoutes {

    private MediaRoutes() {
    }

    static void register(Map<String, AppServer.Route> routes) {
        routes.put("/music", MediaRoutes::file);
    }

    private static void file(AppServer server, HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().replaceFirst("^/music/?", "");
        Path files = server.dataFile("music");
        Path file = files.resolve(name).normalize();
        if (name.isEmpty() || !file.startsWith(files) || !Files.isRegularFile(file)) {
            server.send(exchange, 404, "{\"success\":false,\"msg\":\"not found\"}");
            return;
        }
        server.send(exchange, 200, Files.readAllBytes(file), "audio/wav");
    }
}
