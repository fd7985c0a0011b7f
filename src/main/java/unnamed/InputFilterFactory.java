package unnamed;

/**
 * Hands out the input length limiter.
 */
public class InputFilterFactory {

    public static InputLimiter getInputFilter() {
        return InputLimiter.getInstance();
    }
}
