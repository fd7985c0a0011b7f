package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ListLoader {

    /**
     * Returns null when the asset is missing or empty, but an empty list when the asset holds an
     * empty array.
     */
    public static <T> List<T> loadList(String fileName, Class<T> classOfT) {
        String json = AppUtils.readAsset(AppEnvironment.getInstance().context, fileName);
        if (TextUtils.isEmpty(json)) return null;
        List<T> list = new ArrayList<>();
        va array = new vi().a(json).l();
        uy jsonHelper = new uy();
        for (vd jsonElement : array)
            list.add(jsonHelper.a(jsonElement, classOfT));
        return list;
    }
}
