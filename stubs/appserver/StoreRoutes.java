package appserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app server's store routes, answered from {@code data/store}:
 * <ul>
 * <li>{@code GET /applist/page?appName=&sort=&pageNum=&pageSize=}: the apps of {@code applist.json} whose
 * {@code sortId} is {@code sort} and whose name holds {@code appName}, one page of them as
 * {@code {success, data:{records, total, size, current, pages}}};</li>
 * <li>{@code GET /app_sort_ad/?sort=}: the ad rows of {@code ads.json} for that category;</li>
 * <li>{@code GET /s/<folder>}: a Lanzou-style share-folder page for a folder of {@code folders.json}, whose
 * script block holds the folder's request fields, and {@code POST /filemoreajax.php} (fields lx, fid, uid,
 * pg, rep, t, k, up): page {@code pg} of the folder's files as {@code {zt, info, text}};</li>
 * <li>{@code GET /files/<name>}: a file of {@code files.json} (its bytes computed from its size), with
 * {@code Range} support, sent at a modem's pace (8 KB every 200 ms) so a download can be paused; the route
 * redirects to the files' own socket server (see {@link #fileServer}).</li>
 * </ul>
 */
final class StoreRoutes {

    private static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    private static final int CHUNK = 8192;

    private static ServerSocket files;

    private StoreRoutes() {
    }

    static void register(Map<String, AppServer.Route> routes) {
        routes.put("/applist/page", StoreRoutes::appPage);
        routes.put("/app_sort_ad", StoreRoutes::ads);
        routes.put("/s", StoreRoutes::folderPage);
        routes.put("/filemoreajax.php", StoreRoutes::folderFiles);
        routes.put("/files", StoreRoutes::file);
    }

    private static String read(AppServer server, String name) throws IOException {
        return server.read("store/" + name).replace("${server}", server.url());
    }

    private static int number(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static void appPage(AppServer server, HttpExchange exchange) throws IOException {
        Map<String, String> query = AppServer.parameters(exchange);
        int sort = number(query.get("sort"), -1);
        String name = query.getOrDefault("appName", "");
        int pageNum = Math.max(1, number(query.get("pageNum"), 1));
        int pageSize = Math.max(1, number(query.get("pageSize"), 20));
        List<Map<String, Object>> apps = GSON.fromJson(read(server, "applist.json"), new TypeToken<List<Map<String, Object>>>() { }.getType());
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> app : apps) {
            if (((Number) app.get("sortId")).intValue() == sort && String.valueOf(app.get("name")).contains(name)) {
                found.add(app);
            }
        }
        int from = Math.min(found.size(), (pageNum - 1) * pageSize);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("records", found.subList(from, Math.min(found.size(), from + pageSize)));
        page.put("total", found.size());
        page.put("size", pageSize);
        page.put("current", pageNum);
        page.put("pages", (found.size() + pageSize - 1) / pageSize);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("success", true);
        answer.put("data", page);
        server.send(exchange, 200, GSON.toJson(answer));
    }

    private static void ads(AppServer server, HttpExchange exchange) throws IOException {
        Map<String, List<Object>> ads = GSON.fromJson(read(server, "ads.json"), new TypeToken<Map<String, List<Object>>>() { }.getType());
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("success", true);
        answer.put("data", ads.getOrDefault(AppServer.parameters(exchange).get("sort"), new ArrayList<>()));
        server.send(exchange, 200, GSON.toJson(answer));
    }

    private static Map<String, Map<String, Object>> folders(AppServer server) throws IOException {
        return GSON.fromJson(read(server, "folders.json"), new TypeToken<Map<String, Map<String, Object>>>() { }.getType());
    }

    private static String text(Object value) {
        return value instanceof Number ? String.valueOf(((Number) value).longValue()) : String.valueOf(value);
    }

    private static void folderPage(AppServer server, HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, Object> folder = folders(server).get(path.substring(path.lastIndexOf('/') + 1));
        if (folder == null) {
            server.send(exchange, 404, "<html><body>文件取消分享了</body></html>");
            return;
        }
        server.send(exchange, 200, "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + folder.get("title") + "</title></head><body>\n"
                + "<div id=\"infos\"></div>\n<script type=\"text/javascript\">\nvar pgs;\nvar ib3x = '" + folder.get("t") + "';\n"
                + "var _h8a = '" + folder.get("k") + "';\npgs =1;\nfunction more(){ pgs++; file(); }\n"
                + "function file(){\n\t$.ajax({\n\t\ttype : 'post',\n\t\turl : '/filemoreajax.php',\n\t\tdata : {\n"
                + "\t\t\t'lx':" + text(folder.get("lx")) + ",\n\t\t\t'fid':" + text(folder.get("fid")) + ",\n"
                + "\t\t\t'uid':'" + folder.get("uid") + "',\n\t\t\t'pg':pgs,\n\t\t\t'rep':'" + folder.get("rep") + "',\n"
                + "\t\t\t't':ib3x,\n\t\t\t'k':_h8a,\n\t\t\t'up':" + text(folder.get("up")) + ",\n\t\t},\n"
                + "\t\tdataType : 'json',\n\t\tsuccess:function(msg){ }\n\t});\n}\n</script>\n"
                + "<div class=\"more\" onclick=\"more();\">显示更多文件</div>\n<div style=\"display:none\">隐藏</div>\n</body></html>\n");
    }

