/*
 * Robolectric tests that drive the book search screen, the category screens and the category
 * fragment against the backend object from TestSupport, checking both what the views show and what
 * the server recorded. Before each test, setUp fetches the application and server, grants
 * permissions and empties the search-history singleton, so every test starts with no history. The
 * helpers lay out a RecyclerView so its rows get view holders, read adapter sizes, read
 * per-keyword search counts under the server State's lock, and collect tag texts from
 * TagFlowLayouts. Loads finish asynchronously, so tests wait with TestSupport.idleMainUntil before
 * asserting, and follow-on screens are checked or opened from the intents the shadowed activity
 * recorded.
 */
package com.selnerex.yuerushui_stu;

import static com.selnerex.yuerushui_stu.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanSort;
import com.selnerex.yuerushui_stu.mvp.ui.activity.bookdetails.ActivityBookDetailsNew;
import com.selnerex.yuerushui_stu.mvp.ui.activity.search.ActivityBookSearchNew;
import com.selnerex.yuerushui_stu.mvp.ui.activity.sort.ActivityBookSort;
import com.selnerex.yuerushui_stu.mvp.ui.activity.sort.ActivityBookSortDetails;
import com.selnerex.yuerushui_stu.mvp.ui.activity.sort.ActivityBookSortList;
import com.selnerex.yuerushui_stu.mvp.ui.activity.sort.ActivityBookSortNew;
import com.selnerex.yuerushui_stu.mvp.ui.fragment.FragmentBookCategory;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.State;
import unnamed.LoadMoreFooter;
import unnamed.SearchHistoryCache;

/** Book search, categories by age group, hot/new rankings, the old category list. */
@RunWith(RobolectricTestRunner.class)
public class BookSearchTest {

