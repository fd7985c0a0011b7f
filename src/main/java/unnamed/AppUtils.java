/*
 * Two static helpers: one finds the nearest parameterized generic superclass, which ResultCallback
 * uses to learn its result type, and one reads an asset file into a string.
 */
package unnamed;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class AppUtils {

    public static ParameterizedType getParameterizedType(Class clazz) {
        if (clazz == null) {
            return null;
        }
        Type type = clazz.getGenericSuperclass();

        if (type instanceof ParameterizedType) {
            return (ParameterizedType) type;
        }

        // Walks up the chain when the direct superclass is raw, e.g. B extends A extends
        // ResultCallback<User> yields ResultCallback<User> from A; the walk stops before Object.
        Class superClazz = clazz.getSuperclass();
        if (superClazz != null && superClazz != Object.class) {
            return getParameterizedType(superClazz);
        }

        return null;
    }

    /**
     * 读取 asset 里指定文件的内容
     *
     * @param context  上下文
     * @param fileName 文件名称
     * @return 文件内容
     */
    public static String readAsset(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName)));
            String line = "";
            while ((line = reader.readLine()) != null) {
                // Line breaks are dropped, so an asset holding abc and def on two lines reads as
                // abcdef.
                sb.append(line);
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
            // A partial read is not handed on as the whole file.
            return "";
        }
        return sb.toString();
    }
}
