package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The installed app version, the check of it against the version last seen, and leaving the app.
 */
public class VersionInfo {

    private static final String PREFERENCES = "version_info";
    private static final String KEY_VERSION_CODE = "version_code";

    /**
     * The app's version name from its package, "" when it cannot be read.
     */
    public static String getVersionName() {
        PackageInfo info = packageInfo(AppEnvironment.getInstance().context.getPackageName());
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * Compares the installed version code of the package with the one recorded at the last check
     * and records the installed one; true when they differ, as after an update.
     */
    public static boolean checkVersion(String packageName) {
        PackageInfo info = packageInfo(packageName);
        if (info == null) {
            return false;
        }
        SharedPreferences preferences = AppEnvironment.getInstance().context
                .getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        int lastCode = preferences.getInt(KEY_VERSION_CODE, -1);
        preferences.edit().putInt(KEY_VERSION_CODE, info.versionCode).apply();
        boolean changed = lastCode != info.versionCode;
        if (changed) {
            AppLog.info("VersionInfo", packageName + " version " + lastCode + " -> " + info.versionCode);
        }
        return changed;
    }

    /**
     * Leaves the app by closing every open screen.
     */
    public static void exit() {
        ModuleManager.getInstance().getModule(ActivityModule.class).finishAll();
    }

    private static PackageInfo packageInfo(String packageName) {
        try {
            return AppEnvironment.getInstance().context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
