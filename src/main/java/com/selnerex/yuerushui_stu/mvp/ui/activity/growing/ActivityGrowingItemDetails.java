/*
 * Shows the detail screen for a single growth dynamic passed in through the intent. The dynamic
 * appears as a one-item horizontal AdapterGrowing list, with comment and praise tabs backed by two
 * fragments that share one container, and bottom buttons to comment and praise. Praise and comment
 * requests go through an InteractionContract presenter. The results arrive in onPraiseResult and
 * onCommentResult, which update the passed-in BeanDynamic in place, refresh the counters and post
 * events on EventBus. The tab and commentDraft fields carry state between click handlers
 * and those callbacks. onCreate must read the extras before bindViews, which dereferences dynamic
 * at once.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.growing;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.framework.frame.CommonBaseActivity;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanDynamic;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanEvent;
import com.selnerex.yuerushui_stu.mvp.ui.activity.user.login.ActivityLoginNew;
import com.selnerex.yuerushui_stu.mvp.ui.adapter.AdapterGrowing;
import com.selnerex.yuerushui_stu.mvp.ui.fragment.growing.FragmentGrowingComment;
import com.selnerex.yuerushui_stu.mvp.ui.fragment.growing.FragmentGrowingPraise;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.EditTextDialog;
import org.greenrobot.eventbus.EventBus;
import unnamed.InteractionContract;
import unnamed.InteractionPresenter;
import unnamed.ShareUtils;
import unnamed.UserHolder;

/**
 * @ClassName: ActivityGrowingItemDetails
 * @Description:成长详情
 */
public class ActivityGrowingItemDetails extends CommonBaseActivity implements InteractionContract.InteractionContractView {

    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;

    @BindView(R.id.rl_bar)
    RelativeLayout mRlBar;

    @BindView(R.id.recycler_growing)
    RecyclerView mRecyclerGrowing;

    @BindView(R.id.tv_common_header_title)
    TextView mTvCommonHeaderTitle;

    @BindView(R.id.iv_shared)
    ImageView mIvShared;

    @BindView(R.id.tv_comment)
    TextView mTvComment;

    @BindView(R.id.tv_praise)
    TextView mTvPraise;

    @BindView(R.id.fl_container)
    FrameLayout mFlContainer;

    @BindView(R.id.view_comment)
    View mViewComment;

    @BindView(R.id.view_praise)
    View mViewPraise;

    @BindView(R.id.iv_comment_bottom)
    ImageView mIvCommentBottom;

    @BindView(R.id.tv_comment_bottom)
    TextView mTvCommentBottom;

    @BindView(R.id.iv_praise_bottom)
    ImageView mIvPraiseBottom;

    @BindView(R.id.tv_praise_bottom)
    TextView mTvPraiseBottom;


    //fragment
    private FragmentManager fragmentManager;
    /**
     * Both tab fragments are added once in bindViews and only shown or hidden after that, so each
     * keeps its state when the tabs switch.
     */
    private FragmentGrowingComment commentFragment;
    private FragmentGrowingPraise praiseFragment;

    /**
     * Assigned only through setPresenter; null until then.
     */
    InteractionContract.InteractionContractPresenter presenter;


    //当前数据
    private AdapterGrowing adapter;
    /**
     * Holds exactly one element, the passed-in dynamic, so the adapter and this screen share the
     * same object.
     */
    private List<BeanDynamic> dynamics;

    //传来的bean
    private BeanDynamic dynamic;
    //该条目在列表中的位置
    private int position;
    //点赞列表点击的position
    private int clickedPosition;
    //当前为 0评论tab  1点赞列表tab
    private int tab = 0;
    //评论草稿
    private String commentDraft = "";


    /**
     * 启动该Activity
     *
     * @param context  上下文
     * @param position 点击的位置
     */
    public static void start(Context context, BeanDynamic dynamic, int position) {
        // The bean travels as a Parcelable extra, so the screen gets its own copy rather than the
        // caller's instance.
        Intent intent = new Intent(context, ActivityGrowingItemDetails.class);
        intent.putExtra("key_bean", dynamic);
        intent.putExtra("key_position", position);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_growing_item_details);
        ButterKnife.bind(this);

        // No null check follows, so starting this screen without key_bean fails in bindViews.
        dynamic = getIntent().getParcelableExtra("key_bean");
        // Defaults to 0 when the extra is absent. The value is only sent back in the praise event
        // so the caller can find its item.
        position = getIntent().getIntExtra("key_position", 0);

        bindViews();

        // The presenter is expected to register itself through setPresenter; no request is made
        // until a click.
        new InteractionPresenter(this);

