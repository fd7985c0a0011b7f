/*
 * Process-wide holder of the app context and config, created once by initialize and read
 * everywhere through getInstance, which throws until initialize has run.
 */
package unnamed;

import android.content.Context;

public class AppEnvironment {

    private static AppEnvironment instance;

    /** The backend's address, from the string resource server_url; CustomApplication sets it. */
    public static String serverUrl;

    public Context context;
    public AppConfig config;

    private AppEnvironment(Context context, AppConfig config) {
        this.context = context;
        // A null config falls back to the non-debug defaults.
        this.config = config == null ? new AppConfig.AppConfigBuilder().setDebugMode(false).build() : config;
    }

    public static void initialize(Context context, AppConfig config) {
        // Only the first call creates the instance; later calls, even with another context or
        // config, are ignored.
        if (instance == null) {
            instance = new AppEnvironment(context, config);
        }
    }

    public static AppEnvironment getInstance() {
        if (instance == null) {
            throw new RuntimeException("The instance is null,should call create instance");
        }
        return instance;
    }
}
