/*
 * Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview, not served by Maven
 * Central) under its obfuscated name. a(list) / a(list, lists) set the one- or two-level options;
 * d() shows them in a dialog, one wheel (NumberPicker) per level, the second following the first.
 * The confirm button calls the builder's listener with the chosen positions; cancel closes it.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the wheels as platform NumberPickers inside an AlertDialog, unlike the library, which
 * draws its own wheel views in a panel it adds to the builder's decor view using the builder's
 * line spacing. This stub never reads that decor view or that spacing.
 */
public class hm {

    private final gy options;
    private List<?> options1Items = new ArrayList<>();
    private List<? extends List<?>> options2Items;
    private AlertDialog dialog;

    hm(gy options) {
        this.options = options;
    }

    public void a(List<?> options1Items) {
        a(options1Items, null);
    }

    public void a(List<?> options1Items, List<? extends List<?>> options2Items) {
        this.options1Items = options1Items != null ? options1Items : new ArrayList<>();
        this.options2Items = options2Items;
    }

    public void d() {
        LinearLayout wheels = new LinearLayout(options.context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        final NumberPicker wheel1 = new NumberPicker(options.context);
        final NumberPicker wheel2 = options2Items != null ? new NumberPicker(options.context) : null;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        wheels.addView(wheel1, params);
        setValues(wheel1, options1Items, options.option1);
        if (wheel2 != null) {
            wheels.addView(wheel2, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            setValues(wheel2, second(wheel1.getValue()), options.option2);
        }
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (wheel2 != null) {
                    setValues(wheel2, second(newVal), wheel2.getValue());
                }
                notifyChange(wheel1, wheel2);
            }
        });
        if (wheel2 != null) {
            wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    notifyChange(wheel1, wheel2);
                }
            });
        }

        final View content = wheels;
        TextView title = new TextView(options.context);
        title.setText(options.title);
        int padding = (int) (16 * options.context.getResources().getDisplayMetrics().density);
        title.setPadding(padding, padding, padding, 0);
        if (options.titleColor != 0) {
            title.setTextColor(options.titleColor);
        }
        dialog = new AlertDialog.Builder(options.context)
                .setCustomTitle(title)
                .setView(content)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (options.selectListener != null) {
                            options.selectListener.a(wheel1.getValue(), wheel2 != null ? wheel2.getValue() : 0, 0, content);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        dialog.setCanceledOnTouchOutside(options.outSideCancelable);
        dialog.show();
        color(dialog.getButton(DialogInterface.BUTTON_POSITIVE), options.submitColor);
        color(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), options.cancelColor);
    }

    private List<?> second(int option1) {
        if (options2Items == null || option1 < 0 || option1 >= options2Items.size()) {
            return new ArrayList<>();
        }
        return options2Items.get(option1);
    }

    private void notifyChange(NumberPicker wheel1, NumberPicker wheel2) {
        if (options.changeListener != null) {
            options.changeListener.a(wheel1.getValue(), wheel2 != null ? wheel2.getValue() : 0, 0);
        }
    }

    /** Shows items on the wheel (an empty one shows a blank row) and selects position, kept in range. */
    private static void setValues(NumberPicker wheel, List<?> items, int position) {
        String[] labels = new String[Math.max(items.size(), 1)];
        labels[0] = "";
        for (int i = 0; i < items.size(); i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setWrapSelectorWheel(false);
        wheel.setValue(Math.max(0, Math.min(position, labels.length - 1)));
    }

    private static void color(Button button, int color) {
        if (button != null && color != 0) {
            button.setTextColor(color);
        }
    }
}
