// Backend stand-in (test code), NOT the real server: one answer of the stand-in in the envelope the
// client's HttpModule / uploaders parse (API.md §3, §4).
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/** One answer: always HTTP 200 with {"code","msg"} and, as the caller expects, "data" or "filePath". */
public final class Reply {

    final int code;
    final String msg;
    /** Null: no "data" key at all (raw callbacks); JsonNull: "data":null. */
    final JsonElement data;
    final String filePath;
    /** When set, the answer starts with the header Set-Cookie: JSESSIONID=<sessionId>; Path=/ (login answers only). */
    String sessionId;

    private Reply(int code, String msg, JsonElement data, String filePath) {
        this.code = code;
        this.msg = msg == null ? "" : msg;
        this.data = data;
        this.filePath = filePath;
    }

    /** Success with a typed payload under "data" (a null payload is sent as "data":null). */
    public static Reply ok(String msg, JsonElement data) {
        return new Reply(200, msg, data == null ? JsonNull.INSTANCE : data, null);
    }

    /** Success for a raw ResultCallback: no "data" key. */
    public static Reply raw(String msg) {
        return new Reply(200, msg, null, null);
    }

    /** An error: a code other than 200 and the message the screen toasts. */
    public static Reply error(int code, String msg) {
        return new Reply(code, msg, null, null);
    }

    /** The reply of a multipart upload: {"code":200,"msg":…,"filePath":…} (no data envelope). */
    public static Reply upload(String msg, String filePath) {
        return new Reply(200, msg, null, filePath == null ? "" : filePath);
    }

    public Reply withSession(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    JsonObject toJson() {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (filePath != null) {
            o.addProperty("filePath", filePath);
        } else if (data != null) {
            o.add("data", data);
        }
        return o;
    }
}
