/*
 * Serves every path from one synchronized handler, so requests run one at a time: "snore/save",
 * "snore/upload" and "config/get" answer with err_code objects, and every other path goes through
 * sleepApi, whose null answer becomes an empty 404. Per-caller state is keyed by the "token"
 * header, with a missing header shared as the empty key. That state covers favourites, the last
 * album opened (which play/info returns) and saved sleeps. Album answers are deep copies of the
 * catalogue entries with "favored" set to 1 or 0, so the catalogue itself never changes. Orders
 * are numbered by count and never leave status 1, and saved sleeps and recordings sit in public
 * maps for tests to read.
 */
package sleepserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the vendor's sleep servers (working replacement, not the vendor's code): the sleep
 * catalogue (albums, tags, favourites, orders, membership status), the snore server (saved sleeps
 * and uploaded recordings) and the config server (the snore storage setting), on one local port.
 *
 * <p>What it lists comes from a catalogue file the tester gives (JSON: "albums" as the app reads
 * them, "recommend" album ids, "tags", "config" entries by key, "vipStatus") and from what the app
 * posts. It takes no payment: orders stay unpaid. Each caller is told apart by its "token" header;
 * the membership status is refused (code 403) to a caller without one.
 *
 * <p>Run: {@code java -cp CLASSPATH sleepserver.SleepServer PORT CATALOGUE.json}, then point the app
 * at it with {@code -Dsleep.api.url=http://127.0.0.1:PORT/} (also {@code sleep.snore.url} and
 * {@code sleep.store.url}, which default to the same).
 */
public final class SleepServer {

    private final JsonObject catalogue;
    private final HttpServer server;
    private final Map<String, Set<Integer>> favourites = new HashMap<>();
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private final Map<String, Integer> lastAlbum = new HashMap<>();
    /** Saved sleeps (the app's SaveSnoreRequest) by token. */
    public final Map<String, List<JsonObject>> sleeps = new HashMap<>();
    /** Uploaded recordings by local path id. */
    public final Map<String, byte[]> recordings = new HashMap<>();

