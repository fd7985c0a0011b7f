package com.selnerex.yuerushui_stu;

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

import standin.BackendServer;
import standin.State;
import unnamed.LoadMoreFooter;
import unnamed.UserHolder;

/** J36–J38: another child's home page, their posts by tag and their notes, with praise. */
@RunWith(RobolectricTestRunner.class)
public class OtherChildTest {

    /** The seed's other child 小红: posts 405 (阅读), 404 (生活), 401 (阅读); note 301, praised by child 7. */
    private static final long OTHER = 8;
    private static final long ME = 7;

    private BackendServer server;
    private State st;

    @Before
    public void setUp() {
        server = TestSupport.server();
        st = server.state();
        TestSupport.grantPermissions();
        UserHolder.setCurrentUser(null);
    }

    // ------------------------------------------------------------------ helpers

    private static void idle() {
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
        TestSupport.idleMainUntil(() -> !text(home, R.id.tv_dynamic_num).isEmpty()
                || home.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE, 10000);
        return home;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static RecyclerView laidOut(RecyclerView rv) {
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

    private static boolean hasChild(ViewGroup g, Class<?> type) {
        for (int i = 0; i < g.getChildCount(); i++) {
            if (type.isInstance(g.getChildAt(i))) return true;
        }
        return false;
    }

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
                p.bookId = 101;
                p.perceptionContent = "note " + i;
                p.createTime = System.currentTimeMillis() - (10 + i) * 86400000L;
                st.perceptions.add(p);
            }
        }
    }

    /** Taps a row's thumbs-up and waits until its count reads `count`. */
    private static void praise(RecyclerView list, int position, String count) {
        idle();
        row(list, position).findViewById(R.id.rl_praise).performClick();
        TestSupport.idleMainUntil(() -> count.equals(text(row(list, position), R.id.tv_praise)), 10000);
    }

    // ------------------------------------------------------------------ J36

    @Test
    public void homePageShowsCountsPreviewsAndPraise() {
        Activity login = login();
        ActivityOtherHome home = openHome(login, OTHER);
        assertEquals("小红", text(home, R.id.tv_user));
        assertEquals("3", text(home, R.id.tv_dynamic_num));
        assertEquals("1", text(home, R.id.tv_experence_num));
        assertEquals("0", text(home, R.id.tv_read_num));
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_content_container).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.ll_no_data).getVisibility());
        RecyclerView posts = home.findViewById(R.id.recycler_growing);
        RecyclerView notes = home.findViewById(R.id.recycler_experence);
        assertEquals(3, posts.getAdapter().getItemCount());
        assertEquals(1, notes.getAdapter().getItemCount());
        assertEquals("图书馆借了三本新书。", text(row(posts, 0), R.id.expandable_text)); // newest first

        // praise post 405 (no praise yet), then take it back
        praise(posts, 0, "1");
        assertTrue(dynamic(405).voterIds.contains(ME));
        praise(posts, 0, "0");
        assertFalse(dynamic(405).voterIds.contains(ME));
        // note 301 is already praised by me: the tap takes it back
        praise(notes, 0, "0");
        assertFalse(perception(301).voterIds.contains(ME));

        idle();
        home.findViewById(R.id.tv_more_growing).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityOtherGrowing.class.getName(), next.getComponent().getClassName());
        assertEquals(OTHER, next.getLongExtra("key_id", -1));
        idle();
        home.findViewById(R.id.tv_more_experence).performClick();
        next = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityOtherExperence.class.getName(), next.getComponent().getClassName());
        assertEquals(OTHER, next.getLongExtra("childrenId", -1));
    }

    @Test
    public void homePageEmptyParts() {
        Activity login = login();
        synchronized (st) {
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
        home = openHome(login, 9);
        assertEquals(View.GONE, home.findViewById(R.id.ll_content_container).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_no_data).getVisibility());
    }

    @Test
    public void guestOnHomePageIsSentToLogin() {
        Activity from = Robolectric.buildActivity(ActivityLoginNew.class).setup().get();
        ActivityOtherHome home = openHome(from, OTHER);
        RecyclerView posts = home.findViewById(R.id.recycler_growing);
        assertEquals(3, posts.getAdapter().getItemCount());
        int[] taps = {R.id.tv_more_growing, R.id.tv_more_experence};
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
        assertTrue(dynamic(405).voterIds.isEmpty());
    }
}
