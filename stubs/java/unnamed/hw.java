/*
 * Stand-in for an obfuscated toast helper of an unidentified library (hw.a(String)): shows the text
 * as a short toast in the application context.
 */
package unnamed;

import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

public class hw {

    public static void a(String text) {
        Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show();
    }
}
