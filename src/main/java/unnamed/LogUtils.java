package unnamed;

/**
 * Debug prints under one tag, written only while the config enables logging.
 */
public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void print(String message) {
        AppLog.debug(TAG, message);
    }
}
