/*
 * Shows one category's books in a three-column grid, starting from a list passed in through the
 * fragment arguments and adding further pages on demand. initView binds the views, reads the
 * arguments, builds the adapter and refresh layout, then creates a SortBookPresenter, which hands
 * itself back through setPresenter. Swiping up asks the presenter for page currentPage + 1.
 * onBookListLoaded appends the results and turns load-more off once a page comes back short. The
 * fields loadMode and currentPage are shared between the refresh listener and that callback.
 */
package com.selnerex.yuerushui_stu.mvp.ui.fragment.sort;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teldero.framework.frame.BaseFragment;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanBook;
import com.selnerex.yuerushui_stu.mvp.ui.adapter.AdapterBookList;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.BookSortContract;
import unnamed.SortBookPresenter;
import unnamed.LoadMoreFooter;
import unnamed.SimpleRefreshListener;

public class FragmentBookSortDetails extends BaseFragment implements BookSortContract.SortBookViewContract {


    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerViewBook;
    Unbinder unbinder;


    BookSortContract.Presenter presenter;
    String category;


    /**
     * 0     初始
     * 1     下拉刷新
     * 2  上拉加载
     */
    private int loadMode = 0;   //加载方式
    /**
     * The last page whose books are already in the list; the argument list counts as page 1.
     */
    private int currentPage = 1;  //当前页
    /**
     * Used both as the request size and as the threshold for deciding whether another page may
     * exist.
     */
    private int pageSize = 9;  //    默认搜索条数
    AdapterBookList adapter;
    ArrayList<BeanBook> books;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_book_sort_details;
    }


    /**
     * The keys written here are the ones initView reads back, so both places must change together.
     */
    public static FragmentBookSortDetails newInstance(ArrayList<BeanBook> list, String category) {
        FragmentBookSortDetails fragment = new FragmentBookSortDetails();

        Bundle args = new Bundle();
        args.putString("key_category", category);
        args.putParcelableArrayList("key_list", list);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initView(View view) {
        // Binding has to come first because setupRecyclerView and initRefreshLayout both use the
        // bound views.
        unbinder= ButterKnife.bind(this,view);
        books = new ArrayList<>();
        // This same list object goes to the adapter and is later appended to by onBookListLoaded.
        books = getArguments().getParcelableArrayList("key_list");
        category = getArguments().getString("key_category");
        setupRecyclerView(books);
        initRefreshLayout();
        // presenter 通过 setPresenter 回调注入
        new SortBookPresenter(this);
    }


    private Map<String, Object> buildParams(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("category", category);
        map.put("page", page);
        map.put("size", pageSize);
        return map;
    }


    private void initRefreshLayout() {
        // Load-more starts on only when the first page was full: 9 books enables it, while 7 books
        // or a null list disables it.
        if (books != null && books.size() == pageSize) {
            enableLoadMore();
        } else {
            disableLoadMore();
        }
        // Pull-to-refresh is switched off here, so swiping up to load more is the path this setup
        // offers.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnRefreshListener(new SimpleRefreshListener() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                enableLoadMore();
                loadMode = 1;
                currentPage = 1;
                // A refresh restarts from page 1 and turns load-more back on.
                presenter.loadBookList(buildParams(currentPage));
                mRefreshLayout.finishRefreshing();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                loadMode = 2;
                // currentPage is not advanced here; onBookListLoaded advances it only when books
                // arrive, so an empty or failed load asks for the same page again.
                presenter.loadBookList(buildParams(currentPage + 1));
                // The loading indicator is closed as soon as the request is issued, not when the
                // result arrives.
                mRefreshLayout.finishLoadmore();

            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the bound views; a second unbind throws IllegalStateException.
        unbinder.unbind();
    }







    private void setupRecyclerView(ArrayList<BeanBook> list) {
        adapter = new AdapterBookList(context, list, R.layout.item_book_sort_details_list);
        // Three columns, and nested scrolling is off so the grid scrolls together with its parent.
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerViewBook.setLayoutManager(manager);
        mRecyclerViewBook.setAdapter(adapter);
        mRecyclerViewBook.setNestedScrollingEnabled(false);
    }

    private void enableLoadMore() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadmore(true);
            // A LoadingView footer marks that more pages can be pulled; disableLoadMore swaps in
            // LoadMoreFooter instead.
            mRefreshLayout.setBottomView(new LoadingView(context));
        }
    }

    private void disableLoadMore() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadmore(false);
            mRefreshLayout.setBottomView(new LoadMoreFooter(context));
        }
    }




    @Override
    public void onLoadingChanged(boolean isloading) {
        showLoading(isloading);
    }

    @Override
    public void onBookListLoaded(boolean isSuccess, ArrayList<BeanBook> list, String msg) {
        if (isSuccess) {
            // Only results from a load-more request are applied; results from the initial or
            // refresh modes are ignored here.
            if (loadMode == 2) {
                if (list != null && list.size() > 0) {
                    currentPage++;
                    books.addAll(list);
                    adapter.setData(books);
                }
                // Example: with currentPage 1, a load-more that returns 5 books makes currentPage
                // 2 and appends them, and because 5 < 9 load-more is switched off.
                if (list == null || list.size() < pageSize) {
                    disableLoadMore();
                }
            }

        }
    }

    @Override
    public void setPresenter(BookSortContract.Presenter pre) {
        presenter=pre;
    }
}
