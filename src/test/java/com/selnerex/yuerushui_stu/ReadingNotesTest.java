/*
 * Robolectric tests that drive the reading-note screens and check the results in the backend
 * server's shared State, which the tests also seed and change directly. Each test logs in through
 * TestSupport and builds the activities under test. It then works their views, and asserts on the
 * server's perceptions and point entries, on toasts and dialogs, and on the Integer posts the app
 * puts on the default EventBus. For the media picker, files are first written to external storage
 * so that its gallery lists them. The picker is started for a result by the publish screen, built
 * as its own activity from that intent, and its result is handed back through receiveResult. Most
 * reads and writes of State hold its monitor.
 */
package com.selnerex.yuerushui_stu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.selnerex.yuerushui_stu.mvp.ui.activity.bookdetails.ActivityBookDetailsNew;
import com.selnerex.yuerushui_stu.mvp.ui.activity.experence.ActivityBookPublishExperenceNew;
import com.selnerex.yuerushui_stu.mvp.ui.activity.experence.ActivityMyExperenceNew;
import com.selnerex.yuerushui_stu.mvp.ui.activity.preview.ActivityPicturePreview;
import com.selnerex.yuerushui_stu.mvp.ui.activity.preview.ActivityVideoPreview;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jzvd.JzvdStd;
import standin.State;

/** Writing a reading note with pictures or a video, my notes, and the full-screen previews. */
@RunWith(RobolectricTestRunner.class)
public class ReadingNotesTest {

    /**
     * The child whose notes and point entries newestNote, notePoints, addNotes and addMediaNote
     * filter on or create.
     */
    private static final long CHILD = 7;
    /**
     * The book the publish screen is opened for; newestNote only matches notes on this book.
     */
    private static final long BOOK = 102;

    /** Receives the app's EventBus posts. */
    public static class Events {
        /**
         * Integer posts in the order they arrived; tests check it for the value 2, which a
         * successful publish that closes the screen posts.
         */
        final List<Object> got = new ArrayList<>();

        /**
         * With no thread mode given, EventBus delivers on the posting thread, so a post made
         * during the test is in got as soon as post returns.
         */
        @Subscribe
        public void on(Integer event) {
            got.add(event);
        }
    }

