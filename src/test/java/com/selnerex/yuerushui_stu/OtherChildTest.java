/*
 * Drives the other-child home page, growth tabs and notes pages under Robolectric against a local
 * backend, and checks both the screens and the backend's State. Tests log in first, open screens
 * by following the next started activity, and poll the main looper until an expected text or count
 * appears. The test changes the shared State (adding posts and notes, removing rows) and reads
 * voterIds afterwards, always inside synchronized (st). Praise is a toggle: each tap flips the
 * logged-in child's vote and the row's count, and a guest is sent to login instead.
 */
package com.selnerex.yuerushui_stu;

import static com.selnerex.yuerushui_stu.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.selnerex.yuerushui_stu.mvp.ui.activity.otherhome.ActivityOtherExperence;
import com.selnerex.yuerushui_stu.mvp.ui.activity.otherhome.ActivityOtherGrowing;
import com.selnerex.yuerushui_stu.mvp.ui.activity.otherhome.ActivityOtherHome;
import com.selnerex.yuerushui_stu.mvp.ui.activity.user.login.ActivityLoginNew;
import com.selnerex.yuerushui_stu.mvp.ui.fragment.growing.FragmentGrowing;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;
import standin.State;
import unnamed.LoadMoreFooter;
import unnamed.UserHolder;

/** Another child's home page, their posts by tag and their notes, with praise. */
@RunWith(RobolectricTestRunner.class)
public class OtherChildTest {

    /** The seed's other child 小红: posts 405 (阅读), 404 (生活), 401 (阅读); note 301, praised by child 7. */
    private static final long OTHER = 8;
    /**
     * The logged-in seed account's child, whose id is looked for in voterIds.
     */
    private static final long ME = 7;

    private BackendServer server;
    /**
     * The server's live data; the test locks on it for every read and change.
     */
    private State st;

    @Before
    public void setUp() {
        // Each test gets its own server, and clearing the current user makes every test start as a
        // guest until login() runs.
        server = TestSupport.server();
        st = server.state();
        TestSupport.grantPermissions();
        UserHolder.setCurrentUser(null);
    }

    // ------------------------------------------------------------------ helpers

