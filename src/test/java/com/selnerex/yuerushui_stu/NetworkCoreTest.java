/*
 * Checks how the HTTP module turns server answers into callbacks, using a local JDK HttpServer
 * whose reply comes from the test's status and body fields. setUp starts the server on a port the
 * OS picks and points the shared module's base URL at it. send() then issues one request and pumps
 * the main looper until a callback has fired. The last test sends nothing: it builds requests and
 * checks each verb's method, URL query and JSON body.
 */
package com.selnerex.yuerushui_stu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.HttpModule;
import unnamed.HttpRequest;
import unnamed.HttpResult;
import unnamed.ModuleManager;
import unnamed.ResultCallback;

/** The network core's rules: the envelope HttpModule reads, and HttpRequest's URL and verbs. */
@RunWith(RobolectricTestRunner.class)
public class NetworkCoreTest {

    private HttpServer server;
    private HttpModule module;
    /**
     * The handler reads status and body when each exchange arrives, so a test must assign both
     * before it calls send().
     */
    private int status;
    private String body;

    @Before
    public void setUp() throws Exception {
        // Port 0 makes the OS choose a free port, which is then read back through getAddress()
        // when the base URL is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The length passed is the UTF-8 byte count, not the character count, which differs
            // for the non-ASCII message bodies.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // The module comes from a singleton, so a base URL set by one test would persist; setUp
        // sets it again before every test.
        module = ModuleManager.getInstance().getModule(HttpModule.class);
        module.setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** What a ResultCallback was given. */
    static class Outcome {
        Map<String, Object> data;
        HttpResult result;
        boolean success;
        boolean done;
    }

    private Outcome send() {
        final Outcome outcome = new Outcome();
        // The root context answers any path, so "/any" reaches the handler; verb number 1 builds a
        // POST, as requestMethodsEncodeUrlAndBody shows.
        HttpRequest request = new HttpRequest.Builder().setPath("/any").setMethod(1).build();
        module.request(this, request, new ResultCallback<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> object, HttpResult result) {
                outcome.success = true;
                outcome.data = object;
                outcome.result = result;
                outcome.done = true;
            }

            @Override
            public void onFailure(HttpResult result) {
                outcome.result = result;
                outcome.done = true;
            }
        });
        TestSupport.idleMainUntil(() -> outcome.done, 10000);
        return outcome;
    }

    @Test
    public void envelopeCode200GivesParsedData() {
        status = 200;
        body = "{\"code\":200,\"msg\":\"ok\",\"data\":{\"name\":\"book\"}}";
        Outcome outcome = send();
        assertTrue(outcome.success);
        assertEquals("book", outcome.data.get("name"));
        assertEquals(200, outcome.result.code);
    }

    @Test
    public void envelopeOtherCodeGivesFailureWithMsg() {
        status = 200;
        // The HTTP status is 200 but the envelope code is 500, so the result is a failure that
        // carries the envelope's code and msg.
        body = "{\"code\":500,\"msg\":\"密码错误\"}";
        Outcome outcome = send();
        assertEquals(false, outcome.success);
        assertEquals(500, outcome.result.code);
        assertEquals("密码错误", outcome.result.message);
    }

    @Test
    public void httpErrorAndFailedConnectionGiveCodeZero() throws Exception {
        // A non-2xx HTTP status gives code 0 and a fixed message whatever the body holds.
        status = 503;
        body = "busy";
        Outcome outcome = send();
        assertEquals(0, outcome.result.code);
        assertEquals("系统繁忙,请稍后重试", outcome.result.message);

        int freePort;
        // Binding and then closing a ServerSocket yields a port with no listener, so the
        // connection fails; that case gets a different message from the HTTP error.
        try (ServerSocket s = new ServerSocket(0)) {
            freePort = s.getLocalPort();
        }
        module.setBaseUrl("http://127.0.0.1:" + freePort);
        outcome = send();
        assertEquals(0, outcome.result.code);
        assertEquals("连接超时,请稍后重试", outcome.result.message);
    }

    @Test
    public void requestMethodsEncodeUrlAndBody() throws Exception {
        // A LinkedHashMap keeps insertion order, so page comes before limit in both the query
        // string and the JSON body.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("page", 1);
        params.put("limit", 10);
        String base = module.getBaseUrl();

        // GET puts the params in the query and has no body.
        Request get = new HttpRequest.Builder().setPath("/book").setParams(params).setMethod(0).build().toRequest("t");
        assertEquals("GET", get.method());
        assertEquals(base + "/book?page=1&limit=10", get.url().toString());
        assertNull(get.body());

        // POST sends the params as a JSON body with no query and copies the header set on the
        // builder.
        Request post = new HttpRequest.Builder().setPath("/book").setParams(params).setMethod(1)
                .setHeader("token", "abc").build().toRequest("t");
        assertEquals("POST", post.method());
        assertEquals(base + "/book", post.url().toString());
        assertEquals("abc", post.header("token"));
        assertEquals("{\"page\":1,\"limit\":10}", bodyOf(post));

        // DELETE encodes the params in the URL the same way GET does.
        Request delete = new HttpRequest.Builder().setPath("/book").setParams(params).setMethod(3).build().toRequest("t");
        assertEquals("DELETE", delete.method());
        assertEquals(base + "/book?page=1&limit=10", delete.url().toString());

        // PUT sends a JSON body the same way POST does.
        Request put = new HttpRequest.Builder().setPath("/book").setParams(params).setMethod(4).build().toRequest("t");
        assertEquals("PUT", put.method());
        assertEquals("{\"page\":1,\"limit\":10}", bodyOf(put));
    }

    /**
     * Writes the request body into an okio Buffer and reads it back as UTF-8; this needs a body,
     * so it is only called on POST and PUT requests.
     */
    private static String bodyOf(Request request) throws Exception {
        Buffer buffer = new Buffer();
        request.body().writeTo(buffer);
        return buffer.readUtf8();
    }
}
