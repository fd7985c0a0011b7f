/*
 * Lists another child's experience posts, identified by the id passed to start, with
 * pull-to-refresh, paged load-more and a praise toggle on each item. onCreate binds views, sets up
 * the refresh layout and creates the presenter before any request, so refresh, load-more and retry
 * can always reach it. Requests go through buildPageParams, and responses come back through
 * showExperiences, which uses loadMode to decide whether to replace or append the list and whether
 * to disable load-more. A praise tap records the row position and sends a save request, and
 * showSaveResult toggles that row once the save succeeds.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.otherhome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.framework.frame.BaseActivity;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanExperence;
import com.selnerex.yuerushui_stu.mvp.ui.adapter.AdapterOtherExperence;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import unnamed.UserSession;
import unnamed.ExperienceDetailContract;
import unnamed.ExperienceDetailPresenter;
import unnamed.LoadMoreFooter;
import unnamed.SimpleRefreshListener;
import unnamed.NetworkUtils;

public class ActivityOtherExperence extends BaseActivity implements ExperienceDetailContract.ExperienceDetailContractView {
    @BindView(R.id.tv_common_header_title)
    TextView mTvCommonHeaderTitle;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.recycler_refresh)
    TwinklingRefreshLayout mRefreshLayout;
    AdapterOtherExperence adapter;

    ExperienceDetailContract.ExperienceDetailContractPresenter presenter;
    private List<BeanExperence> experienceList;
    /**
     * Read from the "childrenId" extra; it is -1 when the activity was started without it.
     */
    long ownerId;
    /**
     * Positions of the praise taps whose results are still to come, oldest first; showSaveResult
     * takes the oldest and toggles that row.
     */
    private final LinkedList<Integer> clickedPositions = new LinkedList<>();
    private int loadMode = 0;  // 0 默认加载, 1 刷新加载, 2 加载更多
    /**
     * Last page successfully loaded; load-more requests page + 1 and advances this only when that
     * page returns items.
     */
    private int page = 1;
    private int pageSize = 10;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_experence);
        ButterKnife.bind(this);
        // The key must match the one written by start.
        ownerId = getIntent().getLongExtra("childrenId", -1L);
        bindViews();
        initRefresh();
        // Created ahead of the network check so retry and refresh never find presenter unset,
        // given that the constructor registers itself through setPresenter.
        new ExperienceDetailPresenter(this);
        if (NetworkUtils.isNetworkConnected() || NetworkUtils.isNetworkAvailable()) {
            presenter.loadExperience(buildPageParams(page));
        } else {
            showState(BaseActivity.ViewState.ERROR, "无网络", "");
        }
        setListener(new StateListener() {
            @Override
            public void onRetry() {
                if (NetworkUtils.isNetworkConnected() || NetworkUtils.isNetworkAvailable()) {
                    presenter.loadExperience(buildPageParams(page));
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

    public static void start(Context context, long childrenId) {
        Intent intent = new Intent(context, ActivityOtherExperence.class);
        intent.putExtra("childrenId", childrenId);
        context.startActivity(intent);
    }

    private Map<String, Object> buildPageParams(int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("ownerId", ownerId);
        params.put("visitorId", UserSession.currentUser.getChildrenId());
        params.put("page", page);
        // Keep this equal to pageSize: showExperiences treats fewer than pageSize items as the
        // last page, so changing one without the other would stop load-more too early or too late.
        params.put("limit", 10);
        return params;
    }

    @OnClick(R.id.rl_function_left)
    public void onViewClicked() {
        finish();
    }

    private void bindViews() {
        mTvCommonHeaderTitle.setText("TA的心得");
        experienceList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRecyclerview.setLayoutManager(manager);
        adapter = new AdapterOtherExperence(context, experienceList);
        mRecyclerview.setAdapter(adapter);
        adapter.setPraiseListener(new AdapterOtherExperence.PraiseListener() {
            @Override
            public void onPraiseClick(long perceptionId, int position) {
                // The position is stored before the request because the save response carries no
                // position of its own.
                clickedPositions.add(position);
                presenter.saveExperience(buildPerceptionParams(perceptionId));
            }
        });
    }

    private void initRefresh() {
        final ProgressLayout headerView = new ProgressLayout(context);
        headerView.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorLightBlue),
                ContextCompat.getColor(this, R.color.Orange), ContextCompat.getColor(this, R.color.colorYellow));
        mRefreshLayout.setHeaderView(headerView);
        enableLoadMore();
        mRefreshLayout.setOnRefreshListener(new SimpleRefreshListener() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A refresh restarts at page 1, so load-more is re-enabled in case an earlier
                // short page turned it off.
                enableLoadMore();
                loadMode = 1;
                page = 1;
                presenter.loadExperience(buildPageParams(page));
                mRefreshLayout.e();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                loadMode = 2;
                // page itself is not changed here; showExperiences increments it only when the
                // next page arrives non-empty.
                presenter.loadExperience(buildPageParams(page + 1));
                mRefreshLayout.f();
            }
        });
    }

    private void enableLoadMore() {
        if(mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadmore(true);
            mRefreshLayout.setBottomView(new LoadingView(context));
        }
    }

    private void disableLoadMore() {
        if(mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadmore(false);
            mRefreshLayout.setBottomView(new LoadMoreFooter(context));
        }
    }

    private Map<String, Object> buildPerceptionParams(long perceptionId) {
        Map<String, Object> params = new HashMap<>();
        params.put("perceptionId", perceptionId);
        params.put("childrenId", UserSession.currentUser.getChildrenId());
        return params;
    }

    @Override
    public void showLoading(boolean visible) {
        showLoading2(visible);
    }

    @Override
    public void showExperiences(boolean success, List<BeanExperence> experiences, String error) {
        if (success) {
            showState(BaseActivity.ViewState.NORMAL, "", "");
            // Modes 0 and 1 replace experienceList with the response list, and later load-more
            // pages are appended to that list.
            if ((loadMode == 0) || (loadMode == 1)) {
                experienceList = experiences;
                if (experienceList == null || experienceList.size() == 0) {
                    showState(BaseActivity.ViewState.EMPTY, "TA的心得", "TA还没有发表心得哦~");
                }
                // Example: a first page of 7 items is under pageSize 10, so load-more is turned
                // off because no further page is expected.
                if(experienceList == null || experienceList.size() < pageSize) {
                    disableLoadMore();
                }
                adapter.setData(experienceList);
            } else if (loadMode == 2) {
                // Example: with page at 2, load-more requests page 3. A reply of 10 items advances
                // page to 3 and keeps load-more on. A reply of 4 items advances page and then
                // turns load-more off. An empty reply leaves page at 2 and turns load-more off.
                if(experiences != null && experiences.size() > 0) {
                    page = page + 1;
                    experienceList.addAll(experiences);
                    adapter.setData(experienceList);
                }
                if(experiences == null || experiences.size() < pageSize) {
                    disableLoadMore();
                }
            }
        } else {
            showToast(error);
        }
    }

    @Override
    public void showSaveResult(boolean success, String error) {
        Integer clickedPosition = clickedPositions.poll();
        if (success) {
            // Runs only after the save is reported successful, so the row's vote state changes on
            // success and stays as it was on failure.
            adapter.toggleVote(clickedPosition);
        } else {
            showToast(error);
        }
    }


    @Override
    public void setPresenter(ExperienceDetailContract.ExperienceDetailContractPresenter presenter) {
        this.presenter = presenter;
    }
}
