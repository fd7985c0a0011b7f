/*
 * Drives the special-topic list, topic details, message writer dialog and all-messages list under
 * Robolectric against the shared server state, checking views, started intents, toasts and the
 * server's TopicMessage records. setUp runs before every test to fetch the server and sign out, so
 * tests act as a guest unless they call TestSupport.login first. The helpers lay out RecyclerViews
 * so rows exist, wait on the main looper through TestSupport.idleMainUntil with a 10 s limit, and
 * lock State before reading or changing its lists. allMessages chains the details screen into the
 * message list, so the message-list tests depend on the see-more path working.
 */
package com.selnerex.yuerushui_stu;

import static com.selnerex.yuerushui_stu.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.selnerex.yuerushui_stu.mvp.ui.activity.specialtopic.ActivityLeaveMessageList;
import com.selnerex.yuerushui_stu.mvp.ui.activity.specialtopic.ActivitySpecialTopicDetails;
import com.selnerex.yuerushui_stu.mvp.ui.activity.specialtopic.ActivitySpecialTopicList;
import com.selnerex.yuerushui_stu.mvp.ui.activity.user.login.ActivityLoginNew;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.State;
import unnamed.UserHolder;

/** Special topics, their details, leaving and praising messages, and all messages. */
@RunWith(RobolectricTestRunner.class)
public class SpecialTopicTest {

    /**
     * Static so the static helpers such as message() can reach it; reassigned in every setUp, so
     * helpers always see the current test's server.
     */
    private static standin.BackendServer srv;

    @Before
    public void setUp() {
        srv = TestSupport.server();
        TestSupport.grantPermissions();
        // Clearing both the current user and the session id makes each test begin as a guest; the
        // guest test depends on this to be sent to login.
        UserHolder.setCurrentUser(null);
        UserHolder.sessionId = null;
    }

    private static void idle() {
        // Runs the tasks already due on the paused main looper, so work posted by a click finishes
        // before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView list(Activity a, int id) {
        return (RecyclerView) a.findViewById(id);
    }

