/*
 * Stand-in for Android-PickerView's TimePickerBuilder (com.bigkoo.pickerview, not served by Maven
 * Central) under its obfuscated name: the options of a date picker; a() builds it and its d()
 * shows a dialog with a DatePicker at the chosen date, within the range. The confirm button calls
 * the listener with the picked date. Setters, by their obfuscated names: a(int) title colour,
 * b(int) confirm colour, a(String x6) the year/month/day/hour/minute/second labels, a(Calendar) the
 * date shown first, a(Calendar, Calendar) the range, a(float) line spacing, a(ViewGroup) the view
 * it belongs to.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;

import java.util.Calendar;

public class gz {

    private final Context context;
    private final hh listener;
    private int titleColor;
    private int submitColor;
    private String[] labels;
    private Calendar date;
    private Calendar startDate;
    private Calendar endDate;
    private float lineSpacing = 1.6F;
    private ViewGroup decorView;

    public gz(Context context, hh listener) {
        this.context = context;
        this.listener = listener;
    }

    public gz a(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public gz b(int submitColor) {
        this.submitColor = submitColor;
        return this;
    }

    public gz a(String year, String month, String day, String hours, String mins, String seconds) {
        this.labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    public gz a(Calendar date) {
        this.date = date;
        return this;
    }

    public gz a(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public gz a(float lineSpacing) {
        this.lineSpacing = lineSpacing;
        return this;
    }

    public gz a(ViewGroup decorView) {
        this.decorView = decorView;
        return this;
    }

    public TimePickerView a() {
        return new TimePickerView();
    }

    /** The built date picker (Android-PickerView's TimePickerView); d() shows it. */
    public class TimePickerView {

        public void d() {
            final DatePicker picker = new DatePicker(context);
            if (startDate != null) {
                picker.setMinDate(startDate.getTimeInMillis());
            }
            if (endDate != null) {
                picker.setMaxDate(endDate.getTimeInMillis());
            }
            Calendar shown = date != null ? date : Calendar.getInstance();
            picker.updateDate(shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH));
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setView(picker)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            Calendar picked = Calendar.getInstance();
                            picked.clear();
                            picked.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                            if (listener != null) {
                                listener.a(picked.getTime(), picker);
                            }
                        }
                    })
                    .setNegativeButton("取消", null)
                    .create();
            dialog.show();
            Button confirm = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            if (confirm != null && submitColor != 0) {
                confirm.setTextColor(submitColor);
            }
        }
    }
}
