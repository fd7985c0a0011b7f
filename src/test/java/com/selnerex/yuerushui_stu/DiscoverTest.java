/*
 * Robolectric tests for the home screen's Discover tab: the daily and class pages, the growth
 * feed, praising, publishing through the picture picker, the details screen with its comment and
 * praise fragments, and sharing for points. Tests read and seed the server's State directly,
 * mostly inside synchronized (st) because server threads work on the same object. openDiscover
 * logs in first, runs any seeding afterwards, follows the login to the home screen and taps the
 * tab, then waits until the feed has rows. The helpers lay lists out at 480 wide and unbounded
 * height so every row gets a holder, find fragments by class, and pass intents through a Parcel as
 * delivery does, so the details screen never shares objects with the feed.
 */
package com.selnerex.yuerushui_stu;

import static com.selnerex.yuerushui_stu.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.selnerex.yuerushui_stu.mvp.ui.activity.growing.ActivityGrowingItemDetails;
import com.selnerex.yuerushui_stu.mvp.ui.activity.home.ActivityHome;
import com.selnerex.yuerushui_stu.mvp.ui.activity.preview.ActivityVideoPreview;
import com.selnerex.yuerushui_stu.mvp.ui.activity.publish.ActivityPublishDynamic;
import com.selnerex.yuerushui_stu.mvp.ui.activity.user.login.ActivityLoginNew;
import com.selnerex.yuerushui_stu.mvp.ui.activity.webview.ActivityCommonWebView;
import com.selnerex.yuerushui_stu.mvp.ui.fragment.growing.FragmentGrowingComment;
import com.selnerex.yuerushui_stu.mvp.ui.fragment.growing.FragmentGrowingPraise;
import com.selnerex.yuerushui_stu.mvp.ui.fragment.home.FragmentHomeFind;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import standin.State;
import unnamed.AppEnvironment;
import unnamed.EditTextDialog;
import unnamed.IntegralDialog;
import unnamed.PhotoPickerDialog;
import unnamed.UserHolder;

