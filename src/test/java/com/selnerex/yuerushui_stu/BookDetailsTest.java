package com.selnerex.yuerushui_stu;

import static com.selnerex.yuerushui_stu.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selnerex.yuerushui_stu.mvp.ui.activity.bookdetails.ActivityBookDetailsNew;
import com.selnerex.yuerushui_stu.mvp.ui.activity.bookshelf.ActivityCurriculmBookList;
import com.selnerex.yuerushui_stu.mvp.ui.activity.home.ActivityHome;
import com.selnerex.yuerushui_stu.mvp.ui.activity.user.login.ActivityLoginNew;
import com.selnerex.yuerushui_stu.mvp.ui.fragment.bookshelf.FragmentCurriculmPlanning;

import java.util.ArrayList;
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
import unnamed.UserHolder;

/** A book's details, favourite and share; the curriculum tab and a book list. */
@RunWith(RobolectricTestRunner.class)
public class BookDetailsTest {

    private Application app;
    private standin.BackendServer server;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = TestSupport.server();
        TestSupport.grantPermissions();
        // UserHolder keeps the user in static fields, so it is reset here to start every test as a
        // guest.
        UserHolder.setCurrentUser(null);
    }

    /** Opens a book as the app's list adapters do (startBookDetails) and waits for its header. */
    private Activity openBook(long bookId) {
        // A bare Activity serves as the caller so that the started intent is exactly the one
        // startBookDetails builds.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityBookDetailsNew.startBookDetails(caller, bookId);
        final Activity a = TestSupport.followNext(caller);
        // A non-empty name shows the details response has been applied to the header; the wait is
        // capped at 10000 ms.
        TestSupport.idleMainUntil(() -> text(a, R.id.tv_bookName).length() > 0, 10000);
        return a;
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Runs what the click posted to the main looper, such as starting an activity or showing a
        // dialog, before the test looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The book names a list shows, laid out as on a screen. */
    private static List<String> names(RecyclerView rv, int nameId) {
        // A RecyclerView creates item views only during layout, so it is measured and laid out at
        // 1080×4000 px first; otherwise getChildCount would be 0. The 4000 px height leaves room
        // for the handful of items these lists hold here.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(((TextView) rv.getChildAt(i).findViewById(nameId)).getText().toString());
        }
        return out;
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // Depth-first: a TextView contributes its own text, a ViewGroup the texts of its children
        // in order, and other views nothing.
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((android.view.ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    private static int drawableRes(View v) {
        // Robolectric records which drawable resource a background was created from, so the heart
        // can be compared with R.drawable ids.
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    private State state() {
        return server.state();
    }

    @Test
    public void loggedInDetailsFillHeaderTabsNotesAndHistory() {
        TestSupport.login(TestSupport.PHONE, TestSupport.PASSWORD);
        final Activity a = openBook(101);
        assertEquals("小王子", text(a, R.id.tv_bookName));
        assertEquals("作者:圣埃克苏佩里", text(a, R.id.tv_bookAuthor));
        assertEquals("写心得", text(a, R.id.btn_writeExperence));
        assertEquals(R.drawable.icon_collection_red, drawableRes(a.findViewById(R.id.iv_collection)));
        // the book reached both tabs over the event bus
        assertEquals("出版社:人民文学出版社", text(a, R.id.tv_copyright_bookPress));
        // The expected text is built in the JVM's default time zone with the plain yyyy-MM-dd
        // pattern, so the day is not hard-coded and does not depend on where the test runs.
        assertEquals("出版日期:" + new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(1041379200000L)),
                text(a, R.id.tv_copyright_bookPubDate));
        TestSupport.reach(a.findViewById(R.id.tv_copyright_bookPubDate)); // the 详情 tab's end, by scrolling
        assertTrue(text(a, R.id.tv_bookProfile).startsWith("简介:") && text(a, R.id.tv_bookProfile).length() > 3);
        assertEquals("关于爱与责任的童话。", text(a, R.id.tv_recomend_reason));
        assertEquals("王老师", text(a, R.id.tv_recommend_people));
        // the notes of the book (two in the seed) and the four guessed books
        final RecyclerView notes = a.findViewById(R.id.recyclerView_recomend_experence);
        TestSupport.idleMainUntil(() -> notes.getAdapter().getItemCount() == 2, 10000);
        assertEquals(View.VISIBLE, a.findViewById(R.id.llContainer_recomend_experence).getVisibility());
        final RecyclerView likes = a.findViewById(R.id.recyclerView_book_like);
        TestSupport.idleMainUntil(() -> likes.getAdapter().getItemCount() == 4, 10000);
        synchronized (state()) {
            boolean seen = false;
            for (State.History h : state().histories) {
                seen |= h.childrenId == 7 && h.bookId == 101 && State.dayStart(h.clickTime) == State.dayStart(state().now());
            }
            assertTrue("the view is in the child's history", seen);
        }
    }

    @Test
    public void guestSeesTheBookButIsSentToLoginForFavouriteAndShare() {
        int before;
        synchronized (state()) {
            // The count is taken before opening the book, so the assertion below can show that the
            // guest's visit added no history row.
            before = state().histories.size();
        }
        Activity a = openBook(113);
        assertEquals("昆虫记", text(a, R.id.tv_bookName));
        assertEquals("像读故事一样认识昆虫。", text(a, R.id.tv_recomend_reason));
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_writeExperence).getVisibility());
        synchronized (state()) {
            assertEquals("a guest's view is not recorded", before, state().histories.size());
        }
        click(a, R.id.iv_collection);
        // A guest tapping the heart is sent to login instead of changing favourites; the count of
        // 2 checked below confirms nothing was stored.
        assertEquals(ActivityLoginNew.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        click(a, R.id.iv_shared);
        assertEquals(ActivityLoginNew.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        synchronized (state()) {
            assertEquals(2, state().favorites.size());
        }
        // a book the server does not know: its message is shown and the header stays empty
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Book id 999 is not in the seed, so the server's error text arrives as a toast and no
        // header field is filled.
        ActivityBookDetailsNew.startBookDetails(caller, 999);
        Activity missing = TestSupport.followNext(caller);
        TestSupport.idleMainUntil(() -> "图书不存在".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals("", text(missing, R.id.tv_bookName));
    }

    @Test
    public void guessedBooksRotateFourAtATimeAndWrap() {
        Activity a = openBook(102);
        final RecyclerView likes = a.findViewById(R.id.recyclerView_book_like);
        TestSupport.idleMainUntil(() -> likes.getAdapter().getItemCount() == 4, 10000);
        // The first group is kept so the wrap at the end can be checked against it in order.
        List<String> first = names(likes, R.id.tvBookName);
        List<String> seen = new ArrayList<>(first);
        // 15 books guessed (of 16 asked): groups 0..2 are shown, the 4th would need 16, so it wraps
        for (int i = 0; i < 2; i++) {
            click(a, R.id.tv_change_anothor);
            List<String> group = names(likes, R.id.tvBookName);
            // Each tap must show a full group of four names never seen before; two taps cover
            // items 4 to 11.
            assertEquals(4, group.size());
            for (String n : group) {
                assertFalse(n + " shown twice", seen.contains(n));
            }
            seen.addAll(group);
        }
        // A third change would need items 12 to 15, but only 0 to 14 exist, so the list returns to
        // the first group.
        click(a, R.id.tv_change_anothor);
        assertEquals(first, names(likes, R.id.tvBookName));
    }

    @Test
    public void favouriteTogglesBothWaysAndTheHeartFollows() {
        TestSupport.login(TestSupport.PHONE, TestSupport.PASSWORD);
        final Activity a = openBook(102);
        final View heart = a.findViewById(R.id.iv_collection);
        // Book 102 is not a favourite at the start, so the heart is white; the seed's favourites
        // list holds 2 other entries.
        assertEquals(R.drawable.icon_uncollection_white, drawableRes(heart));
        click(a, R.id.iv_collection);
        TestSupport.idleMainUntil(() -> drawableRes(heart) == R.drawable.icon_collection_red, 10000);
        synchronized (state()) {
            // Adding appends: the list grows from 2 to 3 and its new last entry is book 102.
            assertEquals(3, state().favorites.size());
            assertEquals(102, state().favorites.get(2).bookId);
        }
        click(a, R.id.iv_collection);
        TestSupport.idleMainUntil(() -> drawableRes(heart) == R.drawable.icon_uncollection_white, 10000);
        synchronized (state()) {
            // The second tap removes the favourite, bringing the list back to its 2 seeded
            // entries.
            assertEquals(2, state().favorites.size());
        }
    }

    @Test
    public void shareAwardsPointsAndShowsThePrompt() {
        TestSupport.login(TestSupport.PHONE, TestSupport.PASSWORD);
        Activity a = openBook(101);
        int before;
        synchronized (state()) {
            // Child 7's total is read before sharing so the award can be checked as a difference.
            before = state().pointsOf(7);
        }
        click(a, R.id.iv_shared);
        // TestSupport.confirmShare completes the share the tap started, after which the success
        // toast is expected.
        TestSupport.confirmShare();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        TestSupport.idleMainUntil(() -> ShadowDialog.getLatestDialog() instanceof unnamed.IntegralDialog, 10000);
        int gained;
        synchronized (state()) {
            State.PointEntry last = state().points.get(state().points.size() - 1);
            assertEquals(7, last.childrenId);
            // The award is stored as a PointEntry of type 5 for child 7, and the total must rise
            // by exactly its points, e.g. 100 becomes 105 if the entry holds 5.
            assertEquals(5, last.type);
            gained = last.points;
            assertEquals(before + gained, state().pointsOf(7));
        }
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The dialog must quote the same amount the server recorded.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("分享成功，积分+" + gained));
        // After 1100 ms of idling the dialog must have closed on its own, with no tap.
        TestSupport.idleFor(1100);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(gained > 0);
    }

    @Test
    public void eventTwoReloadsTheBookAndItsNotes() {
        TestSupport.login(TestSupport.PHONE, TestSupport.PASSWORD);
        final Activity a = openBook(102);
        assertEquals("写心得", text(a, R.id.btn_writeExperence));
        synchronized (state()) {
            State.Perception p = new State.Perception();
            // The note is written straight into State for child 7 and book 102, so the open screen
            // does not know of it until something tells it to reload.
            p.perceptionId = state().nextId();
            p.childrenId = 7;
            p.bookId = 102;
            p.perceptionContent = "读后感";
            p.createTime = state().now();
            state().perceptions.add(p);
        }
        // Posting the Integer 2 on the default EventBus makes the details screen reload. The
        // button then shows the child's own note, and the list holds the one new note.
        EventBus.getDefault().post(2);
        TestSupport.idleMainUntil(() -> text(a, R.id.btn_writeExperence).equals("我的心得"), 10000);
        final RecyclerView notes = a.findViewById(R.id.recyclerView_recomend_experence);
        TestSupport.idleMainUntil(() -> notes.getAdapter().getItemCount() == 1, 10000);
    }

    @Test
    public void launchWithBookOpensTheDetails() {
        TestSupport.login(TestSupport.PHONE, TestSupport.PASSWORD);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // launchWithBook opens Home, which in turn must start the details for book 103, passing it
        // as the long extra bookId.
        ActivityHome.launchWithBook(caller, 0, 103);
        Activity home = TestSupport.followNext(caller);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityBookDetailsNew.class.getName(), next.getComponent().getClassName());
        assertEquals(103L, next.getLongExtra("bookId", 0));
    }

    /** The curriculum tab's only page, as Home shows it after a tap on 课程. */
    private static View curriculumPage(Activity home) {
        // Taps the curriculum tab, then searches each top-level fragment's child fragments,
        // because the curriculum page sits nested inside a tab fragment.
        click(home, R.id.ll_curriculum);
        for (android.support.v4.app.Fragment tab : ((android.support.v4.app.FragmentActivity) home)
                .getSupportFragmentManager().getFragments()) {
            for (android.support.v4.app.Fragment f : tab.getChildFragmentManager().getFragments()) {
                if (f instanceof FragmentCurriculmPlanning) {
                    return f.getView();
                }
            }
        }
        // Reached only when no nested FragmentCurriculmPlanning exists after the tap.
        throw new AssertionError("no curriculum page");
    }

    @Test
    public void curriculumShelfOpensABookListAndItsBooks() {
        Activity login = TestSupport.login(TestSupport.PHONE, TestSupport.PASSWORD);
        // login returns the login screen, and following its next started activity gives the Home
        // it opened after logging in.
        Activity home = TestSupport.followNext(login);
        View page = curriculumPage(home);
        final RecyclerView shelf = page.findViewById(R.id.recyclerView);
        // The adapter is checked for null as well as for its count, because the shelf can lack an
        // adapter before its data arrives.
        TestSupport.idleMainUntil(() -> shelf.getAdapter() != null && shelf.getAdapter().getItemCount() == 2, 10000);
        assertEquals(View.GONE, page.findViewById(R.id.ll_not_login).getVisibility());
        assertEquals(java.util.Arrays.asList("三年级必读", "科学探索"), names(shelf, R.id.tv_title));
        // The first shelf's count text reports 5 books.
        assertEquals("共5本", ((TextView) shelf.getChildAt(0).findViewById(R.id.tv_num)).getText().toString());
        // Tapping the second shelf opens its book list, titled with the shelf's name.
        shelf.getChildAt(1).performClick();
        final Activity list = TestSupport.followNext(home);
        assertTrue(list instanceof ActivityCurriculmBookList);
        assertEquals("科学探索", text(list, R.id.tv_common_header_title));
        final RecyclerView grid = list.findViewById(R.id.recyclerView);
        TestSupport.idleMainUntil(() -> grid.getAdapter().getItemCount() == 3, 10000);
        assertEquals(java.util.Arrays.asList("昆虫记", "十万个为什么", "海底两万里"), names(grid, R.id.tvBookName));
        // The third grid item, 海底两万里, must open the details with book id 112.
        grid.getChildAt(2).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ActivityBookDetailsNew.class.getName(), next.getComponent().getClassName());
        assertEquals(112L, next.getLongExtra("bookId", 0));
    }

    @Test
    public void guestCurriculumShowsTheLoginPrompt() {
        // Home is built directly with no user, so the curriculum page shows the login prompt and
        // hides the refresh list.
        Activity home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        View page = curriculumPage(home);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_not_login).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.refreshLayout).getVisibility());
        // The prompt's login link must start the login screen.
        page.findViewById(R.id.tv_login).performClick();
        assertEquals(ActivityLoginNew.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
