package com.bytedance.sdk.Utils.networknew;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.sdk.Utils.networknew.bean.Callback;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class MyHttpToolTest {
    record Req(String method, String uri, Headers headers, String body) {}

    /**
     * Handler threads from pool add while the test thread reads, hence a copy-on-write list.
     */
    private final List<Req> seen = new CopyOnWriteArrayList<>();
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(pool);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            seen.add(new Req(ex.getRequestMethod(), ex.getRequestURI().toString(), ex.getRequestHeaders(),
                    new String(ex.getRequestBody().readAllBytes(), UTF_8)));
            // /slow answers after 1 s, later than the 200 ms read timeout the test sets.
            if (path.equals("/slow")) {
                try { Thread.sleep(1000); } catch (InterruptedException e) { return; }
            }
            byte[] out = ("ok" + path).getBytes(UTF_8);
            // Only /missing gets a 404; every other path answers "ok" plus the path, e.g. "ok/g".
            ex.sendResponseHeaders(path.equals("/missing") ? 404 : 200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
        // shutdownNow interrupts a handler still sleeping in /slow, which then returns without
        // answering.
        pool.shutdownNow();
    }

    /** Enqueues and returns what reached the callback: the body, or the Throwable. */
    private Object result(MyHttpTool tool) throws InterruptedException {
        Object[] out = new Object[2];
        tool.enqueue(new Callback<String>() {
            @Override public void onSucceed(String s) { done(s); }
            @Override public void onFailed(Throwable t) { done(t); }
            void done(Object o) { out[0] = o; out[1] = Looper.myLooper() == Looper.getMainLooper(); }
        });
        // Polls up to 250 x 20 ms = 5 s until the request's outcome is posted to the main looper.
        for (int i = 0; i < 250 && shadowOf(Looper.getMainLooper()).isIdle(); i++) Thread.sleep(20);
        // The answer must not arrive on the worker thread; it waits until the main looper runs.
        assertNull("the answer must wait for the builder's looper", out[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("no answer within 5 s", out[0]);
        assertEquals(true, out[1]);
        return out[0];
    }

    private Req last() {
        return seen.get(seen.size() - 1);
    }

    private static void assertFailure(Object r, Class<?> type, String message) {
        assertEquals(type, r.getClass());
        assertEquals(message, ((Throwable) r).getMessage());
    }

    @Test
    public void eachRequestFormReachesTheServerAndTheAnswerComesBack() throws Exception {
        assertEquals("ok/g", result(MyHttpTool.build().url(base + "/g?a=1").get()
                .addParamMap("k", "v 1").addParamMap("z", "&").addHeaderParamMap("X-A", "h1")));
        assertEquals("GET", last().method());
        // Params join the URL's own query with "&"; form encoding makes the space "+" and "&"
        // "%26".
        assertEquals("/g?a=1&k=v+1&z=%26", last().uri());
        assertEquals("h1", last().headers().getFirst("X-A"));

        assertEquals("ok/s", result(MyHttpTool.build().url(base + "/s").post().addParamStr("a=").addParamStr("b")));
        assertEquals("POST", last().method());
        // addParamStr pieces are joined with no separator: "a=" and "b" give "a=b".
        assertEquals("a=b", last().body());

        result(MyHttpTool.build().url(base + "/f").post().addParamMap("k", "v 1").addParamMap("n", "2"));
        // Without setContentType, map params are sent form-encoded.
        assertEquals("application/x-www-form-urlencoded", last().headers().getFirst("Content-Type"));
        assertEquals("k=v+1&n=2", last().body());

        result(MyHttpTool.build().url(base + "/j").post().setContentType("application/json")
                .addParamMap("k", "v 1").addParamMap("n", "2"));
        assertEquals("application/json", last().headers().getFirst("Content-Type"));
        JSONObject json = new JSONObject(last().body());
        // Every value goes out as a JSON string, so n is "2", not 2.
        assertEquals(2, json.length());
        assertEquals("v 1", json.getString("k"));
        assertEquals("2", json.getString("n"));

        // The set read timeout is used: the 1 s answer comes too late (the default would wait 10 s).
        assertFailure(result(MyHttpTool.build().url(base + "/slow").setReadTimeOut(200)),
                IOException.class, "IOException");
    }

    @Test
    public void eachFailureReachesOnFailedWithItsCode() throws Exception {
        assertFailure(result(MyHttpTool.build().url(base + "/missing")), Exception.class, "ServerException");
        // The 404 request did reach the server; clearing lets the check below count only local
        // failures.
        seen.clear();

        // An empty URL and non-http schemes fail before any connection is tried.
        for (String url : new String[]{"", "htp://x", "file:///tmp"}) {
            assertFailure(result(MyHttpTool.build().url(url)), MalformedURLException.class, "url错误异常");
        }
        assertFailure(result(MyHttpTool.build().url(base).post()), NullPointerException.class, "POST请求参数为空");
        assertFailure(result(MyHttpTool.build().url(base).post().setContentType("application/json")
                .addParamMap("k", "v").addParamMap("n", null)), JSONException.class, "key_value有null值");
        assertTrue("local failures must not reach the server", seen.isEmpty());

        int port;
        // Binding then closing a socket leaves a local port with no listener, so the connection is
        // refused.
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            port = s.getLocalPort();
        }
        assertFailure(result(MyHttpTool.build().url("http://127.0.0.1:" + port + "/")), IOException.class, "IOException");
    }
}