/** The Discover tab, its growth feed, praise, publishing, details, comments and sharing. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {

    /**
     * The server state shared with the backend; reads and writes here lock on it.
     */
    private State st;

    @Before
    public void setUp() {
        st = TestSupport.server().state();
        TestSupport.grantPermissions();
        // Starts logged out, so screens opened without openDiscover(true) behave as for a guest.
        UserHolder.setCurrentUser(null);
    }

    /** Lets butterknife's click guard re-arm (it waits for a main-loop turn), or the next test's clicks are lost. */
    @After
    public void tearDown() {
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Shorthand for waiting on the main looper with the same 10000 limit used throughout.
     */
    private static void await(BooleanSupplier cond) {
        TestSupport.idleMainUntil(cond, 10000);
    }

    private FragmentHomeFind openDiscover(boolean loggedIn) {
        // An empty seed: the server data is left as login leaves it.
        return openDiscover(loggedIn, () -> { });
    }

    /** Logs in (or not), seeds more after the login (which resets the stand-in), opens the "发现" tab. */
    private FragmentHomeFind openDiscover(boolean loggedIn, Runnable seed) {
        ActivityHome home;
        if (loggedIn) {
            Activity login = TestSupport.login(TestSupport.PHONE, TestSupport.PASSWORD);
            // Seeding runs under the State lock so the server threads never see a half-built list.
            synchronized (st) {
                seed.run();
            }
            home = (ActivityHome) TestSupport.followNext(login);
        } else {
            home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        }
        // Taps the tab, then idles so the fragment transaction and its first load run.
        home.findViewById(R.id.ll_space).performClick();
        idle();
        FragmentHomeFind find = fragment(home, FragmentHomeFind.class);
        // Most tests read rows right away, so this waits until the first page has arrived.
        await(() -> feed(find).getAdapter().getItemCount() > 0);
        return find;
    }

    /** The list at id, laid out after its pending updates (they wait for an animation frame). */
    private static RecyclerView list(View root, int id) {
        TestSupport.idleFor(20);
        RecyclerView rv = root.findViewById(id);
        // UNSPECIFIED height lets the RecyclerView lay out every row, so any position has a
        // holder; the width is fixed at 480.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 480, rv.getMeasuredHeight());
        return rv;
    }

    private static RecyclerView feed(FragmentHomeFind find) {
        return list(find.getView(), R.id.recycler_growing);
    }

    /**
     * Lays out the list first (through list()) and assumes an adapter is set; without one this
     * throws.
     */
    private static int count(View root, int id) {
        return list(root, id).getAdapter().getItemCount();
    }

    private static View row(RecyclerView rv, int position) {
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        // Fails with the position named rather than throwing a bare NullPointerException.
        assertNotNull("row " + position, h);
        return h.itemView;
    }

    /** The row at position of the list at id, laid out at the screen's own size and reached by scrolling. */
    private static View shownRow(View root, int id, int position) {
        root.findViewById(id).requestLayout(); // undoes list()'s own measuring
        TestSupport.idleFor(50);
        return TestSupport.reach(row(root.findViewById(id), position));
    }

    /** The details screen's own praise tab label (the card above it has a tv_praise too). */
    private static String praiseTab(View root) {
        return text(root.findViewById(R.id.ll_praise), R.id.tv_praise);
    }

    /**
     * Linear search by id under the lock; the returned object is the live server record, and later
     * field reads happen outside the lock.
     */
    private State.Dynamic dynamic(long id) {
        synchronized (st) {
            for (State.Dynamic d : st.dynamics) {
                if (d.dynamicId == id) return d;
            }
        }
        throw new AssertionError("no dynamic " + id);
    }

    /**
     * Searches only the manager's top-level fragments and returns the first instance of the class.
     */
    private static <T extends Fragment> T fragment(FragmentActivity a, Class<T> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** Taps the feed's card at position; the system hands the screen a parcelled copy of the dynamic. */
    private ActivityGrowingItemDetails openDetails(FragmentHomeFind find, int position) {
        // The tap records the start intent on the home activity's shadow rather than launching the
        // screen.
        row(feed(find), position).performClick();
        Intent next = shadowOf(find.getActivity()).getNextStartedActivity();
        Parcel p = Parcel.obtain();
        next.writeToParcel(p, 0);
        // Rewinds the Parcel before reading it back; otherwise createFromParcel would start
        // reading at the end of what was written.
        p.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(p);
        p.recycle();
        ActivityGrowingItemDetails details = Robolectric.buildActivity(ActivityGrowingItemDetails.class, copy).setup().get();
        // The comment fragment sets its adapter once its data arrives, which marks the screen as
        // ready.
        await(() -> list(details.getWindow().getDecorView(), R.id.recyclerView_comment).getAdapter() != null);
        return details;
    }

    /** Types into the latest EditTextDialog and taps 发送. */
    private static void send(String content) {
        // Assumes the most recent dialog is the text-entry dialog that holds et_content and
        // tv_send.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_content)).setText(content);
        d.findViewById(R.id.tv_send).performClick();
    }

    private static void assertLoginNext(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ActivityLoginNew.class.getName(), next.getComponent().getClassName());
    }

    /**
     * The shown daily title is matched against the server's daily pages, the class list against
     * its non-daily pages, and each tap is checked for the URL or video it opens.
     */
    @Test
    public void discoverPageShowsTodayAndOpensPages() {
        FragmentHomeFind find = openDiscover(true);
        View root = find.getView();
        await(() -> !text(root, R.id.tv_bookName_recommend).isEmpty());
        // Counts the non-daily pages and keeps the first one, which should match row 0 of the
        // class list; the daily page is the one whose title is on screen.
        int classes = 0;
        State.Page daily = null;
        State.Page firstClass = null;
        synchronized (st) {
            for (State.Page p : st.pages) {
                if (!p.daily) {
                    classes++;
                    if (firstClass == null) firstClass = p;
                } else if (text(root, R.id.tv_bookName_recommend).equals(p.title)) {
                    daily = p;
                }
            }
        }
        assertNotNull("the shown title is a daily page", daily);
        assertEquals(daily.description, text(root, R.id.tv_bookContent_recommend));
        assertEquals(classes, count(root, R.id.recycler_patriarch));
        assertEquals(3, count(root, R.id.recycler_famous));

        // relative linkUrl joined to the server address
        String base = AppEnvironment.serverUrl + "/article.html?pageId=";
        root.findViewById(R.id.ll_daily_recommend).performClick();
        Intent web = shadowOf(find.getActivity()).getNextStartedActivity();
        assertEquals(ActivityCommonWebView.class.getName(), web.getComponent().getClassName());
        assertEquals(base + daily.pageId, web.getStringExtra("key_url"));
        assertEquals(daily.title, web.getStringExtra("key_title"));
        // Idles between taps so the click guard re-arms; a second tap without it would be dropped.
        idle();
        row(list(root, R.id.recycler_patriarch), 0).performClick();
        assertEquals(base + firstClass.pageId, shadowOf(find.getActivity()).getNextStartedActivity().getStringExtra("key_url"));
        idle();
        row(list(root, R.id.recycler_famous), 2).performClick();
        Intent video = shadowOf(find.getActivity()).getNextStartedActivity();
        assertEquals(ActivityVideoPreview.class.getName(), video.getComponent().getClassName());
        assertTrue(video.getStringExtra("key_path").startsWith("https://media.example/"));
        idle();
        root.findViewById(R.id.tv_more_famous).performClick();
        assertEquals("名家更多", ShadowToast.getTextOfLatestToast());
    }

    /**
     * With 7 extra posts the feed has 12 in all; the first page shows 10, a second load adds 2,
     * and a third asks for nothing.
     */
    @Test
    public void feedShowsNewestCardsAndPagesByTen() {
        FragmentHomeFind find = openDiscover(true, () -> {
            for (int i = 0; i < 7; i++) {
                State.Dynamic d = new State.Dynamic();
                d.dynamicId = st.nextId();
                d.childrenId = 9;
                d.dynamicTag = "运动";
                d.dynamicContent = "跑步第" + i + "天";
                // Each seeded post is at least 7 days old (post 0 is one minute past that, post 6
                // is seven minutes past), so they sort after the existing posts and the rows
                // checked below stay fixed.
                d.publishTime = st.now() - 60000L * (i + 1) - 7 * 86400000L;
                st.dynamics.add(d);
            }
        });
        RecyclerView feed = feed(find);
        assertEquals(10, feed.getAdapter().getItemCount());
        View first = row(feed, 0); // 405, one picture: one big column
        assertEquals("小红", text(first, R.id.tv_personName));
        assertEquals("阅读", text(first, R.id.tv_type));
        // The media grid's span count follows the picture count: one picture uses one column, two
        // use three.
        assertEquals(1, ((GridLayoutManager) ((RecyclerView) first.findViewById(R.id.recyclerView_media)).getLayoutManager()).getSpanCount());
        View swim = row(feed, 3); // 402, two pictures: three columns
        assertEquals("乐乐", text(swim, R.id.tv_personName));
        assertEquals(3, ((GridLayoutManager) ((RecyclerView) swim.findViewById(R.id.recyclerView_media)).getLayoutManager()).getSpanCount());
        View book = row(feed, 4); // 401: two voters, two comments
        assertEquals("2", text(book, R.id.tv_praise));
        assertEquals("2", text(book, R.id.tv_message));

        TwinklingRefreshLayout refresh = find.getView().findViewById(R.id.refreshLayout);
        refresh.startLoadMore();
        await(() -> feed(find).getAdapter().getItemCount() == 12);
        // page 2 held 2 (< 10): load-more is off, a further pull asks for nothing
        refresh.startLoadMore();
        TestSupport.idleFor(500);
        assertEquals(12, feed(find).getAdapter().getItemCount());
    }

    /**
     * A first tap adds the logged-in child's id 7 to the voters and shows 1; a second tap removes
     * it and shows 0.
     */
    @Test
    public void praiseFromFeedTogglesBothWays() {
        FragmentHomeFind find = openDiscover(true);
        row(feed(find), 0).findViewById(R.id.rl_praise).performClick(); // 405, not praised yet
        await(() -> "1".equals(text(row(feed(find), 0), R.id.tv_praise)));
        assertEquals(Arrays.asList(7L), dynamic(405).voterIds);

        row(feed(find), 0).findViewById(R.id.rl_praise).performClick();
        await(() -> "0".equals(text(row(feed(find), 0), R.id.tv_praise)));
        assertTrue(dynamic(405).voterIds.isEmpty());
    }

    /**
     * As a guest, praise, publish, the details screen's praise, comment and share buttons, and a
     * tap on a comment all open the login screen instead of acting.
     */
    @Test
    public void withoutLoginPraiseCommentShareAndPublishOpenLogin() {
        FragmentHomeFind find = openDiscover(false);
        row(feed(find), 1).findViewById(R.id.rl_praise).performClick();
        assertLoginNext(find.getActivity());
        idle();
        find.getView().findViewById(R.id.ib_publish).performClick();
        assertLoginNext(find.getActivity());
        // Publishing without login must not show the photo picker dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof PhotoPickerDialog);

        ActivityGrowingItemDetails details = openDetails(find, 4);
        View root = details.getWindow().getDecorView();
        for (int id : new int[] {R.id.ll_praise_bottom, R.id.ll_comment_bottom, R.id.iv_shared}) {
            // Idles before each tap so the click guard accepts it.
            idle();
            root.findViewById(id).performClick();
            assertLoginNext(details);
        }
        View cv = fragment(details, FragmentGrowingComment.class).getView();
        await(() -> count(cv, R.id.recyclerView_comment) == 2);
        row(list(cv, R.id.recyclerView_comment), 0).performClick();
        assertLoginNext(details);
        assertFalse(ShadowDialog.getLatestDialog() instanceof EditTextDialog);
        // Neither the feed praise on row 1 nor the comment taps changed the server: one voter on
        // 404 and two comments in all.
        synchronized (st) {
            assertEquals(1, dynamic(404).voterIds.size());
            assertEquals(2, st.comments.size());
        }
    }

    /** Taps a row of the PhotoPickerDialog by its text. */
    private static void pick(String label) {
        ViewGroup content = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (label.contentEquals(((TextView) content.getChildAt(i)).getText())) {
                content.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + label);
    }

    /** Runs the picker the fragment started for its result (the camera takes at once) and hands the result back. */
    private static ActivityPublishDynamic publishFromPicker(FragmentHomeFind find, String label) {
        Activity home = find.getActivity();
        find.getView().findViewById(R.id.ib_publish).performClick();
        pick(label);
        ShadowActivity.IntentForResult req = shadowOf(home).getNextStartedActivityForResult();
        // The picker, started with the fragment's own request intent, finishes during setup, and
        // its result code and intent are handed back to the home activity as the answer to that
        // request.
        Activity picker = Robolectric.buildActivity(PictureSelectorActivity.class, req.intent).setup().get();
        assertTrue(picker.isFinishing());
        shadowOf(home).receiveResult(req.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ActivityPublishDynamic publish = (ActivityPublishDynamic) TestSupport.followNext(home);
        // The publish screen is ready once its five tags have loaded.
        await(() -> count(publish.getWindow().getDecorView(), R.id.recycler_tag) == 5);
        return publish;
    }

    @Test
    public void publishPhotoThroughPickerReloadsFeed() {
        FragmentHomeFind find = openDiscover(true);
        ActivityPublishDynamic publish = publishFromPicker(find, "拍照");
        ((EditText) publish.findViewById(R.id.et_reasons)).setText("今天种了一棵树");
        publish.findViewById(R.id.rl_function_right).performClick();
        await(publish::isFinishing);
        State.Dynamic mine;
        synchronized (st) {
            // One post is added to the five seeded posts, and it is stored last.
            assertEquals(6, st.dynamics.size());
            mine = st.dynamics.get(5);
        }
        // The post is stored under the logged-in child, id 7.
        assertEquals(7, mine.childrenId);
        assertEquals("阅读", mine.dynamicTag); // the first tag, preselected
        assertEquals("今天种了一棵树", mine.dynamicContent);
        assertEquals(1, mine.media.size());
        // BeanEvent 9: the feed reloads page 1 with the new post on top
        await(() -> feed(find).getAdapter().getItemCount() == 6);
        assertEquals("今天种了一棵树", ((ExpandableTextView) row(feed(find), 0).findViewById(R.id.tv_content)).getText().toString());
    }

    /**
     * The compressor works on its own thread in real time, so the test polls the movies folder for
     * a new file and only then registers a first frame for that path, which the publish step needs
     * before it can finish.
     */
    @Test
    public void publishVideoSendsClipAndFrame() throws Exception {
        FragmentHomeFind find = openDiscover(true);
        ActivityPublishDynamic publish = publishFromPicker(find, "录像");
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "Silicompressor/videos");
        // Takes a snapshot of the folder's existing files so that only a file created by this
        // publish counts as the copy.
        List<File> before = dir.listFiles() == null ? new ArrayList<>() : Arrays.asList(dir.listFiles());
        publish.findViewById(R.id.rl_function_right).performClick();
        // the compressor writes its copy on a thread; then the device's first frame of that copy is set up
        long deadline = System.currentTimeMillis() + 10000;
        File copy = null;
        while (copy == null) {
            // Gives up after 10 seconds of wall-clock time, checking every 10 ms.
            assertTrue("compressed", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
            for (File f : dir.listFiles() == null ? new File[0] : dir.listFiles()) {
                if (!before.contains(f)) copy = f;
            }
        }
        ShadowMediaMetadataRetriever.addFrame(copy.getPath(), 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        await(publish::isFinishing);
        State.Dynamic mine;
        synchronized (st) {
            mine = st.dynamics.get(st.dynamics.size() - 1);
        }
        assertEquals(7, mine.childrenId);
        // The media entry is stored as type 2 and carries the registered frame.
        assertEquals(2, mine.media.get(0).type);
        assertNotNull(mine.media.get(0).frame);
    }

    /**
     * Opens the publish screen directly through start3 with the given media and mode, skipping the
     * picker.
     */
    private ActivityPublishDynamic publishScreen(Activity from, ArrayList<LocalMedia> media, int mode) {
        ActivityPublishDynamic.start3(from, media, mode);
        ActivityPublishDynamic publish = (ActivityPublishDynamic) TestSupport.followNext(from);
        await(() -> count(publish.getWindow().getDecorView(), R.id.recycler_tag) == 5);
        return publish;
    }

    /**
     * Checks the two local refusals, missing content and then missing media, and then a server
     * refusal, whose message is shown while the screen stays open and no post is stored.
     */
    @Test
    public void publishRefusedWithoutMediaOrByServer() throws Exception {
        Activity login = TestSupport.login(TestSupport.PHONE, TestSupport.PASSWORD);
        ActivityPublishDynamic publish = publishScreen(login, new ArrayList<>(), PictureMimeType.ofAll());
        publish.findViewById(R.id.rl_function_right).performClick();
        assertEquals("请输入想要发布的动态内容", ShadowToast.getTextOfLatestToast());
        idle();
        ((EditText) publish.findViewById(R.id.et_reasons)).setText("只有文字");
        publish.findViewById(R.id.rl_function_right).performClick();
        assertEquals("请选择想要发布的图片/视频", ShadowToast.getTextOfLatestToast());
        assertFalse(publish.isFinishing());

        // with a photo, but the preselected tag is gone from the server meanwhile: its msg is shown
        File photo = new File(login.getFilesDir(), "p.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // The file exists and has content; these four bytes are only the start of a PNG
            // header.
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        }
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(photo.getPath(), 0, PictureMimeType.ofImage(), "image/png"));
        ActivityPublishDynamic second = publishScreen(login, picked, PictureMimeType.ofImage());
        synchronized (st) {
            // The tag is removed after the screen loaded and preselected it, so only the server
            // catches the problem.
            st.dynamicTags.remove("阅读");
        }
        second.findViewById(R.id.rl_function_right).performClick();
        await(() -> "标签不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(second.isFinishing());
        synchronized (st) {
            // The refused post was not added; the five seeded posts remain.
            assertEquals(5, st.dynamics.size());
        }
    }

    /**
     * Checks the details of post 401 (the tab counts, the comment order and the praise list), then
     * toggles praise off and back on, checking each place that shows it.
     */
    @Test
    public void detailsShowCommentsPraisesAndPraiseToggles() {
        FragmentHomeFind find = openDiscover(true);
        ActivityGrowingItemDetails details = openDetails(find, 4); // 401: 2 comments, praised by 7 and 9
        View root = details.getWindow().getDecorView();
        assertEquals("评论2", text(root, R.id.tv_comment));
        assertEquals("点赞2", praiseTab(root));
        assertEquals("已点赞", text(root, R.id.tv_praise_bottom));
        View cv = fragment(details, FragmentGrowingComment.class).getView();
        await(() -> count(cv, R.id.recyclerView_comment) == 2);
        View reply = row(list(cv, R.id.recyclerView_comment), 0); // newest: 小红 answers 小明
        assertEquals("小红", text(reply, R.id.tv_person));
        assertEquals("回复@小明我们可以交换看书。", text(reply, R.id.tv_content));
        assertEquals("我也喜欢这本书!", text(row(list(cv, R.id.recyclerView_comment), 1), R.id.tv_content));
        // both show under the card, reached by scrolling
        assertEquals("我也喜欢这本书!", text(shownRow(cv, R.id.recyclerView_comment, 1), R.id.tv_content));

        root.findViewById(R.id.ll_praise).performClick();
        idle();
        View pv = fragment(details, FragmentGrowingPraise.class).getView();
        await(() -> count(pv, R.id.recycler_praise) == 2);
        assertEquals("乐乐", text(row(list(pv, R.id.recycler_praise), 0), R.id.tv_person));

        // un-praise: the count, the label, the praise list (event 12) and the feed card (BeanEvent 10)
        root.findViewById(R.id.ll_praise_bottom).performClick();
        await(() -> "点赞1".equals(praiseTab(root)));
        assertEquals("点赞", text(root, R.id.tv_praise_bottom));
        assertFalse(dynamic(401).voterIds.contains(7L));
        await(() -> count(pv, R.id.recycler_praise) == 1);
        // The feed card, a separate screen, updates as well, so the change reaches it through an
        // event.
        assertEquals("1", text(row(feed(find), 4), R.id.tv_praise));

        // Idles so the click guard accepts the second tap.
        idle();
        root.findViewById(R.id.ll_praise_bottom).performClick();
        await(() -> "点赞2".equals(praiseTab(root)));
        assertEquals("已点赞", text(root, R.id.tv_praise_bottom));
        assertTrue(dynamic(401).voterIds.contains(7L));
        assertEquals("2", text(row(feed(find), 4), R.id.tv_praise));
    }

    /**
     * Post 401 gets 6 comments, which fill a first page of 5 and a short second page of 1; then
     * the test comments, tries to reply to its own comment and replies to another user.
     */
    @Test
    public void commentsPageByFiveCommentAndReplyButNotToOneself() {
        FragmentHomeFind find = openDiscover(true, () -> {
            for (int i = 0; i < 4; i++) { // 401 gets 6 comments: two pages of 5
                State.Comment c = new State.Comment();
                c.commentId = st.nextId();
                c.subjectId = 401;
                c.replyerId = 9;
                c.content = "评论" + i;
                // 10 days old or more, so the seeded comments come after the two existing ones.
                c.createTime = st.now() - 86400000L * (10 + i);
                st.comments.add(c);
            }
        });
        ActivityGrowingItemDetails details = openDetails(find, 4);
        View root = details.getWindow().getDecorView();
        View cv = fragment(details, FragmentGrowingComment.class).getView();
        await(() -> count(cv, R.id.recyclerView_comment) == 5);
        TwinklingRefreshLayout refresh = cv.findViewById(R.id.refreshLayout);
        refresh.startLoadMore();
        await(() -> count(cv, R.id.recyclerView_comment) == 6);
        shownRow(cv, R.id.recyclerView_comment, 5); // the loaded comment shows below the others
        // The second page held 1 comment (fewer than 5), so load-more is off and this pull adds
        // nothing.
        refresh.startLoadMore(); // the short page ended paging
        TestSupport.idleFor(500);
        assertEquals(6, count(cv, R.id.recyclerView_comment));

        // a new comment: the count goes up and the list (event 11) reloads page 1
        root.findViewById(R.id.ll_comment_bottom).performClick();
        idle();
        send("写得真好");
        // The count goes from 6 to 7, while the list reloads to a first page of 5 with the new
        // comment on top.
        await(() -> "评论7".equals(text(root, R.id.tv_comment)));
        await(() -> count(cv, R.id.recyclerView_comment) == 5);
        assertEquals("写得真好", text(row(list(cv, R.id.recyclerView_comment), 0), R.id.tv_content));

        row(list(cv, R.id.recyclerView_comment), 0).performClick();
        assertEquals("不能回复自己的评论", ShadowToast.getTextOfLatestToast());

        // a reply to 小红's comment goes to her, reads "回复@小红…", and leaves the count
        idle();
        // Row 1 is now 小红's comment, one below the test's own new comment.
        row(list(cv, R.id.recyclerView_comment), 1).performClick();
        idle();
        send("好呀");
        await(() -> text(row(list(cv, R.id.recyclerView_comment), 0), R.id.tv_content).equals("回复@小红好呀"));
        // A reply leaves the comment count at 7.
        assertEquals("评论7", text(root, R.id.tv_comment));
        synchronized (st) {
            State.Comment last = st.comments.get(st.comments.size() - 1);
            // The stored reply carries 7 in replyerId and 8 in commentatorId.
            assertEquals(7, last.replyerId);
            assertEquals(8, last.commentatorId);
        }
    }

    @Test
    public void shareAwardsPoints() {
        // Post 401 again; points are checked by counting the server's entries before and after.
        ActivityGrowingItemDetails details = openDetails(openDiscover(true), 4);
        int before;
        synchronized (st) {
            before = st.points.size();
        }
        details.findViewById(R.id.iv_shared).performClick();
        TestSupport.confirmShare();
        // The lock is taken inside the condition because it is checked repeatedly while server
        // threads may be adding entries.
        await(() -> {
            synchronized (st) {
                return st.points.size() == before + 1;
            }
        });
        synchronized (st) {
            // The entry at the old size is the one just added, for child 7 with type 5.
            State.PointEntry e = st.points.get(before);
            assertEquals(7, e.childrenId);
            assertEquals(5, e.type);
        }
        // After the points are recorded, the screen shows an IntegralDialog.
        await(() -> ShadowDialog.getLatestDialog() instanceof IntegralDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
