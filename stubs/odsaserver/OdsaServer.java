package odsaserver;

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
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for a carrier's TS.43 entitlement server (ODSA for companion devices; working
 * replacement, not a carrier's code), on one local port.
 *
 * <p>Subscribers come from a data file the tester gives (JSON: "subscribers", each with "imsi", its
 * authentication vector "rand", "autn", "res" in hex, "companionEligible", an optional
 * "notEnabledUrl", "websheet" when a plan must be bought on the carrier's page first, its OpenID
 * Connect "login" and "password" when it signs in on the carrier's login page, and the
 * "profiles" ("iccid", "smdp", "activationCode") it can hand to companion devices). The rest comes
 * from what the app sends.
 *
 * <p>Requests are TS.43 query parameters on the server URL (GET or POST; a POST body in form
 * encoding adds to them). Answers are the characteristic/parm XML document:
 * <ul>
 *   <li>{@code EAP_ID} (0 + IMSI + realm, or the IMSI): an EAP-AKA challenge (EAP-Request
 *       AKA-Challenge with the subscriber's AT_RAND and AT_AUTN, base64) in an "EAP-AKA"
 *       characteristic;
 *   <li>{@code EAP_payld}: the EAP-Response to it; an AT_RES equal to the subscriber's "res"
 *       earns a fresh token ("TOKEN" characteristic), anything else 403;
 *   <li>no token, operation or EAP parameter (OpenID Connect): a redirect (302) to this server's
 *       login page, where a subscriber with "login" and "password" signs in and is sent on to the
 *       page's {@code redirect_uri} with a {@code code}; the {@code code} (with {@code state} and
 *       {@code redirect_uri}) earns a token, or without them an {@code access_token}, which earns a
 *       token;
 *   <li>{@code token} with {@code operation}: CheckEligibility, ManageSubscription
 *       ({@code operation_type} 0 subscribe, 1 unsubscribe, 2 change), AcquireConfiguration and
 *       ManageService, for the companion named by {@code companion_terminal_id}; an unknown
 *       token gives 511 (authenticate again).
 * </ul>
 * A subscription hands the companion the subscriber's next free profile (SubscriptionResult 2 with
 * DownloadInfo), or, while the subscriber still has to confirm a plan, the carrier page of this
 * server (SubscriptionResult 1); confirming the plan there hands the profile to the page's bridge.
 * AcquireConfiguration lists the companion's profiles, activated once the companion reports the
 * ICCID as installed ({@code companion_terminal_iccids}), activating before.
 *
 * <p>Run: {@code java -cp CLASSPATH odsaserver.OdsaServer PORT SUBSCRIBERS.json}, then start the
 * app with {@code -Desim.entitlement.url=http://127.0.0.1:PORT/}.
 */
public final class OdsaServer {

  private final Map<String, JsonObject> subscribers = new HashMap<>();
  private final HttpServer server;
  /** Token -> IMSI. */
  private final Map<String, String> tokens = new HashMap<>();
  /** EAP identifier of the challenge sent to each IMSI. */
  private final Map<String, Integer> challenges = new HashMap<>();
  /** ICCID -> companion terminal id it was handed to. */
  public final Map<String, String> assigned = new HashMap<>();
  /** IMSI + " " + companion id, once the plan was confirmed on the carrier page. */
  private final Set<String> confirmed = new HashSet<>();
  /** Companions whose service was activated through ManageService. */
  private final Set<String> activeServices = new HashSet<>();
  private int nextIdentifier = 1;
  /** OpenID Connect: the states of the login pages handed out, codes and access tokens -> IMSI. */
  private final Set<String> loginStates = new HashSet<>();
  private final Map<String, String> codes = new HashMap<>();
  private final Map<String, String> accessTokens = new HashMap<>();

  public OdsaServer(int port, JsonObject data) throws IOException {
    for (JsonElement s : data.getAsJsonArray("subscribers")) {
      subscribers.put(s.getAsJsonObject().get("imsi").getAsString(), s.getAsJsonObject());
    }
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext("/", this::handle);
  }

  public static void main(String[] args) throws IOException {
    String text = new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8);
    OdsaServer server =
        new OdsaServer(Integer.parseInt(args[0]), JsonParser.parseString(text).getAsJsonObject());
    server.start();
    System.out.println("entitlement server on " + server.getUrl());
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
    Map<String, String> q = parseQuery(exchange.getRequestURI().getRawQuery());
    if ("POST".equals(exchange.getRequestMethod())) {
      q.putAll(parseQuery(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
    }
    String path = exchange.getRequestURI().getPath();
    try {
      if (path.endsWith("/websheet")) {
        websheet(exchange, q);
      } else if (path.endsWith("/login")) {
        login(exchange, q);
      } else if (q.containsKey("code") || q.containsKey("access_token")) {
        openIdToken(exchange, q);
      } else if (!q.containsKey("token") && !q.containsKey("operation") && !q.containsKey("EAP_ID")
          && !q.containsKey("EAP_payld")) {
        // OpenID Connect: the carrier's login page, where the subscriber signs in.
        String state = UUID.randomUUID().toString();
        loginStates.add(state);
        exchange.getResponseHeaders().set("Location", getUrl() + "login?state=" + state);
        send(exchange, 302, "text/plain", "sign in");
      } else if (q.containsKey("EAP_ID")) {
        challenge(exchange, q.get("EAP_ID"));
      } else if (q.containsKey("EAP_payld")) {
        eapResponse(exchange, q.get("EAP_payld"));
      } else {
        String imsi = tokens.get(q.get("token"));
        if (imsi == null) {
          send(exchange, 511, "text/plain", "authenticate again");
        } else {
          operation(exchange, subscribers.get(imsi), q);
        }
      }
    } catch (RuntimeException e) {
      send(exchange, 400, "text/plain", String.valueOf(e.getMessage()));
    }
  }

  /**
   * The login page of OpenID Connect: a form for the subscriber's "login" and "password"; signing in
   * redirects to the page's redirect address (this server's "signed-in" page by default) with an
   * authorization code and the state.
   */
  private void login(HttpExchange exchange, Map<String, String> q) throws IOException {
    String state = q.getOrDefault("state", "");
    if (!"POST".equals(exchange.getRequestMethod())) {
      send(exchange, 200, "text/html", "<html><body><form method=\"post\"><input type=\"hidden\" name=\"state\" value=\""
          + state + "\"><input name=\"login\"><input name=\"password\" type=\"password\"><button>Sign in</button></form></body></html>");
      return;
    }
    for (JsonObject subscriber : subscribers.values()) {
      if (loginStates.contains(state) && subscriber.has("login") && subscriber.get("login").getAsString().equals(q.get("login"))
          && subscriber.get("password").getAsString().equals(q.get("password"))) {
        loginStates.remove(state);
        String code = UUID.randomUUID().toString();
        codes.put(code, subscriber.get("imsi").getAsString());
        String redirect = q.getOrDefault("redirect_uri", getUrl() + "signed-in");
        exchange.getResponseHeaders().set("Location", redirect + "?code=" + code + "&state=" + state);
        send(exchange, 302, "text/plain", "signed in");
        return;
      }
    }
    send(exchange, 403, "text/plain", "wrong login");
  }

  /**
   * OpenID Connect's tokens: an authorization code earns the entitlement token (1.13, with state and
   * redirect_uri) or an access token (1.12), and an access token earns the entitlement token.
   */
  private void openIdToken(HttpExchange exchange, Map<String, String> q) throws IOException {
    String imsi = q.containsKey("code") ? codes.remove(q.get("code")) : accessTokens.remove(q.get("access_token"));
    if (imsi == null) {
      send(exchange, 403, "text/plain", "unknown code");
    } else if (q.containsKey("code") && !q.containsKey("redirect_uri")) {
      String accessToken = UUID.randomUUID().toString();
      accessTokens.put(accessToken, imsi);
      sendXml(exchange, characteristic("TOKEN", parm("access_token", accessToken)));
    } else {
      String token = UUID.randomUUID().toString();
      tokens.put(token, imsi);
      sendXml(exchange, characteristic("TOKEN", parm("token", token) + parm("validity", "3600")));
    }
  }

  /** Sends the EAP-Request/AKA-Challenge (RFC 4187) with the subscriber's RAND and AUTN. */
  private void challenge(HttpExchange exchange, String eapId) throws IOException {
    // "0<IMSI>@nai.epc..." is the permanent identity; a bare IMSI is taken as it is.
    String imsi = eapId.replaceFirst("^0", "").replaceFirst("@.*$", "");
    JsonObject subscriber = subscribers.get(imsi);
    if (subscriber == null) {
      send(exchange, 403, "text/plain", "unknown subscriber");
      return;
    }
    int identifier = nextIdentifier++ & 0xff;
    challenges.put(imsi, identifier);
    byte[] rand = hex(subscriber.get("rand").getAsString());
    byte[] autn = hex(subscriber.get("autn").getAsString());
    ByteBuffer packet = ByteBuffer.allocate(8 + 20 + 20);
    packet.put((byte) 1).put((byte) identifier).putShort((short) 48);
    packet.put((byte) 23).put((byte) 1).putShort((short) 0);
    packet.put((byte) 1).put((byte) 5).putShort((short) 0).put(rand);
    packet.put((byte) 2).put((byte) 5).putShort((short) 0).put(autn);
    String challenge = Base64.getEncoder().encodeToString(packet.array());
    sendXml(exchange, characteristic("EAP-AKA", parm("EAP-AKA Challenge", challenge)));
  }

  /** Checks AT_RES of the EAP-Response against the subscriber's expected RES; a match earns a token. */
  private void eapResponse(HttpExchange exchange, String payload) throws IOException {
    byte[] packet = Base64.getDecoder().decode(payload);
    int identifier = packet[1] & 0xff;
    for (Map.Entry<String, Integer> entry : challenges.entrySet()) {
      if (entry.getValue() != identifier) {
        continue;
      }
      byte[] expected = hex(subscribers.get(entry.getKey()).get("res").getAsString());
      byte[] res = attributeRes(packet);
      if (packet[0] == 2 && packet[4] == 23 && res != null && java.util.Arrays.equals(res, expected)) {
        challenges.remove(entry.getKey());
        String token = UUID.randomUUID().toString();
        tokens.put(token, entry.getKey());
        sendXml(exchange, characteristic("TOKEN", parm("token", token) + parm("validity", "3600")));
        return;
      }
      break;
    }
    send(exchange, 403, "text/plain", "EAP-AKA authentication failed");
  }

  /** AT_RES (type 3): 2 bytes of RES length in bits, then the RES. */
  private static byte[] attributeRes(byte[] packet) {
    for (int i = 8; i + 4 <= packet.length; ) {
      int type = packet[i] & 0xff;
      int length = (packet[i + 1] & 0xff) * 4;
      if (length == 0) {
        return null;
      }
      if (type == 3) {
        int bits = ((packet[i + 2] & 0xff) << 8) | (packet[i + 3] & 0xff);
        return java.util.Arrays.copyOfRange(packet, i + 4, i + 4 + bits / 8);
      }
      i += length;
    }
    return null;
  }

  private void operation(HttpExchange exchange, JsonObject subscriber, Map<String, String> q)
      throws IOException {
    String imsi = subscriber.get("imsi").getAsString();
    String companion = q.getOrDefault("companion_terminal_id", "");
    String operation = q.getOrDefault("operation", "");
    StringBuilder app = new StringBuilder(parm("AppID", "ap2006"));
    String children = "";
    switch (operation) {
      case "CheckEligibility":
        boolean eligible =
            subscriber.has("companionEligible") && subscriber.get("companionEligible").getAsBoolean();
        app.append(parm("OperationResult", "1"));
        app.append(parm("CompanionAppEligibility", eligible ? "1" : "0"));
        if (!eligible && subscriber.has("notEnabledUrl")) {
          app.append(parm("NotEnabledURL", subscriber.get("notEnabledUrl").getAsString()));
        }
        break;
      case "ManageSubscription":
        if ("1".equals(q.get("operation_type"))) {
          // Unsubscribe: the companion gives back every profile it holds.
          assigned.values().removeIf(companion::equals);
          confirmed.remove(imsi + " " + companion);
          app.append(parm("OperationResult", "1")).append(parm("SubscriptionResult", "3"));
        } else if (subscriber.has("websheet") && subscriber.get("websheet").getAsBoolean()
            && !confirmed.contains(imsi + " " + companion)) {
          app.append(parm("OperationResult", "1")).append(parm("SubscriptionResult", "1"));
          app.append(parm("SubscriptionServiceURL", getUrl() + "websheet"));
          app.append(parm("SubscriptionServiceUserData", "imsi=" + imsi + "&companion_terminal_id=" + companion));
        } else {
          JsonObject profile = assign(subscriber, companion);
          if (profile == null) {
            app.append(parm("OperationResult", "100"));
          } else {
            app.append(parm("OperationResult", "1")).append(parm("SubscriptionResult", "2"));
            children = characteristic("DownloadInfo",
                parm("ProfileIccid", profile.get("iccid").getAsString())
                    + parm("ProfileSmdpAddress", profile.get("smdp").getAsString())
                    + parm("ProfileActivationCode", profile.get("activationCode").getAsString()));
          }
        }
        break;
      case "AcquireConfiguration":
        app.append(parm("OperationResult", "1"));
        List<String> installed = split(q.get("companion_terminal_iccids"));
        StringBuilder configurations = new StringBuilder();
        for (Map.Entry<String, String> entry : assigned.entrySet()) {
          if (entry.getValue().equals(companion) && owns(subscriber, entry.getKey())) {
            // 1 activated (installed on the companion), 2 activating (handed out, not installed yet).
            String status = installed.contains(entry.getKey()) ? "1" : "2";
            configurations.append(characteristic("CompanionConfiguration",
                parm("ICCID", entry.getKey()) + parm("ServiceStatus", status)));
          }
        }
        children = characteristic("CompanionConfigurations", "", configurations.toString());
        break;
      case "ManageService":
        // 10 activates the companion's service, 11 deactivates it.
        if ("11".equals(q.get("operation_type"))) {
          activeServices.remove(companion);
        } else {
          activeServices.add(companion);
        }
        app.append(parm("OperationResult", "1"));
        app.append(parm("ServiceStatus", activeServices.contains(companion) ? "1" : "3"));
        break;
      default:
        app.append(parm("OperationResult", "101"));
    }
    sendXml(exchange, characteristic("APPLICATION", app.toString(), children));
  }

  /** The carrier page: shows the plan, and confirming it hands the profile to the page's bridge. */
  private void websheet(HttpExchange exchange, Map<String, String> q) throws IOException {
    JsonObject subscriber = subscribers.get(q.get("imsi"));
    String companion = q.getOrDefault("companion_terminal_id", "");
    if (subscriber == null) {
      send(exchange, 404, "text/plain", "unknown subscriber");
      return;
    }
    String hidden = "<input type=\"hidden\" name=\"imsi\" value=\"" + q.get("imsi") + "\">"
        + "<input type=\"hidden\" name=\"companion_terminal_id\" value=\"" + companion + "\">";
    String body;
    if (!q.containsKey("confirm")) {
      body = "<p>Add your watch to your plan</p><form method=\"post\" action=\"websheet\">" + hidden
          + "<input type=\"submit\" name=\"confirm\" value=\"Confirm\"></form>";
    } else {
      confirmed.add(q.get("imsi") + " " + companion);
      JsonObject profile = assign(subscriber, companion);
      String call = profile == null
          ? "o.finishWithError('no profile left')"
          : "o.profileAvailableWithActivationCode('" + profile.get("activationCode").getAsString() + "')";
      body = "<p>" + (profile == null ? "No profile is left for this plan" : "Your watch is on your plan")
          + "</p><script>for (var k in window) { var o = window[k];"
          + " if (o && typeof o.profileAvailableWithActivationCode === 'function') { " + call + "; } }</script>";
    }
    send(exchange, 200, "text/html; charset=UTF-8", "<html><body>" + body + "</body></html>");
  }

  /** The profile the companion already holds, else the subscriber's next free one (null when none). */
  private JsonObject assign(JsonObject subscriber, String companion) {
    JsonObject free = null;
    for (JsonElement p : subscriber.getAsJsonArray("profiles")) {
      String iccid = p.getAsJsonObject().get("iccid").getAsString();
      if (companion.equals(assigned.get(iccid))) {
        return p.getAsJsonObject();
      }
      if (free == null && !assigned.containsKey(iccid)) {
        free = p.getAsJsonObject();
      }
    }
    if (free != null) {
      assigned.put(free.get("iccid").getAsString(), companion);
    }
    return free;
  }

  private static boolean owns(JsonObject subscriber, String iccid) {
    for (JsonElement p : subscriber.getAsJsonArray("profiles")) {
      if (p.getAsJsonObject().get("iccid").getAsString().equals(iccid)) {
        return true;
      }
    }
    return false;
  }

  private static String characteristic(String type, String parms) {
    return characteristic(type, parms, "");
  }

  private static String characteristic(String type, String parms, String children) {
    return "<characteristic type=\"" + type + "\">" + parms + children + "</characteristic>";
  }

  private static String parm(String name, String value) {
    return "<parm name=\"" + name + "\" value=\"" + value.replace("&", "&amp;").replace("\"", "&quot;")
        .replace("<", "&lt;") + "\"/>";
  }

  private static void sendXml(HttpExchange exchange, String characteristics) throws IOException {
    send(exchange, 200, "text/vnd.wap.connectivity-xml",
        "<?xml version=\"1.0\"?><wap-provisioningdoc version=\"1.1\">"
            + characteristic("VERS", parm("version", "1") + parm("validity", "172800"))
            + characteristics + "</wap-provisioningdoc>");
  }

  private static void send(HttpExchange exchange, int status, String type, String text)
      throws IOException {
    byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", type);
    exchange.sendResponseHeaders(status, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  private static List<String> split(String list) {
    List<String> items = new ArrayList<>();
    if (list != null) {
      for (String item : list.split(",")) {
        items.add(item.trim());
      }
    }
    return items;
  }

  private static Map<String, String> parseQuery(String raw) {
    Map<String, String> map = new HashMap<>();
    if (raw == null || raw.isEmpty()) {
      return map;
    }
    for (String pair : raw.split("&")) {
      int eq = pair.indexOf('=');
      String key = eq < 0 ? pair : pair.substring(0, eq);
      String value = eq < 0 ? "" : pair.substring(eq + 1);
      // A list comes as one parameter per item: the items are joined with commas.
      map.merge(URLDecoder.decode(key, StandardCharsets.UTF_8),
          URLDecoder.decode(value, StandardCharsets.UTF_8), (a, b) -> a + "," + b);
    }
    return map;
  }

  private static byte[] hex(String text) {
    byte[] bytes = new byte[text.length() / 2];
    for (int i = 0; i < bytes.length; i++) {
      bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
    }
    return bytes;
  }

  private static byte[] readAll(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buffer = new byte[8192];
    for (int n; (n = in.read(buffer)) > 0; ) {
      out.write(buffer, 0, n);
    }
    return out.toByteArray();
  }
}
