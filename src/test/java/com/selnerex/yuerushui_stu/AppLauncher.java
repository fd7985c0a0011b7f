package com.selnerex.yuerushui_stu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.BackendServer;

/**
 * Not a test: starts the app under Robolectric, its host here. Starts the backend stand-in on
 * 127.0.0.1:8081 unless one already listens there, grants the permissions the app asks for (as a
 * user who accepts), starts the MAIN/LAUNCHER activity with the real CustomApplication, then follows
 * each activity the app starts until it settles, printing every screen: activity, view ids, texts.
 * With -Dapp.login=PHONE:PASSWORD (e.g. the stand-in's 13800000000:abc123456) it logs in on the
 * login screen as a user would, and follows the app on to Home.
 * Run: mvn -q test-compile exec:exec@run-app   (or mvn -q test -Dtest=AppLauncher)
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        BackendServer server = TestSupport.startServerIfNone();
        try {
            Application app = RuntimeEnvironment.getApplication();
            TestSupport.grantPermissions();
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            ResolveInfo ri = app.getPackageManager().resolveActivity(main, 0);
            if (ri == null) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
            main.setClassName(app, ri.activityInfo.name);
            Intent next = main;
            for (int screen = 0; next != null && screen < 6; screen++) {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                System.out.println("== Screen " + (screen + 1) + ": " + cls.getName());
                ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, next).setup();
                String login = System.getProperty("app.login", "");
                if (!login.isEmpty() && c.get().findViewById(R.id.et_login_account) != null) {
                    logIn(c.get(), login.split(":", 2));
                }
                long end = System.currentTimeMillis() + Long.getLong("app.runMillis", 3000L);
                while (System.currentTimeMillis() < end) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    Thread.sleep(20);
                }
                Activity a = c.get();
                dump(a.getWindow().getDecorView(), "  ");
                next = shadowOf(a).getNextStartedActivity();
                if (next != null && next.getComponent() == null) {
                    System.out.println("-> " + next);
                    next = null;
                }
            }
        } finally {
            if (server != null) server.stop();
        }
    }

    private static void logIn(Activity a, String[] phoneAndPassword) {
        if (a.findViewById(R.id.ll_password_container).getVisibility() != View.VISIBLE) {
            a.findViewById(R.id.tv_login_change).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        ((TextView) a.findViewById(R.id.et_login_account)).setText(phoneAndPassword[0]);
        ((TextView) a.findViewById(R.id.et_login_password)).setText(phoneAndPassword[1]);
        System.out.println("  (logging in as " + phoneAndPassword[0] + ")");
        a.findViewById(R.id.btn_login).performClick();
    }

    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = "";
        if (v.getId() != View.NO_ID) {
            try { id = " @" + v.getResources().getResourceEntryName(v.getId()); } catch (Exception ignored) { }
        }
        String text = v instanceof TextView && ((TextView) v).getText().length() > 0 ? " \"" + ((TextView) v).getText() + "\"" : "";
        if (!id.isEmpty() || !text.isEmpty()) System.out.println(indent + v.getClass().getSimpleName() + id + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
