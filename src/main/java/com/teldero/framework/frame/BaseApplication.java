/*
 * Application subclass whose onCreate only runs the platform's default setup.
 */
package com.teldero.framework.frame;

import android.app.Application;

public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }

}