    private Application app;
    /**
     * Static so the static helpers such as searches() can reach it; setUp reassigns it before each
     * test.
     */
    private static standin.BackendServer server;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = TestSupport.server();
        TestSupport.grantPermissions();
        // Without this, keywords from an earlier test would show up in the history and break the
        // exact list comparisons and the GONE history panel checks.
        SearchHistoryCache.getInstance(app).clearSearchHistory(); // the cache is a process-wide singleton
    }

    // ------------------------------------------------------------------ helpers

    private static void idle() {
        // Runs the main looper's queued tasks so posted UI work and delivered responses settle
        // before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Measures at exactly 1080 wide and at most 20000 high, then lays out at the measured height,
     * so rows that fit get bound and findViewHolderForAdapterPosition can return them; an
     * unlaid-out list has no holders.
     */
    private static RecyclerView list(View root, int id) {
        RecyclerView rv = root.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv;
    }

    /**
     * Throws a NullPointerException when the position has no holder, for example when the list was
     * not laid out through list() first.
     */
    private static View item(RecyclerView rv, int pos) {
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /**
     * Returns -1 when no adapter is set, which keeps "never loaded" apart from an adapter that
     * holds 0 items.
     */
    private static int count(View root, int id) {
        RecyclerView rv = root.findViewById(id);
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /**
     * The server updates its counts from other threads, so the read happens under the State's own
     * lock; a keyword never sent counts as 0.
     */
    private static int searches(String keyword) {
        State st = server.state();
        synchronized (st) {
            return st.searchCounts.getOrDefault(keyword, 0);
        }
    }

    /**
     * Assumes every child of the flow is a TextView; child order is display order, so index 0 is
     * the first tag shown.
     */
    private static List<String> tags(TagFlowLayout flow) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < flow.getChildCount(); i++) {
            out.add(((TextView) flow.getChildAt(i)).getText().toString());
        }
        return out;
    }

    /**
     * setup() runs the activity through create, start and resume; the hot-keyword flow is filled
     * from a server response, so the wait on its children ensures the screen has loaded before the
     * test touches it.
     */
    private static ActivityBookSearchNew openSearch() {
        final ActivityBookSearchNew a = Robolectric.buildActivity(ActivityBookSearchNew.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityBookSearchNew.class)).setup().get();
        TestSupport.idleMainUntil(() -> ((ViewGroup) a.findViewById(R.id.flowlayout_hot)).getChildCount() > 0, 10000);
        return a;
    }

    /** Types the keyword, taps 搜索 and waits until the stand-in has the search. */
    private static void search(Activity a, String keyword) {
        // Counted by the trimmed keyword because that is the form the screen sends; comparing with
        // the earlier count makes the wait work even for a keyword that was searched before.
        final int before = searches(keyword.trim());
        ((EditText) a.findViewById(R.id.etSearch)).setText(keyword);
        a.findViewById(R.id.tv_search).performClick();
        idle();
        // Waits only for the request to reach the server; callers still wait separately for the
        // result list or the no-data view.
        TestSupport.idleMainUntil(() -> searches(keyword.trim()) > before, 10000);
    }

    private static TagFlowLayout history(Activity a) {
        return a.findViewById(R.id.flowlayout_history);
    }


    /**
     * Covers the full path: a padded keyword is searched, one result is shown, the keyword enters
     * history, and tapping the row opens the book's details.
     */
    @Test
    public void searchByAuthorListsTheBookAndSavesTheKeyword() {
        final ActivityBookSearchNew a = openSearch();
        List<String> hot = tags(a.findViewById(R.id.flowlayout_hot));
        assertEquals("小王子", hot.get(0));
        // History is empty after setUp, so its container starts hidden.
        assertEquals(View.GONE, a.findViewById(R.id.ll_history_container).getVisibility());

        search(a, " 曹文轩 ");
        TestSupport.idleMainUntil(() -> count(a.getWindow().getDecorView(), R.id.recycler_search_result) == 1, 10000);
        // Exactly one request arrived under "曹文轩", so the surrounding spaces were removed before
        // sending.
        assertEquals(1, searches("曹文轩")); // sent trimmed
        // While results are shown, the keyword panel holding hot and history tags is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.sv_search_container).getVisibility());
        RecyclerView rv = list(a.getWindow().getDecorView(), R.id.recycler_search_result);
        assertEquals(View.VISIBLE, rv.getVisibility());
        assertEquals(1, rv.getAdapter().getItemCount());
        View row = item(rv, 0);
        assertEquals("草房子", text(row, R.id.tv_bookName));
        assertEquals("作者:曹文轩", text(row, R.id.tv_bookAuthor));
        assertEquals("120人查看", text(row, R.id.tv_bookScan));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_history_container).getVisibility());
        assertEquals(java.util.Arrays.asList("曹文轩"), tags(history(a)));

        row.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ActivityBookDetailsNew.class.getName(), next.getComponent().getClassName());
        // The book id comes from the server's record for this book and is passed as the "bookId"
        // long extra.
        assertEquals(106L, next.getLongExtra("bookId", 0));
    }

    /**
     * Walks the keyword panel in order: an empty search, a hot tag, a miss, the clear button, a
     * history tag, and clearing the history twice.
     */
    @Test
    public void hotAndHistoryTapsSearchEmptyResultAndClearing() {
        final ActivityBookSearchNew a = openSearch();
        EditText box = a.findViewById(R.id.etSearch);
        View clear = a.findViewById(R.id.btn_clear_search);
        assertEquals(View.GONE, clear.getVisibility());

        // an empty keyword sends nothing
        a.findViewById(R.id.tv_search).performClick();
        idle();
        // The panel staying visible and the history staying hidden show that the empty keyword was
        // neither searched nor stored.
        assertEquals(View.VISIBLE, a.findViewById(R.id.sv_search_container).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_history_container).getVisibility());

        // a hot keyword fills the box and searches
        TagFlowLayout hotFlow = a.findViewById(R.id.flowlayout_hot);
        hotFlow.getChildAt(1).performClick(); // 昆虫记
        // The tag click both fills the box and sends a search, so the wait needs the server count
        // and the list to settle together.
        TestSupport.idleMainUntil(() -> searches("昆虫记") == 1 && count(a.getWindow().getDecorView(), R.id.recycler_search_result) == 1, 10000);
        assertEquals("昆虫记", box.getText().toString());
        // The clear button shows only once the box has text.
        assertEquals(View.VISIBLE, clear.getVisibility());

        // no match: the no-data view replaces the list
        search(a, "不存在的书");
        TestSupport.idleMainUntil(() -> a.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE, 10000);
        assertEquals(View.GONE, a.findViewById(R.id.recycler_search_result).getVisibility());
        // History lists the newest keyword first.
        assertEquals(java.util.Arrays.asList("不存在的书", "昆虫记"), tags(history(a)));

        // ✕ empties the box and brings the keyword panel back
        clear.performClick();
        idle();
        assertEquals("", box.getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.sv_search_container).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_no_data).getVisibility());
        // 0 rather than -1: the adapter stays attached and is only emptied.
        assertEquals(0, count(a.getWindow().getDecorView(), R.id.recycler_search_result));

        // a history keyword searches again and moves to the front
        history(a).getChildAt(1).performClick(); // 昆虫记
        TestSupport.idleMainUntil(() -> searches("昆虫记") == 2, 10000);
        // Searching a stored keyword again moves it to the front without adding a second copy, so
        // the list still holds two entries.
        assertEquals(java.util.Arrays.asList("昆虫记", "不存在的书"), tags(history(a)));

        // the trash icon clears the history; with none left it does nothing
        a.findViewById(R.id.iv_delete).performClick();
        idle();
        assertEquals("已清空全部搜索历史", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.findViewById(R.id.ll_history_container).getVisibility());
        // With no entries, the cache returns null rather than an empty list.
        assertNull(SearchHistoryCache.getInstance(app).getSearchHistory());
        // Reset so that getLatestToast can only report a toast raised by the second tap.
        ShadowToast.reset();
        a.findViewById(R.id.iv_delete).performClick();
        idle();
        assertNull(ShadowToast.getLatestToast());
    }

    /**
     * Eleven distinct keywords, each with no match, overflow a ten-entry history; re-searching a
     * stored one must reorder rather than duplicate.
     */
    @Test
    public void historyKeepsTheTenNewestWithoutDuplicates() {
        final ActivityBookSearchNew a = openSearch();
        for (int i = 1; i <= 11; i++) {
            search(a, "词" + i);
        }
        // Every keyword misses, so the no-data view showing confirms the last search has been
        // answered.
        TestSupport.idleMainUntil(() -> a.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE, 10000);
        List<String> h = tags(history(a));
        assertEquals(10, h.size());
        assertEquals("词11", h.get(0));
        // 词1, the first one searched, was dropped when 词11 arrived.
        assertEquals("词2", h.get(9)); // the oldest fell off
        search(a, "词5");
        h = tags(history(a));
        // Traced: 词5 moves from index 6 to index 0, and 词11 down to 词6 shift back by one, so the
        // size stays 10.
        assertEquals(10, h.size());
        assertEquals("词5", h.get(0));
        assertEquals(1, java.util.Collections.frequency(h, "词5"));
        // The displayed tags and the stored cache share the same order.
        assertEquals(h, SearchHistoryCache.getInstance(app).getSearchHistory());
    }


    /**
     * Checks the category grid against the server's three categories, then the details screen it
     * opens, with one tab per age group.
     */
    @Test
    public void categoryGridOpensTheCategoryWithOneTabPerAgeGroup() {
        final ActivityBookSortNew grid = Robolectric.buildActivity(ActivityBookSortNew.class,
                new Intent(app, ActivityBookSortNew.class)).setup().get();
        TestSupport.idleMainUntil(() -> count(grid.getWindow().getDecorView(), R.id.recyclerview) == 3, 10000);
        assertEquals("分类", text(grid.getWindow().getDecorView(), R.id.tv_common_header_title));
        RecyclerView rv = list(grid.getWindow().getDecorView(), R.id.recyclerview);
        View first = item(rv, 0);
        assertEquals("文学", text(first, R.id.tv_title_CH));
        assertEquals("Literature", text(first, R.id.tv_title_EN));

        first.performClick();
        // Follows the intent the grid started and returns the activity it opened.
        final ActivityBookSortDetails details = (ActivityBookSortDetails) TestSupport.followNext(grid);
        assertEquals("文学", text(details.getWindow().getDecorView(), R.id.tv_common_header_title));
        assertEquals("童话、小说与诗歌", text(details.getWindow().getDecorView(), R.id.tv_explain));
        final TabLayout tabs = details.findViewById(R.id.tabLayout);
        TestSupport.idleMainUntil(() -> tabs.getTabCount() == 3, 10000);
        assertEquals("3-6岁", tabs.getTabAt(0).getText().toString());
        assertEquals("7-10岁", tabs.getTabAt(1).getText().toString());
        // The pager opens on the first age group.
        assertEquals(0, ((ViewPager) details.findViewById(R.id.viewPager)).getCurrentItem());
    }

    /**
     * Opens the details screen directly with a single category and checks paging in two age
     * groups: one that holds 1 book and one that holds 10.
     */
    @Test
    public void ageGroupPagesByNineAndStopsOnAShortPage() {
        // Gson fills the bean from JSON, so the test needs no setters; the screen reads it back
        // from the "key_bean" extra.
        com.selnerex.yuerushui_stu.mvp.model.bean.BeanSortNew bean = new com.google.gson.Gson().fromJson(
                "{\"categoryId\":1,\"categoryName\":\"文学\",\"description\":\"d\"}",
                com.selnerex.yuerushui_stu.mvp.model.bean.BeanSortNew.class);
        Intent intent = new Intent(app, ActivityBookSortDetails.class).putExtra("key_bean", bean);
        final ActivityBookSortDetails details = Robolectric.buildActivity(ActivityBookSortDetails.class, intent).setup().get();
        final ViewPager pager = details.findViewById(R.id.viewPager);
        TestSupport.idleMainUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3, 10000);
        final android.support.v4.app.FragmentPagerAdapter adapter = (android.support.v4.app.FragmentPagerAdapter) pager.getAdapter();
        // Waits until the first two pages' fragments have views, since their lists load only after
        // creation.
        TestSupport.idleMainUntil(() -> adapter.getItem(0).getView() != null && adapter.getItem(1).getView() != null, 10000);
        android.support.v4.app.Fragment[] tabs = {adapter.getItem(0), adapter.getItem(1)};

        // "3-6岁" has one book: load-more starts off
        View small = tabs[0].getView();
        assertEquals(1, count(small, R.id.recycler));
        // assertSame on the class tells a LoadMoreFooter apart from a plain LoadingView; the
        // screen swaps to LoadMoreFooter once a page comes back short.
        assertSame(LoadMoreFooter.class, footer(small).getClass());

        // "7-10岁" has ten: a full first page of nine, then one more, then no further paging
        final View big = tabs[1].getView();
        // The page size is nine, so a group of ten fills the first page and leaves load-more on.
        assertEquals(9, count(big, R.id.recycler));
        assertSame(LoadingView.class, footer(big).getClass());
        ((TwinklingRefreshLayout) big.findViewById(R.id.refreshLayout)).startLoadMore();
        // The second page brings the one remaining book, so 9 + 1 = 10.
        TestSupport.idleMainUntil(() -> count(big, R.id.recycler) == 10, 10000);
        assertSame(LoadMoreFooter.class, footer(big).getClass());
        RecyclerView rv = list(big, R.id.recycler);
        assertEquals("唐诗三百首", text(item(rv, 9), R.id.tvBookName));
    }

    /**
     * Returns the first child of the refresh layout that is a LoadingView; since the tests expect
     * LoadMoreFooter here, that class must extend LoadingView. Returns null when no such child
     * exists, and callers then fail on getClass().
     */
    private static View footer(View fragmentRoot) {
        ViewGroup refresh = fragmentRoot.findViewById(R.id.refreshLayout);
        for (int i = 0; i < refresh.getChildCount(); i++) {
            if (refresh.getChildAt(i) instanceof LoadingView) return refresh.getChildAt(i);
        }
        return null;
    }


    /**
     * Checks the ranking fragment at two positions: the overall list pages by ten, and a category
     * tab switches its book list when a second-level title is tapped.
     */
    @Test
    public void hotRankingPagesAndSecondTitleSwitchesCategory() {
        TestSupport.login(TestSupport.PHONE, TestSupport.PASSWORD);
        // the category tree a host keeps on the device: tab 1 holds 科普 (2) and 历史 (3)
        app.getSharedPreferences("category_store", 0).edit().putString("category_entries",
                "[{\"category2\":[]},{\"category2\":[{\"category_id\":2,\"category_name\":\"科普\"},"
                        + "{\"category_id\":3,\"category_name\":\"历史\"}]}]").commit();

        final View all = host(0, 1);
        // Position 0 has an empty category2 list, so the second-title bar stays hidden.
        assertEquals(View.GONE, all.findViewById(R.id.llTopContainer).getVisibility());
        TestSupport.idleMainUntil(() -> count(all, R.id.recycler_book_list) == 10, 10000);
        assertEquals("西游记", text(item(list(all, R.id.recycler_book_list), 0), R.id.tvBookName)); // most clicked
        ((TwinklingRefreshLayout) all.findViewById(R.id.refreshLayout)).startLoadMore();
        // The second page brings 5 (10 + 5 = 15), fewer than ten, which switches the footer to
        // LoadMoreFooter.
        TestSupport.idleMainUntil(() -> count(all, R.id.recycler_book_list) == 15, 10000);
        assertSame(LoadMoreFooter.class, footer(all).getClass());

        final View tab = host(1, 2); // newest first
        // Position 1 has two second-level categories, so the title bar is shown.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.llTopContainer).getVisibility());
        TestSupport.idleMainUntil(() -> count(tab, R.id.recycler_book_list) == 2, 10000);
        assertEquals("十万个为什么", text(item(list(tab, R.id.recycler_book_list), 0), R.id.tvBookName));
        RecyclerView titles = list(tab, R.id.recycler_second_title);
        assertEquals("历史", text(item(titles, 1), R.id.tvTitle));
        item(titles, 1).performClick();
        // Tapping 历史 reloads the list for that category, which holds a single book.
        TestSupport.idleMainUntil(() -> count(tab, R.id.recycler_book_list) == 1, 10000);
        assertEquals("上下五千年", text(item(list(tab, R.id.recycler_book_list), 0), R.id.tvBookName));
    }

    /**
     * Hosts the fragment in a bare FragmentActivity with its position and queryType arguments;
     * commitNow attaches it synchronously, so getView() is non-null on return.
     */
    private View host(int position, int queryType) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentBookCategory f = new FragmentBookCategory();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putInt("queryType", queryType);
        f.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f.getView();
    }


    /**
     * Checks the older category grid, which shows no categories, and its list screen for a
     * category with books and for one with none.
     */
    @Test
    public void oldCategoryGridStaysEmptyAndItsListShowsTheCategoryBooks() {
        ActivityBookSort sort = Robolectric.buildActivity(ActivityBookSort.class,
                new Intent(app, ActivityBookSort.class)).setup().get();
        idle();
        assertEquals("分类", text(sort.getWindow().getDecorView(), R.id.tv_common_header_title));
        // 0, not -1: the grid's adapter is set but holds no items.
        assertEquals(0, count(sort.getWindow().getDecorView(), R.id.recyclerview));

        final ActivityBookSortList science = openList(2, "科普");
        TestSupport.idleMainUntil(() -> count(science.getWindow().getDecorView(), R.id.recycler) == 2, 10000);
        assertEquals("科普", text(science.getWindow().getDecorView(), R.id.tv_common_header_title));
        assertEquals(View.VISIBLE, science.findViewById(R.id.recycler).getVisibility());

        final ActivityBookSortList none = openList(99, "空");
        // For a category with no books, the state layout shows the no-data text and the list gets
        // an empty adapter.
        TestSupport.idleMainUntil(() -> none.findViewById(R.id.activity_base_state_layout).getVisibility() == View.VISIBLE, 10000);
        assertEquals("分类下还没有图书", text(none.getWindow().getDecorView(), R.id.tv_no_data_content));
        assertEquals(0, count(none.getWindow().getDecorView(), R.id.recycler));
    }

    /**
     * Builds the category bean from JSON and launches the list through its static start method
     * from a throwaway activity, then follows the intent it started.
     */
    private ActivityBookSortList openList(long id, String name) {
        BeanSort bean = new com.google.gson.Gson().fromJson(
                "{\"bookCategoryId\":" + id + ",\"bookCategoryName\":\"" + name + "\"}", BeanSort.class);
        Activity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActivityBookSortList.start(from, bean);
        return (ActivityBookSortList) TestSupport.followNext(from);
    }
}