        initAppBar();
    }


    private void bindViews() {
        mTvCommonHeaderTitle.setText("成长详情");
        // Only the voted branch sets the label text, so an unvoted dynamic keeps whatever text the
        // layout defines.
        if (dynamic.voted) {
            mIvPraiseBottom.setImageResource(R.drawable.icon_praise_red);
            mTvPraiseBottom.setTextColor(context.getResources().getColor(R.color.colorPraiseRed));
            mTvPraiseBottom.setText("已点赞");
        } else {
            mIvPraiseBottom.setImageResource(R.drawable.icon_praise_grey);
            mTvPraiseBottom.setTextColor(context.getResources().getColor(R.color.colorTvDefaultColor555));

        }
        mTvPraise.setText("点赞" + dynamic.voteCount);
        mTvComment.setText("评论" + dynamic.commentCount);

        fragmentManager = getSupportFragmentManager();
        commentFragment = FragmentGrowingComment.newInstance(dynamic);
        praiseFragment = FragmentGrowingPraise.newInstance(dynamic);

        // Both fragments are added to the same container in one transaction, and a second
        // transaction shows comments and hides praise. Commits run in order, so the comment tab,
        // tab 0, is visible at start.
        fragmentManager.beginTransaction()
                .add(R.id.fl_container, commentFragment)
                .add(R.id.fl_container, praiseFragment)
                .commit();
        fragmentManager.beginTransaction()
                .show(commentFragment)
                .hide(praiseFragment)
                .commit();

        dynamics = new ArrayList<>();
        dynamics.add(dynamic);

        adapter = new AdapterGrowing(context, dynamics, false, false);
        adapter.setShowActions(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerGrowing.setLayoutManager(layoutManager);
        mRecyclerGrowing.setAdapter(adapter);
        // With nested scrolling off, scrolling this list does not pass scroll events up to the
        // enclosing layout.
        mRecyclerGrowing.setNestedScrollingEnabled(false);
        mRecyclerGrowing.setHasFixedSize(true);

        // A praise tap inside the list item sends the same request as the bottom praise button, so
        // onPraiseResult toggles the shared dynamic in both cases.
        adapter.setPraiseListener(new AdapterGrowing.GrowingPraiseListener() {
            @Override
            public void onPraiseClick(long dynamicId, int position) {
                clickedPosition = position;
                presenter.loadInteractions(buildPraiseParams(dynamicId));
            }
        });
    }


    private void initAppBar() {
        mAppBarLayout.setExpanded(true);
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                float absOffset = Float.valueOf(Math.abs(verticalOffset));
                float totalAlphaChangeScrollRange = Float.valueOf(appBarLayout.getTotalScrollRange());
                int height = appBarLayout.getTotalScrollRange();
                int currentVerticalOffset = Math.abs(verticalOffset);

                //滑动渐变颜色
                if (currentVerticalOffset <= height) {
                    // verticalOffset is 0 when expanded and negative while collapsing. Example:
                    // range 300 and offset -150 give alpha (int)(150/300*255) = 127. A full
                    // collapse gives 255, and a zero range gives NaN, which the int cast turns
                    // into 0. The guard keeps alpha at or below 255.
                    mRlBar.setBackgroundColor(Color.argb((int) (currentVerticalOffset / (float) height * 255), 255, 255, 255));
                }
            }
        });
    }

    /**
     * 构建点赞的公共参数
     *
     * @return Map
     */
    private Map<String, Object> buildPraiseParams(long dynamicId) {
        // Example: dynamic 42 with current child 7 gives {dynamicId: 42, childrenId: 7}. It
        // dereferences UserHolder.currentUser, so a user must be present.
        Map<String, Object> map = new HashMap<>();
        map.put("dynamicId", dynamicId);
        map.put("childrenId", UserHolder.currentUser.getChildrenId());
        return map;
    }

    @OnClick({R.id.iv_shared, R.id.tv_function_left, R.id.ll_comment, R.id.ll_praise, R.id.ll_comment_bottom,
            R.id.ll_praise_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_function_left:
                finish();
                break;
            case R.id.ll_comment:
                // Switches only when the other tab is active, so tapping the current tab does not
                // commit another transaction.
                if (tab == 1) {
                    selectCommentTab();
                }
                break;
            case R.id.ll_praise:
                if (tab == 0) {
                    selectPraiseTab();
                }
                break;
            case R.id.ll_comment_bottom:
                // Commenting, praising and sharing all require a logged-in user; without one the
                // login screen opens with 0.
                if (UserHolder.currentUser != null) {
                    // Reopens with the saved draft, so text from a dismissed dialog is not lost.
                    EditTextDialog dialog = new EditTextDialog(context, commentDraft, 100, "说点什么吧...");
                    dialog.withCancelable(true);
                    dialog.show();
                    dialog.setListener(new EditTextDialog.OnSubmitListener() {
                        @Override
                        public void onSubmit(String content) {
                            presenter.submitInteraction(buildCommentParams(dynamic.dynamicId, dynamic.childrenId, UserHolder.currentUser.getChildrenId(), content));
                        }
                    });

                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            // Every dismissal stores the current input as the draft;
                            // onCommentResult clears it after a successful post.
                            commentDraft = dialog.getInputText();
                        }
                    });
                } else {
                    //跳转登录页
                    ActivityLoginNew.start(context, 0);
                }
                break;
            case R.id.ll_praise_bottom:
                if (UserHolder.currentUser != null) {
                    // One request serves both like and unlike; onPraiseResult decides which
                    // happened from the local voted flag.
                    presenter.loadInteractions(buildPraiseParams(dynamic.dynamicId));
                } else {
                    //跳转登录页
                    ActivityLoginNew.start(context, 0);
                }
                break;
            case R.id.iv_shared:
                if (UserHolder.currentUser != null) {
                    if (dynamic != null) {
                        ShareUtils.shareDynamic(dynamic, context, activity);
                    }
                } else {
                    //跳转登录页
                    ActivityLoginNew.start(context, 0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 构建评论的公共参数
     *
     * @return Map
     */
    private Map<String, Object> buildCommentParams(long subjectId, long childrenId, long replyerId, String replayContent) {
        // Example: subjectId 42, replyerId 7 and content "hi" give a map of exactly those three
        // keys.
        Map<String, Object> map = new HashMap<>();
        map.put("subjectId", subjectId);
        map.put("replyerId", replyerId);
        map.put("content", replayContent);
        return map;
    }

    private void selectCommentTab() {
        // Selects tab 0: it highlights the comment label, shows the comment indicator, then shows
        // the comment fragment and hides the praise fragment.
        tab = 0;
        mTvComment.setTextColor(getResources().getColor(R.color.colorTvDefaultColor333));
        mTvPraise.setTextColor(getResources().getColor(R.color.colorTvDefaultColor999));
        mViewComment.setVisibility(View.VISIBLE);
        mViewPraise.setVisibility(View.INVISIBLE);

        fragmentManager.beginTransaction()
                .show(commentFragment)
                .hide(praiseFragment)
                .commit();
    }

    private void selectPraiseTab() {
        // Mirror of selectCommentTab for tab 1.
        tab = 1;
        mTvComment.setTextColor(getResources().getColor(R.color.colorTvDefaultColor999));
        mTvPraise.setTextColor(getResources().getColor(R.color.colorTvDefaultColor333));
        mViewComment.setVisibility(View.INVISIBLE);
        mViewPraise.setVisibility(View.VISIBLE);

        fragmentManager.beginTransaction()
                .show(praiseFragment)
                .hide(commentFragment)
                .commit();
    }

    @Override
    public void showLoading(boolean isShow) {
        showLoadingDialog(isShow);
    }

    @Override
    public void onPraiseResult(boolean isSuccess, String tip) {
        if (isSuccess) {
            // The toggle trusts the local flag. Example: voted false with 5 votes becomes voted
            // true with 6, the red icon and the label "已点赞".
            if (dynamic.voted) {
                dynamic.voted = false;
                dynamic.voteCount--;
                mIvPraiseBottom.setImageResource(R.drawable.icon_praise_grey);
                mTvPraiseBottom.setTextColor(context.getResources().getColor(R.color.colorTvDefaultColor555));
                mTvPraiseBottom.setText("点赞");
            } else {
                dynamic.voted = true;
                dynamic.voteCount++;
                mIvPraiseBottom.setImageResource(R.drawable.icon_praise_red);
                mTvPraiseBottom.setTextColor(context.getResources().getColor(R.color.colorPraiseRed));
                mTvPraiseBottom.setText("已点赞");
            }
            mTvPraise.setText("点赞" + dynamic.voteCount);

            //通知列表更新
            BeanEvent event = new BeanEvent();
            // The event carries type 10 and this item's list position so its receivers can find
            // the entry; the bare integer 12 is posted next as a separate event.
            event.type = 10;
            event.object = position;
            EventBus.getDefault().post(event);

            //点赞刷新列表
            EventBus.getDefault().post(12);

        } else {
            showToast(tip);
        }
    }

    @Override
    public void onCommentResult(boolean isSuccess, String tip) {
        if (isSuccess) {
            // The count is raised locally without a reload; then the draft is cleared and the
            // integer 11 is posted on the bus.
            dynamic.commentCount++;
            mTvComment.setText("评论" + dynamic.commentCount);
            commentDraft = "";
            //通知列表更新
            EventBus.getDefault().post(11);
        } else {
            showToast(tip);
        }
    }

    @Override
    public void setPresenter(InteractionContract.InteractionContractPresenter presenter) {
        this.presenter = presenter;
    }
}
