/*
 * Shows the current child's paged list of experience notes in a RecyclerView inside a
 * TwinklingRefreshLayout, with an error state when offline and an empty state when nothing comes
 * back. onCreate binds the views, sets up pull-to-refresh and load-more, and creates
 * ExperienceListPresenter with this activity as its view. The presenter field is assigned only in
 * setPresenter, so that construction is expected to hand the presenter back before the first
 * request. Every request sets the shared loadMode first; showExperiences reads it to decide
 * whether to replace the list or append to it. Load-more is switched off once a page returns fewer
 * than pageSize items.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.experence;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.framework.frame.BaseActivity;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanExperence;
import com.selnerex.yuerushui_stu.mvp.ui.adapter.AdapterMyExperence;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ExperienceListContract;
import unnamed.ExperienceListPresenter;
import unnamed.LoadMoreFooter;
import unnamed.NetworkUtils;
import unnamed.SimpleRefreshListener;
import unnamed.UserHolder;

/**
 * @ClassName: ActivityMyExperenceNew
 * @Description:我的心得
 */
public class ActivityMyExperenceNew extends BaseActivity implements ExperienceListContract.ExperienceListContractView {

    @BindView(R.id.tv_common_header_title)
    TextView mTvCommonHeaderTitle;

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;

    @BindView(R.id.recycler_refresh)
    TwinklingRefreshLayout mRefreshLayout;

    /**
     * Created in bindViews over the initial empty list; every later change is pushed to it through
     * setData.
     */
    AdapterMyExperence adapter;

    /**
     * 我的心得列表
     */
    List<BeanExperence> experences;


    /**
     * Null until setPresenter runs; every loadExperiences call below depends on it being set by
     * then.
     */
    ExperienceListContract.ExperienceListContractPresenter presenter;

    //加载方式：0首次加载 1下拉刷新 2加载更多
    private int loadMode = 0;
    /** True from a load-more request until its reply arrives. */
    private boolean loadingMore = false;
    /** True when a refresh came while loading more; it runs once that reply has arrived. */
    private boolean refreshQueued = false;

    //分页参数
    private int page = 1;
    /**
     * Sent as the request limit and also used as the full-page threshold: a response shorter than
     * this means there is no next page.
     */
    private int pageSize = 10;


    /**
     * 启动该Activity
     *
     * @param context    上下文
     * @param childrenId 必填
     */
    public static void start(Context context, long childrenId) {
        Intent intent = new Intent(context, ActivityMyExperenceNew.class);
        intent.putExtra("childrenId", childrenId);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_experence);
        ButterKnife.bind(this);

        bindViews();
        initRefresh();

        new ExperienceListPresenter(this);

        // Either check passing is enough to load; with no network the error state is shown and the
        // retry comes through onRetry.
        if (NetworkUtils.isWifiConnected() || NetworkUtils.isNetworkConnected()) {
            presenter.loadExperiences(buildParams(page));
        } else {
            showState(ViewState.ERROR, getResources().getString(R.string.str_no_net_title), "");
        }

        setListener(new StateListener() {
            @Override
            public void onRetry() {
                if (NetworkUtils.isWifiConnected() || NetworkUtils.isNetworkConnected()) {
                    // Retries with the current page, which is 1 on the first screen.
                    presenter.loadExperiences(buildParams(page));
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

    /**
     * 构建请求参数
     *
     * @param page 当前分页数
     * @return map
     */
    private Map<String, Object> buildParams(int page) {
        // For page 2 and the current child this builds {childrenId, page: 2, limit: 10}. It
        // dereferences UserHolder.currentUser, so a user must be present.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("childrenId", UserHolder.currentUser.getChildrenId());
        map.put("page", page);
        map.put("limit", pageSize);
        return map;
    }

    @OnClick(R.id.rl_function_left)
    public void onViewClicked() {
        finish();
    }


    private void bindViews() {
        mTvCommonHeaderTitle.setText(getResources().getString(R.string.str_my_note));

        // The empty list is created before the adapter so the adapter starts with a non-null list.
        experences = new ArrayList<>();

        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRecyclerview.setLayoutManager(manager);
        adapter = new AdapterMyExperence(context, experences);
        mRecyclerview.setAdapter(adapter);
    }

    private void initRefresh() {
        ProgressLayout headerView = new ProgressLayout(context);
        headerView.setColorSchemeColors(getResources().getColor(R.color.colorLightBlue),
                getResources().getColor(R.color.Orange), getResources().getColor(R.color.colorYellow));
        mRefreshLayout.setHeaderView(headerView);
        // Load-more starts enabled and is turned off only by a short or empty page in
        // showExperiences.
        enableLoadMore();
        mRefreshLayout.setOnRefreshListener(new SimpleRefreshListener() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                if (loadingMore) {
                    refreshQueued = true;
                    mRefreshLayout.finishRefreshing();
                    return;
                }
                // A short page may have disabled load-more earlier, so refreshing turns it back on
                // before reloading from page 1.
                enableLoadMore();
                loadMode = 1;
                page = 1;
                presenter.loadExperiences(buildParams(page));
                mRefreshLayout.finishRefreshing();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                loadMode = 2;
                loadingMore = true;
                // The page counter is not advanced here; showExperiences increments it only when
                // items arrive, so an empty or failed load-more asks for the same page next time.
                presenter.loadExperiences(buildParams(page + 1));
                mRefreshLayout.finishLoadmore();
            }
        });
    }

    private void enableLoadMore() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadmore(true);
            mRefreshLayout.setBottomView(new LoadingView(context));
        }
    }

    private void disableLoadMore() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadmore(false);
            // The disabled state also swaps the bottom view from the loading footer to
            // LoadMoreFooter.
            mRefreshLayout.setBottomView(new LoadMoreFooter(context));
        }
    }


    @Override
    public void showLoading(boolean isShow) {
        showLoadingDialog(isShow);
    }

    @Override
    public void showExperiences(boolean isSuccess, List<BeanExperence> experences, String msg) {
        loadingMore = false;
        if (isSuccess) {
            // The normal state is restored first so a later EMPTY state can override it on the
            // same response.
            showState(ViewState.NORMAL, "", "");

            if (loadMode == 0 || loadMode == 1) {
                // On first load or refresh, the returned list replaces the field outright and the
                // adapter is given the new reference.
                this.experences = experences;
                //默认空状态页
                if (this.experences == null || this.experences.size() == 0) {
                    showState(ViewState.EMPTY, "我的心得", "你还没有发表心得哦~");
                }

                //不够一页，禁用加载更多
                if (this.experences == null || this.experences.size() < pageSize) {
                    disableLoadMore();
                }

                adapter.setData(this.experences);
            } else if (loadMode == 2) {
                if (experences != null && experences.size() > 0) {
                    // Example: page is 1, load-more requests 2 and gets 4 items, so page becomes 2
                    // and, since 4 < 10, load-more is disabled.
                    page++;
                    this.experences.addAll(experences);
                    adapter.setData(this.experences);
                }

                //不够一页，禁用加载更多
                if (experences == null || experences.size() < pageSize) {
                    disableLoadMore();
                }
            }
        } else {
            // On failure only a toast is shown; the list, page and load-more state stay as they
            // were.
            showToast(msg);
        }
        if (refreshQueued) {
            refreshQueued = false;
            mRefreshLayout.startRefresh();
        }
    }

    @Override
    public void setPresenter(ExperienceListContract.ExperienceListContractPresenter presenter) {
        this.presenter = presenter;
    }
}
