/*
 * Shows a paged list of books for one tab of a category screen, reading the tab index and query
 * type from its arguments. Tab 0 lists books with no category filter and hides the row of
 * second-level categories. Other tabs list the second-level categories of that tab's entry and
 * filter by the chosen one, starting with the first. Every request goes through the presenter, and
 * loadMode records which of first load, pull-to-refresh, load-more or category switch sent it, so
 * showBookEntries knows whether to replace or append. page counts the pages already shown, and
 * loadingMore with refreshQueued hold back a refresh until a pending load-more reply is in.
 */
package com.selnerex.yuerushui_stu.mvp.ui.fragment;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.teldero.framework.frame.BaseFragment;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanBook;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanCategory;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanCategoryEntry;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanEntry;
import com.selnerex.yuerushui_stu.mvp.ui.adapter.AdapterBookSearch;
import com.selnerex.yuerushui_stu.mvp.ui.adapter.AdapterBookSecondTitle;
import com.selnerex.yuerushui_stu.mvp.widget.CustomRecyclerView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.BallPulseView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BookEntryContract;
import unnamed.BookEntryPresenter;
import unnamed.CategorySelectListener;
import unnamed.CategoryStore;
import unnamed.LoadMoreFooter;
import unnamed.SimpleRefreshListener;

public class FragmentBookCategory extends BaseFragment implements BookEntryContract.BookEntryViewContract {


