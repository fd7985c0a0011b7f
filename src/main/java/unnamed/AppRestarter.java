package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Starts the app over from its launch screen in a fresh task, closing every open screen.
 */
public class AppRestarter {

    public static void restart() {
        Context context = AppEnvironment.getInstance().context;
        ModuleManager.getInstance().getModule(ActivityModule.class).finishAll();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
