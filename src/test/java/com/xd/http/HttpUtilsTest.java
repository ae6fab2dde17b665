/*
 * Tests HttpUtils.postJson against a local HTTP server that records each request body with its
 * Content-Type and answers with a chosen status and body. post sends one small JSON body, then
 * polls while idling the main looper until the result callback has run, and requires exactly one
 * result.
 */
package com.xd.http;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {

    /**
     * Each entry is a request body, a space, then its Content-Type header.
     */
    private final List<String> bodies = new ArrayList<>();
    private final List<HttpResult<Map>> results = new ArrayList<>();
    private HttpServer server;

    private String serve(int code, String answer) throws Exception {
        // Port 0 lets the system pick a free port; each test starts its own server, and tearDown
        // stops it.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            bodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)
                    + " " + exchange.getRequestHeaders().getFirst("Content-Type"));
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(code, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // The handler is on "/", so it also catches this /role/report path.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/role/report";
    }

    private HttpResult<Map> post(String url) throws InterruptedException {
        // Map.class makes the answer body parse into a Map.
        HttpUtils.getIns().postJson(url, "{\"a\":1}", results::add, Map.class);
        // Idles the main looper between sleeps so a callback posted there can run; gives up after
        // 400 times 25 ms.
        for (int i = 0; i < 400 && results.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one result, so a second callback for the same request fails the test.
        assertEquals(1, results.size());
        return results.get(0);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void postJsonParsesA2xxAnswer() throws Exception {
        HttpResult<Map> result = post(serve(200, "{\"code\":0}"));

        assertTrue(result.isSuccessful());
        // The JSON number 0 comes back as the Double 0.0.
        assertEquals(0.0, result.getData().get("code"));
        // The body is sent unchanged with a JSON content type in UTF-8.
        assertEquals(List.of("{\"a\":1} application/json; charset=utf-8"), bodies);
    }

    @Test
    public void postJsonReportsA500AsFailed() throws Exception {
        HttpResult<Map> result = post(serve(500, "{\"code\":0}"));

        // A 500 counts as failed and gives no data even though its body is valid JSON.
        assertFalse(result.isSuccessful());
        assertNull(result.getData());
    }
}
