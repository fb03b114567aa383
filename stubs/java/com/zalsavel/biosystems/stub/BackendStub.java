package com.zalsavel.biosystems.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend (the HTTP + JSON API at Urls.BASE_URL), which can't be reached
 * here. It serves each endpoint that the app calls on 127.0.0.1, keeps its state in memory, seeded
 * from stubs/backend-data.json, and computes each answer from the request and that state. GET
 * /files/... serves a small file for the download and image links. Run alone with: mvn -B
 * test-compile exec:java (see README).
 */
public class BackendStub {

    /** Rows per page of every paged list; page "" is page 1 and "N-1-N" is page N. */
    public static final int PAGE_SIZE = 5;

    /** One endpoint: the path segments after its prefix, the JSON body (or JsonNull), the answer. */
    public interface Handler {
        JsonElement handle(List<String> args, JsonElement body);
    }

    /** The in-memory state, as read from the data file and changed by the requests since. */
    public final JsonObject state;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private HttpServer server;

    public BackendStub(JsonObject state) {
        this.state = state;
        CoreRoutes.register(this);
        TicketRoutes.register(this);
        TicketFormRoutes.register(this);
        SpareRoutes.register(this);
        ListRoutes.register(this);
        EventRoutes.register(this);
    }

    /** Starts a stand-in with a fresh copy of the data file on 127.0.0.1 and the given port (0: any free one). */
    public static BackendStub start(int port) throws IOException {
        String json = new String(Files.readAllBytes(Paths.get(dataFile())), StandardCharsets.UTF_8);
        BackendStub stub = new BackendStub(JsonParser.parseString(json).getAsJsonObject());
        stub.listen(port);
        return stub;
    }

    private static String dataFile() {
        String file = System.getProperty("biosystems.stub.data", "stubs/backend-data.json");
        return Files.exists(Paths.get(file)) ? file : "../" + file;
    }

    public static void main(String[] args) throws IOException {
        BackendStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in on " + stub.baseUrl());
    }

    public void route(String prefix, Handler handler) {
        routes.put(prefix, handler);
    }

    public void listen(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    /** The base URL the app is pointed at (its system property biosystems.base_url). */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath().substring(1);
        byte[] request = readAll(exchange.getRequestBody());
        if (path.startsWith("files/")) {
            send(exchange, 200, "application/octet-stream", ("file " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String text = new String(request, StandardCharsets.UTF_8).trim();
        JsonElement body = text.isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(text);
        List<String> segments = new ArrayList<>();
        for (String segment : path.split("/", -1)) {
            // A path's "+" is itself, not a space as in form data.
            segments.add(java.net.URLDecoder.decode(segment.replace("+", "%2B"), "UTF-8"));
        }
        // The longest prefix wins, so "saveModuleRecord/TrackLocation" beats "saveModuleRecord".
        for (int n = segments.size(); n > 0; n--) {
            Handler handler = routes.get(String.join("/", segments.subList(0, n)));
            if (handler != null) {
                JsonElement answer;
                synchronized (this) {
                    answer = handler.handle(segments.subList(n, segments.size()), body);
                }
                String json = new Gson().toJson(answer).replace("{base}", baseUrl());
                send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        send(exchange, 404, "application/json", "{\"error\":\"no such endpoint\"}".getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // Helpers shared by the route classes.

    public JsonArray array(String key) {
        return state.getAsJsonArray(key);
    }

    /** The first object of state[key] whose field equals value, or null. */
    public JsonObject find(String key, String field, String value) {
        for (JsonElement element : array(key)) {
            if (value != null && value.equals(str(element.getAsJsonObject(), field))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The string at field, "" when absent or null. */
    public static String str(JsonObject object, String field) {
        JsonElement value = object == null ? null : object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The string at field of a request body, "" when absent. */
    public static String arg(JsonElement body, String field) {
        return body != null && body.isJsonObject() ? str(body.getAsJsonObject(), field) : "";
    }

    /** The next free number for new records of any kind, counting from state.nextId. */
    public String nextId() {
        int next = state.get("nextId").getAsInt();
        state.addProperty("nextId", next + 1);
        return String.valueOf(next);
    }

    /** Page number from the app's page string: "" is 1, "2-3" is 3. */
    public static int pageNumber(String page) {
        if (page == null || page.isEmpty()) {
            return 1;
        }
        return Integer.parseInt(page.substring(page.lastIndexOf('-') + 1).trim());
    }

    /** The rows of one page. */
    public static JsonArray page(List<JsonObject> rows, String page) {
        JsonArray out = new JsonArray();
        int from = (pageNumber(page) - 1) * PAGE_SIZE;
        for (int i = from; i < rows.size() && i < from + PAGE_SIZE; i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    /** Text such as "Page 1 of 2" for a list of the given size; a page past the last is labelled as the last. */
    public static String pageLabel(int size, String page) {
        int pages = Math.max(1, (size + PAGE_SIZE - 1) / PAGE_SIZE);
        return "Page " + Math.min(pageNumber(page), pages) + " of " + pages;
    }

    /** True when any of the fields of row contains text, ignoring case; an empty text matches all. */
    public static boolean matches(JsonObject row, String text, String... fields) {
        if (text == null || text.isEmpty()) {
            return true;
        }
        for (String field : fields) {
            if (str(row, field).toLowerCase().contains(text.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    public static JsonObject message(String key, String text) {
        JsonObject answer = new JsonObject();
        answer.addProperty(key, text);
        return answer;
    }

    /** A refusal: an empty success and the error. */
    public static JsonObject refused(String error) {
        JsonObject answer = message("success", "");
        answer.addProperty("error", error);
        return answer;
    }
}