    private static void folderFiles(AppServer server, HttpExchange exchange) throws IOException {
        Map<String, String> form = AppServer.parameters(exchange);
        for (Map<String, Object> folder : folders(server).values()) {
            if (text(folder.get("fid")).equals(form.get("fid")) && text(folder.get("uid")).equals(form.get("uid"))) {
                if (!text(folder.get("t")).equals(form.get("t")) || !text(folder.get("k")).equals(form.get("k"))) {
                    server.send(exchange, 200, "{\"zt\":4,\"info\":\"请刷新，重试\",\"text\":[]}");
                    return;
                }
                List<?> files = (List<?>) folder.get("files");
                int size = ((Number) folder.get("pageSize")).intValue();
                int from = Math.min(files.size(), (Math.max(1, number(form.get("pg"), 1)) - 1) * size);
                List<?> rows = files.subList(from, Math.min(files.size(), from + size));
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("zt", rows.isEmpty() ? 2 : 1);
                answer.put("info", rows.isEmpty() ? "没有了" : "sucess");
                answer.put("text", rows);
                server.send(exchange, 200, GSON.toJson(answer));
                return;
            }
        }
        server.send(exchange, 200, "{\"zt\":0,\"info\":\"文件夹不存在\",\"text\":[]}");
    }

    private static void file(AppServer server, HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        exchange.getResponseHeaders().set("Location", "http://127.0.0.1:" + fileServer(server).getLocalPort() + path);
        server.send(exchange, 307, new byte[0], "text/plain");
    }

    /**
     * The files' own server: a plain socket server, as the JDK's HttpServer writes header names in its own
     * case ("Content-length") and download clients such as Aria look up "Content-Length" and "Content-Range"
     * in a case-sensitive map.
     */
    private static synchronized ServerSocket fileServer(AppServer server) throws IOException {
        if (files == null) {
            files = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            Thread accept = new Thread(() -> {
                while (true) {
                    try {
                        Socket socket = files.accept();
                        new Thread(() -> sendFile(server, socket)).start();
                    } catch (IOException e) {
                        return;
                    }
                }
            });
            accept.setDaemon(true);
            accept.start();
        }
        return files;
    }

    private static void sendFile(AppServer server, Socket socket) {
        try (Socket s = socket; OutputStream out = s.getOutputStream()) {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
            String[] request = in.readLine().split(" ");
            String range = null;
            for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                if (line.toLowerCase().startsWith("range:")) {
                    range = line.substring(6).trim();
                }
            }
            String name = request[1].substring(request[1].lastIndexOf('/') + 1);
            Map<String, Number> sizes = GSON.fromJson(read(server, "files.json"), new TypeToken<Map<String, Number>>() { }.getType());
            if (!sizes.containsKey(name)) {
                out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            long total = sizes.get(name).longValue();
            long from = 0;
            long to = total - 1;
            if (range != null && range.startsWith("bytes=")) {
                String[] ends = range.substring(6).split("-", 2);
                // A start at or past the size gives from = total, so for a 1000-byte file
                // bytes=5000- answers 206 with Content-Range bytes 1000-999/1000 and no body,
                // where an RFC 7233 server answers 416; a suffix range such as bytes=-500 makes
                // parseLong throw, which ends the connection with no answer instead of sending the
                // last 500 bytes; with several ranges, as in bytes=0-1,5-6, the end is not all
                // digits, so the answer runs from 0 to the file's end.
                from = Math.min(total, Long.parseLong(ends[0]));
                if (ends.length > 1 && ends[1].matches("\\d+")) {
                    to = Math.min(to, Long.parseLong(ends[1]));
                }
            }
            // Any Range header gives a 206 here, even one whose unit is not bytes, such as
            // items=0-5, which then covers the whole file; RFC 7233 has a server ignore a range
            // with an unknown unit and answer 200.
            String head = (range != null ? "HTTP/1.1 206 Partial Content\r\nContent-Range: bytes " + from + "-" + to + "/" + total : "HTTP/1.1 200 OK")
                    + "\r\nContent-Type: application/vnd.android.package-archive\r\nContent-Disposition: attachment; filename=\"" + name
                    + "\"\r\nAccept-Ranges: bytes\r\nContent-Length: " + (to - from + 1) + "\r\nConnection: close\r\n\r\n";
            out.write(head.getBytes(StandardCharsets.ISO_8859_1));
            if ("HEAD".equals(request[0])) {
                return;
            }
            byte[] chunk = new byte[CHUNK];
            for (long at = from; at <= to; ) {
                int n = (int) Math.min(CHUNK, to - at + 1);
                for (int i = 0; i < n; i++) {
                    // Each byte is the low eight bits of its offset times 31 plus 7, so offsets 0,
                    // 1 and 2 give 7, 38 and 69, and a resumed download gets the same bytes at the
                    // same offsets; only the size comes from files.json, whereas a real file host
                    // sends the file's stored bytes.
                    chunk[i] = (byte) ((at + i) * 31 + 7);
                }
                out.write(chunk, 0, n);
                out.flush();
                at += n;
                Thread.sleep(200);
            }
        } catch (IOException | RuntimeException e) {
            // the client went away (a paused download)
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
