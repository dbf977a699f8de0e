package accountserver;

import static sleepserver.SleepServer.error;
import static sleepserver.SleepServer.ok;
import static sleepserver.SleepServer.parseQuery;
import static sleepserver.SleepServer.readAll;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the vendor's account-side servers (working replacement, not the vendor's code), on
 * one local port: the account's profile and device list, its PII info and consent, the push token
 * registration, the device server's face recommendations and the medal server.
 *
 * <p>What it answers comes from a data file the tester gives (JSON: "medals" by account, each a
 * list of {"month": "yyyy-MM", ...}; "recommendations" by watch model, each a list of faces as the
 * app reads them) and from what the app posted, kept per account. The sign-in stand-in's session
 * token is the account's name, so a token names its account; a call without one is refused (code
 * 403; the device server's call carries the wwid instead).
 *
 * <p>Run: {@code java -cp CLASSPATH accountserver.AccountServer PORT DATA.json}, then point the app
 * at it with {@code -Daccount.api.url=}, {@code -Dpush.api.url=}, {@code -Ddevice.api.url=} and
 * {@code -Dhealth.api.url=http://127.0.0.1:PORT/}.
 */
public final class AccountServer {

    private final JsonObject data;
    private final HttpServer server;
    /** What the app posted, by account: "country", "pushToken", "piiInfo", "piiPermission", "devices". */
    public final Map<String, JsonObject> accounts = new HashMap<>();

    public AccountServer(int port, JsonObject data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8);
        AccountServer server = new AccountServer(Integer.parseInt(args[0]), JsonParser.parseString(text).getAsJsonObject());
        server.start();
        System.out.println("account server on " + server.getUrl());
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
        query.putAll(parseQuery(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
        String token = exchange.getRequestHeaders().getFirst("token");
        if (path.startsWith("user/vpa/")) {
            token = query.get("sessionId");
        }
        JsonElement answer;
        int status = 200;
        if (path.equals("device/info")) {
            answer = deviceInfo(query.get("wwid"), query.get("model"));
        } else if (token == null || token.isEmpty()) {
            answer = error("403", "not signed in");
            status = path.startsWith("user/vpa/") ? 403 : 200;
        } else {
            answer = accountApi(path, token, query);
        }
        if (answer == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        System.out.println("account server: " + path + " " + query + " -> " + answer);
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonElement accountApi(String path, String account, Map<String, String> fields) {
        JsonObject posted = accounts.computeIfAbsent(account, key -> new JsonObject());
        switch (path) {
            case "push/token":
                posted.addProperty("pushToken", fields.get("pushToken"));
                return ok(null);
            case "pii/info":
                posted.addProperty("piiInfo", fields.get("piiInfo"));
                return ok(null);
            case "pii/permission":
                posted.addProperty("piiPermission", Boolean.parseBoolean(fields.get("permission")));
                return ok(null);
            case "user/profile":
                posted.addProperty("country", fields.get("country"));
                return ok(null);
            case "user/device": {
                if (!posted.has("devices")) {
                    posted.add("devices", new JsonObject());
                }
                posted.getAsJsonObject("devices").addProperty(fields.get("id"), fields.get("name"));
                return ok(posted.get("devices"));
            }
            case "user/vpa/medals":
                return medals(account, fields.get("startMonth"), fields.get("endMonth"));
            default:
                return null;
        }
    }

    /** The account's medals of the months from start to end ("yyyy-MM"), counted per month, latest first. */
    private JsonObject medals(String account, String start, String end) {
        Map<String, Integer> counts = new TreeMap<>(Collections.reverseOrder());
        JsonObject byAccount = data.getAsJsonObject("medals");
        JsonArray earned = byAccount == null ? null : byAccount.getAsJsonArray(account);
        for (JsonElement medal : earned == null ? new JsonArray() : earned) {
            String month = medal.getAsJsonObject().get("month").getAsString();
            if (month.compareTo(start) >= 0 && month.compareTo(end) <= 0) {
                counts.merge(month, 1, Integer::sum);
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Integer> month : counts.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("month", month.getKey());
            item.addProperty("count", month.getValue());
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        return answer;
    }

    /** The device server: the faces recommended for the watch model, to a signed-in account's wwid. */
    private JsonObject deviceInfo(String wwid, String model) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", wwid != null && !wwid.isEmpty());
        JsonObject byModel = data.getAsJsonObject("recommendations");
        if (wwid != null && !wwid.isEmpty() && byModel != null && byModel.has(model)) {
            JsonObject device = new JsonObject();
            device.add("items", byModel.get(model));
            answer.add("device", device);
        }
        return answer;
    }
}
