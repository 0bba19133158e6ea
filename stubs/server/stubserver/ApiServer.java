// Stand-in for the app's own API server (GalriDorApiInterface / Repository.PATH), answering in the
// header/body envelope BaseApiRepository.afterApiResponse reads. State: sessions, push agreements,
// biometrics, credited push ids, logged messages; seed from stubs/server/seed.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class ApiServer extends Dispatcher {
    static final String[] ROUTES = {
        "member/v1/apps/auth-token", "login/v1/app/session/auto", "login/v1/app/auto", "login/v1/info",
        "login/v1/logout", "exhibition/v1/intro/app/info", "exhibition/v1/intro/app/lfStore",
        "exhibition/widget/v1", "exhibition/v1/intro/firstPurchase", "common/v1/logging",
        "member/v1/apps/biometrics/duplicate-check", "member/v1/apps/biometrics",
        "member/v1/apps/push/agreement/night", "member/v1/apps/push/agreement", "member/v1/apps/push/mileage"};
    static final String PRODUCT_CHECK = "product/detail/v1/sale-check/{productCode}";
    static final Pattern PRODUCT = Pattern.compile(".*product/detail/v1/sale-check/([^/?]+)$");
    static final Pattern SPLASH = Pattern.compile(".*splash/([^/?]+)\\.png$");

    private final MockWebServer server = new MockWebServer();
    private final JsonObject seed;
    private final Map<String, String> sessions = new HashMap<>();      // sessionKey -> memberId
    private final Map<String, JsonObject> pushAgreements = new HashMap<>(); // "M:id" / "D:id" -> {appPushYn, nightAppPushYn}
    private final Map<String, String> biometrics = new HashMap<>();    // deviceId -> memberId
    private final Set<String> creditedPushIds = new HashSet<>();       // memberId + "/" + pushId
    private final List<String> logged = new ArrayList<>();
    private final Map<String, JsonObject> lastRequests = new HashMap<>();

    public ApiServer(JsonObject seed) { this.seed = seed; server.setDispatcher(this); }

    /** Starts on a free localhost port with the seed file. */
    public static ApiServer start() throws IOException { return new ApiServer(loadSeed()).listen(); }
    public ApiServer listen() throws IOException { server.start(); return this; }

    /** Base URL with a trailing slash. */
    public String url() { return server.url("/").toString(); }
    public void close() throws IOException { server.shutdown(); }

    // --- test accessors ---
    public synchronized JsonObject lastRequest(String path) { return lastRequests.get(path); }
    public synchronized List<String> loggedMessages() { return new ArrayList<>(logged); }
    public synchronized int mileageOf(String memberId) { return member("memberId", memberId).get("mileage").getAsInt(); }
    public synchronized JsonObject seed() { return seed; }
    public synchronized void setRequiredVersion(String v) { intro().getAsJsonObject("appVersion").addProperty("requiredVersion", v); }
    public synchronized void setAppStatus(String code) { intro().getAsJsonObject("appStatus").addProperty("code", code); }

    /** Reads stubs/server/seed.json (or -Dstubserver.seed) from the working dir or a parent, else /seed.json on the class path. */
    public static JsonObject loadSeed() throws IOException {
        String prop = System.getProperty("stubserver.seed");
        Path p = prop != null ? Paths.get(prop) : null;
        for (Path dir = Paths.get("").toAbsolutePath(); p == null && dir != null; dir = dir.getParent()) {
            Path c = dir.resolve("stubs/server/seed.json");
            if (Files.exists(c)) p = c;
        }
        try (InputStream in = p != null ? Files.newInputStream(p) : ApiServer.class.getResourceAsStream("/seed.json")) {
            if (in == null) throw new IOException("seed.json not found");
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) { return JsonParser.parseReader(r).getAsJsonObject(); }
        }
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest req) {
        HttpUrl url = req.getRequestUrl();
        String path = url.encodedPath();
        Matcher m = SPLASH.matcher(path);
        if (m.matches()) return splash(m.group(1));
        String route = null;
        for (String r : ROUTES) if (path.endsWith("/" + r)) { route = r; break; }
        Matcher pm = PRODUCT.matcher(path);
        if (route == null && pm.matches()) route = PRODUCT_CHECK;
        if (route == null) return error(404, "NOT_FOUND", "No such API: " + path, path);

        JsonObject q = new JsonObject();
        for (String n : url.queryParameterNames()) q.addProperty(n, url.queryParameter(n));
        String raw = req.getBody().readUtf8();
        JsonObject body = raw.trim().startsWith("{") ? JsonParser.parseString(raw).getAsJsonObject() : new JsonObject();
        JsonObject rec = new JsonObject();
        rec.addProperty("method", req.getMethod());
        rec.addProperty("path", path);
        rec.add("query", q);
        rec.add("body", body);
        rec.addProperty("cookie", req.getHeader("Cookie"));
        lastRequests.put(route, rec);
        // body fields first, query parameters as fallback
        JsonObject in = q.deepCopy();
        for (Map.Entry<String, JsonElement> e : body.entrySet()) in.add(e.getKey(), e.getValue());

        String session = cookie(req, "JSESSIONID");
        boolean ended = session != null && !sessions.containsKey(session);
        JsonObject me = session == null || ended ? null : member("memberId", sessions.get(session));
        String method = req.getMethod();

        switch (route) {
            case "login/v1/app/auto":
            case "login/v1/app/session/auto": {
                JsonObject mem = member("encryptedMemberId", str(in, "encryptedMemberId"));
                if (mem == null || !mem.get("encryptedPassword").getAsString().equals(str(in, "encryptedPassword")))
                    return error(401, "LOGIN_FAILED", "아이디 또는 비밀번호가 일치하지 않습니다.", path);
                // the session call keeps a live session of the same member
                String keep = route.contains("session") && me == mem ? session : null;
                return login(mem, keep);
            }
            case "member/v1/apps/auth-token": {
                JsonObject mem = member("authToken", str(in, "accessToken"));
                if (mem == null) return error(401, "INVALID_TOKEN", "인증 정보가 유효하지 않습니다.", path);
                return login(mem, null);
            }
            case "login/v1/info": {
                if (ended) return error(401, "UNAUTHORIZED", "로그인이 필요합니다.", path);
                JsonObject b = new JsonObject();
                b.addProperty("loginYn", me != null);
                if (me != null) b.add("loginResultDTO", loginResult(me, session));
                return ok(b);
            }
            case "login/v1/logout": {
                if (session != null) sessions.remove(session);
                JsonObject b = new JsonObject();
                b.addProperty("loginYn", false);
                return ok(b).addHeader("Set-Cookie", "JSESSIONID=; Max-Age=0; Path=/");
            }
            case "exhibition/v1/intro/app/info": {
                JsonObject b = intro().deepCopy();
                JsonObject props = seed.getAsJsonObject("properties");
                // properties go out only when the app's propertyVersion differs from the server's
                if (!String.valueOf(props.get("version").getAsInt()).equals(str(in, "propertyVersion"))) {
                    JsonObject p = props.deepCopy();
                    for (String k : new String[]{"splashImages", "eventSplashImages", "videoSplashImages", "movieSplashMp4List"})
                        if (p.has(k)) for (JsonElement s : p.getAsJsonArray(k))
                            s.getAsJsonObject().addProperty("url", server.url("/splash/" + s.getAsJsonObject().get("id").getAsString() + ".png").toString());
                    b.add("properties", p);
                }
                return ok(b);
            }
            case "exhibition/v1/intro/app/lfStore": {
                JsonObject b = new JsonObject();
                b.add("lfstoreList", seed.getAsJsonArray("stores").deepCopy());
                return ok(b);
            }
            case "exhibition/v1/intro/firstPurchase": {
                if (ended) return error(401, "UNAUTHORIZED", "로그인이 필요합니다.", path);
                JsonObject b = new JsonObject();
                b.addProperty("firstPurchaseTargetYN", me != null && me.get("firstPurchaseTarget").getAsBoolean());
                return ok(b);
            }
            case "exhibition/widget/v1": {
                String type = str(in, "widgetContentsType");
                JsonObject t = type == null ? null : seed.getAsJsonObject("widget").getAsJsonObject(type);
                if (t == null) return error(404, "UNKNOWN_WIDGET", "Unknown widget type: " + type, path);
                JsonObject who = me;
                if (str(in, "encMemId") != null) {
                    who = member("encryptedMemberId", str(in, "encMemId"));
                    if (who == null || !who.get("encryptedPassword").getAsString().equals(str(in, "encPasswd")))
                        return error(401, "LOGIN_FAILED", "로그인 정보가 유효하지 않습니다.", path);
                }
                JsonObject b = new JsonObject();
                b.addProperty("loginYn", who != null);
                if (who != null) {
                    for (String k : new String[]{"topText", "middleText", "bottomText"}) b.addProperty(k, fill(t.get(k).getAsString(), who));
                } else {
                    b.addProperty("topText", t.get("guestTop").getAsString());
                    b.addProperty("middleText", t.get("guestMiddle").getAsString());
                    b.addProperty("bottomText", t.get("guestBottom").getAsString());
                }
                b.addProperty("landingTarget", t.get("landingTarget").getAsString());
                return ok(b);
            }
            case "common/v1/logging": {
                logged.add(str(in, "message"));
                JsonObject b = new JsonObject();
                b.addProperty("code", "0");
                b.addProperty("message", "saved " + logged.size());
                return ok(b);
            }
            case PRODUCT_CHECK: {
                String code = pm.group(1);
                JsonElement sale = seed.getAsJsonObject("products").get(code);
                if (sale == null) return error(404, "PRODUCT_NOT_FOUND", "상품 정보가 없습니다.", path);
                JsonObject b = new JsonObject();
                b.addProperty("saleCheckYn", sale.getAsString());
                return ok(b);
            }
            case "member/v1/apps/biometrics": {
                String device = str(in, "deviceId");
                JsonObject b = new JsonObject();
                if ("DELETE".equals(method)) {
                    b.addProperty("isBiometric", false);
                    b.addProperty("code", biometrics.remove(device) != null ? "0" : "1");
                    return ok(b);
                }
                if (me == null) return error(401, "UNAUTHORIZED", "로그인이 필요합니다.", path);
                if ("N".equals(str(in, "useYn"))) biometrics.remove(device);
                else biometrics.put(device, me.getAsJsonObject("profile").get("memberId").getAsString());
                b.addProperty("isBiometric", biometrics.containsKey(device));
                return ok(b);
            }
            case "member/v1/apps/biometrics/duplicate-check": {
                JsonObject b = new JsonObject();
                b.addProperty("isBiometric", biometrics.containsKey(str(in, "deviceId")));
                return ok(b);
            }
            case "member/v1/apps/push/agreement":
            case "member/v1/apps/push/agreement/night": {
                String mid = str(in, "memberId"), dev = str(in, "deviceId");
                String key = mid != null ? "M:" + mid : dev != null ? "D:" + dev : null;
                if (key == null) return error(400, "BAD_REQUEST", "memberId or deviceId required", path);
                if ("POST".equals(method)) {
                    String field = route.endsWith("night") ? "nightAppPushYn" : "appPushYn";
                    for (String k : new String[]{mid != null ? "M:" + mid : null, dev != null ? "D:" + dev : null}) {
                        if (k == null) continue;
                        pushAgreements.computeIfAbsent(k, x -> new JsonObject()).addProperty(field, str(in, field));
                    }
                }
                JsonObject a = pushAgreements.getOrDefault(key, new JsonObject());
                JsonObject b = new JsonObject();
                b.addProperty("resultYesOrNo", a.has("appPushYn") ? a.get("appPushYn").getAsString() : "N");
                b.addProperty("resultYesOrNoNight", a.has("nightAppPushYn") ? a.get("nightAppPushYn").getAsString() : "N");
                return ok(b);
            }
            case "member/v1/apps/push/mileage": {
                if (me == null) return error(401, "UNAUTHORIZED", "로그인이 필요합니다.", path);
                JsonObject b = new JsonObject();
                JsonElement amount = seed.getAsJsonObject("pushMileage").get(String.valueOf(str(in, "afCode")));
                String memberId = me.getAsJsonObject("profile").get("memberId").getAsString();
                if (amount == null) {
                    b.addProperty("code", "2");
                    b.addProperty("message", "적립 대상 푸시가 아닙니다.");
                } else if (!creditedPushIds.add(memberId + "/" + str(in, "pushId"))) {
                    b.addProperty("code", "1");
                    b.addProperty("message", "이미 적립된 푸시 마일리지입니다.");
                } else {
                    me.addProperty("mileage", me.get("mileage").getAsInt() + amount.getAsInt());
                    b.addProperty("code", "0");
                    b.addProperty("saveMileage", amount.getAsString());
                    b.addProperty("message", "마일리지가 적립되었습니다.");
                }
                return ok(b);
            }
            default:
                return error(404, "NOT_FOUND", "No such API: " + path, path);
        }
    }

    private MockResponse login(JsonObject mem, String keepSession) {
        String key = keepSession != null ? keepSession : UUID.randomUUID().toString().replace("-", "").toUpperCase();
        sessions.put(key, mem.getAsJsonObject("profile").get("memberId").getAsString());
        JsonObject b = new JsonObject();
        b.addProperty("loginYn", true);
        b.add("loginResultDTO", loginResult(mem, key));
        return ok(b).addHeader("Set-Cookie", "JSESSIONID=" + key + "; Path=/");
    }

    private JsonObject loginResult(JsonObject mem, String sessionKey) {
        JsonObject dto = mem.getAsJsonObject("profile").deepCopy();
        dto.addProperty("sessionKey", sessionKey);
        dto.addProperty("isLoginSuccess", true);
        return dto;
    }

    private MockResponse splash(String id) {
        for (String k : new String[]{"splashImages", "eventSplashImages", "videoSplashImages", "movieSplashMp4List"}) {
            JsonArray a = seed.getAsJsonObject("properties").getAsJsonArray(k);
            if (a != null) for (JsonElement s : a) if (id.equals(s.getAsJsonObject().get("id").getAsString())) return png(id.hashCode());
        }
        return new MockResponse().setResponseCode(404);
    }

    /** A 2x2 PNG in one colour derived from the splash id. */
    private static MockResponse png(int rgb) {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(2, 2, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 2; x++) for (int y = 0; y < 2; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try { javax.imageio.ImageIO.write(img, "png", out); } catch (IOException e) { throw new RuntimeException(e); }
        return new MockResponse().setHeader("Content-Type", "image/png").setBody(new okio.Buffer().write(out.toByteArray()));
    }

    private String fill(String t, JsonObject mem) {
        return t.replace("{name}", mem.getAsJsonObject("profile").get("memberName").getAsString())
                .replace("{mileage}", NumberFormat.getIntegerInstance().format(mem.get("mileage").getAsInt()))
                .replace("{days}", mem.get("attendanceDays").getAsString());
    }

    private JsonObject intro() { return seed.getAsJsonObject("intro"); }

    /** The seed member whose field (a top-level or profile field) equals value. */
    private JsonObject member(String field, String value) {
        if (value == null) return null;
        for (JsonElement e : seed.getAsJsonArray("members")) {
            JsonObject mo = e.getAsJsonObject();
            JsonElement v = mo.has(field) ? mo.get(field) : mo.getAsJsonObject("profile").get(field);
            if (v != null && value.equals(v.getAsString())) return mo;
        }
        return null;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static String cookie(RecordedRequest req, String name) {
        for (String h : req.getHeaders().values("Cookie"))
            for (String part : h.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(name) && !kv[1].isEmpty()) return kv[1];
            }
        return null;
    }

    static MockResponse ok(JsonObject body) {
        JsonObject header = new JsonObject();
        header.addProperty("resultCode", "0000");
        header.addProperty("resultData", "SUCCESS");
        JsonObject env = new JsonObject();
        env.add("header", header);
        env.add("body", body);
        return new MockResponse().setHeader("Content-Type", "application/json;charset=UTF-8").setBody(env.toString());
    }

    /** No charset in the type and non-ASCII escaped: afterApiResponse re-decodes error bodies as ISO-8859-1 -> UTF-8. */
    static MockResponse error(int status, String code, String message, String path) {
        JsonObject e = new JsonObject();
        e.addProperty("status", status);
        e.addProperty("error", status == 401 ? "Unauthorized" : status == 404 ? "Not Found" : "Bad Request");
        e.addProperty("errorCode", code);
        e.addProperty("message", message);
        e.addProperty("guideMessage", message);
        e.addProperty("path", path);
        e.addProperty("timestamp", java.time.OffsetDateTime.now().toString());
        StringBuilder sb = new StringBuilder();
        for (char c : e.toString().toCharArray()) sb.append(c < 0x80 ? String.valueOf(c) : String.format("\\u%04x", (int) c));
        return new MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json").setBody(sb.toString());
    }
}
