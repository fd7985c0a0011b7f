/*
 * Shows a screen titled "分类" with a three-column grid backed by AdapterSort over a list of
 * BeanSortEntry that starts empty. onCreate binds the views, sets the title, builds the grid, and
 * then creates the presenter. The presenter assigns itself through setPresenter, and only after
 * that is presenter.doNothing() called. The left header button closes the activity.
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
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanSortEntry;
import com.selnerex.yuerushui_stu.mvp.ui.adapter.AdapterSort;
import com.selnerex.yuerushui_stu.mvp.ui.adapter.SectionedSpanSizeLookup;

import java.util.ArrayList;
import java.util.List;

import unnamed.PlaceholderContract;
import unnamed.PlaceholderPresenter;

public class ActivityBookSort extends BaseActivity implements PlaceholderContract.View {

    @BindView(R.id.rl_function_left)
    RelativeLayout mRlFunctionLeft;
    @BindView(R.id.tv_common_header_title)
    TextView mTvCommonHeaderTitle;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerviewSort;

    PlaceholderContract.Presenter presenter;
    /**
     * Created in initRecyclerView before the AdapterSort that receives it.
     */
    List<BeanSortEntry> bookSorts;
    AdapterSort adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_sort);
        ButterKnife.bind(this);

        bindViews();
        // Must run after ButterKnife.bind, because it uses mRecyclerviewSort, which is null until
        // binding has filled it.
        initRecyclerView();

        // the presenter hands itself back through setPresenter
        new PlaceholderPresenter(this);
        // presenter stays null until the constructor above calls setPresenter, so this call has to
        // come after it.
        presenter.doNothing();
    }

    @OnClick(R.id.rl_function_left)
    public void onViewClicked() {
        finish();
    }

    private void bindViews() {
        mTvCommonHeaderTitle.setText("分类");
    }

    private void initRecyclerView() {
        bookSorts = new ArrayList<>();
        adapter = new AdapterSort(context, bookSorts);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        // The span lookup gets both the adapter and this manager, so the number of the 3 columns
        // an item covers is decided per position instead of the default of 1.
        layoutManager.setSpanSizeLookup(new SectionedSpanSizeLookup(adapter, layoutManager));
        mRecyclerviewSort.setLayoutManager(layoutManager);
        mRecyclerviewSort.setAdapter(adapter);
        mRecyclerviewSort.setNestedScrollingEnabled(false);
        // Fixed size tells RecyclerView that adapter changes never resize the view itself. Turning
        // off nested scrolling stops it from dispatching nested scroll events to a parent.
        mRecyclerviewSort.setHasFixedSize(true);
    }

    @Override
    public void setPresenter(PlaceholderContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
