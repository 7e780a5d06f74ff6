package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the app's own server (http://203.0.113.10:9091), for runs and tests on this
 * machine: a plain JDK HTTP server on 127.0.0.1 answering from the data files in
 * {@code stubs/appserver/data}. Each part of the app registers its routes in {@link #routes}.
 * Run it alone with {@code main(port)}; the app reaches it when the system property
 * {@code appstore.server} is set to {@link #url()}.
 */
public final class AppServer {

    /** A route: answers one request. */
    public interface Route {
        void handle(AppServer server, HttpExchange exchange) throws IOException;
    }

    private final HttpServer http;

    private final Path data;

    private final Map<String, Route> routes = new LinkedHashMap<>();

    private AppServer(int port, Path data) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        routes.put("/config", (server, exchange) -> server.send(exchange, 200, server.read("config.json").replace("${server}", server.url())));
        AccountRoutes.register(routes);
        ToolsRoutes.register(routes);
        // the music screen's player streams data/music/<name> (a WAV); the movie screens play data/movie/<name>
        // (an MP4 without tracks: a player fetches it and plays it to its end); the lists show data/img/<name>
        // (plain placeholders, one colour each)
        routes.put("/music", files("music", "audio/wav"));
        routes.put("/movie", files("movie", "video/mp4"));
        routes.put("/img", files("img", "image/png"));
        StoreRoutes.register(routes);
        http.createContext("/", this::dispatch);
        http.start();
    }

    /** Starts a server on the port (0: any free port) with the data files beside this class. */
    public static AppServer start(int port) throws IOException {
        return new AppServer(port, Paths.get(System.getProperty("appstore.data", "stubs/appserver/data")));
    }

    public static void main(String[] args) throws IOException {
        AppServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 9091);
        System.out.println("app server on " + server.url());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            for (Map.Entry<String, Route> route : routes.entrySet()) {
                if (path.equals(route.getKey()) || path.startsWith(route.getKey() + "/")) {
                    route.getValue().handle(this, exchange);
                    return;
                }
            }
            send(exchange, 404, "{\"success\":false,\"msg\":\"not found\"}");
        } catch (RuntimeException e) {
            send(exchange, 500, "{\"success\":false,\"msg\":\"" + e + "\"}");
        } finally {
            exchange.close();
        }
    }

    /** A route answering {@code GET /<folder>/<name>} with the file {@code data/<folder>/<name>}, or 404. */
    private static Route files(String folder, String contentType) {
        return (server, exchange) -> {
            String name = exchange.getRequestURI().getPath().substring(folder.length() + 1).replaceFirst("^/", "");
            Path files = server.dataFile(folder);
            Path file = files.resolve(name).normalize();
            if (name.isEmpty() || !file.startsWith(files) || !Files.isRegularFile(file)) {
                server.send(exchange, 404, "{\"success\":false,\"msg\":\"not found\"}");
                return;
            }
            server.send(exchange, 200, Files.readAllBytes(file), contentType);
        };
    }

    /** The text of a data file. */
    public String read(String name) throws IOException {
        return new String(Files.readAllBytes(data.resolve(name)), StandardCharsets.UTF_8);
    }

    public Path dataFile(String name) {
        return data.resolve(name);
    }

    /** The query parameters, or the form fields of a POST. */
    public static Map<String, String> parameters(HttpExchange exchange) throws IOException {
        String text = "POST".equals(exchange.getRequestMethod())
                ? new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)
                : exchange.getRequestURI().getRawQuery();
        Map<String, String> out = new LinkedHashMap<>();
        if (text != null) {
            for (String pair : text.split("&")) {
                if (!pair.isEmpty()) {
                    int eq = pair.indexOf('=');
                    out.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return out;
    }

    public void send(HttpExchange exchange, int code, String text) throws IOException {
        send(exchange, code, text.getBytes(StandardCharsets.UTF_8), text.startsWith("{") || text.startsWith("[")
                ? "application/json; charset=utf-8" : "text/html; charset=utf-8");
    }

    public void send(HttpExchange exchange, int code, byte[] body, String contentType) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
