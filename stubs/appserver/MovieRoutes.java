package appserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

/**
 * Stand-in for the video files the movie screens play: {@code GET /movie/<name>} answers the file
 * {@code data/movie/<name>} (an MP4 without tracks: a player fetches it and plays it to its end), or 404.
 */
final class MovieRoutes {

    private MovieRoutes() {
    }

    static void register(Map<String, AppServer.Route> routes) {
        routes.put("/movie", MovieRoutes::file);
    }

    private static void file(AppServer server, HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().replaceFirst("^/movie/?", "");
        Path files = server.dataFile("movie");
        Path file = files.resolve(name).normalize();
        if (name.isEmpty() || !file.startsWith(files) || !Files.isRegularFile(file)) {
            server.send(exchange, 404, "{\"success\":false,\"msg\":\"not found\"}");
            return;
        }
        server.send(exchange, 200, Files.readAllBytes(file), "video/mp4");
    }
}
