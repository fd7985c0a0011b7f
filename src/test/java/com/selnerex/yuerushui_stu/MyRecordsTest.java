/*
 * Exercises the My tab of the home screen and the record screens it opens, under Robolectric,
 * against a server State that the tests seed and inspect. Most tests log in, optionally seed
 * State, tap one My-tab entry, follow the started activity, then run the main looper until texts
 * or adapter counts reach the expected values. State is one object across resets, so every helper
 * reads or writes its collections while holding its monitor. Lists are laid out at a fixed, very
 * tall size so that all their rows are bound and can be found by view id and text.
 */
package com.selnerex.yuerushui_stu;

import static com.selnerex.yuerushui_stu.TestSupport.click;
import static com.selnerex.yuerushui_stu.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.activity.CaptureActivity;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.selnerex.yuerushui_stu.mvp.ui.activity.bookdetails.ActivityBookDetailsNew;
import com.selnerex.yuerushui_stu.mvp.ui.activity.home.ActivityHome;
import com.selnerex.yuerushui_stu.mvp.ui.activity.point.ActivityPointRecord;
import com.selnerex.yuerushui_stu.mvp.ui.activity.space.ActivityAppointmentDetailsStatus;
import com.selnerex.yuerushui_stu.mvp.ui.activity.user.family.ActivityFamilyInfo;
import com.selnerex.yuerushui_stu.mvp.ui.activity.user.login.ActivityLoginNew;
import com.selnerex.yuerushui_stu.mvp.ui.activity.webview.ActivityCommonWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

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
import unnamed.ObjectStore;
import unnamed.UserHolder;

/** The My tab and its records (points, public benefit, sign-in, history, favourites, home library, messages). */
@RunWith(RobolectricTestRunner.class)
public class MyRecordsTest {

    /**
     * Child id that every seeding helper writes and every counting helper filters by; the expected
     * counts assume it is the child the logged-in account reads.
     */
    private static final long CHILD = 7;
    /**
     * Action of the system's per-app settings screen; the reminder test registers a resolver for
     * it so that the intent can be started and then inspected.
     */
    private static final String DETAILS = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
    private Application app;
    /**
     * Static so the static helpers can reach it; setUp assigns it again before each test.
     */
    private static State st;

    @Before
    public void setUp() {
        // A fresh application for each test; SharedPreferences such as the guide counter start
        // empty.
        app = RuntimeEnvironment.getApplication();
        st = TestSupport.server().state(); // the same object across resets
        // Permissions are granted before any screen is built.
        TestSupport.grantPermissions();
        // Starts each test logged out; the guest test builds the home screen directly and relies
        // on this.
        UserHolder.setCurrentUser(null);
        // Clearing key_sign makes the sign-in screen ask the server instead of showing a day
        // cached by an earlier test.
        ObjectStore.getInstance(app).put("key_sign", null); // the store outlives one test's application
    }

    /** Lays a list out as on a screen. */
    private static RecyclerView laidOut(RecyclerView rv) {
        // The 20000-pixel exact height lets the RecyclerView attach every row of these lists (27
        // history items at most), so texts, row and checked see all items and not only those a
        // real screen would show.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv;
    }

