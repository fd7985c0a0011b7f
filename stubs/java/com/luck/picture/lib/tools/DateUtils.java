/*
 * Stand-in for PictureSelector 2.x's com.luck.picture.lib.tools.DateUtils (the served 2.7.3 is
 * AndroidX-only): a media duration as text.
 */
package com.luck.picture.lib.tools;

import java.util.Locale;

public class DateUtils {

    /** duration in milliseconds as "mm:ss" ("h:mm:ss" from one hour on). */
    public static String timeParse(long duration) {
        long seconds = Math.round(duration / 1000.0);
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }
}
