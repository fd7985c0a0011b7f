/*
 * Prepares choice lists and result handlers for selection views that write the chosen value into a
 * TextView. It covers four cases: a date in the next seven days with a half-hour slot, an hour
 * with minutes bounded by a start time, one flat list of options, and a calendar date up to now.
 * The two-level methods fill the static lists dateList and dayTimeLists, pass both on together,
 * and restore an earlier choice by parsing the saved text back into two indices. The single-list
 * methods share the static selectedIndex, and only showStringPicker uses pickedListener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DatePickerHelper {
    /**
     * Half-hour slots 09:00 to 20:30 in showDayTimePicker, or the sixty minute labels in
     * showTimePicker; rebuilt on every call.
     */
    static List<String> timeList;
    /**
     * First-level labels: a date with a day label, or an hour label ending in 时.
     */
    static List<String> dateList;
    /**
     * Parallel to dateList: entry i holds the second-level labels for dateList entry i. The
     * handlers read these statics when they run, so they see whatever the most recent show call
     * stored.
     */
    static List<List<String>> dayTimeLists;
    /**
     * Position preselected by the single-list methods; -1 means no match and position 0 is used.
     */
    private static int selectedIndex = -1;
    /**
     * Static, so the listener last passed to setPickedListener is the one showStringPicker's
     * handler calls.
     */
    private static OnPickedListener pickedListener;

    /**
     * Offers the next seven days, each with half-hour start times. A non-empty str is taken to be
     * earlier text written by this method's handler, and its date and time are selected again.
     */
    public static void showDayTimePicker(final Activity activity, Context context, final TextView textView, String str) {
        dayTimeLists = new ArrayList<>();
        timeList = new ArrayList<>();
        // i runs from 9 to 20, giving 24 slots from 09:00 to 20:30. Only hour 9 needs a leading
        // zero, and because the list is still empty then, inserting at 0 and 1 is the same as
        // appending.
        for (int i = 9; i < 21; i++) {
            if (i == 9) {
                timeList.add(0, "09:00");
                timeList.add(1, "09:30");
            } else {
                timeList.add(i + ":00");
                timeList.add(i + ":30");
            }
        }
        List<String> timeStart = new ArrayList<>();
        timeStart.add("09:00");

        dateList = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            dateList.add(formatDay(System.currentTimeMillis(), i));
            if (i == 0) {
                Date date = new Date(System.currentTimeMillis());
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                int hour = cal.get(Calendar.HOUR_OF_DAY);
                int minute = cal.get(Calendar.MINUTE);
                // Today's slots depend on the clock: before 09:00 all of them, before 20:00 only
                // the later ones, and from 20:00 none.
                if (hour < 9) {
                    dayTimeLists.add(timeList);
                } else if (hour < 20) {
                    List<String> dayList = new ArrayList<>();
                    // Example at 14:10: the list starts 14:30, then 15:00 through 20:30. At 14:40
                    // the 14:30 slot is skipped and the list starts at 15:00.
                    if (minute < 30) {
                        // Zero-padded like the full list: the text is read back as "HH:mm" at 14 to 19.
                        dayList.add((hour < 10 ? "0" : "") + hour + ":30");
                    }
                    hour++;
                    while (hour < 21) {
                        dayList.add(hour + ":00");
                        dayList.add(hour + ":30");
                        hour++;
                    }
                    dayTimeLists.add(dayList);
                } else if (hour >= 20) {
                    // From 20:00 today gets an empty list; the handler checks for this and leaves
                    // the TextView unchanged.
                    List<String> dayList = new ArrayList<>();

                    dayTimeLists.add(dayList);
                }
            } else if (i < 6) {
                // Days 1 to 6 all reference the same timeList object rather than copies.
                dayTimeLists.add(timeList);
            } else if (i == 6) {
                dayTimeLists.add(timeList);
            }
        }

        // Indices of the saved date and time; -1 means not found, and the default selection then
        // falls back to 0.
        int d = -1, t = -1;
        if (!TextUtils.isEmpty(str)) {
            // The saved text has the handler's shape: a 10-character yyyy-MM-dd date, a space, a
            // two-character day label and a space, then the five-character time at positions 14 to
            // 18. A str shorter than 19 characters makes substring throw
            // StringIndexOutOfBoundsException.
            String date = str.substring(0, 10);
            String time = str.substring(14, 19);

            List<String> temp = new ArrayList<>();
            for (int i = 0; i < dateList.size(); i++) {
                // Only the date part is compared, so text saved under yesterday's tomorrow label
                // still matches today's entry. A time that today no longer offers gives t = -1 and
                // falls back to 0.
                temp.add(dateList.get(i).substring(0, 10));
            }
            d = temp.indexOf(date);
            // If the saved date is not within the next seven days, d is -1 and the time lookup is skipped.
            t = d == -1 ? -1 : dayTimeLists.get(d).indexOf(time);
        }

        hm optionsPickerView = new gy(context, new hf() {
            @Override
            public void a(int d, int t, int options3, View v) {
                // Returning before get(t) avoids indexing into today's empty list after 20:00.
                if (dayTimeLists.get(d).isEmpty()) return;
                // Writes the full date label, a space and the slot, which is the format parsed
                // back above.
                textView.setText(dateList.get(d) + " " + dayTimeLists.get(d).get(t));
            }
        }).a("").c(context.getResources().getColor(com.teldero.ui.R.color.colorTvDefaultColor))
                .b(context.getResources().getColor(com.selnerex.yuerushui_stu.R.color.colorDialogSuccessTitle))
                .a(context.getResources().getColor(R.color.colorPrimary))
                .a(d == -1 ? 0 : d, t == -1 ? 0 : t)//默认选中项
                .a((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content)).a(2.2F)
                .a(true)
                .a();
        // Both lists are passed together because they line up by index.
        optionsPickerView.a(dateList, dayTimeLists);//设置选择的数据
        optionsPickerView.d();
    }

    /**
     * Returns the yyyy-MM-dd date of date plus d days, a space and a two-character label: the
     * today, tomorrow and day-after labels for d of 0, 1 and 2, else the weekday name. The shift
     * is int milliseconds; d = 6 gives 518,400,000, within int range.
     */
    public static String formatDay(long date, int d) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date newDate = new Date(date + (d * 24 * 60 * 60 * 1000));
        String s = format.format(newDate);
        if (d == 0) {
            return s + " " + "今天";
        } else if (d == 1) {
            return s + " " + "明天";
        } else if (d == 2) {
            return s + " " + "后天";
        } else {
            String[] weekNames = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
            Calendar cal = Calendar.getInstance();
            cal.setTime(newDate);
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes
            // weekNames directly; Wednesday is 4, giving index 3.
            int day = cal.get(Calendar.DAY_OF_WEEK) - 1;
            if (day < 0) day = 0;
            return s + " " + weekNames[day];
        }
    }

    /**
     * Offers hours from the start hour to 20, each with minute choices. startTime and selectedTime
     * are read as HH:mm with two-digit fields, and an empty startTime leaves both lists empty.
     */
    public static void showTimePicker(final Activity activity, final Context context,
                                      final TextView textView, String selectedTime,
                                      final String title, String startTime, final OnTimePickedListener listener) {
        dayTimeLists = new ArrayList<>();
        timeList = new ArrayList<>();
        // index always equals i, so the list is 00分 to 59分, 60 entries.
        for (int i = 0, index = 0; i < 60; i++, index++) {
            if (i < 10) {
                timeList.add(index, "0" + i + "分");
            } else {
                timeList.add(index, i + "分");
            }
        }
        List<String> timeStart = new ArrayList<>();
        timeStart.add("00分");

        dateList = new ArrayList<>();
        int d = -1, t = -1;
        if (!TextUtils.isEmpty(startTime)) {
            String startHour = startTime.substring(0, 2);
            // Characters 3 and 4 hold the minutes after the colon.
            String startMinute = startTime.substring(3, 5);
            int hour = Integer.parseInt(startHour);
            int minute = Integer.parseInt(startMinute);
            List<String> minuteList = new ArrayList<>();
            for (int i = minute; i < 60; i++) {
                if (i < 10)
                    minuteList.add("0" + i + "分");
                else minuteList.add(i + "分");
            }
            // An earlier start begins the list at 9, which is inserted at index 0 as "09时".
            for (int i = Math.max(hour, 9); i < 21; i++) {
                if (i <= 9)
                    dateList.add(0, "09时");//如果选中9点之前的，显示为9点开始的时间列表
                else dateList.add(i + "时");
                // Example start 14:20: hour 14 gets 20分 to 59分, hours 15 to 19 get all sixty, and
                // hour 20 only 00分. A start before 9 never equals i, so every hour before 20 gets
                // the full list. A start at 20 yields only 20时 with 00分, and a start hour of 21 or
                // later leaves both lists empty.
                if (i == hour && hour != 20) {
                    dayTimeLists.add(minuteList);
                } else if (i != 20) {
                    dayTimeLists.add(timeList);
                } else {
                    dayTimeLists.add(timeStart);
                }
            }

            if (!TextUtils.isEmpty(selectedTime)) {
                String date = selectedTime.substring(0, 2);
                String time = selectedTime.substring(3, 5);
                // Label index of the selected hour; -1 if that hour is not offered.
                d = dateList.indexOf(date + "时");
                // The start hour's list begins at the start minute, so its indices are offset.
                // With start 14:20, selected 14:45 gives index 25, while 15:45 gives 45 in the
                // full list.
                if (date.equals(startHour)) {
                    t = minuteList.indexOf(time + "分");
                } else t = timeList.indexOf(time + "分");
            }
        }
        hm optionsPickerView = new gy(context, new hf() {
            @Override
            public void a(int d, int t, int options3, View v) {
                // Keeps the two digits of each label: 14时 and 45分 become the title, a space and
                // 14:45.
                textView.setText(title + " " + dateList.get(d).substring(0, 2) + ":" + dayTimeLists.get(d).get(t).substring(0, 2));
                if (listener != null) listener.onTimePicked();
            }
        }).a(new he() {
            @Override
            public void a(int options1, int options2, int options3) {

            }
        }).a(title).c(context.getResources().getColor(com.teldero.ui.R.color.colorTvDefaultColor))
                .b(context.getResources().getColor(com.selnerex.yuerushui_stu.R.color.colorDialogSuccessTitle))
                .a(context.getResources().getColor(R.color.colorPrimary))
                .a(d == -1 ? 0 : d, t == -1 ? 0 : t)//默认选中的下列表位置
                .a(true)
                .a((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content)).a(2.0F)
                .a();
        optionsPickerView.a(dateList, dayTimeLists);
        optionsPickerView.d();
    }

    /**
     * Offers one list and writes options.get(position).toString(). indexOf compares with equals
     * against the String, so the preselection only matches when an element equals that String;
     * otherwise position 0 is used.
     */
    public static <T> void showOptionPicker(final Activity activity, final Context context,
                                            final List<T> options, final TextView textView, String selected) {

        // selectedIndex is static, so it is reset when selected is empty to keep the previous
        // picker's index from carrying over.
        if (!TextUtils.isEmpty(selected)) {
            //如果传入选中的选项值，找到选中值的位置
            selectedIndex = options.indexOf(selected);
        } else selectedIndex = -1;

        hm pvOptions = new gy(context, new hf() {
            @Override
            public void a(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                textView.setText(options.get(options1).toString());
            }
        }).c(context.getResources().getColor(com.teldero.ui.R.color.colorTvDefaultColor))
                .b(context.getResources().getColor(com.selnerex.yuerushui_stu.R.color.colorDialogSuccessTitle))
                .a(context.getResources().getColor(R.color.colorPrimary))
                .d(selectedIndex != -1 ? selectedIndex : 0)//默认选中项
                .a(2.0F)
                .a((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content))
                .a();
        pvOptions.a(options);
        pvOptions.d();
    }

    /**
     * Offers a calendar date ranging from getMinDate() up to the current moment, and writes the
     * result as yyyy-MM-dd.
     */
    public static void showDatePicker(final Activity activity, final Context context,
                                      final TextView textView, String selected) {
        // Initial selection is the parsed selected date, or now when selected is empty.
        Calendar selectedDate = parseDateToCalendar(selected);
        new gz(context, new hh() {
            @Override
            public void a(Date date, View v) {//选中事件回调
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String selectedTime = format.format(date);
                textView.setText(selectedTime);
            }
        }).b(context.getResources().getColor(com.selnerex.yuerushui_stu.R.color.colorDialogSuccessTitle))
                .a(context.getResources().getColor(R.color.colorPrimary))
                .a("年", "月", "日", "", "", "")
                .a(selectedDate)
                .a(2.0F)
                .a((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content))
                .a(getMinDate(), toCalendar(System.currentTimeMillis()))//起始终止年月日设定
                .a()
                .d();
    }

    /**
     * 获取最小可选时间，1900年1月1日
     */
    private static Calendar getMinDate() {
        Calendar calendar = Calendar.getInstance();
        // The month is zero-based, and hour, minute and second keep the current-time values from
        // getInstance().
        calendar.set(1900, 0, 1);
        return calendar;
    }

    private static Calendar toCalendar(long timeStamp) {
        Calendar cal = Calendar.getInstance();
        Date date = new Date(timeStamp);
        cal.setTime(date);
        return cal;
    }

    /**
     * Parses yyyy-MM-dd into a Calendar at local midnight; an empty string yields the current
     * moment.
     */
    private static Calendar parseDateToCalendar(String selected) {
        Date selectedDate;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            selectedDate = TextUtils.isEmpty(selected) ? new Date(System.currentTimeMillis()) : format.parse(selected);
        } catch (ParseException e) {
            selectedDate = null;
            e.printStackTrace();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(selectedDate);
        return cal;
    }


    /**
     * Works like showOptionPicker for strings, and also passes the chosen position to
     * pickedListener. That listener must be set through setPickedListener before a choice is made.
     */
    public static void showStringPicker(final Context context,
                                        final List<String> options, final TextView textView, String selected) {

        // Reset to -1 when nothing is passed, as in showOptionPicker.
        if (!TextUtils.isEmpty(selected)) {
            //如果传入选中的选项值，找到选中值的位置
            selectedIndex = options.indexOf(selected);
        } else selectedIndex = -1;

        hm pvOptions = new gy(context, new hf() {
            @Override
            public void a(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                textView.setText(options.get(options1).toString());
                pickedListener.onPicked(options1);
            }
        }).c(context.getResources().getColor(com.teldero.ui.R.color.colorTvDefaultColor))
                .b(context.getResources().getColor(com.selnerex.yuerushui_stu.R.color.colorDialogSuccessTitle))
                .a(context.getResources().getColor(R.color.colorPrimary))
                .d(selectedIndex != -1 ? selectedIndex : 0)//默认选中项
                .a(2.0F)
                .a();
        pvOptions.a(options);
        pvOptions.d();
    }

    /**
     * Replaces the static listener used by every later showStringPicker handler.
     */
    public static void setPickedListener(OnPickedListener listener) {
        DatePickerHelper.pickedListener = listener;
    }

    public interface OnPickedListener {
        void onPicked(int position);
    }
}
