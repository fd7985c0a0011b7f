/*
 * Holds five read-only feature flags for the app, built only through AppConfigBuilder, whose
 * setDebugMode fills all five from one boolean; AppEnvironment reads the result as the app-wide
 * config.
 */
package unnamed;

public final class AppConfig {

    private final boolean logEnabled;
    private final boolean toastEnabled;
    private final boolean crashReport;
    private final boolean analytics;
    private final boolean debugMode;

    private AppConfig(AppConfigBuilder builder) {
        this.logEnabled = builder.logEnabled;
        this.toastEnabled = builder.toastEnabled;
        this.crashReport = builder.crashReport;
        this.analytics = builder.analytics;
        this.debugMode = builder.debugMode;
    }

    public boolean getLogEnabled() {
        return logEnabled;
    }

    public boolean getToastEnabled() {
        return toastEnabled;
    }

    public boolean getCrashReport() {
        return crashReport;
    }

    public boolean getAnalytics() {
        return analytics;
    }

    public boolean getDebugMode() {
        return debugMode;
    }


    public static class AppConfigBuilder {
        private boolean logEnabled;
        private boolean toastEnabled;
        private boolean crashReport;
        private boolean analytics;
        private boolean debugMode;


        /**
         * Writes all four other flags at once, overwriting any earlier values; with false, which
         * is AppEnvironment's default, logs and toasts are on and crash reporting and analytics
         * are off.
         */
        public AppConfigBuilder setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
            if (debugMode) {
                logEnabled = false;
                toastEnabled = false;
                crashReport = true;
                analytics = true;
            } else {
                logEnabled = true;
                toastEnabled = true;
                crashReport = false;
                analytics = false;
            }
            return this;
        }

        /**
         * A builder whose setDebugMode was never called yields every flag false.
         */
        public AppConfig build() {
            return new AppConfig(this);
        }
    }
}
