/*
 * Installs a process-wide uncaught-exception handler when the module is initialised, keeping
 * whichever handler was installed before.
 */
package unnamed;

public class CrashHandlerModule extends BaseModule {
    private Thread.UncaughtExceptionHandler previousHandler;

    @Override
    protected void onInit() {
        super.onInit();

        // Captured before it is replaced, so the new handler can chain to it; ModuleManager caches
        // each module, so this runs once per manager.
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable e) {
                AppEnvironment.getInstance().config.getAnalytics();
                // The crash is always handed on to the previous handler.
                if (previousHandler != null) {
                    previousHandler.uncaughtException(thread, e);
                }
            }
        });
    }
}