    private static int count(Activity a, int id) {
        RecyclerView.Adapter<?> adapter = list(a, id).getAdapter();
        // A screen that has not attached its adapter yet counts as zero rows, so polling count()
        // inside idleMainUntil does not throw while data is still loading.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** The row at position, laid out. */
    private static View row(Activity a, int id, int position) {
        RecyclerView r = list(a, id);
        // Measuring 1080 wide exactly and up to 20000 tall, then laying out, is what creates the
        // view holders; without layout findViewHolderForAdapterPosition returns null and the
        // itemView access below throws.
        r.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        r.layout(0, 0, 1080, r.getMeasuredHeight());
        return r.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Linear search by messageId under the State lock; returns null when no message matches, for
     * example after a test removed it.
     */
    private static State.TopicMessage message(long id) {
        State st = srv.state();
        synchronized (st) {
            for (State.TopicMessage m : st.topicMessages) {
                if (m.messageId == id) return m;
            }
        }
        return null;
    }

    /**
     * Opens details for topicId through the "key_id" long extra and waits until nestedScrollView
     * turns visible, which marks a loaded topic; an unknown topic never reaches that state, so
     * that case builds its activity by hand.
     */
    private static ActivitySpecialTopicDetails details(long topicId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivitySpecialTopicDetails.class)
                .putExtra("key_id", topicId);
        final ActivitySpecialTopicDetails d = Robolectric.buildActivity(ActivitySpecialTopicDetails.class, intent).setup().get();
        TestSupport.idleMainUntil(() -> d.findViewById(R.id.nestedScrollView).getVisibility() == View.VISIBLE, 10000);
        return d;
    }

    private static String nextStarted(Activity a) {
        // Each call consumes one entry from the shadow's queue of started activities, so repeated
        // calls check successive starts; the result is the class name or null when nothing was
        // started.
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Only works for a signed-in child: for a guest the same header tap starts login instead of
     * showing the dialog, and the isShowing assertion would fail.
     */
    private static Dialog openWriter(Activity d) {
        d.findViewById(R.id.tv_right_function).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void topicListShowsTopicsAndOpensOne() {
        final ActivitySpecialTopicList a = Robolectric.buildActivity(ActivitySpecialTopicList.class).setup().get();
        // Three seeded topics; the title check below uses the shared header view of the decor.
        TestSupport.idleMainUntil(() -> count(a, R.id.recycler) == 3, 10000);
        assertEquals("专题列表", text(a.getWindow().getDecorView(), R.id.tv_common_header_title));
        // Position 1, not 0, is the row titled here, and its click starts details with key_id 2.
        View first = row(a, R.id.recycler, 1);
        assertEquals("小小科学家", text(first, R.id.tv_title));
        first.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ActivitySpecialTopicDetails.class.getName(), next.getComponent().getClassName());
        assertEquals(2L, next.getLongExtra("key_id", -1));
    }

    @Test
    public void topicListWithoutTopicsShowsEmptyState() {
        State st = srv.state();
        synchronized (st) {
            // Cleared before the activity is built so its very first load already finds no topics
            // and shows the base state layout.
            st.topics.clear();
        }
        final ActivitySpecialTopicList a = Robolectric.buildActivity(ActivitySpecialTopicList.class).setup().get();
        TestSupport.idleMainUntil(() -> a.findViewById(R.id.activity_base_state_layout).getVisibility() == View.VISIBLE, 10000);
        assertEquals("还没有专题哦~", text(a.getWindow().getDecorView(), R.id.tv_no_data_content));
        assertEquals(0, count(a, R.id.recycler));
    }

    @Test
    public void topicDetailsShowCoverTextBooksAndMessagePreview() {
        ActivitySpecialTopicDetails d = details(1);
        assertEquals("那些陪伴一代代孩子长大的童话。", text(d.getWindow().getDecorView(), R.id.tv_content));
        // Topic 1 has four books and six seeded messages, yet the preview holds five rows, and
        // because more exist the see-more view is visible while the second write button stays
        // gone.
        assertEquals(4, count(d, R.id.recycler_special_topic));
        assertEquals(5, count(d, R.id.recycler_leave_message));
        assertEquals(View.VISIBLE, d.findViewById(R.id.rl_message).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.tv_write_leave_message2).getVisibility());
        assertEquals(View.VISIBLE, d.findViewById(R.id.tv_seek_to_more).getVisibility());
        // newest first: 206 "还想读更多童话!" by child 8
        View newest = row(d, R.id.recycler_leave_message, 0);
        assertEquals("还想读更多童话!", text(newest, R.id.tv_content));
        assertEquals("0", text(newest, R.id.tv_praise_num));
        // a book row opens the book
        row(d, R.id.recycler_special_topic, 0).performClick();
        // Only the class-name suffix is checked for the book screen started by a book row.
        assertTrue(nextStarted(d).endsWith("ActivityBookDetailsNew"));
    }

    @Test
    public void topicDetailsBelowFiveNoMessagesOrUnknownTopic() {
        ActivitySpecialTopicDetails one = details(2);
        // With a single message the preview shows it, but see-more stays gone, unlike topic 1 with
        // six.
        assertEquals(1, count(one, R.id.recycler_leave_message));
        assertEquals(View.VISIBLE, one.findViewById(R.id.rl_message).getVisibility());
        assertEquals(View.GONE, one.findViewById(R.id.tv_seek_to_more).getVisibility());

        ActivitySpecialTopicDetails none = details(3);
        // Topic 3 has no messages: the second write button shows and the message area, its list
        // and see-more are all gone.
        assertEquals(View.VISIBLE, none.findViewById(R.id.tv_write_leave_message2).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.rl_message).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.recycler_leave_message).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.tv_seek_to_more).getVisibility());

        // Reset so the wait below reacts only to the toast raised by this start.
        ShadowToast.reset();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivitySpecialTopicDetails.class)
                .putExtra("key_id", 99L);
        ActivitySpecialTopicDetails unknown = Robolectric.buildActivity(ActivitySpecialTopicDetails.class, intent).setup().get();
        TestSupport.idleMainUntil(() -> ShadowToast.getLatestToast() != null, 10000);
        assertEquals("专题不存在", ShadowToast.getTextOfLatestToast());
        // A missing topic leaves the scroll view INVISIBLE, which is why details() could not be
        // used here.
        assertEquals(View.INVISIBLE, unknown.findViewById(R.id.nestedScrollView).getVisibility());
    }

    @Test
    public void guestIsSentToLoginToWritePraiseOrSeeMore() {
        ActivitySpecialTopicDetails d = details(1);
        int[] ids = {R.id.tv_right_function, R.id.tv_write_leave_message, R.id.tv_seek_to_more};
        // Each of the three taps starts login for a guest; nextStarted consumes each start so
        // every iteration checks only its own.
        for (int id : ids) {
            d.findViewById(id).performClick();
            idle();
            assertEquals(ActivityLoginNew.class.getName(), nextStarted(d));
        }
        // Praising the newest row, message 206, also goes to login: no dialog opens and no vote
        // reaches the server.
        row(d, R.id.recycler_leave_message, 0).findViewById(R.id.rl_praise).performClick();
        assertEquals(ActivityLoginNew.class.getName(), nextStarted(d));
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(message(206).voterIds.isEmpty());
    }

    @Test
    public void leaveMessageReloadsTopicWithIt() {
        // After this login the sender is child 7, as the stored message's childrenId shows.
        TestSupport.login(TestSupport.PHONE, TestSupport.PASSWORD);
        final ActivitySpecialTopicDetails d = details(2);
        Dialog dialog = openWriter(d);
        ((EditText) dialog.findViewById(R.id.et_content)).setText("  蚂蚁会搬家。 ");
        // The counter counts the trimmed text: the input has 9 characters with its spaces, the six
        // inner ones give 6/200, and the stored content below is trimmed as well.
        assertEquals("6/200", text(dialog.getWindow().getDecorView(), R.id.tv_num));
        dialog.findViewById(R.id.tv_send).performClick();
        // The dialog closes as soon as send is tapped, before the server answers.
        assertFalse(dialog.isShowing());
        // One seeded message plus the new one gives two rows once the topic reloads.
        TestSupport.idleMainUntil(() -> count(d, R.id.recycler_leave_message) == 2, 10000);
        // Row order is not asserted, so the two contents are joined and searched for the new text.
        assertTrue(text(row(d, R.id.recycler_leave_message, 0), R.id.tv_content)
                .concat(text(row(d, R.id.recycler_leave_message, 1), R.id.tv_content)).contains("蚂蚁会搬家。"));
        State st = srv.state();
        synchronized (st) {
            // A new message is appended, so the last entry of topicMessages is the one just sent.
            State.TopicMessage m = st.topicMessages.get(st.topicMessages.size() - 1);
            assertEquals(2, m.topicId);
            assertEquals(7, m.childrenId);
            assertEquals("蚂蚁会搬家。", m.content);
        }
        // the draft was cleared by the successful submit
        assertEquals("", ((EditText) openWriter(d).findViewById(R.id.et_content)).getText().toString());
    }

    @Test
    public void messageDialogKeepsDraftIgnoresBlankAndStopsAt200() {
        TestSupport.login(TestSupport.PHONE, TestSupport.PASSWORD);
        ActivitySpecialTopicDetails d = details(3);
        // Message count taken before any send; the final check proves neither the blank nor the
        // refused send stored anything.
        int before = srv.state().topicMessages.size();

        Dialog dialog = openWriter(d);
        EditText input = (EditText) dialog.findViewById(R.id.et_content);
        input.setText("   ");
        // Whitespace-only text counts as blank: the tap sends nothing and the dialog stays open.
        dialog.findViewById(R.id.tv_send).performClick();
        assertTrue(dialog.isShowing()); // blank: nothing sent
        StringBuilder longText = new StringBuilder();
        for (int i = 0; i < 250; i++) longText.append('书');
        ShadowToast.reset();
        // 250 characters are set, the field keeps 200 and a toast states the limit.
        input.setText(longText);
        assertEquals(200, input.getText().length());
        assertEquals("最多输入200字", ShadowToast.getTextOfLatestToast());
        assertEquals("200/200", text(dialog.getWindow().getDecorView(), R.id.tv_num));
        input.setText("没写完的草稿");
        // Cancelling with text in the field keeps it as a draft: the reopened dialog is a new
        // instance but shows the same text.
        dialog.cancel();
        idle();

        Dialog again = openWriter(d);
        assertTrue(again != dialog);
        assertEquals("没写完的草稿", ((EditText) again.findViewById(R.id.et_content)).getText().toString());

        // a refused message: the error is shown and the draft stays
        State st = srv.state();
        synchronized (st) {
            // Removing this entry from topics makes the server answer the next send with the
            // topic-missing error toast.
            st.topics.remove(2);
        }
        ShadowToast.reset();
        again.findViewById(R.id.tv_send).performClick();
        TestSupport.idleMainUntil(() -> ShadowToast.getLatestToast() != null, 10000);
        assertEquals("专题不存在", ShadowToast.getTextOfLatestToast());
        // After the refused send the draft is still there when the writer opens again.
        assertEquals("没写完的草稿", ((EditText) openWriter(d).findViewById(R.id.et_content)).getText().toString());
        assertEquals(before, srv.state().topicMessages.size());
    }

    @Test
    public void praiseInDetailsFlipsAndFlipsBack() {
        TestSupport.login(TestSupport.PHONE, TestSupport.PASSWORD);
        final ActivitySpecialTopicDetails d = details(1);
        // 205 was praised by child 7 in the seed: shown red with 1
        assertEquals("1", text(row(d, R.id.recycler_leave_message, 1), R.id.tv_praise_num));
        // Row 0 is message 206 with no votes; the first tap adds child 7's vote and the second
        // removes it again.
        row(d, R.id.recycler_leave_message, 0).findViewById(R.id.rl_praise).performClick();
        TestSupport.idleMainUntil(() -> "1".equals(text(row(d, R.id.recycler_leave_message, 0), R.id.tv_praise_num)), 10000);
        assertTrue(message(206).voterIds.contains(7L));
        // Runs the work left by the first praise before the second tap reads the row again.
        idle();
        row(d, R.id.recycler_leave_message, 0).findViewById(R.id.rl_praise).performClick();
        TestSupport.idleMainUntil(() -> "0".equals(text(row(d, R.id.recycler_leave_message, 0), R.id.tv_praise_num)), 10000);
        assertTrue(message(206).voterIds.isEmpty());
    }

    /**
     * The caller must be logged in, since a guest's tap on see-more starts login instead of the
     * message list; waits until the list holds `expected` rows.
     */
    private static ActivityLeaveMessageList allMessages(long topicId, int expected) {
        ActivitySpecialTopicDetails d = details(topicId);
        d.findViewById(R.id.tv_seek_to_more).performClick();
        idle();
        final ActivityLeaveMessageList l = (ActivityLeaveMessageList) TestSupport.followNext(d);
        TestSupport.idleMainUntil(() -> count(l, R.id.recycler) == expected, 10000);
        return l;
    }

    @Test
    public void allMessagesPageByTenAndStopAtTheEnd() {
        TestSupport.login(TestSupport.PHONE, TestSupport.PASSWORD);
        State st = srv.state();
        synchronized (st) {
            // Seven extra messages for topic 1, ids 900 to 906 by child 8; with the seed's six
            // that is 13, a full first page of 10 and a short second page of 3.
            for (int i = 0; i < 7; i++) { // 6 in the seed + 7 = 13
                State.TopicMessage m = new State.TopicMessage();
                m.messageId = 900 + i;
                m.topicId = 1;
                m.childrenId = 8;
                m.content = "第" + i + "条";
                // Ten days old minus i ms, so 900 is the newest of the added ones and 906 the
                // oldest, which puts the text ending in 6 at the last position, 12.
                m.createTime = st.now() - 10L * 86400000L - i;
                st.topicMessages.add(m);
            }
        }
        final ActivityLeaveMessageList l = allMessages(1, 10);
        assertEquals("留言区", text(l.getWindow().getDecorView(), R.id.tv_common_header_title));
        // Newest first: row 0 is still message 206.
        assertEquals("还想读更多童话!", text(row(l, R.id.recycler, 0), R.id.tv_content));
        TwinklingRefreshLayout refresh = (TwinklingRefreshLayout) l.findViewById(R.id.refreshLayout);
        refresh.startLoadMore();
        TestSupport.idleMainUntil(() -> count(l, R.id.recycler) == 13, 10000);
        assertEquals("第6条", text(row(l, R.id.recycler, 12), R.id.tv_content));
        // the short page ended paging: a further pull up asks for nothing
        refresh.startLoadMore();
        idle();
        assertEquals(13, count(l, R.id.recycler));
        // pull down starts over from page 1
        refresh.startRefresh();
        TestSupport.idleMainUntil(() -> count(l, R.id.recycler) == 10, 10000);
    }

    @Test
    public void praiseInListFlipsBackAndShowsErrors() {
        TestSupport.login(TestSupport.PHONE, TestSupport.PASSWORD);
        final ActivityLeaveMessageList l = allMessages(1, 6);
        // 201 (oldest, last row) was praised by 7 and 9
        assertEquals("2", text(row(l, R.id.recycler, 5), R.id.tv_praise_num));
        row(l, R.id.recycler, 5).findViewById(R.id.rl_praise).performClick();
        TestSupport.idleMainUntil(() -> "1".equals(text(row(l, R.id.recycler, 5), R.id.tv_praise_num)), 10000);
        assertFalse(message(201).voterIds.contains(7L));
        idle();
        row(l, R.id.recycler, 5).findViewById(R.id.rl_praise).performClick();
        TestSupport.idleMainUntil(() -> "2".equals(text(row(l, R.id.recycler, 5), R.id.tv_praise_num)), 10000);
        assertTrue(message(201).voterIds.contains(7L));

        // a message gone from the server: the error is shown and the row stays
        State st = srv.state();
        synchronized (st) {
            // 206 is removed from the server only; the list still shows it in row 0.
            st.topicMessages.remove(message(206));
        }
        idle();
        ShadowToast.reset();
        row(l, R.id.recycler, 0).findViewById(R.id.rl_praise).performClick();
        TestSupport.idleMainUntil(() -> ShadowToast.getLatestToast() != null, 10000);
        assertEquals("留言不存在", ShadowToast.getTextOfLatestToast());
        // The server's error appears as a toast and the row keeps its count of 0.
        assertEquals("0", text(row(l, R.id.recycler, 0), R.id.tv_praise_num));
    }

    @Test
    public void allMessagesOfATopicWithoutMessagesShowEmptyState() {
        TestSupport.login(TestSupport.PHONE, TestSupport.PASSWORD);
        // This screen takes the topic id under "topicId", not the details screen's "key_id"; topic
        // 3 has no messages, so the empty state shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityLeaveMessageList.class)
                .putExtra("topicId", 3L);
        final ActivityLeaveMessageList l = Robolectric.buildActivity(ActivityLeaveMessageList.class, intent).setup().get();
        TestSupport.idleMainUntil(() -> l.findViewById(R.id.activity_base_state_layout).getVisibility() == View.VISIBLE, 10000);
        assertEquals("还没有留言哦~", text(l.getWindow().getDecorView(), R.id.tv_no_data_content));
    }
}
