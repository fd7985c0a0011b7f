/*
 * Stand-in for the JPush Android SDK's cn.jpush.android.api.JPushInterface (not served by Maven
 * Central). Push is an outside service: this keeps the client-side state the app sets (debug mode,
 * alias, stopped flag) and sends nothing.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static boolean debugMode;
    private static boolean initialized;
    private static boolean pushStopped;
    private static String alias;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initialized = true;
    }

    /**
     * sequence identifies the call in the SDK's asynchronous answer; the stand-in answers nothing.
     */
    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    public static boolean isPushStopped(Context context) {
        return pushStopped;
    }

    public static void resumePush(Context context) {
        pushStopped = false;
    }
}
