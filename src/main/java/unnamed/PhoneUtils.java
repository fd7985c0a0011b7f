package unnamed;

import java.util.regex.Pattern;

/**
 * Input checks for phone numbers and other patterns.
 */
public class PhoneUtils {

    /**
     * A mainland China mobile number: 11 digits, "1" followed by 3 to 9.
     */
    private static final String MOBILE_PATTERN = "^1[3-9]\\d{9}$";

    public static boolean isPhoneNumber(String phone) {
        return matches(MOBILE_PATTERN, phone);
    }

    public static boolean isValid(String phone) {
        return isPhoneNumber(phone);
    }

    public static boolean isValidPhone(String phone) {
        return isPhoneNumber(phone);
    }

    /**
     * True when the whole input matches the regular expression; null never matches.
     */
    public static boolean matches(String regex, String input) {
        return input != null && Pattern.matches(regex, input);
    }
}
