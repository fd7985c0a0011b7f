/*
 * Shows the current child's points total and a paged list of point records under a collapsing
 * header. onCreate binds the views, wires the app bar fade and the list, then creates the
 * presenter and asks for page 1. The presenter answers through showPointRecord, which replaces or
 * appends rows depending on loadMode. The page and loadMode fields are shared between the refresh
 * listener and that callback, so each request must set loadMode before it is sent. The back and
 * rules views reach onViewClicked through the generated view binding.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.point;

import unnamed.AppEnvironment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.framework.frame.CommonBaseActivity;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanPoint;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanPointRecord;
import com.selnerex.yuerushui_stu.mvp.ui.activity.webview.ActivityCommonWebView;
import com.selnerex.yuerushui_stu.mvp.ui.adapter.AdapterPointRecord;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.LoadMoreFooter;
import unnamed.PointRecordContract;
import unnamed.PointRecordPresenter;
import unnamed.SimpleRefreshListener;
import unnamed.UserHolder;

/**
 * 功能:积分记录显示
 */
public class ActivityPointRecord extends CommonBaseActivity implements PointRecordContract.PointRecordView {

    @BindView(R.id.tv_point)
    TextView mTvPoint;
    @BindView(R.id.tv_function_left)
    ImageView mIvBack;
    @BindView(R.id.tv_common_header_title)
    TextView mTvTitle;
    @BindView(R.id.tv_common_header_right)
    TextView mTvPointRule;
    @BindView(R.id.rl_header_root)
    RelativeLayout mRlHeaderRoot;
    @BindView(R.id.rl_bar)
    RelativeLayout mRlBar;
    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    /**
     * Assigned only in setPresenter; nothing else in this class sets it.
     */
    PointRecordContract.Presenter presenter;
    AdapterPointRecord pointAdapter;
    List<BeanPoint> points;

    /**
     * Last page that has been loaded and shown. Load more asks for page + 1, and this field moves
     * forward only when that page comes back non-empty.
     */
    private int page = 1;
    // 0: first load, 1: refresh, 2: load more
    private int loadMode = 0;

    /**
     * Opens the screen with no extras; everything it shows is fetched on creation.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ActivityPointRecord.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_record);
        ButterKnife.bind(this);
        initAppBarListener();
        initRecyclerView();

        // The presenter field is set only through setPresenter, so the loadPointRecord call below
        // relies on this constructor having called it.
        new PointRecordPresenter(this);
        page = 1;
        presenter.loadPointRecord(buildParams(page));
    }

    /**
     * Builds the query for one page from childrenId, a fixed page size of 10 and the given page
     * number. That size of 10 is also the threshold showPointRecord uses to decide that no further
     * pages exist.
     */
    private Map<String, Object> buildParams(int page) {
        Map<String, Object> map = new HashMap<>();
        if (UserHolder.currentUser != null) {
            long id = UserHolder.currentUser.getChildrenId();
            map.put("childrenId", id);
        } else {
            // Without a current user the key is still sent, but as a String instead of the long
            // used above.
            map.put("childrenId", "");
        }
        map.put("limit", 10);
        map.put("page", page);
        return map;
    }

