/*
 * Checks where SplashActivity sends the app. On a cold start it starts nothing at once, then after
 * about a second of main-looper time starts login or home depending on the login flag saved in
 * UserCache, and finishes itself; a saved user and cookie are loaded into UserHolder on the way
 * home. A deep link on a cold start passes its bookId to home, while a relaunch flagged
 * FLAG_ACTIVITY_BROUGHT_TO_FRONT starts book details immediately. setUp grants permissions and
 * clears the current user before each test.
 */
package com.selnerex.yuerushui_stu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanUser;
import com.selnerex.yuerushui_stu.mvp.ui.activity.bookdetails.ActivityBookDetailsNew;
import com.selnerex.yuerushui_stu.mvp.ui.activity.home.ActivityHome;
import com.selnerex.yuerushui_stu.mvp.ui.activity.splash.SplashActivity;
import com.selnerex.yuerushui_stu.mvp.ui.activity.user.login.ActivityLoginNew;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.UserCache;
import unnamed.UserHolder;

/** The cold start routes by the saved login; a relaunch with a deep link opens the book. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestSupport.grantPermissions();
        UserHolder.setCurrentUser(null);
    }

    private Intent coldStart(SplashActivity splash) {
        // Nothing may be started before the delay; after advancing 1000 ms exactly one start is
        // read and the splash must be finishing.
        assertNull(shadowOf(splash).getNextStartedActivity());
        TestSupport.idleFor(1000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertTrue(splash.isFinishing());
        return next;
    }

    @Test
    public void withoutSavedUserGoesToLogin() {
        UserCache.getInstance(app).setLogin(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = coldStart(splash);
        assertEquals(ActivityLoginNew.class.getName(), next.getComponent().getClassName());
        // Login is started with is_current_page set to true.
        assertTrue(next.getBooleanExtra("is_current_page", false));
    }

    @Test
    public void withSavedUserGoesHomeWithTheUserAndCookie() {
        // The user is built by Gson from JSON and saved with a cookie and the login flag, which
        // the splash restores into UserHolder below.
        BeanUser user = new com.google.gson.Gson().fromJson("{\"userId\":7,\"mobile\":\"13800000001\",\"childrenId\":3}", BeanUser.class);
        UserCache cache = UserCache.getInstance(app);
        cache.saveUser(user);
        cache.saveCookie("abc123");
        cache.setLogin(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = coldStart(splash);
        assertEquals(ActivityHome.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000001", UserHolder.currentUser.getMobile());
        assertEquals("abc123", UserHolder.sessionId);
        // currentUser and user must be equal after the restore.
        assertEquals(UserHolder.currentUser, UserHolder.user);
    }

    @Test
    public void coldStartWithDeepLinkWithoutSavedUserGoesHomeWithTheBook() {
        UserCache.getInstance(app).setLogin(false);
        // type=2 with bookId=15 and no saved login still leads home, carrying bookId 15 as a long
        // extra.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("yrs://open?type=2&bookId=15"))
                .setClass(app, SplashActivity.class);
        Intent next = coldStart(Robolectric.buildActivity(SplashActivity.class, link).setup().get());
        assertEquals(ActivityHome.class.getName(), next.getComponent().getClassName());
        assertEquals(15L, next.getLongExtra("bookId", 0));
    }

    @Test
    public void relaunchWithDeepLinkOpensBookDetails() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("yrs://open?type=2&bookId=15"))
                .setClass(app, SplashActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ActivityBookDetailsNew.class.getName(), next.getComponent().getClassName());
        assertEquals(15L, next.getLongExtra("bookId", 0));
        assertTrue(splash.isFinishing());
    }
}
