package com.selnerex.yuerushui_stu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.luck.picture.lib.entity.LocalMedia;
import com.selnerex.yuerushui_stu.mvp.ui.activity.growing.ActivityGrowingItemDetails;
import com.selnerex.yuerushui_stu.mvp.ui.activity.home.ActivityHome;
import com.selnerex.yuerushui_stu.mvp.ui.activity.publish.ActivityPublishDynamic;
import com.selnerex.yuerushui_stu.mvp.ui.activity.user.login.ActivityLoginNew;
import com.selnerex.yuerushui_stu.mvp.ui.activity.webview.ActivityCommonWebView;
import com.selnerex.yuerushui_stu.mvp.ui.fragment.growing.FragmentGrowingComment;
import com.selnerex.yuerushui_stu.mvp.ui.fragment.growing.FragmentGrowingPraise;
import com.selnerex.yuerushui_stu.mvp.ui.fragment.home.FragmentHomeFind;

import java.util.ArrayList;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Parcel;
import android.support.v7.widget.GridLayoutManager;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureMimeType;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.selnerex.yuerushui_stu.mvp.ui.activity.preview.ActivityVideoPreview;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import unnamed.AppEnvironment;
import unnamed.EditTextDialog;
import unnamed.IntegralDialog;
import unnamed.PhotoPickerDialog;

import org.junit.After;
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

