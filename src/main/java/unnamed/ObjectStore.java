/*
 * Serialises any object with Gson into a string in the object_store preference file, and reads it
 * back as the requested class. A single shared instance is created on first use from the first
 * context given.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * Keeps objects as JSON under a key in their own preference file.
 */
public class ObjectStore {
    private static ObjectStore instance;
    private SharedPreferences preferences;
    private Gson jsonHelper;

    public ObjectStore(Context context) {
        preferences = context.getSharedPreferences("object_store", Context.MODE_PRIVATE);
        jsonHelper = new Gson();
    }

    /**
     * This check is not synchronised. The instance keeps the first context's preferences, and
     * contexts passed in later calls are ignored.
     */
    public static ObjectStore getInstance(Context context) {
        if (instance == null) {
            instance = new ObjectStore(context);
        }
        return instance;
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, jsonHelper.toJson(value));
        // apply writes to disk asynchronously, but get sees the new value at once.
        editor.apply();
    }

    /**
     * Returns null when nothing was saved under the key.
     */
    public <T> T get(String key, Class<T> classOfT) {
        String value = preferences.getString(key, "");
        // A missing key and an empty stored string both return null instead of failing.
        if (TextUtils.isEmpty(value)) return null;
        return jsonHelper.fromJson(value, classOfT);
    }
}
