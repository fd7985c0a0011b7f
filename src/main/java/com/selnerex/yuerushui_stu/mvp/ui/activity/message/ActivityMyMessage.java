/*
 * Shows the current user's message list. When a connection check passes, it creates a
 * MessageListPresenter and asks it to mark the user's messages read. The presenter then reports
 * back through showLoading and showMessages, which fill the RecyclerView adapter or switch the
 * screen to an empty or error state. The presenter field is set only through setPresenter, so each
 * presenter constructor must call back into it before the activity uses the field. With no network
 * the error state is shown, and its retry listener repeats the same create-then-request sequence.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.message;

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
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanMessage;
import com.selnerex.yuerushui_stu.mvp.ui.adapter.AdapterMyMessage;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.MessageListContract;
import unnamed.MessageListPresenter;
import unnamed.NetworkUtils;

public class ActivityMyMessage extends BaseActivity implements MessageListContract.MessageListContractView {
    @BindView(R.id.tv_common_header_title)
    TextView mTvCommonHeaderTitle;
    @BindView(R.id.recycler_message)
    RecyclerView mRecyclerMessage;
    /**
     * adapter and messageList are created together in bindViews; the adapter starts on this empty
     * list and later receives whole lists through setData.
     */
    AdapterMyMessage adapter;
    List<BeanMessage> messageList;

    MessageListContract.MessageListContractPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind, since it writes to the bound title view and
        // RecyclerView.
        bindViews();
        if (NetworkUtils.isNetworkConnected() || NetworkUtils.isNetworkAvailable()) {
            // The instance is not stored here; the next line relies on it having registered itself
            // through setPresenter.
            new MessageListPresenter(this);
            this.presenter.markMessageRead(UserSession.currentUser.getUserId().intValue());
        } else {
            showState(BaseActivity.ViewState.ERROR, getResources().getString(R.string.str_no_net_title), "");
        }
        setListener(new StateListener() {
            @Override
            public void onRetry() {
                if (NetworkUtils.isNetworkConnected() || NetworkUtils.isNetworkAvailable()) {
                    // Each retry builds a new presenter, which replaces the previous one in the
                    // presenter field.
                    new MessageListPresenter(ActivityMyMessage.this);
                    ActivityMyMessage.this.presenter.markMessageRead(UserSession.currentUser.getUserId().intValue());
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
        mTvCommonHeaderTitle.setText("我的消息");
        messageList = new ArrayList<>();
        adapter = new AdapterMyMessage(context, messageList, 0);
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRecyclerMessage.setLayoutManager(manager);
        mRecyclerMessage.setAdapter(adapter);
    }

    @Override
    public void showLoading(boolean visible) {
        showLoading2(visible);
    }

    @Override
    public void showMessages(boolean success, List<BeanMessage> messages, String error) {
        if (success) {
            showState(BaseActivity.ViewState.NORMAL, "", "");
            adapter.setData(messages);
            // NORMAL is applied first and then overridden by EMPTY when the list is null or has no
            // items, so an empty result never leaves the normal view showing.
            if (messages == null || messages.size() == 0) {
                showState(BaseActivity.ViewState.EMPTY, "我的消息", "暂无任何消息哦");
            }
        } else {
            showToast(error);
        }
    }

    @Override
    public void setPresenter(MessageListContract.MessageListContractPresenter presenter) {
        this.presenter = presenter;
    }
}