    /**
     * The annotation lists both ids. The view binding attaches this method to both the back view and
     * the rules view, and the switch tells them apart.
     */
    @OnClick({R.id.tv_function_left, R.id.tv_common_header_right})
    public void onViewClicked(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.tv_function_left:
                finish();
                break;
            case R.id.tv_common_header_right:
                String url = AppEnvironment.serverUrl + "/creditRules.html";
                // Opens the rules page in the shared web view screen, with a fixed title.
                ActivityCommonWebView.start(context, url, "积分规则");
                break;
        }
    }

    /**
     * Turns load more on and shows the loading footer; called once during list setup.
     */
    private void bindViews() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadmore(true);
            mRefreshLayout.setBottomView(new LoadingView(context));
        }
    }

    /**
     * Turns load more off and swaps in the LoadMoreFooter. It is used when a response holds fewer
     * than 10 rows, meaning the last page was reached.
     */
    private void hideLoadMore() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadmore(false);
            mRefreshLayout.setBottomView(new LoadMoreFooter(context));
        }
    }

    private void initRecyclerView() {
        points = new ArrayList<>();
        // The adapter starts on this same empty list. Later results reach the adapter through
        // setData and addData, not through this reference.
        pointAdapter = new AdapterPointRecord(context, points, 0);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(pointAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);

        ProgressLayout headerView = new ProgressLayout(context);
        headerView.setColorSchemeColors(getResources().getColor(R.color.colorLightBlue),
                getResources().getColor(R.color.Orange), getResources().getColor(R.color.colorYellow));
        mRefreshLayout.setHeaderView(headerView);
        // Pull-to-refresh is disabled here; only load more is switched on, through bindViews.
        mRefreshLayout.setEnableRefresh(false);
        bindViews();

        mRefreshLayout.setOnRefreshListener(new SimpleRefreshListener() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A refresh restarts from page 1, and its answer replaces the list.
                loadMode = 1;
                page = 1;
                presenter.loadPointRecord(buildParams(page));
                mRefreshLayout.e();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Mode 2 is set before the request so that showPointRecord appends instead of
                // replacing.
                loadMode = 2;
                // page is advanced only once the next page has arrived
                presenter.loadPointRecord(buildParams(page + 1));
                mRefreshLayout.f();
            }
        });
    }

    private void initAppBarListener() {
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Fraction of the collapse, from 0 when expanded to 1 when fully collapsed.
                // verticalOffset is 0 or negative as the bar scrolls up, hence the abs.
                float offset = Float.valueOf(Math.abs(verticalOffset)) /
                        Float.valueOf(appBarLayout.getTotalScrollRange());

                int totalScrollRange = appBarLayout.getTotalScrollRange();
                int currentScrollRange = Math.abs(verticalOffset);
                if (currentScrollRange <= totalScrollRange) {
                    // Background alpha follows the same fraction. For example, an offset of -150
                    // with a range of 300 gives 0.5 and alpha (int)127.5 = 127. With a range of 0
                    // both ratios are NaN, alpha casts to 0, and the white branch below is taken.
                    int alpha = (int) (((float) currentScrollRange / totalScrollRange) * 255);
                    mRlBar.setBackgroundColor(
                            Color.argb(alpha, 255, 255, 255));
                    // From 70% collapsed (for example, 210 of 300), the icons and texts switch to
                    // dark over the whitened bar; below that they stay white.
                    if (offset >= 0.7) {
                        mIvBack.setImageDrawable(getResources().getDrawable(R.drawable.icon_back_black));
                        mTvTitle.setTextColor(getResources().getColor(R.color.colorTvDefaultColor));
                        mTvPointRule.setTextColor(getResources().getColor(R.color.colorTvDefaultColor));
                    } else {
                        mIvBack.setImageDrawable(getResources().getDrawable(R.drawable.icon_back_white));
                        mTvTitle.setTextColor(getResources().getColor(R.color.colorWhite));
                        mTvPointRule.setTextColor(getResources().getColor(R.color.colorWhite));
                    }
                }
            }
        });
    }

    @Override
    public void showLoading(boolean show) {
        // Delegates to the base activity's showLoading3.
        showLoading3(show);
    }

    @Override
    public void showPointRecord(boolean success, BeanPointRecord pointRecord, String msg) {
        if (success) {
            if (pointRecord == null)
                return;
            mTvPoint.setText(pointRecord.pointsNum + "");
            if (loadMode == 0 || loadMode == 1) {
                points = pointRecord.list;
                pointAdapter.setData(points);

                if (points == null || points.size() < 10)
                    hideLoadMore();
            } else if (loadMode == 2) {
                if (pointRecord.list != null && pointRecord.list.size() > 0) {
                    page++;
                    pointAdapter.addData(pointRecord.list);
                }
                if (pointRecord.list == null || pointRecord.list.size() < 10)
                    hideLoadMore();
            }
        } else {
            showToast(msg);
        }
    }

    @Override
    public void setPresenter(PointRecordContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