    public SleepServer(int port, JsonObject catalogue) throws IOException {
        this.catalogue = catalogue;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8);
        SleepServer server = new SleepServer(Integer.parseInt(args[0]), JsonParser.parseString(text).getAsJsonObject());
        server.start();
        System.out.println("sleep server on " + server.getUrl());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String token = exchange.getRequestHeaders().getFirst("token");
        String user = token == null ? "" : token;
        byte[] body = readAll(exchange.getRequestBody());
        JsonElement answer;
        switch (path) {
            case "snore/save":
                answer = saveSleep(user, JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject());
                break;
            case "snore/upload":
                answer = upload(exchange.getRequestHeaders().getFirst("Content-Type"), body);
                break;
            case "config/get":
                answer = config(query.get("key"));
                break;
            default:
                answer = sleepApi(path, user, query, body);
        }
        if (answer == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonElement sleepApi(String path, String user, Map<String, String> query, byte[] body) {
        switch (path) {
            case "album/list":
                return ok(albumsFor(user, null));
            case "album/recommend":
                return ok(albumsFor(user, ids(catalogue.getAsJsonArray("recommend"))));
            case "tag/list":
                return ok(orEmpty(catalogue.getAsJsonArray("tags")));
            case "album/info":
            case "album/detail": {
                JsonObject album = album(user, intOf(query.get("albumId")));
                if (album == null) {
                    return error("404", "no such album");
                }
                lastAlbum.put(user, album.get("id").getAsInt());
                return ok(album);
            }
            case "album/payInfo": {
                JsonObject album = album(user, intOf(query.get("albumId")));
                if (album == null) {
                    return error("404", "no such album");
                }
                JsonObject info = album.deepCopy();
                info.remove("musicVoList");
                return ok(info);
            }
            case "album/favor": {
                int id = intOf(query.get("albumId"));
                if (album(user, id) == null) {
                    return error("404", "no such album");
                }
                Set<Integer> favoured = favourites.computeIfAbsent(user, k -> new HashSet<>());
                if ("doFavor".equals(query.get("action"))) {
                    favoured.add(id);
                } else {
                    favoured.remove(id);
                }
                return ok(null);
            }
            case "play/info": {
                Integer id = lastAlbum.get(user);
                if (id == null) {
                    return error("404", "nothing played");
                }
                JsonObject detail = new JsonObject();
                detail.addProperty("id", id);
                return ok(detail);
            }
            case "order/create": {
                JsonObject request = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                String orderNo = String.valueOf(orders.size() + 1);
                JsonObject order = new JsonObject();
                order.addProperty("orderNo", orderNo);
                order.add("request", request);
                order.addProperty("status", 1);
                orders.put(orderNo, order);
                JsonObject result = new JsonObject();
                JsonObject inner = new JsonObject();
                inner.addProperty("orderNo", orderNo);
                result.add("order", inner);
                result.addProperty("mammonUrl", getUrl() + "pay/" + orderNo);
                return ok(result);
            }
            case "order/googlePay": {
                // Purchases can't be checked here, so the order stays unpaid (status 1).
                JsonObject request = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                JsonObject order = request.has("orderId") ? orders.get(request.get("orderId").getAsString()) : null;
                if (order == null) {
                    return error("404", "no such order");
                }
                JsonObject result = new JsonObject();
                result.addProperty("status", order.get("status").getAsInt());
                return ok(result);
            }
            case "vip/status": {
                // A membership belongs to an account: a caller without a token is not signed in.
                if (user.isEmpty()) {
                    return error("403", "not signed in");
                }
                JsonObject status = new JsonObject();
                status.addProperty("status", catalogue.has("vipStatus") ? catalogue.get("vipStatus").getAsString() : "none");
                return ok(status);
            }
            case "sleep/records": {
                JsonObject records = new JsonObject();
                records.add("list", new Gson().toJsonTree(sleeps.getOrDefault(user, new ArrayList<>())));
                return ok(records);
            }
            case "medal/list":
                return ok(new JsonObject());
            default:
                return null;
        }
    }

    private JsonElement saveSleep(String user, JsonObject request) {
        sleeps.computeIfAbsent(user, k -> new ArrayList<>()).add(request);
        JsonObject answer = new JsonObject();
        answer.addProperty("err_code", 0);
        answer.add("data", orEmpty(request.getAsJsonArray("snoreList")));
        return answer;
    }

    private JsonElement upload(String contentType, byte[] body) {
        Map<String, byte[]> parts = Multipart.parse(contentType, body);
        JsonObject answer = new JsonObject();
        if (!parts.containsKey("file") || !parts.containsKey("localPathId")) {
            answer.addProperty("err_code", 1);
            answer.addProperty("err_msg", "file and localPathId are required");
            return answer;
        }
        recordings.put(new String(parts.get("localPathId"), StandardCharsets.UTF_8), parts.get("file"));
        answer.addProperty("err_code", 0);
        return answer;
    }

    private JsonElement config(String key) {
        JsonObject answer = new JsonObject();
        JsonObject configs = catalogue.getAsJsonObject("config");
        if (key == null || configs == null || !configs.has(key)) {
            answer.addProperty("err_code", 1);
            return answer;
        }
        JsonObject item = new JsonObject();
        item.addProperty("key", key);
        item.addProperty("value", configs.get(key).toString());
        JsonArray list = new JsonArray();
        list.add(item);
        answer.addProperty("err_code", 0);
        answer.add("list", list);
        return answer;
    }

    private JsonArray albumsFor(String user, Set<Integer> only) {
        JsonArray out = new JsonArray();
        for (JsonElement element : orEmpty(catalogue.getAsJsonArray("albums"))) {
            JsonObject album = element.getAsJsonObject();
            if (only == null || only.contains(album.get("id").getAsInt())) {
                out.add(withFavour(user, album));
            }
        }
        return out;
    }

    private JsonObject album(String user, int id) {
        for (JsonElement element : orEmpty(catalogue.getAsJsonArray("albums"))) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                return withFavour(user, element.getAsJsonObject());
            }
        }
        return null;
    }

    private JsonObject withFavour(String user, JsonObject album) {
        JsonObject copy = album.deepCopy();
        boolean favoured = favourites.getOrDefault(user, new HashSet<>()).contains(album.get("id").getAsInt());
        copy.addProperty("favored", favoured ? 1 : 0);
        return copy;
    }

    private static Set<Integer> ids(JsonArray array) {
        Set<Integer> ids = new HashSet<>();
        for (JsonElement element : orEmpty(array)) {
            ids.add(element.getAsInt());
        }
        return ids;
    }

    private static JsonArray orEmpty(JsonArray array) {
        return array == null ? new JsonArray() : array;
    }

    public static JsonObject ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "200");
        answer.addProperty("message", "ok");
        if (data != null) {
            answer.add("data", data);
        }
        return answer;
    }

    public static JsonObject error(String code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        return answer;
    }

    private static int intOf(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException | NullPointerException e) {
            return -1;
        }
    }

    public static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
