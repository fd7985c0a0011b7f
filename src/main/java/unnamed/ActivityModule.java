package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Keeps the app's open screens in the order they were created: the base activities register in
 * onCreate and unregister when they finish. The last one still running is the current screen.
 */
public class ActivityModule extends BaseModule {

    private final LinkedList<Activity> activities = new LinkedList<>();

    public void register(Activity activity) {
        activities.remove(activity);
        activities.add(activity);
    }

    public void unregister(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The most recently registered screen that is not finishing, or null when there is none.
     */
    public Activity getCurrentActivity() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    /**
     * Finishes every registered screen.
     */
    public void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
