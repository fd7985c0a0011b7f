/*
 * Robolectric tests that drive the home shell activity, its home page fragment, the web pages it
 * opens and the developer screens, and check what they show against the server's shared State.
 * setUp clears the current user and the session id, so every test starts as a guest, and tests
 * that need an account call TestSupport.login first. Screens are opened the way the app opens
 * them, through launch helpers and clicks, and the intent started next is then read or followed.
 * Robolectric keeps one queue of started activities for the whole app, so drain empties it before
 * assertions that read a click's own intent. Every read of State holds its lock, because the
 * requests the screens send change it while the test runs.
 */
package com.selnerex.yuerushui_stu;

import static com.selnerex.yuerushui_stu.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.selnerex.yuerushui_stu.mvp.ui.activity.ActivityGuide;
import com.selnerex.yuerushui_stu.mvp.ui.activity.ActivityWebView;
import com.selnerex.yuerushui_stu.mvp.ui.activity.bookdetails.ActivityBookDetailsNew;
import com.selnerex.yuerushui_stu.mvp.ui.activity.growing.ActivityGrowingWebView;
import com.selnerex.yuerushui_stu.mvp.ui.activity.home.ActivityHome;
import com.selnerex.yuerushui_stu.mvp.ui.activity.message.ActivityMyMessage;
import com.selnerex.yuerushui_stu.mvp.ui.activity.preview.ActivityPicturePreview;
import com.selnerex.yuerushui_stu.mvp.ui.activity.space.ActivityAddAppointmentInfo;
import com.selnerex.yuerushui_stu.mvp.ui.activity.test.ActivityTest;
import com.selnerex.yuerushui_stu.mvp.ui.activity.user.login.ActivityLoginNew;
import com.selnerex.yuerushui_stu.mvp.ui.activity.webview.ActivityCommonWebView;
import com.selnerex.yuerushui_stu.mvp.ui.fragment.home.FragmentHomeHomePage;
import com.selnerex.yuerushui_stu.test.ActivityTest1;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.stx.xhb.xbanner.XBanner;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.State;
import org.greenrobot.eventbus.EventBus;
import unnamed.IntegralDialog;
import unnamed.UserHolder;

