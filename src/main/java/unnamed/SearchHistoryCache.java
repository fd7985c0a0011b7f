/*
 * Persists recent search keywords, newest first, as a Gson JSON array under key_search in the
 * private SharedPreferences file searchInfo. One lazily created instance is shared, and saving
 * always reads the stored list, edits it and writes it back whole.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryCache {
    private Context context;
    private static SearchHistoryCache instance;
    private SharedPreferences preferences;
    private Gson jsonHelper;

    public SearchHistoryCache(Context context) {
        this.context = context;
        this.jsonHelper = new Gson();
        preferences = context.getSharedPreferences("searchInfo", Context.MODE_PRIVATE);
    }

    public static SearchHistoryCache getInstance(Context context) {
        if (instance == null) {
            instance = new SearchHistoryCache(context);
        }
        return instance;
    }

    /**
     * Moves keyword to the front without duplicates and keeps at most ten entries. With ten saved
     * and a new keyword the list reaches eleven, and the oldest, at index 10, is dropped; saving a
     * stored keyword again only moves it. History is read through the static instance, so
     * getInstance must have run first.
     */
    public void saveSearchKeyword(String keyword) {
        List<String> lastSearchHistory;
        lastSearchHistory = instance.getSearchHistory();
        if (lastSearchHistory == null) {
            lastSearchHistory = new ArrayList<>();
        } else if (lastSearchHistory.contains(keyword)) {
            lastSearchHistory.remove(keyword);
        }
        lastSearchHistory.add(0, keyword);
        if (lastSearchHistory.size() > 10) {
            lastSearchHistory.remove(lastSearchHistory.size() - 1);
        }
        String json = jsonHelper.toJson(lastSearchHistory);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("key_search", json);
        editor.apply();
    }

    /**
     * Returns null rather than an empty list when nothing is stored; Gson builds a new list from
     * the JSON on each call.
     */
    public List<String> getSearchHistory() {
        String json = preferences.getString("key_search", "");
        if (TextUtils.isEmpty(json)) return null;
        List<String> list = new ArrayList<>();
        list = jsonHelper.fromJson(json, new TypeToken<List<String>>() {
        }.getType());
        return list;
    }

    /**
     * Clears every key in the searchInfo file, not only key_search.
     */
    public void clearSearchHistory() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.apply();
    }

}
