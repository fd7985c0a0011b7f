/*
 * Stand-in for Android-PickerView's OnOptionsSelectListener (com.bigkoo.pickerview, not served by
 * Maven Central) under its obfuscated name: a(options1, options2, options3, view) is called with
 * the chosen positions when the picker is confirmed.
 */
package unnamed;

import android.view.View;

public interface hf {

    void a(int options1, int options2, int options3, View v);
}
