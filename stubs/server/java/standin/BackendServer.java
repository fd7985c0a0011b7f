// Backend stand-in (test code), NOT the real server: a small HTTP server on 127.0.0.1 that answers
// every endpoint the app calls (API.md E01–E94) from an in-memory state seeded from
// standin/seed.json, plus the static pages and the uploaded files. JDK com.sun.net.httpserver + Gson.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class BackendServer {

    /** One endpoint. */
    interface Route {
        Reply handle(Req r) throws Exception;
    }

    public static final String API = "/api";
    static final String SEED = "standin/seed.json";
    static final String PAGES = "standin/pages/";

    private final State state;
    private final HttpServer server;
    private final ExecutorService executor;
    private final Path uploadDir;
    private final Map<String, Route> routes = new HashMap<>();

    private BackendServer(int port) throws IOException {
        this.state = State.load(SEED);
        this.uploadDir = Files.createTempDirectory("standin-uploads");
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        new AuthHandlers(this).register();
        new BookHandlers(this).register();
        new TopicHandlers(this).register();
        new NoteHandlers(this).register();
        new VisitHandlers(this).register();
        new RecordHandlers(this).register();
        new ProfileHandlers(this).register();
    }

    /** Starts the stand-in on 127.0.0.1:port with a fresh state from the seed. */
    public static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer(port);
            s.server.start();
            return s;
        } catch (IOException ex) {
            throw new IllegalStateException("backend stand-in cannot listen on port " + port, ex);
        }
    }

    /** Stops listening and drops the uploaded files. */
    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        try {
            Files.walk(uploadDir).sorted((a, b) -> b.compareTo(a)).forEach(p -> p.toFile().delete());
        } catch (IOException ignored) {
            // temp folder left behind
        }
    }

    /** The in-memory state; lock on it (synchronized (server.state()) {…}) while changing it. */
    public State state() {
        return state;
    }

    /** Puts the state back to the seed, so that each test starts from it. */
    public void reset() {
        State fresh = State.load(SEED);
        synchronized (state) {
            try {
                for (java.lang.reflect.Field f : State.class.getDeclaredFields()) {
                    if (!java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
                        f.setAccessible(true);
                        f.set(state, f.get(fresh));
                    }
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Runs the stand-in alone until killed: port from the first argument, 8081 by default. */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8081;
        start(port);
        System.out.println("backend stand-in listening on http://127.0.0.1:" + port + API);
    }

    // ---------------------------------------------------------------- routing

    void route(String method, String path, Route r) {
        routes.put(method + " " + path, r);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod().toUpperCase();
            if (path.startsWith(API + "/")) {
                String sub = path.substring(API.length());
                Route r = routes.get(method + " " + sub);
                if (r == null) {
                    sendPlain(ex, 404, "text/plain; charset=utf-8", ("no endpoint " + method + " " + path).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                Req req = new Req(ex, sub);
                Reply reply;
                synchronized (state) {
                    try {
                        reply = r.handle(req);
                    } catch (ApiError e) {
                        reply = Reply.error(e.code, e.getMessage());
                    } catch (Exception e) {
                        e.printStackTrace();
                        reply = Reply.error(500, "服务器内部错误");
                    }
                }
                sendReply(ex, req, reply);
            } else if ("GET".equals(method) || "HEAD".equals(method)) {
                serveStatic(ex, path);
            } else {
                sendPlain(ex, 404, "text/plain; charset=utf-8", new byte[0]);
            }
        } finally {
            ex.close();
        }
    }

    private void sendReply(HttpExchange ex, Req req, Reply reply) throws IOException {
        JsonObject body = reply.toJson();
        if (body.has("data")) {
            body.add("data", absolutize(body.get("data"), "http://" + req.host));
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        Headers h = ex.getResponseHeaders();
        if (reply.sessionId != null) {
            // The client takes the value of header 0 as the session (API.md §3 step 4), so the
            // cookie must be the first header written.
            keepHeaderOrder(h);
            h.add("Set-Cookie", "JSESSIONID=" + reply.sessionId + "; Path=/");
        }
        h.add("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * The JDK server writes the response headers in the order of a HashMap, where "Set-cookie"
     * always comes after "Date". Swap the exchange's header map for an insertion-ordered one so the
     * cookie goes out first.
     */
    private static void keepHeaderOrder(Headers h) {
        try {
            Field uf = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
            uf.setAccessible(true);
            Object unsafe = uf.get(null);
            Class<?> uc = unsafe.getClass();
            Field mapField = Headers.class.getDeclaredField("map");
            long offset = (Long) uc.getMethod("objectFieldOffset", Field.class).invoke(unsafe, mapField);
            Object current = uc.getMethod("getObject", Object.class, long.class).invoke(unsafe, h, offset);
            if (!(current instanceof LinkedHashMap)) {
                LinkedHashMap<String, Object> ordered = new LinkedHashMap<>();
                if (current instanceof Map) {
                    for (Map.Entry<?, ?> e : ((Map<?, ?>) current).entrySet()) {
                        ordered.put(String.valueOf(e.getKey()), e.getValue());
                    }
                }
                uc.getMethod("putObject", Object.class, long.class, Object.class).invoke(unsafe, h, offset, ordered);
            }
        } catch (ReflectiveOperationException | RuntimeException ex) {
            System.err.println("backend stand-in: cannot order response headers: " + ex);
        }
    }

    /** Paths kept in the state as "/img/…", "/files/…" or "/x.html" are sent as absolute URLs of this host. */
    static JsonElement absolutize(JsonElement e, String base) {
        if (e == null) {
            return null;
        }
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                out.add(x.getKey(), absolutize(x.getValue(), base));
            }
            return out;
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                out.add(absolutize(x, base));
            }
            return out;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            if (s.startsWith("/") && !s.startsWith("//") && s.length() > 1) {
                return new JsonPrimitive(base + s);
            }
        }
        return e;
    }

    // ---------------------------------------------------------------- files and pages

    /** Keeps an uploaded file under the temp folder; returns its served path "/files/<name>". */
    String keepUpload(Req.Part part) throws IOException {
        String name = part.fileName == null || part.fileName.isEmpty() ? "file" : part.fileName;
        name = name.replaceAll("[^A-Za-z0-9._-]", "_");
        String stored = UUID.randomUUID().toString().substring(0, 8) + "-" + name;
        Path file = uploadDir.resolve(stored);
        Files.write(file, part.bytes);
        String served = "/files/" + stored;
        state.uploads.put(served, file.toString());
        return served;
    }

    /** The absolute URL of a served path, for the host the client called. */
    static String url(Req r, String path) {
        return "http://" + r.host + path;
    }

    private void serveStatic(HttpExchange ex, String path) throws IOException {
        if (path.startsWith("/files/")) {
            String file;
            synchronized (state) {
                file = state.uploads.get(path);
            }
            if (file != null && Files.exists(Path.of(file))) {
                String type = Files.probeContentType(Path.of(file));
                sendPlain(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(Path.of(file)));
                return;
            }
        } else if (path.startsWith("/img/")) {
            sendPlain(ex, 200, "image/png", placeholderImage(path));
            return;
        } else if (path.equals("/article.html")) {
            byte[] page = articlePage(ex.getRequestURI().getRawQuery());
            if (page != null) {
                sendPlain(ex, 200, "text/html; charset=utf-8", page);
                return;
            }
        } else if (!path.contains("..") && path.length() > 1) {
            InputStream in = BackendServer.class.getClassLoader().getResourceAsStream(PAGES + path.substring(1));
            if (in != null) {
                byte[] bytes;
                try (InputStream s = in) {
                    bytes = Req.readAll(s);
                }
                sendPlain(ex, 200, path.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream", bytes);
                return;
            }
        }
        sendPlain(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
    }

    /** The Discover articles ("article.html?pageId=N"), written from the state's pages. */
    private byte[] articlePage(String query) {
        long id = -1;
        if (query != null) {
            for (String kv : query.split("&")) {
                if (kv.startsWith("pageId=")) {
                    try {
                        id = Long.parseLong(kv.substring(7));
                    } catch (NumberFormatException ignored) {
                        // no such page
                    }
                }
            }
        }
        synchronized (state) {
            for (State.Page p : state.pages) {
                if (p.pageId == id) {
                    String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(p.title)
                            + "</title></head><body><h1>" + esc(p.title) + "</h1><p>" + esc(p.description)
                            + "</p><div>" + esc(p.body) + "</div></body></html>";
                    return html.getBytes(StandardCharsets.UTF_8);
                }
            }
        }
        return null;
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** The seed's pictures ("/img/…") are drawn here: a small plain image coloured by its name. */
    private static byte[] placeholderImage(String path) throws IOException {
        BufferedImage img = new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB);
        Color c = new Color(Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.35f, 0.9f));
        for (int x = 0; x < img.getWidth(); x++) {
            for (int y = 0; y < img.getHeight(); y++) {
                img.setRGB(x, y, c.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void sendPlain(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().add("Content-Type", type);
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head || bytes.length == 0 ? -1 : bytes.length);
        if (!head && bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
