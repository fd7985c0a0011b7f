package unnamed;

import com.bumptech.glide.request.RequestOptions;
import com.teldero.framework.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Image load options and time texts shared by the screens.
 */
public class CommonUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * Glide options with the placeholder image shown while loading and when the load fails.
     */
    public static RequestOptions getDefaultImageOptions() {
        return new RequestOptions()
                .placeholder(R.drawable.ic_place_pic)
                .error(R.drawable.ic_place_pic);
    }

    public static RequestOptions getImageOptions() {
        return getDefaultImageOptions();
    }

    public static RequestOptions imageOptions() {
        return getDefaultImageOptions();
    }

    public static RequestOptions getOptions() {
        return getDefaultImageOptions();
    }

    public static RequestOptions getRequestOptions() {
        return getDefaultImageOptions();
    }

    public static RequestOptions getDefaultOptions() {
        return getDefaultImageOptions();
    }

    public static RequestOptions defaultOptions() {
        return getDefaultImageOptions();
    }

    public static RequestOptions defaultRequestOptions() {
        return getDefaultImageOptions();
    }

    public static RequestOptions avatarOptions() {
        return getDefaultImageOptions();
    }

    /**
     * Formats a time in milliseconds with the pattern, e.g. "yyyy-MM-dd HH:mm".
     */
    public static String formatTime(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    public static String formatDate(long time, String pattern) {
        return formatTime(time, pattern);
    }

    /**
     * The time as a date and clock time, without the year when it falls in the year of now: for
     * example "03-08 14:05", or "2023-03-08 14:05" for an earlier year.
     */
    public static String formatTime(long now, long time) {
        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.setTimeInMillis(now);
        Calendar timeCalendar = Calendar.getInstance();
        timeCalendar.setTimeInMillis(time);
        if (nowCalendar.get(Calendar.YEAR) == timeCalendar.get(Calendar.YEAR)) {
            return formatTime(time, "MM-dd HH:mm");
        }
        return formatTime(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * How long before now the time was: "刚刚" under a minute, then minutes, hours and days ago,
     * and the date from 30 days on.
     */
    public static String formatRelativeTime(long now, long time) {
        long passed = now - time;
        if (passed < MINUTE) {
            return "刚刚";
        } else if (passed < HOUR) {
            return passed / MINUTE + "分钟前";
        } else if (passed < DAY) {
            return passed / HOUR + "小时前";
        } else if (passed < 30 * DAY) {
            return passed / DAY + "天前";
        }
        return formatTime(time, "yyyy-MM-dd");
    }

    /**
     * Reads a time text written with the pattern; 0 when it does not fit the pattern.
     */
    public static long parseTime(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text).getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }
}
