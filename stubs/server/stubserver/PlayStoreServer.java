// Stand-in for the Play Store details page (GalriDorHttpInterface: GET store/apps/details?id=) that
// VersionSettingViewHolder reads: ResponseAndSourceFunction takes the version from "(최신 버전 : x.y.z)".
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Serves a GET path ending in /store/apps/details with an HTML page showing the version stored for
 * the id query parameter, which setStoreVersion can change; an unknown id or other path gives 404.
 */
public class PlayStoreServer extends Dispatcher {
    private final MockWebServer server = new MockWebServer();
    private final JsonObject apps; // package name -> store version, from the seed's storeApps

    public PlayStoreServer(JsonObject seed) { apps = seed.getAsJsonObject("storeApps"); server.setDispatcher(this); }

    public static PlayStoreServer start() throws IOException { return new PlayStoreServer(ApiServer.loadSeed()).listen(); }
    public PlayStoreServer listen() throws IOException { server.start(); return this; }
    public String url() { return server.url("/").toString(); }
    public void close() throws IOException { server.shutdown(); }

    public synchronized void setStoreVersion(String packageName, String version) { apps.addProperty(packageName, version); }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest req) {
        String id = req.getRequestUrl().queryParameter("id");
        JsonElement v = id == null ? null : apps.get(id);
        if (!req.getRequestUrl().encodedPath().endsWith("/store/apps/details") || v == null)
            return html(404, "<html><body><h1>Not Found</h1><p>We're sorry, the requested URL was not found on this server.</p></body></html>");
        return html(200, "<html><head><title>" + id + " - Google Play</title></head><body>"
                + "<div itemprop=\"name\">" + id + "</div>"
                + "<div class=\"version\">업데이트 안내 (최신 버전 : " + v.getAsString() + ")</div></body></html>");
    }

    private static MockResponse html(int code, String body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "text/html; charset=utf-8").setBody(body);
    }
}
