/*
 * Wraps a caller key as an OkHttp request tag; consumed starts false, letting results through.
 */
package unnamed;

public class RequestPayload {
    private final Object value;
    private boolean consumed;


    public RequestPayload(Object value) {
        this.value = value;
    }

    public boolean getConsumed() {
        return consumed;
    }

}
