package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Wipes what the app keeps on the device: its cache folder and every preference file, emptied
 * through the preferences themselves so the values held in memory go too.
 */
public class AppDataCleaner {

    public static void clearCache(String packageName) {
        Context context = AppEnvironment.getInstance().context;
        if (!context.getPackageName().equals(packageName)) {
            return;
        }
        CacheUtils.deleteContents(context.getCacheDir());
        File prefsDir = new File(context.getApplicationInfo().dataDir, "shared_prefs");
        File[] files = prefsDir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (name.endsWith(".xml")) {
                context.getSharedPreferences(name.substring(0, name.length() - 4), Context.MODE_PRIVATE)
                        .edit().clear().commit();
            }
        }
    }
}
