// Backend stand-in (test code), NOT the real server: one parsed request. Parameters come from the
// query string (GET/DELETE, not URL-encoded by the client), the JSON body (POST/PUT) or the
// multipart form (uploads), and are read leniently: ids may come as numbers or as strings.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Req {

    /** One file part of a multipart form. */
    public static final class Part {
        public final String name;
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Part(String name, String fileName, String contentType, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public final String method;
    /** The path below /api, e.g. "/book/info". */
    public final String path;
    public final JsonObject params = new JsonObject();
    public final List<Part> files = new ArrayList<>();
    final String cookieSession;
    final String token;
    final String host;

    Req(HttpExchange ex, String path) throws IOException {
        this.method = ex.getRequestMethod().toUpperCase();
        this.path = path;
        this.token = ex.getRequestHeaders().getFirst("token");
        String h = ex.getRequestHeaders().getFirst("Host");
        this.host = h == null || h.isEmpty() ? "127.0.0.1" : h;
        this.cookieSession = readCookie(ex.getRequestHeaders().get("Cookie"));
        readQuery(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length > 0) {
            if (type != null && type.toLowerCase().startsWith("multipart/")) {
                readMultipart(body, type);
            } else {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                if (text.startsWith("{")) {
                    JsonObject o = new JsonParser().parse(text).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                        params.add(e.getKey(), e.getValue());
                    }
                }
            }
        }
    }

    // ---- parameter access ----

    public boolean has(String key) {
        JsonElement e = params.get(key);
        return e != null && !e.isJsonNull() && !(e.isJsonPrimitive() && e.getAsString().trim().isEmpty());
    }

    public String str(String key) {
        JsonElement e = params.get(key);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A number sent as a number or as a numeric string; null when absent, empty or not a number. */
    public Long lng(String key) {
        String s = str(key);
        if (s == null) {
            return null;
        }
        s = s.trim();
        try {
            return s.contains(".") ? (long) Double.parseDouble(s) : Long.parseLong(s);
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    public long lng(String key, long def) {
        Long v = lng(key);
        return v == null ? def : v;
    }

    public int num(String key, int def) {
        Long v = lng(key);
        return v == null ? def : v.intValue();
    }

    /** A JSON array of numbers (or a single value) as longs. */
    public List<Long> longs(String key) {
        List<Long> out = new ArrayList<>();
        JsonElement e = params.get(key);
        if (e == null || e.isJsonNull()) {
            return out;
        }
        JsonArray a;
        if (e.isJsonArray()) {
            a = e.getAsJsonArray();
        } else {
            a = new JsonArray();
            a.add(e);
        }
        for (JsonElement x : a) {
            try {
                out.add((long) Double.parseDouble(x.getAsString().trim()));
            } catch (RuntimeException ignored) {
                // not a number: skipped
            }
        }
        return out;
    }

    public List<Part> files(String name) {
        List<Part> out = new ArrayList<>();
        for (Part p : files) {
            if (p.name.equals(name)) {
                out.add(p);
            }
        }
        return out;
    }

    // ---- parsing ----

    private static String readCookie(List<String> cookies) {
        if (cookies == null) {
            return null;
        }
        for (String line : cookies) {
            for (String c : line.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && kv[0].trim().equals("JSESSIONID")) {
                    String v = kv[1].trim();
                    return v.isEmpty() || v.equals("null") ? null : v;
                }
            }
        }
        return null;
    }

    private void readQuery(String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            String[] kv = pair.split("=", 2);
            params.add(decode(kv[0]), new JsonPrimitive(kv.length > 1 ? decode(kv[1]) : ""));
        }
    }

    private static String decode(String s) {
        try {
            // The client does not encode '+', so keep it as a plus sign.
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (Exception ex) {
            return s;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    private void readMultipart(byte[] body, String type) {
        Matcher bm = BOUNDARY.matcher(type);
        if (!bm.find()) {
            return;
        }
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(body, delim, start);
            int hEnd = indexOf(body, headEnd, start);
            if (next < 0 || hEnd < 0 || hEnd > next) {
                break;
            }
            String headers = new String(body, start, hEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, hEnd + 4, Math.max(hEnd + 4, next - 2));
            String name = find(NAME, headers);
            String fileName = find(FILE_NAME, headers);
            String ctype = null;
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-type:")) {
                    ctype = line.substring(13).trim();
                }
            }
            if (name != null) {
                if (fileName != null) {
                    files.add(new Part(name, fileName, ctype, content));
                } else {
                    params.add(name, new JsonPrimitive(new String(content, StandardCharsets.UTF_8)));
                }
            }
            pos = next;
        }
    }

    private static String find(Pattern p, String s) {
        Matcher m = p.matcher(s);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
