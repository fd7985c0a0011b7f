/*
 * Shows one topic's details: cover image, description, the topic's books and a preview of its
 * messages, with entry points to write a message, praise one, or open the full list. onCreate
 * binds the views, reads the topic id and, when an id is present, asks the presenter for details.
 * showTopicDetails fills both lists and decides which message widgets are visible. Writing goes
 * through a dialog whose text is kept in draftContent between openings, and a successful submit
 * reloads the whole details. Actions that send childrenId first check UserSession.currentUser and
 * otherwise open the login screen.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.specialtopic;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.framework.frame.BaseActivity;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanBook;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanLeaveMessage;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanSpecialTopicDetails;
import com.selnerex.yuerushui_stu.mvp.ui.activity.user.login.ActivityLoginNew;
import com.selnerex.yuerushui_stu.mvp.ui.adapter.AdapterLeaveMessage;
import com.selnerex.yuerushui_stu.mvp.ui.adapter.AdapterSpecialTopic;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import unnamed.CommonUtils;
import unnamed.EditTextDialog;
import com.bumptech.glide.Glide;
import unnamed.SpecialTopicDetailsContract;
import unnamed.SpecialTopicDetailsPresenterImpl;
import unnamed.UserSession;

public class ActivitySpecialTopicDetails extends BaseActivity implements SpecialTopicDetailsContract.SpecialTopicDetailsView {

    @BindView(R.id.tv_common_header_title)
    TextView mTvCommonHeaderTitle;
    @BindView(R.id.tv_right_function)
    TextView mTvLeaveMesage;
    @BindView(R.id.riv_icon)
    RoundedImageView mRivImage;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_special_topic_title)
    TextView mTvSpecialTopicTitle;
    @BindView(R.id.recycler_special_topic)
    RecyclerView mRecyclerSpecialTopic;
    @BindView(R.id.tv_write_leave_message)
    TextView mTvWriteLeaveMessage;
    @BindView(R.id.recycler_leave_message)
    RecyclerView mRecyclerLeaveMessage;
    @BindView(R.id.rl_message)
    RelativeLayout mRlMessage;
    @BindView(R.id.tv_write_leave_message2)
    TextView mTvWriteLeaveMessage2;
    @BindView(R.id.nestedScrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.tv_seek_to_more)
    TextView mTvSeekToMore;

    /**
     * Backing list for topicAdapter; showTopicDetails later hands the topic's books straight to
     * the adapter.
     */
    List<BeanBook> topicBooks;
    AdapterSpecialTopic topicAdapter;

    List<BeanLeaveMessage> messages;
    AdapterLeaveMessage messageAdapter;

    /**
     * -1 marks a missing id; loading and opening the full list are skipped in that case.
     */
    private long topicId;

    /**
     * Positions of the praised rows whose results are still to come, oldest first; each
     * showPraiseResult takes the oldest and toggles that row's vote.
     */
    private final LinkedList<Integer> clickedPositions = new LinkedList<>();

    /**
     * Unsent text of the message dialog. It is restored when the dialog reopens and cleared only
     * after a successful submit.
     */
    private String draftContent = "";

    /**
     * Passes the id under "key_id", a different key from the "topicId" used by
     * ActivityLeaveMessageList.
     */
    public static void start(Context context, long topicId) {
        Intent intent = new Intent(context, ActivitySpecialTopicDetails.class);
        intent.putExtra("key_id", topicId);
        context.startActivity(intent);
    }

    private SpecialTopicDetailsContract.SpecialTopicDetailsPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_topic_details);
        ButterKnife.bind(this);
        // bindViews runs before topicId is read; none of its setup uses the id, only the click
        // handlers that fire later.
        bindViews();
        topicId = getIntent().getLongExtra("key_id", -1);
        // presenter is assigned only through setPresenter, so the load below depends on this
        // constructor passing itself back to the view.
        new SpecialTopicDetailsPresenterImpl(this);
        if (topicId != -1) {
            presenter.loadTopicDetails(buildTopicParams(topicId));
        }
    }

    /**
     * childrenId is added only for a logged-in user, so a guest can still load a topic. Example: a
     * guest opening topic 12 sends only topicId=12.
     */
    private Map<String, Object> buildTopicParams(long id) {
        Map<String, Object> params = new HashMap<>();
        params.put("topicId", id);
        if (UserSession.currentUser != null) {
            params.put("childrenId", UserSession.currentUser.getChildrenId());
        }
        return params;
    }

    private void bindViews() {
        mTvCommonHeaderTitle.setText("专题详情");

        mTvLeaveMesage.setText("留言");
        mTvLeaveMesage.setVisibility(View.VISIBLE);

        topicBooks = new ArrayList<>();
        topicAdapter = new AdapterSpecialTopic(context, topicBooks, 0);
        LinearLayoutManager topicManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRecyclerSpecialTopic.setLayoutManager(topicManager);
        mRecyclerSpecialTopic.setAdapter(topicAdapter);
        // Both lists sit inside a NestedScrollView; turning off their own nested scrolling lets
        // the outer view scroll the whole page as one.
        mRecyclerSpecialTopic.setNestedScrollingEnabled(false);
        mRecyclerSpecialTopic.setHasFixedSize(true);

        messages = new ArrayList<>();
        messageAdapter = new AdapterLeaveMessage(context, messages);
        LinearLayoutManager msgManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRecyclerLeaveMessage.setLayoutManager(msgManager);
        mRecyclerLeaveMessage.setAdapter(messageAdapter);
        mRecyclerLeaveMessage.setNestedScrollingEnabled(false);
        mRecyclerLeaveMessage.setHasFixedSize(true);

        messageAdapter.setPraiseListener(new AdapterLeaveMessage.LeaveMessagePraiseListener() {
            @Override
            public void onPraiseClick(long messageId, int position) {
                // Praise needs a child id, so a guest is sent to login and no position is saved.
                if (UserSession.currentUser != null) {
                    clickedPositions.add(position);
                    // Praise goes through the presenter's praiseMessage, and its result arrives in
                    // showPraiseResult.
                    presenter.praiseMessage(buildPraiseParams(messageId));
                } else {
                    ActivityLoginNew.start(context, 0);
                }
            }
        });
    }

    /**
     * Dereferences UserSession.currentUser without a check; its only caller checks login first.
     */
    private Map<String, Object> buildPraiseParams(long messageId) {
        Map<String, Object> params = new HashMap<>();
        params.put("childrenId", UserSession.currentUser.getChildrenId());
        params.put("messageId", messageId);
        return params;
    }


    /**
     * The header's right action and both write prompts share one branch that opens the message
     * dialog. The back area finishes the activity, and the see-more link opens the full list.
     */
    @OnClick({R.id.rl_function_left, R.id.tv_right_function, R.id.tv_write_leave_message, R.id.tv_write_leave_message2, R.id.tv_seek_to_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_function_left:
                finish();
                break;
            case R.id.tv_right_function:
            case R.id.tv_write_leave_message:
            case R.id.tv_write_leave_message2:
                if (UserSession.currentUser != null) {
                    // The dialog starts with draftContent, so text typed earlier and dismissed
                    // without a successful submit reappears.
                    final EditTextDialog dialog = new EditTextDialog(context, draftContent, 200);
                    dialog.withCancelable(true);
                    dialog.show();
                    dialog.setListener(new EditTextDialog.OnSubmitListener() {
                        @Override
                        public void onSubmit(String content) {
                            // Submitting goes through collectTopic; the response lands in
                            // showCollectResult.
                            presenter.collectTopic(buildCommentParams(content));
                        }
                    });
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            // Any dismissal, including one after submit, copies the current input
                            // into draftContent; showCollectResult clears it once the server
                            // accepts the message.
                            draftContent = dialog.getInputText();
                        }
                    });
                } else {
                    ActivityLoginNew.start(context, 0);
                }
                break;
            case R.id.tv_seek_to_more:
                if (UserSession.currentUser != null) {
                    if (topicId != -1) {
                        ActivityLeaveMessageList.start(context, topicId);
                    }
                } else {
                    ActivityLoginNew.start(context, 0);
                }
                break;
        }
    }

    private Map<String, Object> buildCommentParams(String content) {
        Map<String, Object> params = new HashMap<>();
        params.put("topicId", topicId);
        params.put("childrenId", UserSession.currentUser.getChildrenId());
        params.put("content", content);
        return params;
    }

    @Override
    public void showLoading(boolean value) {
        showLoading2(value);
    }

    @Override
    public void showTopicDetails(boolean result, BeanSpecialTopicDetails details, String msg) {
        if (result) {
            if (details != null) {
                Glide.with(context).load(details.topicCoverUrl).apply(CommonUtils.getImageOptions()).into(mRivImage);
                mTvContent.setText(details.description);
                topicAdapter.setItems(details.books);

                messageAdapter.setItems(details.messages);
                // With no messages only the second write prompt shows; otherwise the message
                // header and list show and that prompt hides. Example: 3 messages shows the list
                // while see-more keeps its layout visibility; 5 or more also makes see-more
                // visible, and this method never hides it again.
                if (details.messages == null || details.messages.size() == 0) {
                    mTvWriteLeaveMessage2.setVisibility(View.VISIBLE);
                    mRlMessage.setVisibility(View.GONE);
                    mRecyclerLeaveMessage.setVisibility(View.GONE);
                } else {
                    mTvWriteLeaveMessage2.setVisibility(View.GONE);
                    mRlMessage.setVisibility(View.VISIBLE);
                    mRecyclerLeaveMessage.setVisibility(View.VISIBLE);
                    if (details.messages.size() >= 5) {
                        mTvSeekToMore.setVisibility(View.VISIBLE);
                    }
                }
            }
            // The scroll view is revealed on any successful response, even when details is null.
            mNestedScrollView.setVisibility(View.VISIBLE);
        } else {
            showToast(msg);
        }
    }

    @Override
    public void showCollectResult(boolean result, String msg) {
        if (result) {
            // Clears the draft and reloads the whole details so the new message appears in the
            // preview.
            draftContent = "";
            presenter.loadTopicDetails(buildTopicParams(topicId));
        } else {
            showToast(msg);
        }
    }

    @Override
    public void showPraiseResult(boolean result, String msg) {
        Integer clickedPosition = clickedPositions.poll();
        if (result) {
            if (messageAdapter != null) {
                // Toggles the saved row locally; the details are not reloaded after a praise.
                messageAdapter.toggleVote(clickedPosition);
            }
        } else {
            showToast(msg);
        }
    }

    @Override
    public void setPresenter(SpecialTopicDetailsContract.SpecialTopicDetailsPresenter p) {
        presenter = p;
    }
}
