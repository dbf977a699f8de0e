package watchfaceserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the vendor's watch-face store server (working replacement, not the vendor's code),
 * on one local port: the store home's tabs and banners, the faces of a category a page at a time,
 * and the search by name or tag, with the store's tags as suggestions when nothing is found.
 *
 * <p>What it lists comes from a catalogue file the tester gives (JSON: "tabs" as {id, title},
 * "banners" as {imageUrl}, "watchfaces" as the app reads them: id, name, name_en, apk_package_name,
 * category_id, second_category_id, third_category_id, tag_list, ...). A face is in a category when
 * one of its three category ids is the category's.
 *
 * <p>Run: {@code java -cp CLASSPATH watchfaceserver.WatchfaceServer PORT CATALOGUE.json}, then point
 * the app at it with {@code -Dwatchface.store.url=http://127.0.0.1:PORT/}.
 */
public final class WatchfaceServer {

    private static final String[] CATEGORY_KEYS = {"category_id", "second_category_id", "third_category_id"};
    private static final String[] NAME_KEYS = {"name", "name_en"};

    private final JsonObject catalogue;
    private final HttpServer server;

    /** Serves the catalogue on 127.0.0.1 at the port (0: any free one) from now until {@link #stop()}. */
    public WatchfaceServer(int port, JsonObject catalogue) throws IOException {
        this.catalogue = catalogue;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> reply(exchange, answerOrError(exchange.getRequestURI())));
        server.start();
    }

    public static void main(String[] args) throws IOException {
        JsonObject catalogue = JsonParser.parseString(Files.readString(Paths.get(args[1]))).getAsJsonObject();
        System.out.println("watch-face store server on " + new WatchfaceServer(Integer.parseInt(args[0]), catalogue).getUrl());
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private JsonObject answerOrError(URI uri) {
        try {
            return answer(uri.getPath().replaceFirst("^/+", ""), parseQuery(uri.getRawQuery()));
        } catch (NumberFormatException e) {
            return error(400, "bad number: " + e.getMessage());
        }
    }

    /** The answer as JSON, or 404 for a path the store doesn't have. */
    private static void reply(HttpExchange exchange, JsonObject answer) throws IOException {
        byte[] body = answer == null ? new byte[0] : answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject answer(String path, Map<String, String> query) {
        switch (path) {
            case "watchface/tabs":
                return ok(array("tabs"));
            case "watchface/banners":
                return ok(array("banners"));
            case "watchface/list": {
                String category = query.get("categoryId");
                List<JsonObject> faces = new ArrayList<>();
                for (JsonObject face : faces()) {
                    for (String key : CATEGORY_KEYS) {
                        if (face.has(key) && !face.get(key).isJsonNull() && face.get(key).getAsString().equals(category)) {
                            faces.add(face);
                            break;
                        }
                    }
                }
                JsonObject data = page(faces, query);
                return data == null ? error(400, "page and pageSize are needed") : ok(rename(data, "list"));
            }
            case "watchface/search": {
                String keyword = query.getOrDefault("keyword", "").trim().toLowerCase(Locale.ROOT);
                if (keyword.isEmpty()) {
                    return error(400, "keyword is needed");
                }
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject face : faces()) {
                    if (matches(face, keyword)) {
                        found.add(face);
                    }
                }
                JsonObject data = page(found, query);
                if (data == null) {
                    return error(400, "page and pageSize are needed");
                }
                if (found.isEmpty()) {
                    data.add("keywords", allTags());
                }
                return ok(rename(data, "items"));
            }
            default:
                return null;
        }
    }

    /** A face matches when its name (either language) or one of its tags contains the keyword. */
    private static boolean matches(JsonObject face, String keyword) {
        List<String> texts = new ArrayList<>();
        for (String key : NAME_KEYS) {
            if (face.has(key) && !face.get(key).isJsonNull()) {
                texts.add(face.get(key).getAsString());
            }
        }
        texts.addAll(tags(face));
        for (String text : texts) {
            if (text.toLowerCase(Locale.ROOT).contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    private static List<String> tags(JsonObject face) {
        List<String> tags = new ArrayList<>();
        if (face.has("tag_list") && face.get("tag_list").isJsonArray()) {
            for (JsonElement tag : face.getAsJsonArray("tag_list")) {
                tags.add(tag.getAsString());
            }
        }
        return tags;
    }

    private JsonArray allTags() {
        Set<String> tags = new LinkedHashSet<>();
        for (JsonObject face : faces()) {
            tags.addAll(tags(face));
        }
        JsonArray array = new JsonArray();
        tags.forEach(array::add);
        return array;
    }

    /** Page {@code page} (from 0) of {@code pageSize} faces, with whether more follow; null without both. */
    private static JsonObject page(List<JsonObject> faces, Map<String, String> query) {
        if (!query.containsKey("page") || !query.containsKey("pageSize")) {
            return null;
        }
        int page = Integer.parseInt(query.get("page"));
        int size = Integer.parseInt(query.get("pageSize"));
        if (page < 0 || size <= 0) {
            return null;
        }
        long from = (long) page * size;
        JsonArray list = new JsonArray();
        for (long i = from; i < Math.min(faces.size(), from + size); i++) {
            list.add(faces.get((int) i));
        }
        JsonObject data = new JsonObject();
        data.add("faces", list);
        data.addProperty("hasMore", from + size < faces.size());
        return data;
    }

    private static JsonObject rename(JsonObject data, String listName) {
        data.add(listName, data.remove("faces"));
        return data;
    }

    private List<JsonObject> faces() {
        List<JsonObject> faces = new ArrayList<>();
        for (JsonElement face : array("watchfaces")) {
            faces.add(face.getAsJsonObject());
        }
        return faces;
    }

    private JsonArray array(String name) {
        return catalogue.has(name) ? catalogue.getAsJsonArray(name) : new JsonArray();
    }

    private static JsonObject ok(JsonElement data) {
        return result(0, "data", data);
    }

    private static JsonObject error(int code, String message) {
        return result(code, "message", new JsonPrimitive(message));
    }

    /** The store's answer: its code (0: done) and the data, or the error's message. */
    private static JsonObject result(int code, String name, JsonElement value) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.add(name, value);
        return answer;
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] keyValue = pair.split("=", 2);
            query.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                    keyValue.length < 2 ? "" : URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
        }
        return query;
    }
}
