/*
 * Stand-in for PictureSelector 2.x's com.luck.picture.lib.tools.PictureFileUtils (the served 2.7.3
 * is AndroidX-only): the picker's cache of compressed and cropped copies, and its clean-up.
 */
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

public class PictureFileUtils {

    /** The dir where the picker keeps compressed and cropped copies. */
    public static File getCacheDir(Context context) {
        return new File(context.getCacheDir(), "picture_cache");
    }

    /** Deletes the files in the picker's cache dir; picked originals are kept elsewhere. */
    public static void deleteCacheDirFile(Context context) {
        File[] files = getCacheDir(context).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            }
        }
    }
}
