/*
 * Shows the comments on one growth dynamic, five per page, and lets a logged-in user reply to
 * other users' comments through a dialog. The dynamic is read from the arguments in onAttach,
 * before initView asks the presenter for page 1. showComments then replaces the list for loadType
 * 0 or 1 and appends to it for loadType 2. A successful reply, or an Integer 11 posted on the
 * event bus, reloads from page 1. Pull-to-refresh is switched off, so further pages come only from
 * load-more.
 */
package com.selnerex.yuerushui_stu.mvp.ui.fragment.growing;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teldero.framework.frame.BaseFragment;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanComment;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanDynamic;
import com.selnerex.yuerushui_stu.mvp.ui.activity.user.login.ActivityLoginNew;
import com.selnerex.yuerushui_stu.mvp.ui.adapter.AdapterComment;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.UserHolder;
import unnamed.EditTextDialog;
import unnamed.CommentContract;
import unnamed.CommentPresenter;
import unnamed.LoadMoreFooter;
import unnamed.SimpleRefreshListener;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FragmentGrowingComment extends BaseFragment implements CommentContract.View {

    @BindView(R.id.recyclerView_comment)
    RecyclerView mRecyclerComment;
    AdapterComment adapter;
    CommentContract.Presenter presenter;
    BeanDynamic dynamic;
    List<BeanComment> comments;
    Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    /**
     * 评论草稿
     */
    private String draftContent = "";

    public static FragmentGrowingComment newInstance(BeanDynamic bean) {
        FragmentGrowingComment fragment = new FragmentGrowingComment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_bean", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_growing_comment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Read here rather than in initView because buildCommentParams needs dynamic.dynamicId,
        // and onAttach runs before the view is created.
        dynamic = getArguments().getParcelable("key_bean");
    }

    @Override
    protected void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        // This registration is paired with the unregister in onDestroyView, so each new view
        // registers exactly once; EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);
        new CommentPresenter(this);
        initAdapter();
        initRefreshLayout();

        // loadType 0 marks the first load. page and loadType are declared further down and are
        // reset here so that each new view starts from page 1.
        loadType = 0;
        page = 1;
        presenter.loadComments(buildCommentParams(page));
    }

    private Map<String, Object> buildCommentParams(int pageNum) {
        Map<String, Object> parames = new HashMap<>();
        parames.put("subjectId", dynamic.dynamicId);
        parames.put("page", pageNum);
        parames.put("limit", pageSize);
        return parames;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Integer value) {
        if (11 == value.intValue()) {
            loadType = 0;
            page = 1;
            presenter.loadComments(buildCommentParams(page));
        }
    }

    private void initAdapter() {
        comments = new ArrayList<>();
        adapter = new AdapterComment(context, comments, R.layout.item_recyclerview_growing_comment);
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRecyclerComment.setLayoutManager(manager);
        mRecyclerComment.setAdapter(adapter);
        mRecyclerComment.setNestedScrollingEnabled(false);
        mRecyclerComment.setHasFixedSize(true);
        adapter.setReplyListener(new AdapterComment.OnCommentClickListener() {
            @Override
            public void onCommentClick(final BeanComment comment) {
                if (UserHolder.currentUser != null) {
                    // A reply to one's own comment is refused, judged by comparing the comment's
                    // replyerId with the current child id.
                    if (comment.replyerId == UserHolder.currentUser.getChildrenId()) {
                        showToast("不能回复自己的评论");
                        return;
                    }
                    // The dialog opens with the last unsent draft. When the comment's replyerName
                    // is not empty, that name prefixed with @ is passed as the last argument.
                    final EditTextDialog replyDialog = new EditTextDialog(context, draftContent, 100, !TextUtils.isEmpty(comment.replyerName) ? "@" + comment.replyerName : "");
                    replyDialog.withCancelable(true);
                    replyDialog.show();
                    replyDialog.setListener(new EditTextDialog.OnSubmitListener() {
                        @Override
                        public void onSubmit(String content) {
                            // The comment's replyerId goes in as commentatorId, and the current
                            // child's id goes in as replyerId.
                            presenter.submitComment(buildReplyParams(dynamic.dynamicId, comment.replyerId, UserHolder.currentUser.getChildrenId(), content));
                        }
                    });
                    replyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Whatever text the dialog holds when it closes, sent or not, becomes
                            // the draft for the next reply dialog. onReplyResult clears it only
                            // after a successful send.
                            draftContent = replyDialog.getInputText();
                        }
                    });
                } else {
                    // Without a user, the tap opens the login screen instead of the dialog.
                    ActivityLoginNew.start(context, 0);
                }
            }
        });
    }

    /**
     * 加载更多辅助值
     */
    int page;
    private int loadType = 0;
    private int pageSize = 5;

    private void initRefreshLayout() {
        new ProgressLayout(context);

        // Load-more starts enabled before any result arrives; showComments then sets it from the
        // size of each page.
        enableLoadMore();

        // With refresh disabled, a pull does not reach onRefresh. Reloads from page 1 come from
        // initView, the event and a successful reply.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnRefreshListener(new SimpleRefreshListener() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                enableLoadMore();
                loadType = 1;
                page = 1;
                presenter.loadComments(buildCommentParams(page));
                mRefreshLayout.e();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                loadType = 2;
                presenter.loadComments(buildCommentParams(page + 1));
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

    private void disableLoadMore() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadmore(false);
            mRefreshLayout.setBottomView(new LoadMoreFooter(context));
        }
    }

    private Map<String, Object> buildReplyParams(long subId, long comId, long reId, String content) {
        Map<String, Object> params = new HashMap<>();
        params.put("subjectId", subId);
        params.put("commentatorId", comId);
        params.put("replyerId", reId);
        params.put("content", content);
        return params;
    }

    @Override
    public void showRefreshing(boolean show) {
        showLoading(show);
    }

    @Override
    public void showComments(boolean success, List<BeanComment> commonList, String msg) {
        if (success) {
            // 初始化数据
            if (loadType == 0 || loadType == 1) {
                // From here, comments is the list the presenter handed over, and later pages are
                // appended into it. With pageSize 5, a first result of 5 turns load-more on and a
                // result of 3 turns it off.
                comments = commonList;
                adapter.setItems(comments);
                if (commonList != null && commonList.size() >= pageSize) {
                    enableLoadMore();
                } else {
                    disableLoadMore();
                }
            } else if (loadType == 2) {
                // Load-more asked for page + 1, and page advances only when that page has items.
                // So 5 new items make page 2 and keep load-more on, 2 items make page 2 and turn
                // it off, and none leave page unchanged and turn it off.
                if (commonList != null && commonList.size() > 0) {
                    page++;
                    comments.addAll(commonList);
                    adapter.setItems(comments);
                }
                if (commonList != null && commonList.size() >= pageSize) {
                    enableLoadMore();
                } else {
                    disableLoadMore();
                }
            }
        } else {
            showToast(msg);
        }
    }

    @Override
    public void onReplyResult(boolean success, String message) {
        if (success) {
            // The draft is cleared and the list reloaded from page 1 so that the new reply
            // appears. On failure, the draft saved by the dismiss listener stays for another try.
            draftContent = "";
            loadType = 0;
            page = 1;
            presenter.loadComments(buildCommentParams(page));
        } else {
            showToast(message);
        }
    }

    @Override
    public void setPresenter(CommentContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
