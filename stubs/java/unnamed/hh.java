/*
 * Stand-in for Android-PickerView's OnTimeSelectListener (com.bigkoo.pickerview, not served by
 * Maven Central) under its obfuscated name: a(date, view) is called with the chosen date when the
 * picker is confirmed.
 */
package unnamed;

import android.view.View;

import java.util.Date;

public interface hh {

    void a(Date date, View v);
}
