/*
 * Tests OkHttpUtils against a local com.sun HttpServer. /login sets a session cookie and echoes
 * the content type and body, /roles echoes the cookie and query it received, and /broken answers
 * 500. Each call goes to a Result callback that records what it heard and on which looper.
 * Result.await runs the main looper until the callback fires, so the assertions can check that
 * answers arrive on the main thread. The first test depends on the order of its calls, because the
 * login's cookie must already be stored when roles is called.
 */
package nari.com.baselibrary.https;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import nari.com.baselibrary.https.callback.StringCallback;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Job: every part's server calls. A post with a StringCallback reaches the server, answers on the
 * main thread, and the session cookie the server set goes back on the next call.
 */
@RunWith(RobolectricTestRunner.class)
public class OkHttpUtilsTest {
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port. The base URL is built from the port actually
        // bound, after start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // login: sets a session cookie and echoes the posted body with its content type
        server.createContext("/login", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                // The cookie has Path=/, so it applies to every path on this host, /roles
                // included.
                ex.getResponseHeaders().add("Set-Cookie", "testsession=s42; Path=/");
                answer(ex, 200, ex.getRequestHeaders().getFirst("Content-Type") + "|" + read(ex.getRequestBody()));
            }
        });
        // roles: tells which cookie and query came with the call
        server.createContext("/roles", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                answer(ex, 200, ex.getRequestHeaders().getFirst("Cookie") + "|" + ex.getRequestURI().getRawQuery());
            }
        });
        server.createContext("/broken", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                answer(ex, 500, "{\"successful\":false}");
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void postAnswersOnMainThreadAndSessionCookieGoesBack() {
        Result login = new Result();
        OkHttpUtils.post(base + "/login").tag(this).postJson("{\"params\":{\"userName\":\"u1\"}}").execute(login);
        login.await();
        assertNull(login.error);
        assertSame(Looper.getMainLooper(), login.looper);
        // The JSON post must send the content type application/json;charset=utf-8 and the exact
        // body.
        assertEquals("application/json;charset=utf-8|{\"params\":{\"userName\":\"u1\"}}", login.body);

        Result roles = new Result();
        // The space in "u 1" must be sent percent-encoded, as u%201.
        OkHttpUtils.get(base + "/roles").tag(this).params("userId", "u 1").execute(roles);
        roles.await();
        // cookies that servers of earlier runs set for 127.0.0.1 may come along too
        String cookies = roles.body.substring(0, roles.body.indexOf('|'));
        assertTrue(roles.body, java.util.Arrays.asList(cookies.split("; ")).contains("testsession=s42"));
        assertTrue(roles.body, roles.body.endsWith("|userId=u%201"));
    }

    @Test
    public void serverErrorGoesToOnErrorWithTheResponse() {
        Result broken = new Result();
        OkHttpUtils.post(base + "/broken").postJson("{}").execute(broken);
        broken.await();
        assertNull(broken.body);
        assertNotNull(broken.error);
        // On a 500, onResponse is not called, and onError receives the response, so its code can
        // be read.
        assertEquals(500, broken.errorResponse.code());
        assertSame(Looper.getMainLooper(), broken.looper);
    }

    @Test
    public void unusableUrlGoesToOnError() {
        Result bad = new Result();
        // "null/jlxmsh/x" has no http or https scheme, so OkHttp rejects it with an
        // IllegalArgumentException. That exception must reach onError rather than escape the call.
        OkHttpUtils.post("null/jlxmsh/x").postJson("{}").execute(bad);
        bad.await();
        assertTrue(bad.error instanceof IllegalArgumentException);
    }

    private static void answer(HttpExchange ex, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // The length is sent before the body. Closing the stream then ends the exchange.
        ex.sendResponseHeaders(code, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int n;
        // Reads 1024 bytes at a time until the stream ends, then decodes the whole body as UTF-8.
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Records what the callback heard and on which thread. */
    private static class Result extends StringCallback {
        /**
         * done is polled by await while the callback sets it; the other fields are read only after
         * done is true.
         */
        final AtomicReference<Boolean> done = new AtomicReference<>(false);
        String body;
        Exception error;
        Response errorResponse;
        Looper looper;

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            body = t;
            // Looper.myLooper() gives the looper of the thread that ran the callback; the tests
            // compare it with the main looper.
            looper = Looper.myLooper();
            done.set(true);
        }

        @Override
        public void onError(boolean isFromCache, Call call, Response response, Exception e) {
            error = e;
            errorResponse = response;
            looper = Looper.myLooper();
            done.set(true);
        }

        /**
         * Polls for up to 10000 ms. On each pass it idles the main looper, so callbacks posted to
         * it run, then sleeps 10 ms.
         */
        void await() {
            long end = System.currentTimeMillis() + 10000;
            while (!done.get() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    // An interrupt becomes a test failure, not a silent stop.
                    throw new AssertionError(e);
                }
            }
            // Fails with a message if neither callback ran within the ten seconds.
            assertTrue("no answer within 10 s", done.get());
        }
    }
}