    Unbinder unbinder;
    @BindView(R.id.recycler_second_title)
    CustomRecyclerView mRecyclerSecondTitle;
    @BindView(R.id.ivShowMore)
    ImageView mIvShowMore;
    @BindView(R.id.llTopContainer)
    LinearLayout mLlTopContainer;
    @BindView(R.id.recycler_book_list)
    RecyclerView mRecyclerBookList;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.viewLine)
    View mViewLine;

    /**
     * Assigned only in setPresenter; nothing else in this class sets it, so it must be set before
     * the first request.
     */
    BookEntryContract.BookEntryPresenterContract presenter;


    private AdapterBookSecondTitle secondTitleAdapter;
    AdapterBookSearch bookAdapter;

    private ArrayList<BeanCategory> categories;
    private ArrayList<BeanCategoryEntry> categoryEntries;

    List<BeanBook> books;
    private int queryType;
    /**
     * Sent only when position is not 0; it starts as the first second-level category and changes
     * when another one is chosen.
     */
    private long categoryId;
    /**
     * Last page that has been shown; load-more asks for page + 1, and the reply moves it forward
     * only when it brings books.
     */
    int page = 1;
    /**
     * Set before each request and read when its reply comes back, as the request itself carries no
     * mode.
     */
    int loadMode = 0;
    /** True from a load-more request until its reply arrives. */
    private boolean loadingMore = false;
    /** True when a refresh came while loading more; it runs once that reply has arrived. */
    private boolean refreshQueued = false;


    //0=Common Load
    //1=Refresh
    //2=LoadMore
    //3=Switch Second Title Category


    private int position = -1;

    @Override
    protected void initView(View rootView) {

        unbinder = ButterKnife.bind(this, rootView);

        categoryEntries = CategoryStore.from(context).getCategoryEntries();

        // Both values come from the arguments, which must be set; getInt gives 0 for a missing
        // key, which would pick the unfiltered tab.
        position = getArguments().getInt("position");
        queryType = getArguments().getInt("queryType");

        if (position == 0) {
            mLlTopContainer.setVisibility(View.GONE);
        } else {
            // position indexes the stored entries, so it must be below their count, and the entry
            // needs at least one second-level category for the get(0) below.
            categories = categoryEntries.get(position).getCategory2();
            categoryId = categories.get(0).getCategory_id();
            initSecondTitle();
        }

        initRefreshLayout();
        initBookList();

        // The presenter is not kept from this line; the field is filled through setPresenter, and
        // the load below needs it set by then.
        new BookEntryPresenter(this);

        // Mode 0 makes the reply replace the list.
        loadMode = 0;
        page = 1;
        presenter.loadBookEntries(buildQueryParams(page));

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void showBookLoading(boolean loading) {
        // Mode 0 is left out, so the first load runs without the shared loading indicator.
        if (loadMode == 1 || loadMode == 2 || loadMode == 3) {
            showLoading(loading);
        }
    }

    @Override
    public void showBookEntries(boolean success, BeanEntry<List<BeanBook>> entry, String message) {
        // Cleared on failure as well, so a later pull-to-refresh is no longer held back by a reply
        // that already came.
        loadingMore = false;
        if (success) {
            books = entry.getList();
            if (loadMode == 0 || loadMode == 1 || loadMode == 3) {
                bookAdapter.setData(books);
            } else if (loadMode == 2) {
                // Example: page is 1 and load-more asked for page 2; 10 books move page to 2 and
                // keep the footer, 4 books move page to 2 and show the end footer, and an empty or
                // null list keeps page at 1 and shows the end footer.
                if (books != null && books.size() > 0) {
                    page++;
                    bookAdapter.addData(books);
                }
                // a page shorter than the limit means there is nothing more to load
                if (books == null || books.size() < 10) {
                    showNoMoreFooter();
                }
            }
        } else {
            showToast(message);
        }
        // Runs a refresh that came while loading more; loadingMore was cleared above, so this time
        // the refresh request goes out.
        if (refreshQueued) {
            refreshQueued = false;
            mRefreshLayout.startRefresh();
        }
    }

    @Override
    public void setPresenter(BookEntryContract.BookEntryPresenterContract presenter) {
        this.presenter = presenter;
    }

    private Map<String, Object> buildQueryParams(int pageNum) {
        Map<String, Object> params = new HashMap<>();
        params.put("queryType", queryType);
        if (position != 0) {
            params.put("categoryId", categoryId);
        }
        params.put("page", pageNum);
        // Must match the 10 that showBookEntries compares against to decide there are no more
        // pages.
        params.put("limit", 10);
        return params;
    }


    private void initRefreshLayout() {
        ProgressLayout header = new ProgressLayout(context);
        header.setColorSchemeColors(ContextCompat.getColor(context, R.color.colorLightBlue),
                ContextCompat.getColor(context, R.color.Orange),
                ContextCompat.getColor(context, R.color.colorYellow));
        mRefreshLayout.setHeaderView(header);
        mRefreshLayout.setOnRefreshListener(new SimpleRefreshListener() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // While a load-more reply is pending, the refresh is only noted; the spinner is
                // closed now and showBookEntries starts the refresh again later.
                if (loadingMore) {
                    refreshQueued = true;
                    mRefreshLayout.finishRefreshing();
                    return;
                }
                // Restores the load-more footer, which showNoMoreFooter may have disabled after an
                // earlier short page.
                showLoadMoreFooter();
                loadMode = 1;
                page = 1;
                presenter.loadBookEntries(buildQueryParams(page));
                mRefreshLayout.finishRefreshing();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                loadMode = 2;
                loadingMore = true;
                // page stays unchanged until the reply, so a failed or empty load-more asks for
                // the same page next time.
                presenter.loadBookEntries(buildQueryParams(page + 1));
                // Closes the footer at once, without waiting for the reply.
                mRefreshLayout.finishLoadmore();
            }
        });
    }

    private void showLoadMoreFooter() {
        // mRefreshLayout is null after unbind, so a call made once the view is gone does nothing.
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadmore(true);
            BallPulseView footer = new BallPulseView(context);
            mRefreshLayout.setBottomView(footer);
        }
    }

    private void showNoMoreFooter() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadmore(false);
            LoadMoreFooter footer = new LoadMoreFooter(context);
            mRefreshLayout.setBottomView(footer);
        }
    }

    private void initBookList() {
        books = new ArrayList<>();
        // The adapter starts with this empty list; replies hand it new lists through setData and
        // addData.
        bookAdapter = new AdapterBookSearch(context, books, 0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRecyclerBookList.setLayoutManager(layoutManager);
        mRecyclerBookList.setAdapter(bookAdapter);
    }

    private void initSecondTitle() {
        secondTitleAdapter = new AdapterBookSecondTitle(context, categories, R.layout.item_book_second_title_1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerSecondTitle.setLayoutManager(layoutManager);
        mRecyclerSecondTitle.setAdapter(secondTitleAdapter);
        secondTitleAdapter.setCategoryListener(new CategorySelectListener() {
            @Override
            public void onCategorySelected(long categoryId) {
                // Same reset as a refresh, but with mode 3 and the new categoryId, which must be
                // stored before buildQueryParams reads it.
                showLoadMoreFooter();
                loadMode = 3;
                page = 1;
                FragmentBookCategory.this.categoryId = categoryId;
                presenter.loadBookEntries(buildQueryParams(page));
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_book_categroy;
    }


    @OnClick(R.id.ivShowMore)
    public void onViewClicked() {
    }


}