/** The home shell and home page, its web pages and share; the developer screens. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private Application app;
    /**
     * Server state that titles, list sizes, banners and points are compared against, so the
     * expected values are never hard-coded.
     */
    private State st;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        st = TestSupport.server().state();
        TestSupport.grantPermissions();
        // Clearing both the user and the session id makes each test start as a guest, whatever an
        // earlier test logged in.
        UserHolder.setCurrentUser(null);
        UserHolder.sessionId = null;
    }

    /** Opens Home as its callers do (login, splash, other screens): launch(ctx, tab) from a screen. */
    private ActivityHome openHome(int tab) {
        // A bare set-up Activity acts as the caller, so launch builds the same intent that the
        // real callers build; followNext then returns the home it started.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityHome.launch(caller, tab);
        return (ActivityHome) TestSupport.followNext(caller);
    }

    private View homePage(ActivityHome home) {
        // Finds the page by fragment type and fails the test, rather than returning null, when it
        // is not attached.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentHomeHomePage) {
                return f.getView();
            }
        }
        throw new AssertionError("no home page");
    }

    private static int count(View page, int id) {
        RecyclerView.Adapter<?> a = ((RecyclerView) page.findViewById(id)).getAdapter();
        // Returns -1 while the RecyclerView has no adapter, so the polling loops can tell a list
        // that has not loaded from an empty one with 0 items.
        return a == null ? -1 : a.getItemCount();
    }

    /** Forgets the screens started so far (Robolectric keeps one queue for the whole app). */
    private void drain() {
        // Each call removes one intent, so looping until null empties the queue and next()
        // afterwards sees only intents started from here on.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drop
        }
    }

    private static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // Pops the next started intent and returns its target class name, or null when nothing was
        // started.
        return i == null ? null : i.getComponent().getClassName();
    }

    /** A home page with its index and first page of guessed books shown. */
    private View loadedHomePage(ActivityHome home) {
        final View page = homePage(home);
        // Polls for up to 10 s until the guessed-books grid holds its first page of 9 and the
        // classics list is non-empty, which means both requests were answered.
        TestSupport.idleMainUntil(() -> count(page, R.id.recyclerView_book_like) == 9
                && count(page, R.id.recyclerView_read_classics) > 0, 10000);
        return page;
    }


    @Test
    public void homePageShowsIndexAndGuessedBooksPagedByNine() {
        ActivityHome home = openHome(-1);
        View page = loadedHomePage(home);
        // The recommended count is worked out by hand because the selection list shows only the
        // topics flagged recommend, not all of them.
        synchronized (st) {
            assertEquals(st.guideTitle, ((TextView) page.findViewById(R.id.tvReadTitle)).getText().toString());
            assertEquals(st.recommendTitle, ((TextView) page.findViewById(R.id.tvPerfectSelectionTitle)).getText().toString());
            assertEquals(st.guides.size(), count(page, R.id.recyclerView_read_classics));
            int recommended = 0;
            for (State.Topic t : st.topics) {
                if (t.recommend) recommended++;
            }
            assertEquals(recommended, count(page, R.id.recycler_perfect_selection));
            XBanner banner = page.findViewById(R.id.xbanner);
            // The first child of the XBanner is a ViewPager, and its adapter count must equal the
            // number of banners in State.
            assertEquals(st.banners.size(), ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
            // With 15 books in pages of 9, the first page is full and the second holds 6, and the
            // load-more steps below depend on that split.
            assertEquals(15, st.books.size());
        }
        // a pull up loads page 2 (6 books, a short page): the grid grows and load-more stops
        final TwinklingRefreshLayout refresh = page.findViewById(R.id.refreshLayout);
        refresh.startLoadMore();
        TestSupport.idleMainUntil(() -> count(page, R.id.recyclerView_book_like) == 15, 10000);
        // the appended books are laid out inside the grid: the page grows to show them
        TestSupport.idleFor(300);
        RecyclerView like = page.findViewById(R.id.recyclerView_book_like);
        // All 15 children exist and the last one has a positive height and ends inside the grid,
        // so the grid grew to fit the books that were added.
        assertEquals(15, like.getChildCount());
        assertTrue(like.getChildAt(14).getHeight() > 0 && like.getChildAt(14).getBottom() <= like.getHeight());
        // A further load-more after the short page must add nothing, so the count stays at 15.
        refresh.startLoadMore();
        TestSupport.idleFor(500);
        assertEquals(15, count(page, R.id.recyclerView_book_like));
        // a pull down starts again from page 1, replacing the list and turning load-more back on
        refresh.startRefresh();
        // A refresh goes back to 9, and a load-more after it reaches 15 again, so load-more is
        // active once more.
        TestSupport.idleMainUntil(() -> count(page, R.id.recyclerView_book_like) == 9, 10000);
        refresh.startLoadMore();
        TestSupport.idleMainUntil(() -> count(page, R.id.recyclerView_book_like) == 15, 10000);
    }

    // ------------------------------------------------------------------ the shell

    @Test
    public void shellSwitchesTabsByLaunchClickAndEventAndExitsOnSecondBack() {
        // Tab 2 selects the third of the four pages and marks the curriculum tab as selected.
        ActivityHome home = openHome(2);
        ViewPager pager = home.findViewById(R.id.customViewPager_home);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(home.findViewById(R.id.ll_curriculum).isSelected());
        assertEquals(4, pager.getAdapter().getCount());
        // Clicking a tab moves the pager and moves the selected state with it: the user tab gives
        // page 3 and deselects curriculum.
        click(home.findViewById(R.id.ll_user_manage));
        assertEquals(3, pager.getCurrentItem());
        assertTrue(home.findViewById(R.id.ll_user_manage).isSelected());
        assertFalse(home.findViewById(R.id.ll_curriculum).isSelected());
        // the Discover tab (id ll_space in the shell's tab bar, not the home page's shortcut)
        click(((ViewGroup) home.findViewById(R.id.ll_student).getParent()).findViewById(R.id.ll_space));
        assertEquals(1, pager.getCurrentItem());
        // only the event 4 (history "去浏览") goes back to the first page
        EventBus.getDefault().post(5);
        // The main looper is idled after each post so the event handler runs before the assertion;
        // event 5 leaves the page at 1.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        EventBus.getDefault().post(4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());
        assertTrue(home.findViewById(R.id.ll_student).isSelected());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is not consumed, shows the exit toast and leaves the activity
        // running; a second press right after finishes it.
        assertFalse(home.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(home.isFinishing());
    }

    @Test
    public void launchWithBookOpensTheBookOnTopOfTheHomePage() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Tab 0 and book 104 give a home on its first page that then starts the book details
        // screen itself, carrying bookId 104 as a long extra.
        ActivityHome.launchWithBook(caller, 0, 104L);
        ActivityHome home = (ActivityHome) TestSupport.followNext(caller);
        assertEquals(0, ((ViewPager) home.findViewById(R.id.customViewPager_home)).getCurrentItem());
        Intent book = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityBookDetailsNew.class.getName(), book.getComponent().getClassName());
        assertEquals(104L, book.getLongExtra("bookId", 0));
        // a plain launch opens no book
        assertNull(next(openHome(1)));
    }

    // ------------------------------------------------------------------ shortcuts

    @Test
    public void shortcutsGateOnLoginAndOpenTheirScreens() {
        ActivityHome home = openHome(0);
        View page = loadedHomePage(home);
        // Drains the intents left over from opening home, so each read in the loop below gets the
        // intent of that click.
        drain();
        // As a guest, the growth, space and message shortcuts each redirect to login with position
        // 0.
        for (int id : new int[] {R.id.ll_growing, R.id.ll_space, R.id.tv_message}) {
            click(page.findViewById(id));
            Intent login = shadowOf(home).getNextStartedActivity();
            assertEquals(ActivityLoginNew.class.getName(), login.getComponent().getClassName());
            assertEquals(0, login.getIntExtra("position", -1));
        }
        // The guide-reading shortcut shows the look-forward toast and still starts ActivityTest1.
        click(page.findViewById(R.id.ll_guide_reading));
        assertEquals(app.getString(R.string.str_look_forward_to), ShadowToast.getTextOfLatestToast());
        Activity test1 = TestSupport.followNext(home);
        assertTrue(test1 instanceof ActivityTest1);

        // the public-welfare page, no share button
        TestSupport.tap(page.findViewById(R.id.ll_community));
        Activity welfare = TestSupport.followNext(home);
        assertEquals("公益", ((TextView) welfare.findViewById(R.id.tv_common_header_title)).getText().toString());
        assertEquals(unnamed.AppEnvironment.serverUrl + "/publicWelfare.html",
                shadowOf((WebView) welfare.findViewById(R.id.webview)).getLastLoadedUrl());
        // The welfare page is opened without the key_share extra, so its share icon stays gone.
        assertFalse(welfare.getIntent().getBooleanExtra("key_share", false));
        assertEquals(View.GONE, welfare.findViewById(R.id.iv_shared).getVisibility());

        // The toast record is reset before logging in, so that later toast reads cannot see the
        // earlier ones.
        ShadowToast.reset();
        TestSupport.login(TestSupport.PHONE, TestSupport.PASSWORD);
        assertNotNull(UserHolder.sessionId);
        drain();
        // Once logged in, the same shortcuts open their own screens instead of the login screen.
        click(page.findViewById(R.id.ll_space));
        assertEquals(ActivityAddAppointmentInfo.class.getName(), next(home));
        click(page.findViewById(R.id.tv_message));
        assertEquals(ActivityMyMessage.class.getName(), next(home));
        // the growth page of the child, with the session cookie set for it
        TestSupport.tap(page.findViewById(R.id.ll_growing));
        Activity growing = TestSupport.followNext(home);
        assertTrue(growing instanceof ActivityGrowingWebView);
        assertEquals(View.GONE, growing.findViewById(R.id.iv_shared).getVisibility());
        // Child 7 belongs to the logged-in account, and the cookie for this URL must carry the
        // app's session id so the page runs in that session.
        String url = unnamed.AppEnvironment.serverUrl + "/growthDynamics.html?childrenId=7";
        assertEquals(url, shadowOf((WebView) growing.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(CookieManager.getInstance().getCookie(url).contains("JSESSIONID=" + UserHolder.sessionId));
    }


    private Activity openFirstBanner(ActivityHome home) {
        View page = loadedHomePage(home);
        ViewPager pager = (ViewPager) ((XBanner) page.findViewById(R.id.xbanner)).getChildAt(0);
        // The pager is measured and laid out at 480×200 by hand so that it has a child page to
        // click; the click opens the first banner's page.
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 480, 200);
        click(pager.getChildAt(0));
        return TestSupport.followNext(home);
    }

    @Test
    public void bannerPageSharesForPointsAndOpensTappedImages() throws Exception {
        // Logs in first, so that sharing earns points instead of redirecting to login.
        TestSupport.login(TestSupport.PHONE, TestSupport.PASSWORD);
        drain();
        ActivityHome home = openHome(0);
        Activity web = openFirstBanner(home);
        String link;
        String title;
        synchronized (st) {
            // The link is the server URL followed by the relative linkUrl of the first banner, and
            // the page title is that banner's slideTitle.
            link = unnamed.AppEnvironment.serverUrl + st.banners.get(0).linkUrl;
            title = st.banners.get(0).slideTitle;
        }
        WebView webView = web.findViewById(R.id.webview);
        assertEquals(link, shadowOf(webView).getLastLoadedUrl());
        assertEquals(title, ((TextView) web.findViewById(R.id.tv_common_header_title)).getText().toString());
        assertEquals(View.VISIBLE, web.findViewById(R.id.iv_shared).getVisibility());

        // after the page loads, every image gets a click handler calling the bridge
        shadowOf(webView).getWebViewClient().onPageFinished(webView, link);
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("javascript:"));
        assertTrue(shadowOf(webView).getLastLoadedUrl().contains("window.imagelistner.openImages"));
        Object bridge = shadowOf(webView).getJavascriptInterface("imagelistner");
        // openImages(current, urls) is found by reflection on the registered bridge object; an
        // empty list starts nothing, while for a, b, c with current b it passes the list and
        // position 1.
        Method open = bridge.getClass().getMethod("openImages", String.class, String[].class);
        open.invoke(bridge, "b", new String[0]);
        assertNull(next(web));
        open.invoke(bridge, "b", new String[] {"a", "b", "c"});
        Intent preview = shadowOf(web).getNextStartedActivity();
        assertEquals(ActivityPicturePreview.class.getName(), preview.getComponent().getClassName());
        assertEquals(Arrays.asList("a", "b", "c"), preview.getStringArrayListExtra("key_list"));
        assertEquals(1, preview.getIntExtra("key_position", -1));

        int before;
        synchronized (st) {
            // Points of child 7 before sharing; the new entry must belong to child 7 with type 5
            // and raise the total by exactly its points.
            before = st.pointsOf(7);
        }
        click(web.findViewById(R.id.iv_shared));
        TestSupport.confirmShare();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // The points dialog appears only after the share reply, so the test polls for an
        // IntegralDialog instead of checking at once.
        TestSupport.idleMainUntil(() -> ShadowDialog.getLatestDialog() instanceof IntegralDialog, 10000);
        int gained;
        synchronized (st) {
            State.PointEntry last = st.points.get(st.points.size() - 1);
            assertEquals(7, last.childrenId);
            assertEquals(5, last.type);
            gained = last.points;
            assertEquals(before + gained, st.pointsOf(7));
        }
        TextView prompt = (TextView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        // The prompt is the first child of the dialog's content: the share string followed by the
        // number of points gained, for example the string plus 5 when 5 points were earned.
        assertEquals(app.getString(R.string.str_integrals_share) + gained, prompt.getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // After 1.1 s of clock time the dialog is no longer showing, so it dismisses itself within
        // that time.
        TestSupport.idleFor(1100);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void guestIsSentToLoginWhenSharingABannerPage() {
        ActivityHome home = openHome(0);
        Activity web = openFirstBanner(home);
        // As a guest, the share button opens login and no point entry is added to State.
        int before = st.points.size();
        click(web.findViewById(R.id.iv_shared));
        assertEquals(ActivityLoginNew.class.getName(), next(web));
        synchronized (st) {
            assertEquals(before, st.points.size());
        }
    }


    @Test
    public void developerScreensCallTestUserAndLoadTheirPages() {
        ActivityTest test = Robolectric.buildActivity(ActivityTest.class).setup().get();
        click(test.findViewById(R.id.btn_post));
        click(test.findViewById(R.id.btn_put));
        click(test.findViewById(R.id.btn_delete));
        click(test.findViewById(R.id.btn_get));
        // the four calls run side by side: POST adds 60, PUT adds 70, DELETE removes 99, GET reads 50
        TestSupport.idleMainUntil(() -> names().equals(Arrays.asList("50 张三三", "60 王五五", "70 李四四")), 10000);

        ActivityWebView web = Robolectric.buildActivity(ActivityWebView.class).setup().get();
        // ActivityWebView loads a fixed address when it is created, and its left header button
        // finishes it.
        assertEquals("http://oa.example/pda", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        click(web.findViewById(R.id.rl_function_left));
        assertTrue(web.isFinishing());
        // ActivityGuide is still open after setup.
        assertFalse(Robolectric.buildActivity(ActivityGuide.class).setup().get().isFinishing());
    }

    private List<String> names() {
        List<String> out = new ArrayList<>();
        // Builds "id name" strings under the State lock, then sorts them so the order in which
        // entries arrived does not matter.
        synchronized (st) {
            for (State.TestUser t : st.testUsers) {
                out.add(t.id + " " + t.name);
            }
        }
        java.util.Collections.sort(out);
        return out;
    }
}
