/*
 * Stand-in for the app's server, which can't be had: a small working HTTP server on 127.0.0.1
 * that serves every endpoint the app calls, computing each reply from the rows of data.json
 * beside it and the request, keeping what the app writes for as long as it runs. Requests are
 * posted as the form field "paraJson" holding a JSON object; replies are {"code": "30",
 * "message": ...} on success, any other code with the text to show. GET serves the web pages
 * the app shows (plain HTML made from the same rows) and the files under files/.
 * Start it alone: see README.md.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Function;

public final class Backend {
    public static final String OK = "30";
    public static final String NO_DATA = "暂无数据";
    static final String NO_DATA_PAGE = "<p>" + NO_DATA + "</p>";

    private final File home;
    private final JsonObject data;
    private final Map<String, Function<JsonObject, JsonObject>> apis = new HashMap<>();
    private final Map<String, Function<Map<String, String>, String>> pages = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private HttpServer server;

    public Backend(File home) throws IOException {
        this.home = home;
        try (InputStreamReader reader = new InputStreamReader(
                Files.newInputStream(new File(home, "data.json").toPath()), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        StartApi.register(this);
        NoticeApi.register(this);
        LifeApi.register(this);
        ClassApi.register(this);
        WishApi.register(this);
        OrgApi.register(this);
        MemberApi.register(this);
        ApprovalApi.register(this);
    }

    /** Starts a server on 127.0.0.1 at the port (0 for a free one) over the data in folder home. */
    public static Backend start(File home, int port) throws IOException {
        Backend backend = new Backend(home);
        backend.listen(port);
        return backend;
    }

    /** Answers on 127.0.0.1 at the port (0 for a free one), again after stop. */
    public void listen(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 9999;
        Backend backend = start(new File(args.length > 1 ? args[1] : "stubs/backend"), port);
        System.out.println("Backend stand-in on " + backend.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    void api(String path, Function<JsonObject, JsonObject> handler) {
        apis.put(path, handler);
    }

    void page(String path, Function<Map<String, String>, String> handler) {
        pages.put(path, handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] body;
        String type = "text/html; charset=utf-8";
        int status = 200;
        Function<JsonObject, JsonObject> api = apis.get(path);
        if (api != null) {
            JsonObject para = paraJson(read(exchange.getRequestBody()));
            JsonObject reply;
            synchronized (this) {
                reply = api.apply(para);
            }
            body = reply.toString().getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        } else if (pages.containsKey(path)) {
            String html;
            synchronized (this) {
                html = pages.get(path).apply(form(exchange.getRequestURI().getRawQuery()));
            }
            body = ("<html><head><meta charset=\"utf-8\"></head><body>" + html + "</body></html>")
                    .getBytes(StandardCharsets.UTF_8);
        } else if (uploads.containsKey(path)) {
            body = uploads.get(path);
            type = "image/png";
        } else {
            File file = new File(new File(home, "files"), path);
            if (!path.contains("..") && file.isFile()) {
                body = Files.readAllBytes(file.toPath());
                type = Files.probeContentType(file.toPath());
            } else {
                status = 404;
                body = "not found".getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static Map<String, String> form(String query) throws IOException {
        Map<String, String> values = new HashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    values.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return values;
    }

    private static JsonObject paraJson(byte[] body) throws IOException {
        String text = form(new String(body, StandardCharsets.UTF_8)).get("paraJson");
        if (text == null || text.trim().isEmpty()) {
            return new JsonObject();
        }
        JsonElement json = new JsonParser().parse(text);
        return json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    // ---- helpers for the endpoint groups ----

    /** Keeps an uploaded Base64 picture for the run and gives the path it is served at, "" for none. */
    synchronized String upload(String base64) {
        try {
            byte[] bytes = Base64.getMimeDecoder().decode(base64.trim());
            if (bytes.length == 0) {
                return "";
            }
            String path = "upload/written/" + (uploads.size() + 1) + ".png";
            uploads.put(path, bytes);
            return path;
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    /** The rows of a table of data.json, changed in place by the writes the app makes. */
    public JsonArray rows(String table) {
        if (!data.has(table)) {
            data.add(table, new JsonArray());
        }
        return data.getAsJsonArray(table);
    }

    /** The first row of the table whose field equals the value, or null. */
    public JsonObject find(String table, String field, String value) {
        for (JsonElement row : rows(table)) {
            if (value != null && value.equals(str(row.getAsJsonObject(), field))) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** The rows of the table whose field equals the value. */
    JsonArray where(String table, String field, String value) {
        JsonArray result = new JsonArray();
        for (JsonElement row : rows(table)) {
            if (value != null && value.equals(str(row.getAsJsonObject(), field))) {
                result.add(row);
            }
        }
        return result;
    }

    /** A field as text: "" when missing or null. */
    public static String str(JsonObject object, String field) {
        JsonElement value = object == null ? null : object.get(field);
        return value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    static int num(JsonObject object, String field, int fallback) {
        try {
            return Integer.parseInt(str(object, field).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The page the request asks for (page from 1; pageSize, or number), all rows without one. */
    static JsonArray page(JsonArray rows, JsonObject para) {
        int size = num(para, "pageSize", num(para, "number", rows.size()));
        int from = (num(para, "page", 1) - 1) * size;
        JsonArray result = new JsonArray();
        for (int i = Math.max(from, 0); i < rows.size() && i < from + size; i++) {
            result.add(rows.get(i));
        }
        return result;
    }

    static JsonObject ok(JsonElement message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", OK);
        reply.add("message", message);
        return reply;
    }

    static JsonObject ok(String message) {
        return ok(new JsonPrimitive(message));
    }

    /** A list reply, or the text "暂无数据" for an empty one, as the list screens accept. */
    static JsonObject list(JsonArray rows) {
        return rows.size() == 0 ? ok(NO_DATA) : ok(rows);
    }

    /** Code "20" with "暂无数据": the reply some lists take as their end. */
    static JsonObject noMore() {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", "20");
        reply.addProperty("message", NO_DATA);
        return reply;
    }

    static JsonObject fail(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", "40");
        reply.addProperty("message", message);
        return reply;
    }

    /** The time of a write, as the rows hold it. */
    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
