package unnamed;

import android.widget.Toast;

/**
 * Short toasts from places that hold no screen.
 */
public class ToastUtils {

    public static void show(String message) {
        Toast.makeText(AppEnvironment.getInstance().context, message, Toast.LENGTH_SHORT).show();
    }
}
