/*
 * Stand-in for Android-PickerView's OptionsPickerBuilder (com.bigkoo.pickerview, not served by
 * Maven Central) under its obfuscated name: the options of an option picker; a() builds it (hm).
 * Setters, by their obfuscated names: a(String) title, a(int) title colour, b(int) confirm colour,
 * c(int) cancel colour, a(int, int) / d(int) first selected positions, a(ViewGroup) the view it
 * belongs to, a(float) line spacing, a(boolean) whether a touch outside cancels it, a(he) the
 * selection-change listener.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

public class gy {

    final Context context;
    final hf selectListener;
    he changeListener;
    String title = "";
    int titleColor;
    int submitColor;
    int cancelColor;
    int option1;
    int option2;
    ViewGroup decorView;
    float lineSpacing = 1.6F;
    boolean outSideCancelable = true;

    public gy(Context context, hf listener) {
        this.context = context;
        this.selectListener = listener;
    }

    public gy a(String title) {
        this.title = title;
        return this;
    }

    public gy a(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public gy b(int submitColor) {
        this.submitColor = submitColor;
        return this;
    }

    public gy c(int cancelColor) {
        this.cancelColor = cancelColor;
        return this;
    }

    public gy a(int option1, int option2) {
        this.option1 = option1;
        this.option2 = option2;
        return this;
    }

    public gy d(int option1) {
        this.option1 = option1;
        return this;
    }

    public gy a(ViewGroup decorView) {
        this.decorView = decorView;
        return this;
    }

    public gy a(float lineSpacing) {
        this.lineSpacing = lineSpacing;
        return this;
    }

    public gy a(boolean outSideCancelable) {
        this.outSideCancelable = outSideCancelable;
        return this;
    }

    public gy a(he listener) {
        this.changeListener = listener;
        return this;
    }

    public hm a() {
        return new hm(this);
    }
}
