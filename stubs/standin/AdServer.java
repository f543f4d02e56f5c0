// Stand-in for the ad server (not the real service): a small HTTP server on loopback that speaks
// the protocol of AdvertHttps and AdvertParams. Its ad settings come from a JSON text keyed by app
// id (stubs/adserver-settings.json is a sample); it prints and keeps each report it receives.
package standin;

import com.bytedance.sdk.Utils.AdvertParams;
import com.bytedance.sdk.openadsdk.component.splash.u;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdServer {
    private static final String[] RESOURCE_FIELDS = {"SHA1", "appName", "packageCode", "appId", "resourceName"};
    private final HttpServer server;
    private final JSONObject settings;
    private final List<JSONObject> reports = Collections.synchronizedList(new ArrayList<>());

    private AdServer(int port, String settingsJson) throws IOException, JSONException {
        settings = new JSONObject(settingsJson);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/li/op/c/lk/p", exchange -> answer(exchange, true));
        server.createContext("/rst/do/lpz/n", exchange -> answer(exchange, false));
        server.start();
    }

    /** Starts the server on the port (0 picks a free one) with the settings text. */
    public static AdServer start(int port, String settingsJson) throws IOException, JSONException {
        return new AdServer(port, settingsJson);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The reports received so far: each request's data with its "requestType". */
    public List<JSONObject> reports() {
        return new ArrayList<>(reports);
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange, boolean firstStep) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String result;
        try {
            result = u.encrypt(handle(body, firstStep).toString(), AdvertParams.getKey());
        } catch (JSONException | RuntimeException e) {
            result = "bad request";
        }
        byte[] bytes = result.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject handle(String body, boolean firstStep) throws JSONException {
        if (firstStep) {
            JSONObject request = new JSONObject(u.decrypt(body, AdvertParams.getSwKey()));
            return settingsFor(request.getString("package"), true);
        }
        JSONObject envelope = new JSONObject(u.decrypt(body, AdvertParams.getKey()));
        String type = envelope.getString("requestType");
        JSONObject request = new JSONObject(u.decrypt(envelope.getString("requestData"), AdvertParams.getKey()));
        switch (type) {
            case "startStatus":
                return settingsFor(request.getString("appId"), true);
            case "reverseStatus":
                return settingsFor(request.getString("appId"), false);
            default:
                request.put("requestType", type);
                reports.add(request);
                System.out.println("[ad-server] report " + request);
                return reply(200, "ok", new JSONObject());
        }
    }

    private static JSONObject reply(int code, String msg, JSONObject data) throws JSONException {
        return new JSONObject().put("code", code).put("msg", msg).put("data", data);
    }

    /**
     * The start settings (adData: the resource's StartUp ad) or the follow-up list (adList: all its
     * ads) of an app, with the resource string fields under the day's JSON key.
     */
    private JSONObject settingsFor(String appId, boolean start) throws JSONException {
        JSONObject app = settings.optJSONObject(appId);
        if (app == null) {
            return reply(404, "应用不存在", new JSONObject());
        }
        JSONObject adMsg = new JSONObject(app.getJSONObject(start ? "start" : "after").toString());
        JSONArray resources = app.getJSONArray("resource");
        JSONArray out = new JSONArray();
        for (int i = 0; i < resources.length(); i++) {
            JSONObject resource = resources.getJSONObject(i);
            JSONObject item = new JSONObject();
            for (String field : RESOURCE_FIELDS) {
                item.put(field, u.encrypt(resource.optString(field), AdvertParams.getJsonKey()));
            }
            JSONArray adList = resource.getJSONArray("adList");
            if (!start) {
                item.put("adList", adList);
            }
            for (int j = 0; start && j < adList.length(); j++) {
                if ("StartUp".equals(adList.getJSONObject(j).getString("adType"))) {
                    item.put("adData", adList.getJSONObject(j));
                }
            }
            out.put(item);
        }
        adMsg.put("resource", out);
        JSONObject data = new JSONObject().put("status", app.getString("status"))
                .put("returnPostUrl", baseUrl()).put("adMsg", adMsg);
        return reply(200, "ok", data);
    }
}
