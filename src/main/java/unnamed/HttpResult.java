/*
 * Result of one HTTP call: status code, message, payload and an optional session id.
 */
package unnamed;

public class HttpResult<T> {
    public int code;
    public String message;
    public T data;
    public String sessionId;
}
