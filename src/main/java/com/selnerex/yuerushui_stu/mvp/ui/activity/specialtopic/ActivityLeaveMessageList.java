/*
 * Shows the paged message list for one topic and lets the user praise a message. onCreate reads
 * the topic id, builds the list and the refresh layout, then asks the presenter for the first
 * page. Pull-to-refresh and load-more reuse the same request with a different loadType and page.
 * Results return through showMessages, which reads loadType to decide whether to replace or append
 * the rows. Praise results return through showPraiseResult, which uses the position saved when the
 * praise was clicked, so page, loadType and clickedPositions are state shared between the request
 * side and these callbacks.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.specialtopic;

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
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanLeaveMessage;
import com.selnerex.yuerushui_stu.mvp.ui.adapter.AdapterLeaveMessage;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import unnamed.LeaveMessageContract;
import unnamed.LeaveMessagePresenter;
import unnamed.LoadMoreFooter;
import unnamed.NetworkUtils;
import unnamed.SimpleRefreshListener;
import unnamed.UserSession;

public class ActivityLeaveMessageList extends BaseActivity implements LeaveMessageContract.View {

    @BindView(R.id.recycler)
    RecyclerView mRecyclerLeaveMessage;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_common_header_title)
    TextView mTvCommonHeaderTitle;

    /**
     * Holds the rows shown by adapter; it is replaced wholesale on a first load or refresh and
     * appended to on load-more.
     */
    List<BeanLeaveMessage> messageList;
    AdapterLeaveMessage adapter;

    LeaveMessageContract.Presenter presenter;

    private long topicId;

    /**
     * Last page whose rows were appended; a load-more asks for page + 1 and this only advances
     * once rows actually arrive.
     */
    private int page = 1;
    private int loadType = 0;//0 首次进入页面，1 下拉刷新，2 上拉加载更多
    private int pageSize = 10;

    /**
     * Positions of the rows whose praise results are still to come, oldest first;
     * showPraiseResult takes the oldest and toggles that row.
     */
    private final LinkedList<Integer> clickedPositions = new LinkedList<>();


    /**
     * The id travels under the "topicId" extra, which onCreate reads back with -1 as the default.
     */
    public static void start(Context context, long topicId) {
        Intent intent = new Intent(context, ActivityLeaveMessageList.class);
        intent.putExtra("topicId", topicId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_message_list);
        ButterKnife.bind(this);
        // Read before bindViews and the first request because buildPageParams puts topicId into
        // every page request.
        topicId = getIntent().getLongExtra("topicId", -1);
        bindViews();
        loadType = 0;
        page = 1;
        // The presenter field is assigned only in setPresenter, so the calls below depend on this
        // constructor passing itself back through that method.
        new LeaveMessagePresenter(this);
        // Without a connection the first request is skipped and the error state is shown; its
        // retry handler repeats the request for the current page once a connection exists.
        if (NetworkUtils.isConnected() || NetworkUtils.isAvailable()) {
            presenter.loadLeaveMessages(buildPageParams(page));
        } else {
            showState(BaseActivity.ViewState.ERROR, "无网络", "");
        }
        setListener(new BaseActivity.StateListener() {
            @Override
            public void onRetry() {
                if (NetworkUtils.isConnected() || NetworkUtils.isAvailable()) {
                    presenter.loadLeaveMessages(buildPageParams(page));
                } else {
                    showToast(getResources().getString(R.string.str_no_net_show));
                }

            }

            @Override
            public void onClose() {
                finish();
            }

            @Override
            public void onBack() {
                finish();
            }
        });
    }

    @OnClick(R.id.rl_function_left)
    public void onViewClicked() {
        finish();
    }

    /**
     * Must run after ButterKnife.bind so the bound views are non-null; it attaches an empty list
     * to the adapter and wires praise clicks and the refresh gestures.
     */
    private void bindViews() {
        mTvCommonHeaderTitle.setText("留言区");

        messageList = new ArrayList<>();
        adapter = new AdapterLeaveMessage(context, messageList);
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRecyclerLeaveMessage.setLayoutManager(manager);
        mRecyclerLeaveMessage.setAdapter(adapter);

        adapter.setPraiseListener(new AdapterLeaveMessage.LeaveMessagePraiseListener() {
            @Override
            public void onPraiseClick(long messageId, int position) {
                clickedPositions.add(position);
                // The request carries only the child id and the message id; the row changes later
                // in showPraiseResult, not here.
                presenter.submitLeaveMessage(buildMessageParams(messageId));
            }
        });

        ProgressLayout headerView = new ProgressLayout(context);
        headerView.setColorSchemeColors(ContextCompat.getColor(context, R.color.colorLightBlue),
                ContextCompat.getColor(context, R.color.Orange),
                ContextCompat.getColor(context, R.color.colorYellow));
        mRefreshLayout.setHeaderView(headerView);
        enableLoadMore();
        mRefreshLayout.setOnRefreshListener(new SimpleRefreshListener() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Refresh turns load-more back on, since an earlier short page may have disabled
                // it, and resets to page 1 so showMessages replaces the list.
                enableLoadMore();
                loadType = 1;
                page = 1;
                presenter.loadLeaveMessages(buildPageParams(page));
                mRefreshLayout.e();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                loadType = 2;
                // Asks for the next page without touching page; showMessages increments it only
                // when that page returns rows, so a failed or empty load-more requests the same
                // page again.
                presenter.loadLeaveMessages(buildPageParams(page + 1));
                mRefreshLayout.f();
            }
        });

    }

    private void enableLoadMore() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadmore(true);
            mRefreshLayout.setBottomView(new LoadingView(context));
        }
    }

    /**
     * Used once a page comes back shorter than pageSize, so no further load-more gesture is
     * offered until a refresh.
     */
    private void disableLoadMore() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadmore(false);
            mRefreshLayout.setBottomView(new LoadMoreFooter(context));
        }
    }

    /**
     * Needs UserSession.currentUser to be set, which the details screen checks before opening this
     * list. Example: page 2 with pageSize 10 sends page=2 and limit=10.
     */
    private Map<String, Object> buildPageParams(int p) {
        Map<String, Object> params = new HashMap<>();
        params.put("childrenId", UserSession.currentUser.getChildrenId());
        params.put("topicId", topicId);
        params.put("page", p);
        params.put("limit", pageSize);
        return params;
    }

    private Map<String, Object> buildMessageParams(long messageId) {
        Map<String, Object> params = new HashMap<>();
        params.put("childrenId", UserSession.currentUser.getChildrenId());
        params.put("messageId", messageId);
        return params;
    }

    @Override
    public void showLoading(boolean value) {
        showLoading2(value);
    }

    @Override
    public void showMessages(boolean result, List<BeanLeaveMessage> datas, String msg) {
        // The normal state is shown first, so an earlier error or empty state is cleared before
        // the rows are applied.
        if (result) {
            showState(BaseActivity.ViewState.NORMAL, "", "");
            // First load and refresh replace the list. Example: a refresh returning 7 rows with
            // pageSize 10 shows those 7 and disables load-more; 0 or null rows also switch to the
            // empty state.
            if (loadType == 0 || loadType == 1) {
                messageList = datas;
                adapter.setItems(messageList);
                if (datas == null || datas.size() < pageSize) {
                    disableLoadMore();
                }
                if (datas == null || datas.size() == 0) {
                    showState(BaseActivity.ViewState.EMPTY, "留言区", "还没有留言哦~");
                }
            } else if (loadType == 2) {
                // Load-more appends. Example: page is 1 with 10 rows and page 2 returns 4 rows, so
                // page becomes 2, the list holds 14 rows, and load-more is disabled because 4 is
                // below 10.
                if (datas != null && datas.size() > 0) {
                    page++;
                    messageList.addAll(datas);
                    adapter.setItems(messageList);
                }
                if (datas == null || datas.size() < pageSize) {
                    disableLoadMore();
                }
            }
        } else {
            // On failure the list is left as it was and only the message is shown.
            showToast(msg);
        }
    }

    @Override
    public void showPraiseResult(boolean result, String msg) {
        Integer clickedPosition = clickedPositions.poll();
        if (result) {
            // Success flips the vote display of the saved row locally instead of reloading the
            // page.
            if (adapter != null) {
                adapter.toggleVote(clickedPosition);
            }
        } else {
            showToast(msg);
        }
    }

    @Override
    public void setPresenter(LeaveMessageContract.Presenter p) {
        // The only place presenter is assigned.
        presenter = p;
    }
}
