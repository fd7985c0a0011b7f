package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanCategoryEntry;

import java.util.ArrayList;

/**
 * The book category tree kept on the device as JSON in its own preference file.
 */
public class CategoryStore {

    private static final String KEY_CATEGORY_ENTRIES = "category_entries";

    private final SharedPreferences preferences;

    private CategoryStore(Context context) {
        preferences = context.getSharedPreferences("category_store", Context.MODE_PRIVATE);
    }

    public static CategoryStore from(Context context) {
        return new CategoryStore(context);
    }

    /**
     * The first-level categories with their second-level ones; empty when none are kept.
     */
    public ArrayList<BeanCategoryEntry> getCategoryEntries() {
        String json = preferences.getString(KEY_CATEGORY_ENTRIES, "");
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(json, new TypeToken<ArrayList<BeanCategoryEntry>>() {
        }.getType());
    }
}
