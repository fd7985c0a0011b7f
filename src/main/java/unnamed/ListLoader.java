/*
 * Loads a JSON array from an app asset file and turns each element into an instance of classOfT
 * with Gson.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

public class ListLoader {

    public static <T> List<T> loadList(String fileName, Class<T> classOfT) {
        String json = AppUtils.readAsset(AppEnvironment.getInstance().context, fileName);
        // A missing or empty asset yields null; content that is not a JSON array makes
        // getAsJsonArray throw.
        if (TextUtils.isEmpty(json)) return null;
        List<T> list = new ArrayList<>();
        JsonArray array = new com.google.gson.JsonParser().parse(json).getAsJsonArray();
        Gson jsonHelper = new Gson();
        for (JsonElement jsonElement : array)
            list.add(jsonHelper.fromJson(jsonElement, classOfT));
        return list;
    }
}
