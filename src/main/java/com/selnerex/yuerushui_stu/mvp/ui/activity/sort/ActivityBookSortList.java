/*
 * Lists the books of one category vertically. start() passes a BeanSort under "key_bean", and
 * onCreate reads it, sets the header to its bookCategoryName, and hides the list. It then either
 * asks the presenter for the books of bookCategoryId or, when offline, shows an error state. Retry
 * repeats the request when online and otherwise only toasts, while back and close both finish.
 * setData shows the list, hands the books to the adapter, and switches to an empty state when none
 * came back.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.sort;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.framework.frame.BaseActivity;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanBook;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanSort;
import com.selnerex.yuerushui_stu.mvp.ui.adapter.AdapterBookSortList;

import java.util.ArrayList;
import java.util.List;

import unnamed.CategoryBookContract;
import unnamed.CategoryBookPresenter;
import unnamed.NetworkUtils;

public class ActivityBookSortList extends BaseActivity implements CategoryBookContract.View {

    @BindView(R.id.tv_common_header_title)
    TextView mTvCommonHeaderTitle;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerSortList;

    CategoryBookContract.Presenter presenter;
    /**
     * This value is required. bindViews and every request dereference it, so the activity must be
     * started with the extra set, as start() does.
     */
    private BeanSort sortBean;
    AdapterBookSortList adapter;
    List<BeanBook> books;

    public static void start(Context context, BeanSort bean) {
        Intent intent = new Intent(context, ActivityBookSortList.class);
        intent.putExtra("key_bean", bean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_sort_list);
        ButterKnife.bind(this);
        sortBean = getIntent().getParcelableExtra("key_bean");

        // Runs after binding, because it uses the bound views, and before the request, so the
        // adapter exists when data arrives.
        bindViews();

        // the presenter hands itself back through setPresenter
        new CategoryBookPresenter(this);
        // Passing either check counts as online. The error state replaces the request only when
        // both checks fail.
        if (NetworkUtils.isNetworkConnected() || NetworkUtils.isNetworkAvailable()) {
            presenter.loadCategoryBooks(sortBean.bookCategoryId);
        } else {
            showState(ViewState.ERROR, getResources().getString(R.string.str_no_net_title), "");
        }

        // Retry uses the same connectivity test as onCreate, but when offline it reports with a
        // toast instead of a new error state.
        setListener(new StateListener() {
            @Override
            public void onRetry() {
                if (NetworkUtils.isNetworkConnected() || NetworkUtils.isNetworkAvailable()) {
                    presenter.loadCategoryBooks(sortBean.bookCategoryId);
                } else {
                    showToast(getResources().getString(R.string.str_no_net_show));
                }
            }

            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onClose() {
                finish();
            }
        });
    }

    @OnClick(R.id.rl_function_left)
    public void onViewClicked() {
        finish();
    }

    private void bindViews() {
        // The list stays hidden until a successful setData makes it visible.
        mRecyclerSortList.setVisibility(View.GONE);
        mTvCommonHeaderTitle.setText(sortBean.bookCategoryName);
        books = new ArrayList<>();
        adapter = new AdapterBookSortList(context, books, 0);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRecyclerSortList.setLayoutManager(linearLayoutManager);
        mRecyclerSortList.setAdapter(adapter);
        mRecyclerSortList.setNestedScrollingEnabled(false);
        mRecyclerSortList.setHasFixedSize(true);
    }

    @Override
    public void showLoading(boolean show) {
        showLoading2(show);
    }

    @Override
    public void setData(boolean isSuccess, List<BeanBook> books, String message) {
        // isSuccess decides the branch on its own. A successful call with no books still takes
        // this path.
        if (isSuccess) {
            mRecyclerSortList.setVisibility(View.VISIBLE);
            // The normal state is set first and then overridden by the empty state when books is
            // null or empty. The adapter is updated in both cases.
            showState(ViewState.NORMAL, "", "");
            adapter.updateData(books);
            if (books == null || books.size() == 0) {
                showState(ViewState.EMPTY, sortBean.bookCategoryName, "分类下还没有图书");
            }
        } else {
            // A failure only toasts the message, so the list and the state view keep whatever they
            // showed before.
            showToast(message);
        }
    }

    @Override
    public void setPresenter(CategoryBookContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