/** J29–J35: the Discover tab, its growth feed, praise, publishing, details, comments and sharing. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {

    private State st;

    @Before
    public void setUp() {
        st = TestSupport.server().state();
        TestSupport.grantPermissions();
        UserHolder.setCurrentUser(null);
    }

    /** Lets butterknife's click guard re-arm (it waits for a main-loop turn), or the next test's clicks are lost. */
    @After
    public void tearDown() {
        idle();
    }

    // ------------------------------------------------------------------ helpers

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(BooleanSupplier cond) {
        TestSupport.idleMainUntil(cond, 10000);
    }

    /** Logs in (or not) and opens the home screen's "发现" tab; returns the Discover fragment. */
    private FragmentHomeFind openDiscover(boolean loggedIn) {
        return openDiscover(loggedIn, () -> { });
    }

    /** The same, with more seeded into the stand-in after the login (which resets it) and before the tab loads. */
    private FragmentHomeFind openDiscover(boolean loggedIn, Runnable seed) {
        ActivityHome home;
        if (loggedIn) {
            Activity login = TestSupport.login(TestSupport.PHONE, TestSupport.PASSWORD);
            synchronized (st) {
                seed.run();
            }
            home = (ActivityHome) TestSupport.followNext(login);
        } else {
            home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        }
        home.findViewById(R.id.ll_space).performClick();
        idle();
        FragmentHomeFind find = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentHomeFind) find = (FragmentHomeFind) f;
        }
        assertNotNull(find);
        RecyclerView feed = find.getView().findViewById(R.id.recycler_growing);
        await(() -> feed.getAdapter().getItemCount() > 0);
        return find;
    }

    /** The list at id, laid out after its pending updates (they wait for an animation frame). */
    private static RecyclerView list(View root, int id) {
        TestSupport.idleFor(20);
        RecyclerView rv = root.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 480, rv.getMeasuredHeight());
        return rv;
    }

    private static RecyclerView feed(FragmentHomeFind find) {
        return list(find.getView(), R.id.recycler_growing);
    }

    private static View row(RecyclerView rv, int position) {
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, h);
        return h.itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private State.Dynamic dynamic(long id) {
        synchronized (st) {
            for (State.Dynamic d : st.dynamics) {
                if (d.dynamicId == id) return d;
            }
        }
        throw new AssertionError("no dynamic " + id);
    }

    /** Opens the details of the feed's card at position by tapping it. */
    private ActivityGrowingItemDetails openDetails(FragmentHomeFind find, int position) {
        row(feed(find), position).performClick();
        // the system hands the screen a copy of the dynamic (the intent crosses a Parcel), not the card's object
        Intent next = shadowOf(find.getActivity()).getNextStartedActivity();
        Parcel p = Parcel.obtain();
        next.writeToParcel(p, 0);
        p.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(p);
        p.recycle();
        ActivityGrowingItemDetails details = Robolectric.buildActivity(ActivityGrowingItemDetails.class, copy).setup().get();
        await(() -> list(details.getWindow().getDecorView(), R.id.recycler_comment)
                .getAdapter() != null);
        return details;
    }

    private static <T extends Fragment> T fragment(FragmentActivity a, Class<T> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** Types into the latest EditTextDialog and taps 发送. */
    private static void send(String content) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_content)).setText(content);
        d.findViewById(R.id.tv_send).performClick();
    }

    // ------------------------------------------------------------------ J29

    @Test
    public void discoverPageShowsTodayAndOpensPages() {
        FragmentHomeFind find = openDiscover(true);
        View root = find.getView();
        await(() -> !text(root, R.id.tv_bookName_recommend).isEmpty());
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
        assertEquals(classes, list(root, R.id.recycler_patriarch).getAdapter().getItemCount());
        assertEquals(3, list(root, R.id.recycler_famous).getAdapter().getItemCount());

        // relative linkUrl joined to the server address
        String base = AppEnvironment.serverUrl + "/article.html?pageId=";
        root.findViewById(R.id.ll_daily_recommend).performClick();
        Intent web = shadowOf(find.getActivity()).getNextStartedActivity();
        assertEquals(ActivityCommonWebView.class.getName(), web.getComponent().getClassName());
        assertEquals(base + daily.pageId, web.getStringExtra("key_url"));
        assertEquals(daily.title, web.getStringExtra("key_title"));

        idle();
        row(list(root, R.id.recycler_patriarch), 0).performClick();
        web = shadowOf(find.getActivity()).getNextStartedActivity();
        assertEquals(base + firstClass.pageId, web.getStringExtra("key_url"));

        idle();
        row(list(root, R.id.recycler_famous), 2).performClick();
        Intent video = shadowOf(find.getActivity()).getNextStartedActivity();
        assertEquals(ActivityVideoPreview.class.getName(),
                video.getComponent().getClassName());
        assertTrue(video.getStringExtra("key_path").startsWith("https://media.example/"));

        idle();
        root.findViewById(R.id.tv_more_famous).performClick();
        assertEquals("名家更多", ShadowToast.getTextOfLatestToast());
    }

    // ------------------------------------------------------------------ J30

    @Test
    public void feedShowsNewestCardsAndPagesByTen() {
        FragmentHomeFind find = openDiscover(true, () -> {
            for (int i = 0; i < 7; i++) {
                State.Dynamic d = new State.Dynamic();
                d.dynamicId = st.nextId();
                d.childrenId = 9;
                d.dynamicTag = "运动";
                d.dynamicContent = "跑步第" + i + "天";
                d.publishTime = st.now() - 60000L * (i + 1) - 7 * 86400000L;
                st.dynamics.add(d);
            }
        });
        RecyclerView feed = feed(find);
        assertEquals(10, feed.getAdapter().getItemCount());
        View first = row(feed, 0);
        assertEquals("小红", text(first, R.id.tv_personName));
        assertEquals("阅读", text(first, R.id.tv_type));
        // 402 (two pictures, the 4th newest) lays out in three columns, a single picture in one
        View swim = row(feed, 3);
        assertEquals("乐乐", text(swim, R.id.tv_personName));
        RecyclerView media = swim.findViewById(R.id.recyclerView_media);
        assertEquals(3, ((GridLayoutManager) media.getLayoutManager()).getSpanCount());
        assertEquals(1, ((GridLayoutManager) ((RecyclerView) first
                .findViewById(R.id.recyclerView_media)).getLayoutManager()).getSpanCount());
        // 401 has two voters and two comments
        View book = row(feed, 4);
        assertEquals("2", text(book, R.id.tv_praise));
        assertEquals("2", text(book, R.id.tv_message));

        TwinklingRefreshLayout refresh = find.getView().findViewById(R.id.refreshLayout);
        refresh.startLoadMore();
        await(() -> feed.getAdapter().getItemCount() == 12);
        // page 2 held 2 (< 10): load-more is off, a further pull asks for nothing
        refresh.startLoadMore();
        TestSupport.idleFor(500);
        assertEquals(12, feed.getAdapter().getItemCount());
    }

    // ------------------------------------------------------------------ J31

    @Test
    public void praiseFromFeedTogglesBothWays() {
        FragmentHomeFind find = openDiscover(true);
        RecyclerView feed = feed(find);
        // newest first: 405 (no praise yet)
        row(feed, 0).findViewById(R.id.rl_praise).performClick();
        await(() -> "1".equals(text(row(feed(find), 0), R.id.tv_praise)));
        assertEquals(1, dynamic(405).voterIds.size());
        assertTrue(dynamic(405).voterIds.contains(7L));

        row(feed(find), 0).findViewById(R.id.rl_praise).performClick();
        await(() -> "0".equals(text(row(feed(find), 0), R.id.tv_praise)));
        assertTrue(dynamic(405).voterIds.isEmpty());
    }

    @Test
    public void withoutLoginPraiseCommentShareAndPublishOpenLogin() {
        FragmentHomeFind find = openDiscover(false);
        RecyclerView feed = feed(find);
        assertEquals("no childrenId is sent, so 404 (praised by 7) is not shown as mine",
                "1", text(row(feed, 1), R.id.tv_praise));
        row(feed, 1).findViewById(R.id.rl_praise).performClick();
        assertLoginNext(find.getActivity());
        assertEquals(1, dynamic(404).voterIds.size());

        idle();
        find.getView().findViewById(R.id.ib_publish).performClick();
        assertLoginNext(find.getActivity());
        assertFalse(ShadowDialog.getLatestDialog() instanceof PhotoPickerDialog);

        ActivityGrowingItemDetails details = openDetails(find, 4);
        View root = details.getWindow().getDecorView();
        for (int id : new int[] {R.id.ll_praise_bottom, R.id.ll_comment_bottom, R.id.iv_shared}) {
            idle();
            root.findViewById(id).performClick();
            assertLoginNext(details);
        }
        RecyclerView comments = list(fragment(details, FragmentGrowingComment.class).getView(), R.id.recycler_comment);
        await(() -> comments.getAdapter().getItemCount() == 2);
        row(comments, 0).performClick();
        assertLoginNext(details);
        assertFalse(ShadowDialog.getLatestDialog() instanceof EditTextDialog);
        synchronized (st) {
            assertEquals(2, dynamic(401).voterIds.size());
            assertEquals(2, st.comments.size());
        }
    }

    private static void assertLoginNext(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ActivityLoginNew.class.getName(), next.getComponent().getClassName());
    }

    // ------------------------------------------------------------------ J32

    /** Taps a row of the PhotoPickerDialog by its text. */
    private static void pick(String label) {
        Dialog d = ShadowDialog.getLatestDialog();
        ViewGroup rows = (ViewGroup) d.getWindow().getDecorView().findViewById(android.R.id.content);
        ViewGroup content = (ViewGroup) rows.getChildAt(0);
        for (int i = 0; i < content.getChildCount(); i++) {
            TextView t = (TextView) content.getChildAt(i);
            if (label.contentEquals(t.getText())) {
                t.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + label);
    }

    /** The picker the fragment started for its result, run as a user who takes a picture, handed back. */
    private static void returnPick(Activity host) {
        ShadowActivity.IntentForResult req = shadowOf(host).getNextStartedActivityForResult();
        assertNotNull(req);
        Activity picker = Robolectric.buildActivity(PictureSelectorActivity.class, req.intent).setup().get();
        assertTrue(picker.isFinishing());
        shadowOf(host).receiveResult(req.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void publishPhotoThroughPickerReloadsFeed() {
        FragmentHomeFind find = openDiscover(true);
        Activity home = find.getActivity();
        find.getView().findViewById(R.id.ib_publish).performClick();
        pick("拍照");
        returnPick(home);
        ActivityPublishDynamic publish = (ActivityPublishDynamic) TestSupport.followNext(home);
        RecyclerView tags = publish.findViewById(R.id.recycler_tag);
        await(() -> tags.getAdapter().getItemCount() == 5);
        ((EditText) publish.findViewById(R.id.et_reasons)).setText("今天种了一棵树");
        publish.findViewById(R.id.rl_function_right).performClick();
        await(publish::isFinishing);

        State.Dynamic mine;
        synchronized (st) {
            assertEquals(6, st.dynamics.size());
            mine = st.dynamics.get(5);
        }
        assertEquals(7, mine.childrenId);
        assertEquals("阅读", mine.dynamicTag);
        assertEquals("今天种了一棵树", mine.dynamicContent);
        assertEquals(1, mine.media.size());
        // BeanEvent 9: the feed reloads page 1 with the new post on top
        RecyclerView feed = find.getView().findViewById(R.id.recycler_growing);
        await(() -> feed.getAdapter().getItemCount() == 6);
        assertEquals("今天种了一棵树", ((ExpandableTextView)
                row(feed(find), 0).findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void publishVideoSendsClipAndFrame() throws Exception {
        FragmentHomeFind find = openDiscover(true);
        Activity home = find.getActivity();
        find.getView().findViewById(R.id.ib_publish).performClick();
        pick("录像");
        returnPick(home);
        ActivityPublishDynamic publish = (ActivityPublishDynamic) TestSupport.followNext(home);
        RecyclerView tags = publish.findViewById(R.id.recycler_tag);
        await(() -> tags.getAdapter().getItemCount() == 5);
        File dir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_MOVIES), "Silicompressor/videos");
        List<File> before = dir.listFiles() == null ? new ArrayList<>() : Arrays.asList(dir.listFiles());
        publish.findViewById(R.id.rl_function_right).performClick();
        // the compressor writes its copy on a thread; the device's first frame of that copy is set up
        long deadline = System.currentTimeMillis() + 10000;
        File copy = null;
        while (copy == null) {
            assertTrue("compressed", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
            for (File f : dir.listFiles() == null ? new File[0] : dir.listFiles()) {
                if (!before.contains(f)) copy = f;
            }
        }
        ShadowMediaMetadataRetriever.addFrame(copy.getPath(), 1,
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        await(publish::isFinishing);
        State.Dynamic mine;
        synchronized (st) {
            mine = st.dynamics.get(st.dynamics.size() - 1);
        }
        assertEquals(7, mine.childrenId);
        assertEquals(2, mine.media.get(0).type);
        assertNotNull(mine.media.get(0).frame);
    }

    @Test
    public void publishWithoutMediaIsRefused() {
        Activity login = TestSupport.login(TestSupport.PHONE, TestSupport.PASSWORD);
        ActivityPublishDynamic.start3(login, new ArrayList<LocalMedia>(), PictureMimeType.ofAll());
        ActivityPublishDynamic publish = (ActivityPublishDynamic) TestSupport.followNext(login);
        RecyclerView tags = publish.findViewById(R.id.recycler_tag);
        await(() -> tags.getAdapter().getItemCount() == 5);
        publish.findViewById(R.id.rl_function_right).performClick();
        assertEquals("请输入想要发布的动态内容", ShadowToast.getTextOfLatestToast());
        idle();
        ((EditText) publish.findViewById(R.id.et_reasons)).setText("只有文字");
        publish.findViewById(R.id.rl_function_right).performClick();
        assertEquals("请选择想要发布的图片/视频", ShadowToast.getTextOfLatestToast());
        assertFalse(publish.isFinishing());
        synchronized (st) {
            assertEquals(5, st.dynamics.size());
        }
    }

    @Test
    public void publishRefusedByServerShowsItsMessageAndStays() throws Exception {
        Activity login = TestSupport.login(TestSupport.PHONE, TestSupport.PASSWORD);
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "p.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        }
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(photo.getPath(), 0, PictureMimeType.ofImage(), "image/png"));
        ActivityPublishDynamic.start3(login, picked, PictureMimeType.ofImage());
        ActivityPublishDynamic publish = (ActivityPublishDynamic) TestSupport.followNext(login);
        RecyclerView tags = publish.findViewById(R.id.recycler_tag);
        await(() -> tags.getAdapter().getItemCount() == 5);
        synchronized (st) {
            st.dynamicTags.remove("阅读"); // the preselected tag is gone from the server meanwhile
        }
        publish.findViewById(R.id.rl_function_right).performClick();
        await(() -> "标签不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(publish.isFinishing());
        synchronized (st) {
            assertEquals(5, st.dynamics.size());
        }
    }

    // ------------------------------------------------------------------ J33 / J31 on the details

    @Test
    public void detailsShowCommentsPraisesAndPraiseToggles() {
        FragmentHomeFind find = openDiscover(true);
        ActivityGrowingItemDetails details = openDetails(find, 4); // 401: 2 comments, praised by 7 and 9
        View root = details.getWindow().getDecorView();
        assertEquals("评论2", text(root, R.id.tv_comment));
        assertEquals("点赞2", text(root.findViewById(R.id.ll_praise), R.id.tv_praise));
        assertEquals("已点赞", text(root, R.id.tv_praise_bottom));
        RecyclerView comments = list(fragment(details, FragmentGrowingComment.class).getView(), R.id.recycler_comment);
        await(() -> comments.getAdapter().getItemCount() == 2);
        View reply = row(comments, 0); // newest: 小红 answers 小明
        assertEquals("小红", text(reply, R.id.tv_person));
        assertEquals("回复@小明我们可以交换看书。", text(reply, R.id.tv_content));
        assertEquals("我也喜欢这本书!", text(row(comments, 1), R.id.tv_content));

        root.findViewById(R.id.ll_praise).performClick();
        idle();
        View praiseView = fragment(details, FragmentGrowingPraise.class).getView();
        await(() -> list(praiseView, R.id.recycler_praise).getAdapter().getItemCount() == 2);
        assertEquals("乐乐", text(row(list(praiseView, R.id.recycler_praise), 0), R.id.tv_person));

        // un-praise: the count, the label, the praise list (event 12) and the feed card (event 10)
        root.findViewById(R.id.ll_praise_bottom).performClick();
        await(() -> "点赞1".equals(text(root.findViewById(R.id.ll_praise), R.id.tv_praise)));
        assertEquals("点赞", text(root, R.id.tv_praise_bottom));
        assertFalse(dynamic(401).voterIds.contains(7L));
        await(() -> list(praiseView, R.id.recycler_praise).getAdapter().getItemCount() == 1);
        assertEquals("1", text(row(feed(find), 4), R.id.tv_praise));

        idle();
        root.findViewById(R.id.ll_praise_bottom).performClick();
        await(() -> "点赞2".equals(text(root.findViewById(R.id.ll_praise), R.id.tv_praise)));
        assertEquals("已点赞", text(root, R.id.tv_praise_bottom));
        assertTrue(dynamic(401).voterIds.contains(7L));
        assertEquals("2", text(row(feed(find), 4), R.id.tv_praise));
    }

    @Test
    public void commentsPageByFive() {
        FragmentHomeFind find = openDiscover(true, () -> {
            for (int i = 0; i < 6; i++) {
                State.Comment c = new State.Comment();
                c.commentId = st.nextId();
                c.subjectId = 405;
                c.replyerId = 9;
                c.content = "评论" + i;
                c.createTime = st.now() - 1000L * i;
                st.comments.add(c);
            }
        });
        ActivityGrowingItemDetails details = openDetails(find, 0);
        View view = fragment(details, FragmentGrowingComment.class).getView();
        await(() -> list(view, R.id.recycler_comment).getAdapter().getItemCount() == 5);
        TwinklingRefreshLayout refresh = view.findViewById(R.id.refreshLayout);
        refresh.startLoadMore();
        await(() -> list(view, R.id.recycler_comment).getAdapter().getItemCount() == 6);
        refresh.startLoadMore();
        TestSupport.idleFor(500);
        assertEquals(6, list(view, R.id.recycler_comment).getAdapter().getItemCount());
    }

    // ------------------------------------------------------------------ J34

    @Test
    public void commentAndReplyButNotToOneself() {
        FragmentHomeFind find = openDiscover(true);
        ActivityGrowingItemDetails details = openDetails(find, 4); // 401
        View root = details.getWindow().getDecorView();
        View cv = fragment(details, FragmentGrowingComment.class).getView();
        await(() -> list(cv, R.id.recycler_comment).getAdapter().getItemCount() == 2);

        // a new comment: the count goes up and the list (event 11) reloads
        root.findViewById(R.id.ll_comment_bottom).performClick();
        idle();
        send("写得真好");
        await(() -> "评论3".equals(text(root, R.id.tv_comment)));
        await(() -> list(cv, R.id.recycler_comment).getAdapter().getItemCount() == 3);
        assertEquals("写得真好", text(row(list(cv, R.id.recycler_comment), 0), R.id.tv_content));

        // my own comment cannot be answered
        row(list(cv, R.id.recycler_comment), 0).performClick();
        assertEquals("不能回复自己的评论", ShadowToast.getTextOfLatestToast());

        // a reply to 小红's comment goes to her, and reads "回复@小红…"
        idle();
        row(list(cv, R.id.recycler_comment), 1).performClick();
        idle();
        send("好呀");
        await(() -> list(cv, R.id.recycler_comment).getAdapter().getItemCount() == 4);
        assertEquals("回复@小红好呀", text(row(list(cv, R.id.recycler_comment), 0), R.id.tv_content));
        synchronized (st) {
            State.Comment last = st.comments.get(st.comments.size() - 1);
            assertEquals(7, last.replyerId);
            assertEquals(8, last.commentatorId);
        }
    }

    // ------------------------------------------------------------------ J35

    @Test
    public void shareAwardsPoints() {
        FragmentHomeFind find = openDiscover(true);
        ActivityGrowingItemDetails details = openDetails(find, 4);
        int before;
        synchronized (st) {
            before = st.points.size();
        }
        details.findViewById(R.id.iv_shared).performClick();
        await(() -> {
            synchronized (st) {
                return st.points.size() == before + 1;
            }
        });
        synchronized (st) {
            State.PointEntry e = st.points.get(st.points.size() - 1);
            assertEquals(7, e.childrenId);
            assertEquals(5, e.type);
        }
        await(() -> ShadowDialog.getLatestDialog() instanceof IntegralDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
