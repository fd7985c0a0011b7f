/*
 * Measures and empties the internal cache folder, and the external one too while external storage
 * reports MEDIA_MOUNTED. folderSize sums file lengths recursively, and formatSize turns the total
 * into two-decimal text. deleteContents empties a folder from the bottom up and is also called by
 * AppDataCleaner.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of the app's cache folders, the internal one and the external one when
 * storage is mounted.
 */
public class CacheUtils {

    /**
     * The total size of the cache folders as text, e.g. "0.00KB", "1.25MB".
     */
    public static String getCacheSize(Context context) {
        long size = folderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += folderSize(context.getExternalCacheDir());
        }
        return formatSize(size);
    }

    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    /**
     * A null or missing folder counts as 0, which covers getExternalCacheDir returning null; a
     * folder whose listing fails also adds 0.
     */
    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied before the delete call below, because File.delete only removes
            // an empty directory; the folder passed in is itself kept.
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }

    private static String formatSize(long bytes) {
        // Bytes always start as KB and step up at most twice: 1,310,720 bytes is 1280 KB, then
        // 1.25 MB, giving "1.25MB"; 512 bytes gives "0.50KB".
        double size = bytes / 1024.0;
        String unit = "KB";
        if (size >= 1024) {
            size /= 1024;
            unit = "MB";
        }
        if (size >= 1024) {
            size /= 1024;
            unit = "GB";
        }
        return new BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + unit;
    }
}
