package unnamed;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time texts that the server sends as strings.
 */
public class TimeUtils {

    /**
     * Shows a server time as "yyyy-MM-dd HH:mm". The text may be milliseconds or
     * "yyyy-MM-dd HH:mm:ss"; any other text is shown as it is, and null as "".
     */
    public static String formatDateTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        SimpleDateFormat out = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        if (TextUtils.isDigitsOnly(time)) {
            return out.format(new Date(Long.parseLong(time)));
        }
        try {
            return out.format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time));
        } catch (ParseException e) {
            return time;
        }
    }
}
