package unnamed;

import android.util.Log;

/**
 * Reports an error that reached no callback, such as one thrown while delivering a result.
 */
public class ErrorReporter {

    public static void report(String message) {
        Log.e("ErrorReporter", String.valueOf(message));
    }
}
