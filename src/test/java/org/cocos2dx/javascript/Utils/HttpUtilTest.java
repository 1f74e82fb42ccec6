/*
 * Runs HttpUtil.get and post against a local HttpServer that echoes each request's method,
 * Content-Type and body. It checks what reaches the callback: the body on success, the HTTP status
 * on an error answer, and a fixed code when the connection is refused, each delivered on the
 * test's own thread. A Result records one callback, and await idles the paused main looper until
 * that callback has run.
 */
package org.cocos2dx.javascript.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.sun.net.httpserver.HttpServer;

import org.cocos2dx.javascript.MainLooper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {
    private HttpServer server;
    private String base;

    /** What one call gave its callback, and on which thread. */
    private static class Result implements HttpUtil.Callback {
        String body;
        Integer code;
        Thread thread;

        @Override
        public void onSuccess(String result) {
            body = result;
            thread = Thread.currentThread();
        }

        @Override
        public void onFaileure(int code, Exception e) {
            this.code = code;
            thread = Thread.currentThread();
        }

        /**
         * Callbacks run only when the main looper is idled, so waiting means idling until a
         * callback has stored its thread.
         */
        Result await() throws InterruptedException {
            MainLooper.idleUntil(() -> thread != null);
            return this;
        }
    }

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and base is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = exchange.getRequestMethod() + " "
                    + exchange.getRequestHeaders().getFirst("Content-Type") + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // Only /missing answers 404. Any other path gets 200 with the echoed text, e.g. "GET
            // null " for a GET with no Content-Type and no body.
            exchange.sendResponseHeaders(path.equals("/missing") ? 404 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static String refusedUrl() throws Exception {
        // Binding port 0 and closing the socket at once leaves a port with no listener, so
        // connecting to it is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
    }

    @Test
    public void getDeliversBodyStatusOrZeroOnTheMainThread() throws Exception {
        Result ok = new Result();
        HttpUtil.get(base + "/ok", ok);
        assertEquals("GET null ", ok.await().body);
        assertSame(Thread.currentThread(), ok.thread);

        Result missing = new Result();
        HttpUtil.get(base + "/missing", missing);
        assertEquals(Integer.valueOf(404), missing.await().code);
        assertNull(missing.body);

        Result refused = new Result();
        HttpUtil.get(refusedUrl(), refused);
        // A refused GET gives code 0, while a refused POST below gives -1.
        assertEquals(Integer.valueOf(0), refused.await().code);
    }

    @Test
    public void postSendsJsonAndDeliversBodyStatusOrMinusOne() throws Exception {
        Result ok = new Result();
        HttpUtil.post(base + "/ok", "{\"a\":1}", ok);
        // The echo shows that post sends the JSON text unchanged, with a UTF-8 JSON Content-Type.
        assertEquals("POST application/json; charset=UTF-8 {\"a\":1}", ok.await().body);
        assertSame(Thread.currentThread(), ok.thread);

        Result missing = new Result();
        HttpUtil.post(base + "/missing", "{}", missing);
        assertEquals(Integer.valueOf(404), missing.await().code);

        Result refused = new Result();
        HttpUtil.post(refusedUrl(), "{}", refused);
        assertEquals(Integer.valueOf(-1), refused.await().code);
    }
}
