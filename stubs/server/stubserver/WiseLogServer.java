// Stand-in for the WiseLog statistics collector (GalriDorWiseLogInterface: GET {wisePath}?queryMap).
// Keeps every hit's decoded path and query map for tests; answers in the ResWiseLog shape.
package stubserver;

import com.google.gson.JsonObject;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Records each GET as a Hit holding its decoded path segments joined by slashes and the first
 * value of each query parameter, and answers JSON whose results give the hit count and parameter
 * count; other methods get 405 unrecorded.
 */
public class WiseLogServer extends Dispatcher {
    /** One received statistics hit. */
    public static final class Hit {
        public final String path;
        public final Map<String, String> query;
        Hit(String path, Map<String, String> query) { this.path = path; this.query = query; }
    }

    private final MockWebServer server = new MockWebServer();
    private final List<Hit> hits = new ArrayList<>();

    public WiseLogServer() { server.setDispatcher(this); }

    public static WiseLogServer start() throws IOException { return new WiseLogServer().listen(); }
    public WiseLogServer listen() throws IOException { server.start(); return this; }
    public String url() { return server.url("/").toString(); }
    public void close() throws IOException { server.shutdown(); }

    public synchronized List<Hit> hits() { return new ArrayList<>(hits); }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest req) {
        HttpUrl url = req.getRequestUrl();
        if (!"GET".equals(req.getMethod())) return new MockResponse().setResponseCode(405);
        Map<String, String> q = new LinkedHashMap<>();
        for (String n : url.queryParameterNames()) q.put(n, url.queryParameter(n));
        // the app sends the path as one encoded segment; keep it decoded
        hits.add(new Hit(String.join("/", url.pathSegments()), q));
        JsonObject results = new JsonObject();
        results.addProperty("seq", String.valueOf(hits.size()));
        results.addProperty("params", String.valueOf(q.size()));
        JsonObject body = new JsonObject();
        body.addProperty("code", 0);
        body.addProperty("message", "success");
        body.add("results", results);
        return new MockResponse().setHeader("Content-Type", "application/json;charset=UTF-8").setBody(body.toString());
    }
}
