package unnamed;

import com.google.gson.Gson;

/**
 * Parses a JSON text, such as an upload's error reply, into a bean.
 */
public class JsonParser {
    private final Gson gson = new Gson();

    public <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }
}
