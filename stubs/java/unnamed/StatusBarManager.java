/*
 * Stand-in for ImmersionBar (com.gyf.barlibrary.ImmersionBar, not served by Maven Central) under a
 * renamed name: one instance per activity (get), holding how its status bar should look; init()
 * and apply() put that on the window, release() forgets the activity.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;

public class StatusBarManager {

    private static final Map<Activity, StatusBarManager> INSTANCES = new HashMap<>();

    private final Activity activity;
    private boolean transparent;
    private boolean darkFont;
    private int colorRes;

    private StatusBarManager(Activity activity) {
        this.activity = activity;
    }

    public static StatusBarManager get(Activity activity) {
        StatusBarManager manager = INSTANCES.get(activity);
        if (manager == null) {
            manager = new StatusBarManager(activity);
            INSTANCES.put(activity, manager);
        }
        return manager;
    }

    /** Lays the content out under a transparent status bar. */
    public StatusBarManager setTransparent(boolean transparent) {
        this.transparent = transparent;
        return this;
    }

    /** Dark status bar icons and text, for a light bar. */
    public StatusBarManager setDarkFont(boolean darkFont) {
        this.darkFont = darkFont;
        return this;
    }

    /** colorRes: a colour resource for the bar; 0 for none. */
    public StatusBarManager setColor(int colorRes) {
        this.colorRes = colorRes;
        return this;
    }

    public StatusBarManager init() {
        return apply();
    }

    public StatusBarManager apply() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return this;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int color = colorRes != 0 ? ContextCompat.getColor(activity, colorRes) : Color.TRANSPARENT;
        int flags = window.getDecorView().getSystemUiVisibility();
        if (transparent) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.setStatusBarColor(colorRes != 0 ? color : Color.TRANSPARENT);
        } else {
            flags &= ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (colorRes != 0) {
                window.setStatusBarColor(color);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (darkFont) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }
        window.getDecorView().setSystemUiVisibility(flags);
        return this;
    }

    public void release() {
        INSTANCES.remove(activity);
    }
}
