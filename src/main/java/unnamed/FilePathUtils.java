package unnamed;

import android.net.Uri;

/**
 * Turns a picked media path into the local file path an upload reads.
 */
public class FilePathUtils {

    /**
     * A "file://" URI gives its path; a plain path is returned as it is.
     */
    public static String toUploadPath(String path) {
        if (path != null && path.startsWith("file://")) {
            return Uri.parse(path).getPath();
        }
        return path;
    }
}
