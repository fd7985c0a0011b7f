package com.selnerex.yuerushui_stu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.selnerex.yuerushui_stu.mvp.ui.fragment.home.FragmentHomeMy;

import standin.BackendServer;

/** What the tests share: the stand-in server, permissions, and waiting on the main looper. */
public final class TestSupport {

    /** 8081, the app's setting; another port (-Dstandin.port) repoints the app for a private run. */
    public static final int PORT = Integer.getInteger("standin.port", 8081);

    private static BackendServer server;

    private TestSupport() {
    }

    /** Starts the backend stand-in on 127.0.0.1:8081, or returns null when one already listens. */
    public static BackendServer startServerIfNone() throws Exception {
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress("127.0.0.1", PORT), 300);
            return null;
        } catch (java.io.IOException free) {
            return BackendServer.start(PORT);
        }
    }

    /** The stand-in, started once for the whole run and put back to its seed; the app is pointed at it. */
    public static BackendServer server() {
        if (server == null) {
            server = BackendServer.start(PORT);
        } else {
            server.reset();
        }
        // butterknife re-enables clicks from a main-looper post, which a test that ends right after
        // a click leaves unrun: start every test with clicks enabled.
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        if (PORT != 8081) {
            unnamed.AppEnvironment.serverUrl = "http://127.0.0.1:" + PORT;
            unnamed.ModuleManager.getInstance().getModule(unnamed.HttpModule.class)
                    .setBaseUrl(unnamed.AppEnvironment.serverUrl + "/api");
        }
        return server;
    }

    /** The permissions SplashActivity asks for, granted as by a user who accepts. */
    public static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
    }

    /** Runs the main looper until cond holds (background answers post to it), or fails. */
    public static void idleMainUntil(BooleanSupplier cond, long timeoutMs) {
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > deadline) fail("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets delayed posts (postDelayed) of up to ms run. */
    public static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The seed's account (stubs/server/resources/standin/seed.json): user 1, child 7. */
    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "abc123456";

    /**
     * Logs in as a user would: opens the login screen, types the phone and password, taps 登录 and
     * waits until the app has left the screen for Home. Returns the login screen.
     */
    public static Activity login(String phone, String password) {
        server();
        grantPermissions();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                com.selnerex.yuerushui_stu.mvp.ui.activity.user.login.ActivityLoginNew.class).putExtra("position", 0);
        final Activity login = Robolectric.buildActivity(
                com.selnerex.yuerushui_stu.mvp.ui.activity.user.login.ActivityLoginNew.class, intent).setup().get();
        if (login.findViewById(R.id.ll_password_container).getVisibility() != android.view.View.VISIBLE) {
            login.findViewById(R.id.tv_login_change).performClick(); // a first login opens in SMS-code mode
            shadowOf(Looper.getMainLooper()).idle(); // butterknife takes one click per main-loop turn
        }
        ((android.widget.EditText) login.findViewById(R.id.et_login_account)).setText(phone);
        ((android.widget.EditText) login.findViewById(R.id.et_login_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        idleMainUntil(() -> {
            Intent next = shadowOf(login).peekNextStartedActivity();
            return login.isFinishing() && next != null && next.getComponent() != null
                    && next.getComponent().getClassName().endsWith(".ActivityHome");
        }, 10000);
        return login;
    }

    /** Taps a view, then lets the main looper turn (butterknife takes one click per turn). */
    public static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls a view into view as a user would; it must then show on the screen, with a size. */
    public static View reach(View v) {
        idleFor(20); // a pending layout first, so that the scroll goes to where the view is now
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        idleFor(20);
        Rect seen = new Rect();
        assertTrue("not on screen: " + v, v.isShown() && v.getGlobalVisibleRect(seen) && !seen.isEmpty());
        return v;
    }

    /** Taps a view as a user can: once reached on the screen. */
    public static void tap(View v) {
        click(reach(v));
    }

    /** Taps the control at id once reached, after checking that it says label (itself or its first child). */
    public static void tap(Activity a, int id, String label) {
        View v = a.findViewById(id);
        TextView t = (TextView) (v instanceof TextView ? v : ((android.view.ViewGroup) v).getChildAt(0));
        assertEquals(label, t.getText().toString());
        tap(v);
    }

    /** Taps the home screen's My tab and returns its page. */
    public static FragmentHomeMy openMy(Activity home) {
        click(home, R.id.ll_user_manage);
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentHomeMy) return (FragmentHomeMy) f;
        }
        throw new AssertionError("no My tab");
    }

    public static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** Picks WeChat on the share sheet that the app opened last, as a user who shares. */
    public static void confirmShare() {
        android.app.AlertDialog sheet = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        if (sheet == null || !sheet.isShowing()) fail("no share sheet");
        shadowOf(sheet).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that `from` started last, built by its intent, and returns it. */
    public static Activity followNext(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) fail("no activity started by " + from.getClass().getSimpleName());
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return Robolectric.buildActivity(cls, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
