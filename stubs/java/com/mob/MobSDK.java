/*
 * Stand-in for MobSDK's com.mob.MobSDK (ShareSDK's base, not served by Maven Central). Sharing is
 * an outside service: init only keeps the application context.
 */
package com.mob;

import android.content.Context;

public class MobSDK {

    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }
}
