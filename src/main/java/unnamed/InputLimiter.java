package unnamed;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Caps how many characters an input field takes. Input beyond the limit is cut off and a toast
 * tells the user the limit.
 */
public class InputLimiter {

    private static InputLimiter instance;
    private int maxLength;

    public static InputLimiter getInstance() {
        if (instance == null) {
            instance = new InputLimiter();
        }
        return instance;
    }

    public InputLimiter setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        return this;
    }

    public InputLimiter reg(int maxLength) {
        return setMaxLength(maxLength);
    }

    /**
     * Adds a filter with the current limit to the field's own filters.
     */
    public void attach(EditText editText, final Context context) {
        final int limit = maxLength;
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                int room = limit - (dest.length() - (dend - dstart));
                if (room >= end - start) {
                    return null;
                }
                Toast.makeText(context, "最多输入" + limit + "字", Toast.LENGTH_SHORT).show();
                if (room <= 0) {
                    return "";
                }
                int keep = start + room;
                // Never keeps half of a surrogate pair.
                if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                    keep--;
                }
                return source.subSequence(start, keep);
            }
        };
        InputFilter[] filters = editText.getFilters();
        InputFilter[] joined = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, joined, 0, filters.length);
        joined[filters.length] = filter;
        editText.setFilters(joined);
    }

    public void bind(EditText editText, Context context) {
        attach(editText, context);
    }
}
