/*
 * Base for modules: init copies the environment's context, then runs the onInit hook.
 */
package unnamed;

import android.content.Context;

public class BaseModule {

    protected static final String tag = "afn";

    protected Context context;

    public void init() {
        this.context = AppEnvironment.getInstance().context;
        onInit();
    }

    protected void onInit() {

    }
}
