/*
 * Stores a first-login flag in the private SharedPreferences file FirstLoginPreference, through
 * one lazily created shared instance.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceCache {
    public String preferenceName;
    private SharedPreferences preferences;
    private Context context;
    private static PreferenceCache instance;

    public PreferenceCache(Context c) {
        // The file is opened once with this name, so changing preferenceName afterwards does not
        // switch files.
        preferenceName = "FirstLoginPreference";
        context = c;
        preferences = c.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }

    /**
     * The first Context passed is kept; later arguments are ignored.
     */
    public static PreferenceCache getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceCache(context);
        }
        return instance;
    }

    public void setFirstLogin(boolean isFirstLogin) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("key_first_login", isFirstLogin);
        editor.apply();
    }

    public boolean isFirstLogin() {
        // Defaults to true until setFirstLogin writes a value, so a fresh install reads as first
        // login.
        return preferences.getBoolean("key_first_login", true);
    }
}