    /** The texts of one view id in a list's rows (rows without it are skipped). */
    private static List<String> texts(RecyclerView rv, int id) {
        // Layout first so that rows bound since the last change are attached before they are read.
        laidOut(rv);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i).findViewById(id);
            // Header rows and book rows share the list; an id found only in headers (tvTitle)
            // returns just the headers, in order.
            if (v != null) out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    /** The row of a list that shows the given text under the id. */
    private static View row(RecyclerView rv, int id, String value) {
        laidOut(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i).findViewById(id);
            // The first row whose text matches wins, and the row's root is returned, because the
            // click handler sits on the item view and not on the TextView.
            if (v != null && value.equals(((TextView) v).getText().toString())) return rv.getChildAt(i);
        }
        // Failing here names the missing text instead of a NullPointerException at the click.
        throw new AssertionError("no row " + value);
    }

    /** Runs the main looper until actual() equals expected, or fails showing the last value. */
    private static void await(java.util.function.Supplier<Object> actual, Object expected) {
        try {
            // expected.equals compares boxed values, so expected must have the same boxed type as
            // actual: an Integer 10 matches getItemCount, but a Long 10L never would.
            TestSupport.idleMainUntil(() -> expected.equals(actual.get()), 10000);
        } catch (AssertionError e) {
            // When the value still differs, assertEquals fails with both values in its message;
            // otherwise the timeout error is rethrown.
            assertEquals(expected, actual.get());
            throw e;
        }
    }

    private static String toast() {
        // Null when no toast has been shown since the last ShadowToast.reset.
        return ShadowToast.getTextOfLatestToast();
    }

    private static int points() {
        // Same lock as every other State access here.
        synchronized (st) {
            return st.pointsOf(CHILD);
        }
    }

    /** Adds `n` ledger entries of child 7, worth `points` each, at `date`. */
    private static void addPoints(int n, int points, long date) {
        synchronized (st) {
            for (int i = 0; i < n; i++) {
                State.PointEntry e = new State.PointEntry();
                // nextId keeps ids unique among the State's entries.
                e.pointsId = st.nextId();
                e.childrenId = CHILD;
                e.points = points;
                e.message = "发表读书心得";
                // Each entry is one millisecond older than the one before, so the n entries have
                // distinct, ordered dates.
                e.createDate = date - i;
                st.points.add(e);
            }
        }
    }

    private static Activity loggedInHome() {
        // Logs in with the shared credentials and follows the activity that login starts, which
        // the tests use as the home screen.
        return TestSupport.followNext(TestSupport.login(TestSupport.PHONE, TestSupport.PASSWORD));
    }

    /** Logs in (which puts the stand-in back to its seed), runs `seed`, taps the My tab's entry `id` and returns the screen it opened. */
    private static Activity fromMyTab(int id, Runnable seed) {
        // Login must come first: it resets State to its seed, so anything added before it would be
        // lost.
        Activity home = loggedInHome();
        seed.run();
        // The entry is tapped on the My fragment's view, and followNext then picks up the activity
        // that the tap started from home.
        TestSupport.tap(TestSupport.openMy(home).getView().findViewById(id));
        return TestSupport.followNext(home);
    }

    private static View guideOverlay(Activity a) {
        ViewGroup content = a.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            // The guide view is found by class-name prefix, so nested or anonymous classes of
            // GuideController also match.
            if (content.getChildAt(i).getClass().getName().startsWith("unnamed.GuideController")) return content.getChildAt(i);
        }
        return null;
    }

    @Test
    public void myTabShowsTheSummaryTheGuideOnceAndRefreshesTheFamily() {
        Activity home = loggedInHome();
        final View page = TestSupport.openMy(home).getView();
        // Read before the page loads; the wait below compares the screen against this value.
        final String points = "" + points();
        // Waiting on the points text means the summary request has answered before the other
        // summary fields are checked.
        TestSupport.idleMainUntil(() -> text(page, R.id.tv_integrals).equals(points), 10000);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_after_login).getVisibility());
        assertEquals("小明", text(page, R.id.tv_userName));
        assertEquals("阅读小达人", text(page, R.id.tv_grade_benefit));
        assertEquals("9", text(page, R.id.tv_public_benefit));
        assertEquals("1", text(page, R.id.tv_notes));
        // the one-time guide: shown over the content, counted, and a tap off the icon closes it
        View guide = guideOverlay(home);
        // The first display records count 1 under guide2 in the NewbieGuide preferences.
        assertEquals(1, app.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE).getInt("guide2", 0));
        click(guide);
        // The tap must both detach the overlay and leave no other guide view in the content.
        assertTrue(guide.getParent() == null && guideOverlay(home) == null);
        // event 8 (the child's info changed) reloads the family entry: the age follows the birthday
        synchronized (st) {
            // The first child's birthday is changed on the server before the event, so the reload
            // has new data to show.
            st.children.get(0).birthday = "2010-01-01";
        }
        // The age comes from State's own calculation, so the expectation follows the test's
        // current date.
        final int age = st.ageOf("2010-01-01");
        // An Integer 8 posted on the default EventBus; the My page's subscriber reloads the family
        // entry.
        EventBus.getDefault().post(8);
        TestSupport.idleMainUntil(() -> text(page, R.id.tv_age).equals(age + "岁"), 10000);
        // a later visit does not show the guide again
        Activity again = Robolectric.buildActivity(ActivityHome.class).setup().get();
        TestSupport.openMy(again);
        assertNull(guideOverlay(again));
    }

    @Test
    public void guestMyTabOffersLoginAndAnEmptyPointRecord() {
        // No login, so the tab runs in its guest state.
        Activity home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        View page = TestSupport.openMy(home).getView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_before_login).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_vip_container).getVisibility());
        assertNull(guideOverlay(home));
        click(page.findViewById(R.id.ll_vip_container));
        assertEquals(app.getString(R.string.str_look_forward_to), toast());
        // Both the login prompt and the sign-in entry open the login screen with position 3.
        for (int id : new int[]{R.id.tv_before_login, R.id.ll_sign}) {
            click(page.findViewById(id));
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(ActivityLoginNew.class.getName(), next.getComponent().getClassName());
            assertEquals(3, next.getIntExtra("position", -1));
        }
        // the points record has no login check: a guest sees 0 and no rows
        click(page.findViewById(R.id.rl_integrals_container));
        final Activity record = TestSupport.followNext(home);
        assertTrue(record instanceof ActivityPointRecord);
        // Even without a user the record screen asks for points and shows 0 with an empty list.
        await(() -> text(record, R.id.tv_point), "0");
        assertEquals(0, ((RecyclerView) record.findViewById(R.id.recycler)).getAdapter().getItemCount());
    }

    @Test
    public void pointRecordPagesByTenUntilAShortPageAndOpensTheRules() {
        // 15 in all: pages of 10 and 5
        final Activity record = fromMyTab(R.id.rl_integrals_container, () -> addPoints(8, 10, st.now() - 1000));
        assertTrue(record instanceof ActivityPointRecord);
        final RecyclerView list = record.findViewById(R.id.recycler);
        await(() -> list.getAdapter().getItemCount(), 10);
        assertEquals("" + points(), text(record, R.id.tv_point));
        TwinklingRefreshLayout refresh = record.findViewById(R.id.refreshLayout);
        // Starts the footer's load-more as a pull would, which asks for page 2.
        refresh.startLoadMore();
        await(() -> list.getAdapter().getItemCount(), 15);
        List<String> signs = texts(list, R.id.tv_point);
        // Gains show with a plus sign and spending with a minus; both come from seeded entries
        // that only appear on page 2.
        assertTrue(signs.contains("-20") && signs.contains("+100"));
        // page 2 held 5 (< 10): load-more is off, even once a page 3 exists
        addPoints(11, 1, st.now() - 100L * 86400000);
        refresh.startLoadMore();
        // Gives any stray request time to finish; the count staying at 15 shows that none was
        // made.
        TestSupport.idleFor(500);
        assertEquals(15, list.getAdapter().getItemCount());
        click(record, R.id.tv_common_header_right);
        Intent rules = shadowOf(record).getNextStartedActivity();
        assertEquals(ActivityCommonWebView.class.getName(), rules.getComponent().getClassName());
        assertTrue(rules.getStringExtra("key_url").endsWith("/creditRules.html"));
        assertEquals("积分规则", rules.getStringExtra("key_title"));
    }

    @Test
    public void publicBenefitShowsHoursAndTheDesignationOrTheStartText() {
        final Activity a = fromMyTab(R.id.rl_public_benefit_container, () -> { });
        // The seeded service hours add up to 9, which maps to the designation checked next.
        TestSupport.idleMainUntil(() -> text(a, R.id.tv_accumulated_time).equals("9"), 10000);
        assertEquals("公益新星", text(a, R.id.tvBenefitGrade));
        synchronized (st) {
            // With no service records, a fresh screen of the same class shows zero hours and the
            // start text in place of a designation.
            st.services.clear();
        }
        final Activity none = Robolectric.buildActivity(a.getClass()).setup().get();
        TestSupport.idleMainUntil(() -> text(none, R.id.tv_accumulated_time).equals("0"), 10000);
        assertEquals("0", text(none, R.id.tv_week_time));
        assertEquals(app.getString(R.string.str_benefit_start), text(none, R.id.tvBenefitGrade));
    }

    @Test
    public void signInAwardsPointsOnceADayAndCachesTheDay() {
        final int before = points();
        final Activity a = fromMyTab(R.id.ll_sign, () -> { });
        // Waits for the sign-in answer; the score text only gains this prefix once it arrives.
        TestSupport.idleMainUntil(() -> text(a, R.id.tv_sign_score).startsWith("我的积分"), 10000);
        // seeded sign-ins on the two days before: today is the third in a row, worth 3
        assertEquals("我的积分:" + (before + 3), text(a, R.id.tv_sign_score));
        assertEquals("连续3天", text(a, R.id.tv_sign_days));
        assertEquals("签到成功", toast());
        assertEquals("今日", text(a, R.id.tv_date3));
        // Day labels show each streak day's award, from +1 on day 1 to +7 on day 7.
        assertEquals("+1", text(a, R.id.tv_day1));
        assertEquals("+7", text(a, R.id.tv_day7));
        // the same day again: the cached answer is shown without a call
        ShadowToast.reset();
        // Read straight after setup with no looper idling: the cached day is drawn synchronously,
        // with no request and no toast.
        Activity cached = Robolectric.buildActivity(a.getClass()).setup().get();
        assertEquals("我的积分:" + (before + 3), text(cached, R.id.tv_sign_score));
        assertNull(toast());
        // without the cache the server answers "already signed": no toast, no second award
        ObjectStore.getInstance(app).put("key_sign", null);
        final Activity second = Robolectric.buildActivity(a.getClass()).setup().get();
        TestSupport.idleMainUntil(() -> text(second, R.id.tv_sign_days).equals("连续3天"), 10000);
        assertNull(toast());
        // Points are unchanged and only three sign-ins exist (two seeded plus today), so the
        // repeat call awarded nothing.
        assertEquals(before + 3, points());
        synchronized (st) {
            assertEquals(3, st.signIns.size());
        }
    }

    @Test
    public void signReminderFollowsTheNotificationSetting() {
        Activity a = fromMyTab(R.id.ll_sign, () -> { });
        // The sign-in toast must arrive first, or the reminder toasts checked below could be
        // overwritten by it.
        TestSupport.idleMainUntil(() -> "签到成功".equals(toast()), 10000); // the screen signs in first
        View select = a.findViewById(R.id.tv_select);
        click(select);
        assertTrue(select.isSelected());
        assertEquals("打开提醒", toast());
        click(select);
        assertFalse(select.isSelected());
        assertEquals("取消提醒", toast());
        // notifications off: the app's settings page opens (a device has one to open)
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        // Robolectric's package manager resolves nothing by default; this entry lets the settings
        // intent resolve so the screen starts it.
        ResolveInfo settingsApp = new ResolveInfo();
        settingsApp.activityInfo = new ActivityInfo();
        settingsApp.activityInfo.packageName = "com.android.settings";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(DETAILS, Uri.parse("package:" + app.getPackageName())), settingsApp);
        click(select);
        assertFalse(select.isSelected());
        // The start is recorded on the application's shadow, not on the activity's.
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(DETAILS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }

    /** Adds `n` history entries of child 7 on the day before, from 00:01 on. */
    private static void addYesterday(int n) {
        synchronized (st) {
            // dayStart(now) - 1 is the last millisecond of yesterday, and dayStart of that is
            // yesterday at 00:00.
            long yesterday = State.dayStart(State.dayStart(st.now()) - 1);
            for (int i = 1; i <= n; i++) {
                State.History h = new State.History();
                h.historyId = st.nextId();
                h.childrenId = CHILD;
                h.bookId = 104 + i % 10; // not 小王子 or 西游记, which today holds
                // Entry i is i minutes after midnight, so a higher i is newer and shows earlier in
                // the list.
                h.clickTime = yesterday + i * 60000L;
                st.histories.add(h);
            }
        }
    }

    private static List<Long> historyIds() {
        synchronized (st) {
            // The ids of child 7's history entries, as a new list taken under the lock.
            return st.histories.stream().filter(h -> h.childrenId == CHILD).map(h -> h.historyId).collect(Collectors.toList());
        }
    }

    @Test
    public void historyMergesADayAcrossPagesOpensABookAndDeletesTheSelection() {
        // page 1: today 2 + yesterday 18; page 2: yesterday 3 + three days ago 1
        final Activity a = fromMyTab(R.id.rl_footprint, () -> addYesterday(20));
        final RecyclerView list = a.findViewById(R.id.recycler);
        // 22 items are 20 entries plus two day headers.
        await(() -> list.getAdapter().getItemCount(), 22);
        assertEquals(Arrays.asList("今天", "昨天"), texts(list, R.id.tvTitle));
        ((TwinklingRefreshLayout) a.findViewById(R.id.recycler_refresh)).startLoadMore();
        // 27 items are 24 entries plus 3 headers: page 2's three entries from yesterday join the
        // existing yesterday header instead of adding a second one.
        await(() -> list.getAdapter().getItemCount(), 27);
        List<String> headers = texts(list, R.id.tvTitle);
        assertEquals(3, headers.size());
        assertEquals(Arrays.asList("今天", "昨天"), headers.subList(0, 2));
        // tapping a book opens its details
        click(row(list, R.id.tvBookName, "小王子"));
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(ActivityBookDetailsNew.class.getName(), details.getComponent().getClassName());
        // The seeded book shown under that name has id 101.
        assertEquals(101L, details.getLongExtra("bookId", 0));
        // edit mode: tick 西游记 and delete it
        assertEquals(View.GONE, a.findViewById(R.id.rl_delete).getVisibility());
        // Edit mode turns row taps into ticks and shows the delete bar.
        TestSupport.tap(a, R.id.tv_right_function_edit, "编辑");
        click(row(list, R.id.tvBookName, "西游记"));
        TestSupport.tap(a, R.id.rl_delete, "删除");
        // The seeded entry with id 1003 is the one shown under that name; the wait ends when the
        // server no longer holds it.
        TestSupport.idleMainUntil(() -> !historyIds().contains(1003L), 10000);
        // 24 entries minus the deleted one leaves 23.
        assertEquals(23, historyIds().size());
        TestSupport.idleMainUntil(() -> a.findViewById(R.id.rl_delete).getVisibility() == View.GONE, 10000);
        assertFalse(texts(list, R.id.tvBookName).contains("西游记"));
    }

    @Test
    public void historyRemovedBeforeTheSecondPageLeavesNoBookUnseen() {
        // Same data as above: page 1 shows 20 entries, page 2 holds 4.
        final Activity a = fromMyTab(R.id.rl_footprint, () -> addYesterday(20)); // 24: pages of 20 and 4
        final RecyclerView list = a.findViewById(R.id.recycler);
        await(() -> list.getAdapter().getItemCount(), 22);
        TestSupport.tap(a, R.id.tv_right_function_edit, "编辑");
        click(row(list, R.id.tvBookName, "西游记"));
        TestSupport.tap(a, R.id.rl_delete, "删除");
        TestSupport.idleMainUntil(() -> a.findViewById(R.id.rl_delete).getVisibility() == View.GONE, 10000);
        // After the delete the list holds 20 book rows, and the server holds 23 entries.
        await(() -> texts(list, R.id.tvBookName).size(), 20);
        ((TwinklingRefreshLayout) a.findViewById(R.id.recycler_refresh)).startLoadMore();
        // Load-more must bring all three remaining entries; a page 2 taken at the old offset would
        // skip one and stop at 22.
        await(() -> texts(list, R.id.tvBookName).size(), 23);
    }

    @Test
    public void historySelectAllOrNoneAndClearAll() {
        final Activity a = fromMyTab(R.id.rl_footprint, () -> { });
        final RecyclerView list = a.findViewById(R.id.recycler);
        // Seed only: 4 entries under 3 day headers make 7 items.
        await(() -> list.getAdapter().getItemCount(), 7);
        assertEquals(View.GONE, a.findViewById(R.id.tv_function_right_cancel).getVisibility());
        TestSupport.tap(a, R.id.tv_right_function_edit, "编辑");
        TestSupport.tap(a, R.id.tv_right_function_content, "全选");
        // Select-all ticks the 4 book rows; header rows have no visible checkbox.
        assertEquals(4, checked(list));
        TestSupport.tap(a, R.id.tv_right_function_cancelAll, "取消全选");
        assertEquals(0, checked(list));
        TestSupport.tap(a, R.id.rl_delete, "删除");
        // Deleting with nothing ticked only shows this toast; the server keeps all 4 entries.
        assertEquals("\u8fd8\u6ca1\u6709\u9009\u4e2d\u56fe\u4e66\u54e6", toast());
        assertEquals(4, historyIds().size());
        // Leaves edit mode first; clear-all is tapped from the normal header.
        TestSupport.tap(a, R.id.tv_function_right_cancel, "取消");
        TestSupport.tap(a, R.id.tv_right_function_clear, "清空");
        // Clear-all asks for confirmation, and only the sure button sends the request.
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.tv_sure));
        TestSupport.idleMainUntil(() -> historyIds().isEmpty(), 10000);
        await(() -> list.getAdapter().getItemCount(), 0);
        // a delete after the clear-all removes the ticked book alone
        addYesterday(3);
        ((TwinklingRefreshLayout) a.findViewById(R.id.recycler_refresh)).startRefresh();
        await(() -> list.getAdapter().getItemCount(), 4);
        TestSupport.tap(a, R.id.tv_right_function_edit, "编辑");
        // Child 0 is the header, so child 1 is the newest book row.
        click(list.getChildAt(1));
        TestSupport.tap(a, R.id.rl_delete, "删除");
        // Waits for the count to change, then requires exactly 2, so the delete removed only the
        // ticked book and none left over from the clear-all.
        TestSupport.idleMainUntil(() -> historyIds().size() != 3, 10000);
        assertEquals(2, historyIds().size());
    }

    private static int checked(RecyclerView rv) {
        laidOut(rv);
        int n = 0;
        for (int i = 0; i < rv.getChildCount(); i++) {
            CheckBox cb = rv.getChildAt(i).findViewById(R.id.cb_check);
            // Only visible, checked boxes count, which leaves out header rows and rows outside
            // edit mode.
            if (cb != null && cb.getVisibility() == View.VISIBLE && cb.isChecked()) n++;
        }
        return n;
    }

    private static long favourites() {
        synchronized (st) {
            return st.favorites.stream().filter(f -> f.childrenId == CHILD).count();
        }
    }

    @Test
    public void favouritesPageBy21AndRemoveTheSelection() {
        final Activity a = fromMyTab(R.id.ll_collection, () -> {
            synchronized (st) {
                // Twenty added to the 2 seeded favourites make 22, split into pages of 21 and 1.
                for (int i = 0; i < 20; i++) { // 22 in all: pages of 21 and 1
                    State.Favorite f = new State.Favorite();
                    f.childrenId = CHILD;
                    // Book ids cycle through 102 to 114.
                    f.bookId = 102 + i % 13;
                    // Three days old and one second apart, so the seeded favourites are newer and
                    // take the first two places.
                    f.createTime = st.now() - 3L * 86400000 - i * 1000L;
                    st.favorites.add(f);
                }
            }
        });
        final RecyclerView grid = a.findViewById(R.id.recycler);
        await(() -> grid.getAdapter().getItemCount(), 21);
        assertEquals(Arrays.asList("昆虫记", "小王子"), texts(grid, R.id.tvBookName).subList(0, 2));
        TwinklingRefreshLayout refresh = a.findViewById(R.id.recycler_refresh);
        refresh.startLoadMore();
        await(() -> grid.getAdapter().getItemCount(), 22);
        // Page 2 held 1 of 21, which turned load-more off.
        refresh.startLoadMore(); // the short page ended the list
        TestSupport.idleFor(500);
        assertEquals(22, grid.getAdapter().getItemCount());
        // edit, select all and remove: the page reloads empty; edit mode's controls show only in it
        for (int id : new int[] {R.id.tv_function_left_content, R.id.tv_right_function_content, R.id.rl_delete}) {
            assertEquals(View.GONE, a.findViewById(id).getVisibility());
        }
        TestSupport.tap(a.findViewById(R.id.iv_right_function));
        assertEquals(View.GONE, a.findViewById(R.id.tv_function_left).getVisibility());
        // After select-all, the same spot offers deselect-all.
        TestSupport.tap(a, R.id.tv_right_function_content, "全选");
        assertEquals("取消全选", text(a, R.id.tv_right_function_cancelAll));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_right_function_cancelAll).getVisibility());
        TestSupport.tap(a, R.id.rl_delete, "删除");
        TestSupport.idleMainUntil(() -> favourites() == 0, 10000);
        // Once the server holds none, the page reloads and shows the empty text.
        TestSupport.idleMainUntil(() -> "还没有收藏的书哦~".equals(text(a, R.id.tv_no_data_content)), 10000);
        assertEquals(0, grid.getAdapter().getItemCount());
    }

    @Test
    public void favouritesRemovedAfterASecondPageLeaveNoBookUnseen() {
        final Activity a = fromMyTab(R.id.ll_collection, () -> {
            synchronized (st) {
                // Forty-one added to the 2 seeded make 43, split into pages of 21, 21 and 1.
                for (int i = 0; i < 41; i++) { // 43 in all: pages of 21, 21 and 1
                    State.Book b = new State.Book();
                    // New ids and names one per favourite, so the distinct-name count below can
                    // tell a repeated row from a missing one.
                    b.bookId = 9000 + i;
                    b.bookName = "书" + i;
                    st.books.add(b);
                    State.Favorite f = new State.Favorite();
                    f.childrenId = CHILD;
                    f.bookId = b.bookId;
                    // Each favourite is one second older than the previous one, newest first.
                    f.createTime = st.now() - i * 1000L;
                    st.favorites.add(f);
                }
            }
        });
        final RecyclerView grid = a.findViewById(R.id.recycler);
        await(() -> grid.getAdapter().getItemCount(), 21);
        TwinklingRefreshLayout refresh = a.findViewById(R.id.recycler_refresh);
        refresh.startLoadMore();
        await(() -> grid.getAdapter().getItemCount(), 42);
        TestSupport.tap(a.findViewById(R.id.iv_right_function));
        laidOut(grid);
        // Ticks the three newest favourites: 43 - 3 leaves 40.
        for (int i = 0; i < 3; i++) click(grid.getChildAt(i));
        TestSupport.tap(a, R.id.rl_delete, "删除");
        TestSupport.idleMainUntil(() -> favourites() == 40, 10000);
        // page 1 again, then on to the end: each of the 40 books shows once
        await(() -> grid.getAdapter().getItemCount(), 21);
        refresh.startLoadMore();
        // Page 2 must start right after the reloaded page 1: 21 + 19 = 40.
        await(() -> grid.getAdapter().getItemCount(), 40);
        // 40 distinct names across 40 rows means no book was shown twice or left out.
        assertEquals(40, new java.util.HashSet<>(texts(grid, R.id.tvBookName)).size());
    }

    private static State.HomeBook homeBook(String isbn) {
        synchronized (st) {
            // Null when child 7 has no home book with that ISBN.
            return st.homeBooks.stream().filter(h -> h.childrenId == CHILD && isbn.equals(h.isbn)).findFirst().orElse(null);
        }
    }

    /** Taps 扫一扫, types the code into the scanner and hands its answer back to the library. */
    private static void scan(Activity library, String code) {
        click(library, R.id.tv_scan);
        Activity capture = TestSupport.followNext(library);
        assertTrue(capture instanceof CaptureActivity);
        // The capture screen's first content view holds the code input at index 0 and the confirm
        // view at index 1.
        ViewGroup root = (ViewGroup) ((ViewGroup) capture.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) root.getChildAt(0)).setText(code);
        root.getChildAt(1).performClick();
        // Robolectric does not pass results between activities, so the capture's result is handed
        // to the library by hand.
        shadowOf(library).receiveResult(new Intent(library, CaptureActivity.class),
                shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        // Runs the library's result handling and the requests it starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeLibraryAddsAScannedIsbnAndMarksABookRead() {
        final Activity a = fromMyTab(R.id.ll_book_library, () -> { });
        final RecyclerView list = a.findViewById(R.id.recycler);
        // The seed holds 2 home books, one unread and one read.
        await(() -> list.getAdapter().getItemCount(), 2);
        assertEquals(Arrays.asList("窗边的小豆豆", "小王子"), texts(list, R.id.tvBookName));
        assertEquals(Arrays.asList("未阅读", "已阅读"), texts(list, R.id.tvBookReadStatus));
        // a seeded book's ISBN adds it and the list reloads
        scan(a, "9787532737402");
        await(() -> list.getAdapter().getItemCount(), 3);
        assertEquals("夏洛的网", texts(list, R.id.tvBookName).get(0));
        assertEquals(1, homeBook("9787532737402").status);
        // an unknown ISBN, and an empty scan
        scan(a, "9780000000002");
        TestSupport.idleMainUntil(() -> "没有找到该ISBN对应的图书".equals(toast()), 10000);
        // An empty code fails before any request, so its toast is checked without waiting.
        scan(a, "");
        assertEquals("未识别出该书的ISBN", toast());
        // Neither failed scan added a row.
        assertEquals(3, list.getAdapter().getItemCount());
        // a read book takes no tap; an unread one asks and is marked read
        ShadowDialog.reset();
        click(row(list, R.id.tvBookName, "小王子"));
        assertNull(ShadowDialog.getLatestDialog());
        click(row(list, R.id.tvBookName, "窗边的小豆豆"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        // Confirming the dialog sets the unread book's status to 2, and its row then shows as
        // read.
        TestSupport.idleMainUntil(() -> homeBook("9787544253994").status == 2, 10000);
        TestSupport.idleMainUntil(() -> "已阅读".equals(text(row(list, R.id.tvBookName, "窗边的小豆豆"), R.id.tvBookReadStatus)), 10000);
    }

    @Test
    public void messagesOpenTheirTargetsOrShowTheEmptyState() {
        final Activity a = fromMyTab(R.id.iv_my_message_notice, () -> { });
        final RecyclerView list = a.findViewById(R.id.recycler_message);
        // The seed holds 4 messages.
        await(() -> list.getAdapter().getItemCount(), 4);
        assertEquals("我的消息", text(a, R.id.tv_common_header_title));
        assertEquals("孩子已进店", texts(list, R.id.tv_message_title).get(0));
        click(row(list, R.id.tv_message_title, "孩子已进店"));
        Intent visit = shadowOf(a).getNextStartedActivity();
        assertEquals(ActivityAppointmentDetailsStatus.class.getName(), visit.getComponent().getClassName());
        // The visit message carries record 701, which the appointment screen receives.
        assertEquals(701L, visit.getLongExtra("recordId", 0));
        click(row(list, R.id.tv_message_title, "接送人审核中"));
        assertEquals(ActivityFamilyInfo.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        synchronized (st) {
            // Opening the list marks every message read on the server.
            assertEquals(0, st.messages.stream().filter(m -> m.readStatus == 0).count());
            st.messages.clear();
        }
        // A fresh screen with no messages shows the empty text.
        final Activity empty = Robolectric.buildActivity(a.getClass()).setup().get();
        TestSupport.idleMainUntil(() -> "暂无任何消息哦".equals(text(empty, R.id.tv_no_data_content)), 10000);
    }
}
