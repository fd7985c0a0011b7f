// Backend stand-in (test code), NOT the real server: a refused request, answered as
// {"code":<code>,"msg":<message>} with HTTP 200.
package standin;

public class ApiError extends RuntimeException {

    final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }

    /** The usual refusal: code 500 and the message shown to the user. */
    public ApiError(String message) {
        this(500, message);
    }
}