    private final Events events = new Events();
    /**
     * Static so the static helpers can reach it through state(); each setUp replaces it before any
     * test code runs.
     */
    private static standin.BackendServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
        // Registered per test instance; without the unregister in tearDown, Events objects from
        // earlier tests would stay subscribed and keep collecting posts.
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
    }

    private static State state() {
        return server.state();
    }

    // ------------------------------------------------------------------ helpers

    private static int fileCount;

    /** A media file on the device's storage, as a camera or download would leave it; each newer than the last. */
    private static File storageFile(String name, int bytes) throws IOException {
        // Files go into a notes folder under DCIM, the public picture directory the picker's
        // gallery reads in these tests.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "notes");
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The content is only zero bytes of the given size; the name's extension is what makes
            // a file a picture or a video in the tests.
            out.write(new byte[bytes]);
        }
        // The pre-increment makes the first file one second past now, the next two seconds, and so
        // on, so a later call always yields a newer file. fileCount is never reset, so the order
        // also holds across tests. The tests expect the newer file listed first: clip.mp4 before
        // photo.jpg.
        file.setLastModified(System.currentTimeMillis() + 1000L * ++fileCount);
        return file;
    }

    /**
     * Opens the publish screen directly with the bookId extra, skipping the book details screen;
     * setup() carries it through create, start and resume.
     */
    private static ActivityBookPublishExperenceNew openPublish() {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityBookPublishExperenceNew.class)
                .putExtra("bookId", BOOK);
        return Robolectric.buildActivity(ActivityBookPublishExperenceNew.class, intent).setup().get();
    }

    /** Opens a book's details and taps its note button once the book has loaded; returns the details screen. */
    private static Activity noteButton(long bookId) {
        // A fresh details screen for the given book, started while logged in; the caller has
        // already called login().
        Activity details = Robolectric.buildActivity(ActivityBookDetailsNew.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityBookDetailsNew.class).putExtra("bookId", bookId)).setup().get();
        // getNextStartedActivity removes each pending intent, so the peek in the polling below can
        // only see an activity started by the note button.
        while (shadowOf(details).getNextStartedActivity() != null) {
            // drop what was started before (Home after the login)
        }
        // The predicate taps the button on every poll, so taps made before the book has loaded are
        // simply repeated. Polling stops at the first tap that starts an activity, or fails after
        // 10000. peek leaves that intent queued for the caller's followNext.
        TestSupport.idleMainUntil(() -> {
            details.findViewById(R.id.btn_writeExperence).performClick();
            return shadowOf(details).peekNextStartedActivity() != null;
        }, 10000);
        return details;
    }

    /** Logs in as the seed's user (login() puts the stand-in back to its seed first). */
    private static void login() {
        TestSupport.login(TestSupport.PHONE, TestSupport.PASSWORD);
    }

    /** The publish screen's media grid, laid out. */
    private static RecyclerView grid(Activity a) {
        // Runs posted main-thread work first, such as adapter updates after a pick or a delete, so
        // the layout below sees the current items.
        shadowOf(Looper.getMainLooper()).idle();
        return grid((RecyclerView) a.findViewById(R.id.recycler));
    }

    /** Taps the grid's add cell and returns the picker it opens (started for a result). */
    private static PictureSelectorActivity openPicker(ActivityBookPublishExperenceNew publish) {
        RecyclerView grid = grid(publish);
        // The add cell is the last child; this needs the grid laid out by grid(), otherwise it
        // would have no children.
        View add = grid.getChildAt(grid.getChildCount() - 1);
        add.findViewById(R.id.fiv).performClick();
        // Only peeked, so the request stays queued: pick() takes it with
        // getNextStartedActivityForResult, and tests that open a picker without picking drain it
        // themselves.
        ShadowActivity.IntentForResult started = shadowOf(publish).peekNextStartedActivityForResult();
        assertEquals(PictureConfig.CHOOSE_REQUEST, started.requestCode);
        // Built from the intent the screen started, so the picker gets the same extras, including
        // the video-only setting when rb_video is checked.
        return Robolectric.buildActivity(PictureSelectorActivity.class, started.intent).setup().get();
    }

    /** The picker's gallery rows by their labels (file names, buttons' texts). */
    private static java.util.Map<String, View> gallery(PictureSelectorActivity picker) {
        // The gallery list is reached by position: the content view's first child, then that
        // view's first child. Each of its children is one row.
        ViewGroup list = (ViewGroup) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        java.util.Map<String, View> rows = new java.util.LinkedHashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i);
            // Picture rows are keyed by content description and text rows by their text. The
            // LinkedHashMap keeps screen order; a repeated label keeps only the last view.
            CharSequence label = v instanceof ImageView ? v.getContentDescription() : ((TextView) v).getText();
            rows.put(label.toString(), v);
        }
        return rows;
    }

    /** The media files the picker's gallery lists. */
    private static List<String> listed(PictureSelectorActivity picker) {
        List<String> names = new ArrayList<>(gallery(picker).keySet());
        // Labels without a dot, such as buttons and headings, are dropped, leaving only file names
        // like a.jpg.
        names.removeIf(n -> !n.contains("."));
        return names;
    }

    /** Taps the named media in the picker, then 完成, and hands the result back to the screen. */
    private static void pick(ActivityBookPublishExperenceNew publish, PictureSelectorActivity picker, String... names) {
        java.util.Map<String, View> rows = gallery(picker);
        // A name the gallery does not list gives null here, and the click then throws a
        // NullPointerException.
        for (String n : names) rows.get(n).performClick();
        rows.get("完成").performClick();
        assertTrue(picker.isFinishing());
        // Takes, and so removes, the request that openPicker's tap left queued, then delivers the
        // picker's result code and data to the screen as its activity result.
        ShadowActivity.IntentForResult started = shadowOf(publish).getNextStartedActivityForResult();
        shadowOf(publish).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static void submit(Activity publish, String text) {
        ((EditText) publish.findViewById(R.id.et_reasons)).setText(text);
        // Lets work posted by the text change run before the tap, such as the character counter
        // that the first test reads.
        shadowOf(Looper.getMainLooper()).idle();
        publish.findViewById(R.id.rl_function_right).performClick();
    }

    private static String text(int n) {
        StringBuilder b = new StringBuilder();
        // Cycles a to z, so text(28) is the alphabet followed by ab; the length is exactly n, and
        // the point threshold checks at 99 and 100 rely on that.
        for (int i = 0; i < n; i++) b.append((char) ('a' + i % 26));
        return b.toString();
    }

    private static State.Perception newestNote() {
        synchronized (state()) {
            // The last match in list order, which is the note added most recently; null if the
            // child has no note on BOOK.
            State.Perception last = null;
            for (State.Perception p : state().perceptions) {
                if (p.childrenId == CHILD && p.bookId == BOOK) last = p;
            }
            return last;
        }
    }

    private static int notePoints() {
        synchronized (state()) {
            int n = 0;
            for (State.PointEntry e : state().points) {
                // Counts point entries of type 1 for the child, not their points, so one award
                // adds 1 whatever it was worth.
                if (e.childrenId == CHILD && e.type == 1) n++;
            }
            return n;
        }
    }


    @Test
    public void noteWithPicturesUploadsThemUnderTheNewIdAndAwardsPoints() throws Exception {
        storageFile("a.jpg", 300);
        storageFile("b.png", 400);
        storageFile("c.jpg", 500);
        login();
        // Reached through the book's note button rather than openPublish, so it also checks that
        // the button leads to the publish screen.
        ActivityBookPublishExperenceNew publish = (ActivityBookPublishExperenceNew) TestSupport.followNext(noteButton(BOOK));
        assertEquals("写心得", ((TextView) publish.findViewById(R.id.tv_common_header_title)).getText().toString());
        int pointsBefore = notePoints();

        pick(publish, openPicker(publish), "a.jpg", "b.png");
        // Three gallery files were written but only two were picked, so the grid holds two
        // pictures plus the add cell.
        assertEquals(3, grid(publish).getAdapter().getItemCount()); // two pictures and the add cell

        String content = text(100);
        // 100 characters is enough for points here, while 99 in the video test earns none.
        submit(publish, content);
        assertEquals("100/300", ((TextView) publish.findViewById(R.id.tvContentNumLimit)).getText().toString());
        // Waits for the points dialog, which only appears after the note has been stored, so the
        // State reads below see the new note.
        TestSupport.idleMainUntil(() -> ShadowDialog.getLatestDialog() instanceof unnamed.IntegralDialog, 10000);

        State.Perception note = newestNote();
        assertEquals(content, note.perceptionContent);
        synchronized (state()) {
            assertEquals(2, note.media.size());
            // Pictures are stored as media type 1; the video test expects type 2.
            for (State.Media m : note.media) assertEquals(1, m.type);
        }
        assertEquals(pointsBefore + 1, notePoints());
        assertTrue(dialogText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("发表心得成功，积分+10"));

        // The screen is not finishing until about a second after the dialog, so time is advanced
        // before the check.
        TestSupport.idleFor(1000);
        assertTrue(publish.isFinishing());
        assertTrue(events.got.contains(2));
    }

    @Test
    public void videoTypeListsOnlyVideosAndUploadsOneVideoWithoutPointsBelow100Characters() throws Exception {
        storageFile("photo.jpg", 300);
        storageFile("clip.mp4", 2048);
        ActivityBookPublishExperenceNew publish = openPublish();
        int pointsBefore = notePoints();

        assertEquals(java.util.Arrays.asList("clip.mp4", "photo.jpg"), listed(openPicker(publish)));
        // Drains the first picker's pending request, so the next openPicker peeks its own request
        // and not this stale one.
        shadowOf(publish).getNextStartedActivityForResult();
        ((android.widget.RadioButton) publish.findViewById(R.id.rb_video)).setChecked(true);
        PictureSelectorActivity picker = openPicker(publish);
        assertEquals(java.util.Arrays.asList("clip.mp4"), listed(picker));
        pick(publish, picker, "clip.mp4");
        assertEquals(1, grid(publish).getAdapter().getItemCount()); // one video fills the grid: no add cell

        submit(publish, text(99));
        // Without points there is no dialog to wait on, so the wait is for the screen closing.
        TestSupport.idleMainUntil(publish::isFinishing, 10000);
        State.Perception note = newestNote();
        assertEquals(text(99), note.perceptionContent);
        synchronized (state()) {
            assertEquals(1, note.media.size());
            assertEquals(2, note.media.get(0).type);
        }
        assertEquals(pointsBefore, notePoints());
        // getLatestDialog would still be a points dialog if one had been shown, so this proves
        // none appeared.
        assertFalse(ShadowDialog.getLatestDialog() instanceof unnamed.IntegralDialog);
        assertTrue(events.got.contains(2));
    }

    @Test
    public void emptyNoteIsRefusedAndRemovingTheMediaOpensBothKindsAgain() throws Exception {
        storageFile("photo.jpg", 300);
        storageFile("clip.mp4", 2048);
        ActivityBookPublishExperenceNew publish = openPublish();
        int notesBefore;
        synchronized (state()) {
            notesBefore = state().perceptions.size();
        }

        // Spaces only: the content is refused as empty, the same as no text.
        submit(publish, "   ");
        assertEquals("请输入心得内容", ShadowToast.getTextOfLatestToast());
        // Runs any pending work so that a request, had one been sent, would have had the chance to
        // store a note before the count check.
        shadowOf(Looper.getMainLooper()).idle();
        synchronized (state()) {
            assertEquals(notesBefore, state().perceptions.size());
        }

        // a picked video limits the grid to it; deleting it brings back pictures and videos
        ((android.widget.RadioButton) publish.findViewById(R.id.rb_video)).setChecked(true);
        pick(publish, openPicker(publish), "clip.mp4");
        RecyclerView grid = grid(publish);
        assertEquals(1, grid.getAdapter().getItemCount());
        // ll_del is the delete control on the video's own cell; afterwards the grid is laid out
        // again to see the new cells.
        grid.getChildAt(0).findViewById(R.id.ll_del).performClick();
        grid = grid(publish);
        assertEquals(1, grid.getAdapter().getItemCount());
        // The single remaining cell is the add cell again, showing the label for both kinds of
        // media.
        assertEquals("图片/视频", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_show_num)).getText().toString());
        assertEquals(java.util.Arrays.asList("clip.mp4", "photo.jpg"), listed(openPicker(publish)));
        shadowOf(publish).getNextStartedActivityForResult();

        // text only, under 100 characters: published, no points, closed
        int pointsBefore = notePoints();
        submit(publish, "读完了");
        TestSupport.idleMainUntil(publish::isFinishing, 10000);
        assertEquals("读完了", newestNote().perceptionContent);
        assertEquals(pointsBefore, notePoints());
    }

    @Test
    public void pointsRefusedAtTheDailyLimitAreToldAndTheScreenStays() {
        ActivityBookPublishExperenceNew publish = openPublish();
        synchronized (state()) {
            // Three type-1 entries of 10 points each, dated now, fill the child's allowance for
            // the day before the note is sent.
            for (int i = 0; i < 3; i++) {
                State.PointEntry e = new State.PointEntry();
                e.childrenId = CHILD;
                e.type = 1;
                e.points = 10;
                e.createDate = state().now();
                state().points.add(e);
            }
        }
        submit(publish, text(150));
        TestSupport.idleMainUntil(() -> "今日发表读书心得积分已达上限".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // The note is stored even though points are refused; only the award fails, so the screen
        // stays open and posts no 2.
        assertEquals(text(150), newestNote().perceptionContent);
        assertFalse(publish.isFinishing());
        assertFalse(events.got.contains(2));
    }


    /** Adds n notes of child 7 on book 101, older than the seed's. */
    private static void addNotes(int n) {
        synchronized (state()) {
            for (int i = 0; i < n; i++) {
                State.Perception p = new State.Perception();
                // Ids come from the State's own counter so they cannot clash with seed notes.
                p.perceptionId = state().nextId();
                p.childrenId = CHILD;
                p.bookId = 101;
                p.perceptionContent = "note " + i;
                // Ten or more days old, each one a day older than the last, so they sort after the
                // seed's note and in index order.
                p.createTime = System.currentTimeMillis() - (10 + i) * 86400000L;
                state().perceptions.add(p);
            }
        }
    }

    private static ActivityMyExperenceNew openMyNotes() {
        return Robolectric.buildActivity(ActivityMyExperenceNew.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityMyExperenceNew.class)).setup().get();
    }

    @Test
    public void myNotesPageByTenAndStopAtTheEnd() {
        login();
        addNotes(10); // with the seed's note 302: 11
        // reached from a book with my note on it
        ActivityMyExperenceNew notes = (ActivityMyExperenceNew) TestSupport.followNext(noteButton(113));
        RecyclerView list = notes.findViewById(R.id.recyclerview);
        // The first page holds at most 10 of the 11 notes.
        TestSupport.idleMainUntil(() -> list.getAdapter().getItemCount() == 10, 10000);
        assertEquals("我的心得", ((TextView) notes.findViewById(R.id.tv_common_header_title)).getText().toString());
        View first = grid(list).getChildAt(0);
        assertEquals("昆虫记", ((TextView) first.findViewById(R.id.tv_bookName)).getText().toString());

        TwinklingRefreshLayout refresh = notes.findViewById(R.id.recycler_refresh);
        assertFalse(hasChild(refresh, unnamed.LoadMoreFooter.class));
        // The second page returns only 1 note, fewer than 10, which ends paging and adds the
        // footer.
        refresh.startLoadMore();
        TestSupport.idleMainUntil(() -> list.getAdapter().getItemCount() == 11, 10000);
        assertTrue(hasChild(refresh, unnamed.LoadMoreFooter.class)); // a short page ends loading more

        // Makes 12 notes; a refresh returns to the first page of 10 and takes the footer away
        // again.
        addNotes(1);
        refresh.startRefresh();
        TestSupport.idleMainUntil(() -> list.getAdapter().getItemCount() == 10, 10000);
        assertFalse(hasChild(refresh, unnamed.LoadMoreFooter.class));
    }

    @Test
    public void myNotesWithoutNotesShowTheEmptyState() {
        login();
        synchronized (state()) {
            // Removes all of the child's notes so the list request returns none.
            state().perceptions.removeIf(p -> p.childrenId == CHILD);
        }
        ActivityMyExperenceNew notes = openMyNotes();
        TextView empty = notes.findViewById(R.id.tv_no_data_content);
        TestSupport.idleMainUntil(() -> "你还没有发表心得哦~".contentEquals(empty.getText()), 10000);
        assertEquals(View.VISIBLE, notes.findViewById(R.id.ll_no_data).getVisibility());
        assertEquals(0, ((RecyclerView) notes.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    /**
     * Looks only at direct children, which is where the refresh layout holds its footer.
     */
    private static boolean hasChild(ViewGroup g, Class<?> type) {
        for (int i = 0; i < g.getChildCount(); i++) {
            if (type.isInstance(g.getChildAt(i))) return true;
        }
        return false;
    }


    private static void addMediaNote(int... types) {
        synchronized (state()) {
            State.Perception p = new State.Perception();
            p.perceptionId = state().nextId();
            p.childrenId = CHILD;
            p.bookId = 101;
            p.perceptionContent = "media";
            // Dated now, so it is the newest note and comes first in the list, ahead of the seed's
            // note.
            p.createTime = System.currentTimeMillis();
            for (int i = 0; i < types.length; i++) {
                State.Media m = new State.Media();
                m.type = types[i];
                // Video type 2 gets a path like /files/clip0.mp4 and any other type a picture path
                // like /img/note/m0.png; the index keeps the names apart.
                m.url = types[i] == 2 ? "/files/clip" + i + ".mp4" : "/img/note/m" + i + ".png";
                p.media.add(m);
            }
            state().perceptions.add(p);
        }
    }

    private static RecyclerView mediaOfFirstRow(ActivityMyExperenceNew notes) {
        RecyclerView list = notes.findViewById(R.id.recyclerview);
        // Two rows are expected: this media note and the seed's note on book 113.
        TestSupport.idleMainUntil(() -> list.getAdapter().getItemCount() == 2, 10000);
        // The outer list is laid out first so its first row exists; then the row's own media list
        // is laid out to create its cells.
        return grid((RecyclerView) grid(list).getChildAt(0).findViewById(R.id.recyclerView_media));
    }

    private static RecyclerView grid(RecyclerView grid) {
        // Exact width 1080 and unspecified height, so the RecyclerView measures to hold all its
        // items and each one gets a child view.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        return grid;
    }

    @Test
    public void tappedPictureOpensThePagerAtItsPlace() {
        login();
        addMediaNote(1, 1, 1);
        ActivityMyExperenceNew notes = openMyNotes();
        RecyclerView media = mediaOfFirstRow(notes);
        assertEquals(3, media.getAdapter().getItemCount());
        // Taps the second of three pictures, position 1.
        media.getChildAt(1).findViewById(R.id.iv_media).performClick();

        Intent next = shadowOf(notes).peekNextStartedActivity();
        String base = unnamed.AppEnvironment.serverUrl;
        // The pager gets the whole list of the note's pictures as absolute URLs, serverUrl
        // followed by each stored path, not just the tapped one.
        assertEquals(java.util.Arrays.asList(base + "/img/note/m0.png", base + "/img/note/m1.png", base + "/img/note/m2.png"),
                next.getStringArrayListExtra("key_list"));
        ActivityPicturePreview preview = (ActivityPicturePreview) TestSupport.followNext(notes);
        TextView title = preview.findViewById(R.id.picture_title);
        // The title counts from 1, so position 1 of three shows 2/3.
        assertEquals("2/3", title.getText().toString());
        android.support.v4.view.ViewPager pager = preview.findViewById(R.id.preview_pager);
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2);
        assertEquals("3/3", title.getText().toString());
        preview.findViewById(R.id.left_back).performClick();
        assertTrue(preview.isFinishing());
    }

    @Test
    public void tappedVideoPlaysItsUrl() {
        login();
        addMediaNote(2);
        ActivityMyExperenceNew notes = openMyNotes();
        mediaOfFirstRow(notes).getChildAt(0).findViewById(R.id.iv_media).performClick();
        ActivityVideoPreview preview = (ActivityVideoPreview) TestSupport.followNext(notes);
        JzvdStd player = preview.findViewById(R.id.videoplayer);
        // The player's address is the server URL joined with the stored path, as for pictures.
        assertEquals(unnamed.AppEnvironment.serverUrl + "/files/clip0.mp4", player.jzDataSource.getCurrentUrl().toString());
        assertEquals(cn.jzvd.Jzvd.STATE_NORMAL, player.state); // not on Wi-Fi: no autoplay
        preview.findViewById(R.id.tvPlayContinue).performClick();
        // The continue button starts the player, which moves from normal to preparing.
        assertEquals(cn.jzvd.Jzvd.STATE_PREPARING, player.state);
    }

    private static String dialogText(View v) {
        // A TextView gives its text and ends the walk; a ViewGroup gives the texts of all its
        // descendants joined depth first; any other view gives an empty string.
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(dialogText(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }
}
