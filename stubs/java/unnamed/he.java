/*
 * Stand-in for Android-PickerView's OnOptionsSelectChangeListener (com.bigkoo.pickerview, not
 * served by Maven Central) under its obfuscated name: a(options1, options2, options3) is called
 * when the wheels' selection changes.
 */
package unnamed;

public interface he {

    void a(int options1, int options2, int options3);
}