    private static void idle() {
        // Runs the tasks queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in as the seed account (which resets the stand-in) and returns the screen to start from. */
    private Activity login() {
        Activity login = TestSupport.login(TestSupport.PHONE, TestSupport.PASSWORD);
        assertNotNull(UserHolder.currentUser);
        return login;
    }

    /** Opens the child's home page as a post's avatar does, from the given screen. */
    private static ActivityOtherHome openHome(Activity from, long childId) {
        ActivityOtherHome.start(from, childId);
        ActivityOtherHome home = (ActivityOtherHome) TestSupport.followNext(from);
        // The wait also ends on the no-data view, because a child with no posts and no notes may
        // show that view instead of filling in the count.
        TestSupport.idleMainUntil(() -> !text(home, R.id.tv_dynamic_num).isEmpty()
                || home.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE, 10000);
        return home;
    }

    /** Opens the home page of the newest post's author by tapping its avatar in the Discover feed. */
    private static ActivityOtherHome openHomeFromDiscover(Activity login) {
        com.selnerex.yuerushui_stu.mvp.ui.activity.home.ActivityHome main =
                (com.selnerex.yuerushui_stu.mvp.ui.activity.home.ActivityHome) TestSupport.followNext(login);
        // Switches the main screen to the Discover tab, then takes the view of the
        // FragmentHomeFind among the attached fragments.
        main.findViewById(R.id.ll_space).performClick();
        idle();
        View find = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.selnerex.yuerushui_stu.mvp.ui.fragment.home.FragmentHomeFind) find = f.getView();
        }
        RecyclerView feed = find.findViewById(R.id.recycler_growing);
        TestSupport.idleMainUntil(() -> feed.getAdapter().getItemCount() > 0, 10000);
        // Tapping the avatar of row 0, the newest post, must start ActivityOtherHome;
        // peekNextStartedActivity checks this without taking the intent, so followNext can still
        // open it.
        row(feed, 0).findViewById(R.id.iv_photo).performClick();
        Intent next = shadowOf(main).peekNextStartedActivity();
        assertEquals(ActivityOtherHome.class.getName(), next.getComponent().getClassName());
        ActivityOtherHome home = (ActivityOtherHome) TestSupport.followNext(main);
        TestSupport.idleMainUntil(() -> !text(home, R.id.tv_dynamic_num).isEmpty(), 10000);
        return home;
    }

    private static RecyclerView laidOut(RecyclerView rv) {
        // Robolectric lays out nothing by itself; a fixed width of 1080 and an unspecified height
        // let every row be measured, so a view holder exists for each position.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv;
    }

    private static View row(RecyclerView rv, int position) {
        RecyclerView.ViewHolder h = laidOut(rv).findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, h);
        return h.itemView;
    }

    /**
     * Looks only at direct children, which is where the refresh layout adds its load-more footer.
     */
    private static boolean hasChild(ViewGroup g, Class<?> type) {
        for (int i = 0; i < g.getChildCount(); i++) {
            if (type.isInstance(g.getChildAt(i))) return true;
        }
        return false;
    }

    /**
     * Returns the live object from State, so later reads see the server's changes; a missing id
     * fails the test with AssertionError.
     */
    private State.Dynamic dynamic(long id) {
        synchronized (st) {
            for (State.Dynamic d : st.dynamics) {
                if (d.dynamicId == id) return d;
            }
        }
        throw new AssertionError("no dynamic " + id);
    }

    private State.Perception perception(long id) {
        synchronized (st) {
            for (State.Perception p : st.perceptions) {
                if (p.perceptionId == id) return p;
            }
        }
        throw new AssertionError("no note " + id);
    }

    private void addPosts(long childId, String tag, int n) {
        synchronized (st) {
            for (int i = 0; i < n; i++) {
                State.Dynamic d = new State.Dynamic();
                d.dynamicId = st.nextId();
                d.childrenId = childId;
                d.dynamicTag = tag;
                d.dynamicContent = tag + " " + i;
                // Each added post is one day older than the one before, and the first is 10 days
                // old (10 × 86400000 ms), so these posts sort after the seed's newer posts.
                d.publishTime = System.currentTimeMillis() - (10 + i) * 86400000L;
                st.dynamics.add(d);
            }
        }
    }

    private void addNotes(long childId, int n) {
        synchronized (st) {
            for (int i = 0; i < n; i++) {
                State.Perception p = new State.Perception();
                p.perceptionId = st.nextId();
                p.childrenId = childId;
                // Every added note points at book 101.
                p.bookId = 101;
                p.perceptionContent = "note " + i;
                p.createTime = System.currentTimeMillis() - (10 + i) * 86400000L;
                st.perceptions.add(p);
            }
        }
    }

    /** Taps a row's thumbs-up and waits until its count reads `count`. */
    private static void praise(RecyclerView list, int position, String count) {
        // Idling first lets pending rebinds finish before the tap; the row is looked up again on
        // each poll because a rebind can replace the view holder.
        idle();
        row(list, position).findViewById(R.id.rl_praise).performClick();
        TestSupport.idleMainUntil(() -> count.equals(text(row(list, position), R.id.tv_praise)), 10000);
    }


    @Test
    public void homePageShowsCountsPreviewsAndPraise() {
        ActivityOtherHome home = openHomeFromDiscover(login()); // the newest post, 405, is 小红's
        assertEquals("小红", text(home, R.id.tv_user));
        // The expected counts are 3 posts and 1 note, as the class comment gives for the seed.
        assertEquals("3", text(home, R.id.tv_dynamic_num));
        assertEquals("1", text(home, R.id.tv_experence_num));
        assertEquals("0", text(home, R.id.tv_read_num));
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_content_container).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.ll_no_data).getVisibility());
        RecyclerView posts = home.findViewById(R.id.recycler_growing);
        RecyclerView notes = home.findViewById(R.id.recycler_experence);
        assertEquals(3, posts.getAdapter().getItemCount());
        assertEquals(1, notes.getAdapter().getItemCount());
        // at the screen's own size the notes preview shows below the posts, reached by scrolling:
        // note 301 is already praised by me, so a tap takes it back
        TestSupport.tap(notes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_praise));
        TestSupport.idleMainUntil(() -> "0".equals(text(notes.findViewHolderForAdapterPosition(0).itemView, R.id.tv_praise)), 10000);
        assertFalse(perception(301).voterIds.contains(ME));
        TestSupport.tap(home.findViewById(R.id.tv_more_experence));
        // getNextStartedActivity takes the intent off the queue, so the later check sees only the
        // intent started after it.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityOtherExperence.class.getName(), next.getComponent().getClassName());
        // The notes page reads the child id from "childrenId", while the growth page reads it from
        // "key_id".
        assertEquals(OTHER, next.getLongExtra("childrenId", -1));

        assertEquals("图书馆借了三本新书。", text(row(posts, 0), R.id.expandable_text)); // newest first
        // praise post 405 (no praise yet), then take it back
        praise(posts, 0, "1");
        assertTrue(dynamic(405).voterIds.contains(ME));
        praise(posts, 0, "0");
        assertFalse(dynamic(405).voterIds.contains(ME));

        idle();
        TestSupport.tap(home.findViewById(R.id.tv_more_growing));
        next = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityOtherGrowing.class.getName(), next.getComponent().getClassName());
        assertEquals(OTHER, next.getLongExtra("key_id", -1));
    }

    @Test
    public void homePageEmptyParts() {
        Activity login = login();
        synchronized (st) {
            // Child 9's posts are removed before the home page opens, because the counts are
            // loaded when the page opens.
            st.dynamics.removeIf(d -> d.childrenId == 9);
        }
        // child 9 has a note but no posts: only the notes part shows
        ActivityOtherHome home = openHome(login, 9);
        assertEquals("0", text(home, R.id.tv_dynamic_num));
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_content_container).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.rl_growing).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_experence).getVisibility());

        // neither posts nor notes: the no-data view
        synchronized (st) {
            st.perceptions.removeIf(p -> p.childrenId == 9);
        }
        // Opens a fresh home page so that it loads the counts again without the notes.
        home = openHome(login, 9);
        assertEquals(View.GONE, home.findViewById(R.id.ll_content_container).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_no_data).getVisibility());
    }

    @Test
    public void homePageShowsErrorAnswers() {
        Activity login = login();
        ActivityOtherHome home = openHome(login, OTHER);
        RecyclerView posts = home.findViewById(R.id.recycler_growing);
        // Row 1 is post 404, because posts are listed newest first: 405, 404, 401.
        assertEquals("1", text(row(posts, 1), R.id.tv_praise)); // post 404, praised by me
        synchronized (st) {
            // Deleting the post after it is shown makes the praise request fail; the row keeps its
            // count and a toast shows the server's message.
            st.dynamics.removeIf(d -> d.dynamicId == 404);
        }
        idle();
        row(posts, 1).findViewById(R.id.rl_praise).performClick();
        TestSupport.idleMainUntil(() -> "动态不存在".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals("1", text(row(posts, 1), R.id.tv_praise)); // not flipped

        // No child has id 999, so loading the page fails with a toast.
        ActivityOtherHome.start(login, 999);
        TestSupport.followNext(login);
        TestSupport.idleMainUntil(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    @Test
    public void guestOnHomePageIsSentToLogin() {
        // No one is logged in (setUp cleared the user), so this screen starts the home page as a
        // guest.
        Activity from = Robolectric.buildActivity(ActivityLoginNew.class).setup().get();
        ActivityOtherHome home = openHome(from, OTHER);
        RecyclerView posts = home.findViewById(R.id.recycler_growing);
        assertEquals(3, posts.getAdapter().getItemCount());
        int[] taps = {R.id.tv_more_growing, R.id.tv_more_experence};
        // Each tap must send the guest to login; because the queued intent is taken each time,
        // every loop iteration checks only its own tap.
        for (int id : taps) {
            idle();
            home.findViewById(id).performClick();
            assertEquals(ActivityLoginNew.class.getName(),
                    shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        idle();
        row(posts, 0).findViewById(R.id.rl_praise).performClick();
        assertEquals(ActivityLoginNew.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // A guest's praise tap never reaches the server, so post 405 keeps no voters.
        assertTrue(dynamic(405).voterIds.isEmpty());
    }


    /** Opens "TA的成长" from the child's home page ("更多" by the posts) and waits for the tabs. */
    private static ActivityOtherGrowing openGrowing(Activity login) {
        ActivityOtherHome home = openHome(login, OTHER);
        idle();
        home.findViewById(R.id.tv_more_growing).performClick();
        ActivityOtherGrowing growing = (ActivityOtherGrowing) TestSupport.followNext(home);
        TabLayout tabs = growing.findViewById(R.id.tabLayout);
        TestSupport.idleMainUntil(() -> tabs.getTabCount() > 0, 10000);
        return growing;
    }

    /** The tab page at index i, brought up as a swipe does, and its list. */
    private static FragmentGrowing tab(ActivityOtherGrowing growing, int i) {
        ViewPager pager = growing.findViewById(R.id.viewPager);
        // Selecting the page and then idling makes the pager attach the fragment; the
        // assertNotNull checks that the returned fragment has a view.
        pager.setCurrentItem(i);
        idle();
        Fragment f = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i);
        assertNotNull(f.getView());
        return (FragmentGrowing) f;
    }

    private static RecyclerView list(FragmentGrowing f) {
        return f.getView().findViewById(R.id.recycler_growing); // the id FragmentGrowing_ViewBinding binds
    }

    private static List<String> tabTitles(TabLayout tabs) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) out.add(String.valueOf(tabs.getTabAt(i).getText()));
        return out;
    }

    @Test
    public void growthTabsPerTagWithAllFirstAndPraise() {
        Activity login = login();
        ActivityOtherGrowing growing = openGrowing(login);
        assertEquals("TA的成长", text(growing, R.id.tv_common_header_title));
        TabLayout tabs = growing.findViewById(R.id.tabLayout);
        // "全部" comes first, then one tab per tag; the seed has two 阅读 posts and one 生活 post.
        assertEquals(java.util.Arrays.asList("全部", "阅读", "生活"), tabTitles(tabs));
        // With three tabs the layout keeps a fixed mode.
        assertEquals(TabLayout.MODE_FIXED, tabs.getTabMode());
        assertEquals(3, list(tab(growing, 0)).getAdapter().getItemCount());
        RecyclerView reading = list(tab(growing, 1));
        assertEquals(2, reading.getAdapter().getItemCount());
        assertEquals("阅读", text(row(reading, 1), R.id.tv_type));
        assertEquals(1, list(tab(growing, 2)).getAdapter().getItemCount());

        // praise post 401 (praised by me in the seed) in the 阅读 tab: taken back, then given again
        praise(reading, 1, "1");
        assertFalse(dynamic(401).voterIds.contains(ME));
        praise(reading, 1, "2");
        assertTrue(dynamic(401).voterIds.contains(ME));
    }

    @Test
    public void growthTabRefreshesAndPagesByTen() {
        Activity login = login();
        // 3 seed posts plus 8 and 1 added gives 12 posts for "全部".
        addPosts(OTHER, "运动", 8);
        addPosts(OTHER, "艺术", 1);
        ActivityOtherGrowing growing = openGrowing(login);
        TabLayout tabs = growing.findViewById(R.id.tabLayout);
        assertEquals(java.util.Arrays.asList("全部", "阅读", "运动", "艺术", "生活"), tabTitles(tabs));
        assertEquals(TabLayout.MODE_SCROLLABLE, tabs.getTabMode()); // more than 4 tags

        // "全部" holds all 12 posts (3 in the seed): a full first page, then the rest, then the end
        FragmentGrowing all = tab(growing, 0);
        RecyclerView allList = list(all);
        TwinklingRefreshLayout refresh = all.getView().findViewById(R.id.recycler_refresh);
        assertEquals(10, allList.getAdapter().getItemCount());
        // A full page of 10 leaves load-more on, so no footer shows yet.
        assertFalse(hasChild(refresh, LoadMoreFooter.class));
        refresh.startLoadMore();
        TestSupport.idleMainUntil(() -> allList.getAdapter().getItemCount() == 12, 10000);
        // The second page brings the last 2 posts; a page shorter than 10 adds the footer that
        // marks the end.
        assertTrue(hasChild(refresh, LoadMoreFooter.class)); // a short page ends loading more
        // Row 11 is one of the added posts, which are older than every seed post.
        assertEquals("运动", text(row(allList, 11), R.id.tv_type));

        // a tag's tab refreshes its own tag only
        FragmentGrowing sport = tab(growing, 2);
        RecyclerView sportList = list(sport);
        TwinklingRefreshLayout sportRefresh = sport.getView().findViewById(R.id.recycler_refresh);
        // All 8 运动 posts fit in one short page, so the footer is already shown.
        assertEquals(8, sportList.getAdapter().getItemCount());
        assertTrue(hasChild(sportRefresh, LoadMoreFooter.class));
        // Two more 运动 posts make exactly 10; the 3 生活 posts must not appear in this tab.
        addPosts(OTHER, "运动", 2);
        addPosts(OTHER, "生活", 3);
        sportRefresh.startRefresh();
        TestSupport.idleMainUntil(() -> sportList.getAdapter().getItemCount() == 10, 10000);
        assertFalse(hasChild(sportRefresh, LoadMoreFooter.class)); // a full page: more may follow
        sportRefresh.startLoadMore();
        TestSupport.idleMainUntil(() -> hasChild(sportRefresh, LoadMoreFooter.class), 10000);
        // The second page is empty, so the list stays at 10 and the footer comes back.
        assertEquals(10, sportList.getAdapter().getItemCount()); // an empty page adds nothing
    }


    /** Opens "TA的心得" from the child's home page ("更多" by the notes). */
    private static ActivityOtherExperence openNotes(Activity login, long childId) {
        ActivityOtherHome home = openHome(login, childId);
        idle();
        TestSupport.tap(home.findViewById(R.id.tv_more_experence));
        return (ActivityOtherExperence) TestSupport.followNext(home);
    }

    @Test
    public void notesPageByTenWithPraise() {
        Activity login = login();
        // 10 added notes plus the seed's note 301 gives 11, one more than a page.
        addNotes(OTHER, 10); // with the seed's note 301: 11
        ActivityOtherExperence notes = openNotes(login, OTHER);
        assertEquals("TA的心得", text(notes, R.id.tv_common_header_title));
        RecyclerView list = notes.findViewById(R.id.recyclerview);
        TestSupport.idleMainUntil(() -> list.getAdapter().getItemCount() == 10, 10000);
        // Row 0 is the seed's note 301, the newest, so its book name comes from the seed.
        assertEquals("小王子", text(row(list, 0), R.id.tv_bookName));
        TwinklingRefreshLayout refresh = notes.findViewById(R.id.recycler_refresh);
        assertFalse(hasChild(refresh, LoadMoreFooter.class));
        refresh.startLoadMore();
        TestSupport.idleMainUntil(() -> list.getAdapter().getItemCount() == 11, 10000);
        assertTrue(hasChild(refresh, LoadMoreFooter.class));

        // note 301 (the newest, praised by me) on the first row: taken back, then given again
        assertEquals("1", text(row(list, 0), R.id.tv_praise));
        // The count goes 1 → 0 after taking the vote back, then 0 → 1 after giving it again.
        praise(list, 0, "0");
        assertFalse(perception(301).voterIds.contains(ME));
        praise(list, 0, "1");
        assertTrue(perception(301).voterIds.contains(ME));

        // a refresh starts again at page 1 and turns loading more back on
        refresh.startRefresh();
        TestSupport.idleMainUntil(() -> list.getAdapter().getItemCount() == 10, 10000);
        assertFalse(hasChild(refresh, LoadMoreFooter.class));
    }

    @Test
    public void notesOfAChildWithoutNotesShowTheEmptyState() {
        Activity login = login();
        // The home page opens while child 9 still has its note, so its notes part shows; the notes
        // are removed afterwards, which makes the notes page request return an empty list.
        ActivityOtherHome home = openHome(login, 9);
        synchronized (st) {
            st.perceptions.removeIf(p -> p.childrenId == 9);
        }
        idle();
        home.findViewById(R.id.tv_more_experence).performClick();
        ActivityOtherExperence notes = (ActivityOtherExperence) TestSupport.followNext(home);
        TextView empty = notes.findViewById(R.id.tv_no_data_content);
        // The empty text appears only after the load finishes, so the test waits for it instead of
        // reading it at once.
        TestSupport.idleMainUntil(() -> "TA还没有发表心得哦~".contentEquals(empty.getText()), 10000);
        assertEquals("TA的心得", text(notes, R.id.tv_no_data_title));
        assertEquals(0, ((RecyclerView) notes.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }
}
