/*
 * Shows the category list as a two-column vertical grid, using AdapterSortNew over a list of
 * BeanSortNew. onCreate binds the views, sets the "分类" title, and builds the grid. It then creates
 * the presenter, which assigns itself through setPresenter, and calls loadSortNew. Results arrive
 * through setData. Success passes the list to the adapter, and failure shows the message as a
 * toast.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.sort;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.framework.frame.BaseActivity;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanSortNew;
import com.selnerex.yuerushui_stu.mvp.ui.adapter.AdapterSortNew;

import java.util.ArrayList;
import java.util.List;

import unnamed.SortNewContract;
import unnamed.SortNewPresenter;

public class ActivityBookSortNew extends BaseActivity implements SortNewContract.View {

    @BindView(R.id.rl_function_left)
    RelativeLayout mRlFunctionLeft;
    @BindView(R.id.tv_common_header_title)
    TextView mTvCommonHeaderTitle;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerviewSort;
    SortNewContract.Presenter presenter;
    List<BeanSortNew> sorts;
    AdapterSortNew adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses ActivityBookSort's layout, so both screens rely on the same view ids:
        // rl_function_left, tv_common_header_title and recyclerview.
        setContentView(R.layout.activity_book_sort);
        ButterKnife.bind(this);

        initTitle();
        bindViews();

        // the presenter hands itself back through setPresenter
        new SortNewPresenter(this);
        // presenter stays null until the constructor above calls setPresenter, so loading must
        // come after it.
        presenter.loadSortNew();
    }

    @OnClick(R.id.rl_function_left)
    public void onViewClicked() {
        finish();
    }

    private void bindViews() {
        sorts = new ArrayList<>();
        // The list starts empty, and content arrives only through updateData in setData.
        adapter = new AdapterSortNew(context, sorts, 0);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        // With 2 spans and vertical orientation, items fill rows two at a time. For example, 5
        // categories take 3 rows, and the last row holds one.
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerviewSort.setLayoutManager(layoutManager);
        mRecyclerviewSort.setAdapter(adapter);
    }

    private void initTitle() {
        mTvCommonHeaderTitle.setText("分类");
    }

    @Override
    public void showLoading(boolean show) {
        showLoading2(show);
    }

    @Override
    public void setData(boolean isSuccess, List<BeanSortNew> data, String message) {
        if (isSuccess) {
            // On failure the adapter keeps whatever data it already had.
            adapter.updateData(data);
        } else {
            showToast(message);
        }
    }

    @Override
    public void setPresenter(SortNewContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
