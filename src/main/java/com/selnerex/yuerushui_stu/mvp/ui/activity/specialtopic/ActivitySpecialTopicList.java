/*
 * Shows a vertical list of special topics loaded by a presenter, and switches the base activity's
 * state view between loading, error, empty and normal. onCreate binds the views and creates
 * SpecialTopicPresenterImpl, which hands itself back through setPresenter. Only after that does it
 * call loadTopics, so the presenter field must already be set by that constructor. The presenter
 * reports back through showLoading and showTopics, and showTopics fills the adapter. Retry checks
 * the network again before it reloads.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.specialtopic;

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
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanSpecialTopic;
import com.selnerex.yuerushui_stu.mvp.ui.adapter.AdapterSpecialTopicList;

import java.util.ArrayList;
import java.util.List;

import unnamed.NetworkUtils;
import unnamed.SpecialTopicContract;
import unnamed.SpecialTopicPresenterImpl;

/**
 * 专题--专题列表页
 */
public class ActivitySpecialTopicList extends BaseActivity implements SpecialTopicContract.SpecialTopicView {

    @BindView(R.id.tv_common_header_title)
    TextView mTvCommonHeaderTitle;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;

    /**
     * Set only by setPresenter, so it stays null until the presenter's constructor calls back.
     */
    SpecialTopicContract.SpecialTopicPresenter presenter;
    List<BeanSpecialTopic> topics;
    AdapterSpecialTopicList adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_special_topic_list);

        ButterKnife.bind(this);
        bindViews();
        // the presenter registers itself through setPresenter
        new SpecialTopicPresenterImpl(this);

        // The screen counts as offline only when both checks return false; if either returns true,
        // the load goes ahead.
        if (!NetworkUtils.isNetworkConnected() && !NetworkUtils.isNetworkAvailable()) {
            showState(ViewState.ERROR, "无网络", "");
        } else {
            presenter.loadTopics();
        }

        setListener(new StateListener() {
            @Override
            public void onRetry() {
                // While still offline, retry only shows a toast, so the error state view stays on
                // screen.
                if (!NetworkUtils.isNetworkConnected() && !NetworkUtils.isNetworkAvailable()) {
                    showToast(getResources().getString(R.string.str_no_net_show));
                } else {
                    presenter.loadTopics();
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

    private void bindViews() {
        mTvCommonHeaderTitle.setText("专题列表");

        // The adapter starts with this empty list, and results arrive later through setData.
        topics = new ArrayList<>();
        adapter = new AdapterSpecialTopicList(context, topics, R.layout.item_special_topic);

        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);

    }

    @OnClick(R.id.rl_function_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showLoading(boolean show) {
        this.showLoadingView(show);
    }

    @Override
    public void showTopics(boolean isSuccess, List<BeanSpecialTopic> list, String msg) {

        // Order matters here: NORMAL is shown first, and EMPTY replaces it when the list is null
        // or has no items, so an empty success ends on the empty state. A failure only toasts msg
        // and leaves both the state view and the adapter data as they were.
        if (isSuccess) {
            showState(ViewState.NORMAL, "", "");
            adapter.setData(list);

            if (list == null || list.size() == 0) {
                showState(ViewState.EMPTY, "专题列表", "还没有专题哦~");
            }
        } else {
            showToast(msg);
        }
    }

    @Override
    public void setPresenter(SpecialTopicContract.SpecialTopicPresenter presenter) {
        this.presenter = presenter;
    }
}
