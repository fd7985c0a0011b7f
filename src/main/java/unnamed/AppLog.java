/*
 * Thin wrappers over android.util.Log that print only when the current config's log flag is on.
 */
package unnamed;

import android.util.Log;

public class AppLog {

    public static void info(String tag, String msg) {
        // The flag is read on each call, so logging before AppEnvironment.initialize throws
        // instead of being dropped.
        boolean enabled = AppEnvironment.getInstance().config.getLogEnabled();
        if (enabled) {
            Log.i(tag, msg);
        }
    }

    public static void debug(String tag, String msg) {
        boolean enabled = AppEnvironment.getInstance().config.getLogEnabled();
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        boolean enabled = AppEnvironment.getInstance().config.getLogEnabled();
        if (enabled) {
            Log.w(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        boolean enabled = AppEnvironment.getInstance().config.getLogEnabled();
        if (enabled) {
            Log.e(tag, msg);
        }
    }
}
