/*
 * Shows another child's home page: counts, name, avatar and two lists of posts, loaded by a
 * presenter for the child id passed in the launch intent. onCreate binds views, registers for bus
 * events, sets up both lists and the collapsing header, then asks the presenter to load, and the
 * presenter reports back through the show methods. A praise click in either list stores the row in
 * its list's queue of clicked positions and calls the presenter, and the matching result callback
 * toggles the oldest of them.
 * Actions that need a signed-in user open the login screen instead when UserSession.currentUser is
 * null.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.otherhome;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.framework.frame.CommonBaseActivity;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanDynamic;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanEvent;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanExperence;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanOtherHome;
import com.selnerex.yuerushui_stu.mvp.ui.activity.user.login.ActivityLoginNew;
import com.selnerex.yuerushui_stu.mvp.ui.adapter.AdapterGrowing;
import com.selnerex.yuerushui_stu.mvp.ui.adapter.AdapterOtherExperence;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.CommonUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.bumptech.glide.Glide;
import unnamed.OtherHomeContract;
import unnamed.OtherHomePresenter;
import unnamed.UserSession;

public class ActivityOtherHome extends CommonBaseActivity implements OtherHomeContract.OtherHomeContractView {
    /**
     * Row indexes of the praise clicks in the growing list still waiting for
     * showDynamicPraiseResult, oldest first.
     */
    private final LinkedList<Integer> clickedPositions = new LinkedList<>();
    /**
     * Row indexes of the praise clicks in the experence list still waiting for
     * showPerceptionPraiseResult, oldest first.
     */
    private final LinkedList<Integer> clickedExperencePositions = new LinkedList<>();
    private long childId;
    /**
     * The extra key must match the one read in onCreate, spelling included.
     */
    public static void start(Context context, long childId) {
        Intent starter = new Intent(context, ActivityOtherHome.class);
        starter.putExtra("childernId", childId);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_home);
        // Binding must run after setContentView and before bindViews and initAppBar, because both
        // use the bound view fields.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy, so the bus stops delivering events to a
        // destroyed screen.
        EventBus.getDefault().register(this);
        // Falls back to -1 when the extra is absent, and that value is then sent as ownerId.
        childId = getIntent().getLongExtra("childernId", -1);
        bindViews();
        initAppBar();
        // The constructed object is not kept here. presenter is assigned only in setPresenter, so
        // the next line depends on it having been set by this point.
        new OtherHomePresenter(this);
        presenter.loadOtherHome(buildOwnerParams(childId));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BeanEvent message) {
        // Only type 10 is handled: its object is cast to an int row index and toggled in the
        // growing list. Other event types are ignored.
        if (10 == message.type) {
            int position = (int) message.object;
            growingAdapter.toggleVote(position);
        }
    }

    /**
     * The visitor id is added only when someone is signed in, so an anonymous visit sends ownerId
     * alone.
     */
    private Map<String, Object> buildOwnerParams(long childId) {
        Map<String, Object> params = new HashMap<>();
        params.put("ownerId", childId);
        if (null != UserSession.currentUser) {
            params.put("visitorId", UserSession.currentUser.getChildrenId());
        }
        return params;
    }

    /**
     * Reads currentUser without a null check, so it must only be called after a signed-in check,
     * as its one caller does.
     */
    private Map<String, Object> buildDynamicParams(long dynamicId) {
        Map<String, Object> params = new HashMap<>();
        params.put("dynamicId", dynamicId);
        params.put("childrenId", UserSession.currentUser.getChildrenId());
        return params;
    }

    /**
     * Same precondition as buildDynamicParams: it is only called after the listener has checked
     * for a signed-in user.
     */
    private Map<String, Object> buildPerceptionParams(long perceptionId) {
        Map<String, Object> params = new HashMap<>();
        params.put("perceptionId", perceptionId);
        params.put("childrenId", UserSession.currentUser.getChildrenId());
        return params;
    }

    private void bindViews() {
        // 生长/成长点
        growingList = new ArrayList<>();
        // The list starts empty; server data reaches the adapter later through setItems in
        // showOtherHome.
        growingAdapter = new AdapterGrowing(context, growingList, false, false);
        LinearLayoutManager llmGrowing = new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false);
        mRecyclerGrowing.setLayoutManager(llmGrowing);
        mRecyclerGrowing.setAdapter(growingAdapter);
        mRecyclerGrowing.setNestedScrollingEnabled(false);
        mRecyclerGrowing.setHasFixedSize(true);
        growingAdapter.setPraiseListener(new AdapterGrowing.GrowingPraiseListener() {
            @Override
            public void onPraiseClick(long dynamicId, int position) {
                // A signed-in user has the row recorded and the praise sent. Anyone else is sent
                // to login, and no position is queued.
                if (null != UserSession.currentUser) {
                    clickedPositions.add(position);
                    presenter.praiseDynamic(buildDynamicParams(dynamicId));
                } else {
                    ActivityLoginNew.start(context, 1);
                }
            }
        });
        // 体验/感知
        experenceList = new ArrayList<>();
        experenceAdapter = new AdapterOtherExperence(context, experenceList);
        LinearLayoutManager llmExperence = new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false);
        mRecyclerExperence.setLayoutManager(llmExperence);
        mRecyclerExperence.setAdapter(experenceAdapter);
        mRecyclerExperence.setNestedScrollingEnabled(false);
        mRecyclerExperence.setHasFixedSize(true);
        experenceAdapter.setPraiseListener(new AdapterOtherExperence.PraiseListener() {
            @Override
            public void onPraiseClick(long perceptionId, int position) {
                if (null != UserSession.currentUser) {
                    clickedExperencePositions.add(position);
                    // Praise in this second list goes through praisePerception, and its result
                    // arrives in showPerceptionPraiseResult.
                    presenter.praisePerception(buildPerceptionParams(perceptionId));
                } else {
                    ActivityLoginNew.start(context, 1);
                }
            }
        });
    }

    private void initAppBar() {
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // result is the fraction of the header scrolled away, from 0 when fully open to 1
                // when fully collapsed.
                float result = Float.valueOf(Math.abs(verticalOffset)) /
                        Float.valueOf(appBarLayout.getTotalScrollRange());
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                int verticalOffsetNoNegative = Math.abs(verticalOffset);
                if (verticalOffsetNoNegative <= totalScrollRange) {
                    // Example: a range of 400 and an offset of -280 give 280/400*255 = 178.5,
                    // truncated to 178. With a range of 0 and an offset of 0, 0f/0f is NaN, which
                    // casts to alpha 0.
                    int alpha = (int) ((float) verticalOffsetNoNegative
                            / (float) totalScrollRange * 255f);
                    mRlBar.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                    // From 70% collapsed onward the white bar is mostly opaque, so the black back
                    // icon and the title are shown. Below that, and when result is NaN, the white
                    // icon is used and the title is hidden.
                    if (result >= 0.7) {
                        mIvBack.setImageDrawable(getResources().getDrawable(R.drawable.icon_back_black));
                        mIvBack.setVisibility(View.VISIBLE);
                        mTvTitle.setVisibility(View.VISIBLE);
                    } else {
                        mIvBack.setImageDrawable(getResources().getDrawable(R.drawable.icon_back_white));
                        mIvBack.setVisibility(View.VISIBLE);
                        mTvTitle.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_function_left, R.id.tv_more_growing,
            R.id.tv_more_experence})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both the back view and the function-left view close the screen.
            case R.id.iv_back:
            case R.id.tv_function_left:
                finish();
                break;
            case R.id.tv_more_growing:
                // The "more" views need a signed-in user; otherwise the login screen opens
                // instead.
                if (null != UserSession.currentUser) {
                    ActivityOtherGrowing.start(context, childId);
                } else {
                    ActivityLoginNew.start(context, 1);
                }
                break;
            case R.id.tv_more_experence:
                if (null != UserSession.currentUser) {
                    ActivityOtherExperence.start(context, childId);
                } else {
                    ActivityLoginNew.start(context, 1);
                }
                break;
        }
    }

    /**
     * These fields are filled by ActivityOtherHome_ViewBinding when ButterKnife.bind runs and are
     * cleared again by its unbind.
     */
    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.rl_bar)
    RelativeLayout mRlBar;
    /**
     * mIvBack is bound to tv_function_left, not to iv_back; iv_back only acts as a click target.
     */
    @BindView(R.id.tv_function_left)
    ImageView mIvBack;
    @BindView(R.id.tv_common_header_title)
    TextView mTvTitle;
    @BindView(R.id.riv_icon_user)
    RoundedImageView mRivIconUser;
    @BindView(R.id.tv_user)
    TextView mTvUser;
    @BindView(R.id.tv_dynamic_num)
    TextView mTvDynamicNum;
    @BindView(R.id.tv_experence_num)
    TextView mTvExperenceNum;
    @BindView(R.id.tv_read_num)
    TextView mTvReadNum;

    @BindView(R.id.recycler_growing)
    RecyclerView mRecyclerGrowing;
    @BindView(R.id.recycler_experence)
    RecyclerView mRecyclerExperence;
    @BindView(R.id.rl_growing)
    RelativeLayout mRlGrowing;
    @BindView(R.id.rl_experence)
    RelativeLayout mRlExperence;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.ll_content_container)
    LinearLayout mLlContentContainer;
    @BindView(R.id.ll_no_data)
    LinearLayout mLlNoData;
    /**
     * bindViews creates these lists and adapters. The adapters later receive server lists through
     * setItems and setData.
     */
    private List<BeanDynamic> growingList;
    private AdapterGrowing growingAdapter;
    private List<BeanExperence> experenceList;
    private AdapterOtherExperence experenceAdapter;

    @Override
    public void showLoading(boolean show) {
        showLoadingDialog(show);
    }

    @Override
    public void showOtherHome(boolean success, BeanOtherHome otherHome, String msg) {
        // A successful call with a null body changes nothing on screen.
        if (success) {
            if (null != otherHome) {
                // String concatenation turns each count into text before it is set.
                mTvDynamicNum.setText("" + otherHome.dynamicCount);
                mTvExperenceNum.setText("" + otherHome.perceptionCount);
                mTvReadNum.setText("" + otherHome.readingCount);
                mTvTitle.setText(otherHome.childrenName);
                mTvUser.setText(otherHome.childrenName);
                Glide.with(context).load(otherHome.childrenAvatarUrl)
                    .apply(CommonUtils.defaultRequestOptions()).into(mRivIconUser);
                // The no-data view shows only when both lists are null or empty. Otherwise the
                // content shows, and each section whose list is empty is hidden on its own.
                if ((null == otherHome.dynamicList || 0 == otherHome.dynamicList.size()) &&
                        (null == otherHome.perceptionList || 0 == otherHome.perceptionList.size())) {
                    mLlContentContainer.setVisibility(View.GONE);
                    mLlNoData.setVisibility(View.VISIBLE);
                } else {
                    mLlContentContainer.setVisibility(View.VISIBLE);
                    mLlNoData.setVisibility(View.GONE);
                    if (null == otherHome.dynamicList || 0 >= otherHome.dynamicList.size()) {
                        mRlGrowing.setVisibility(View.GONE);
                    }
                    // The list is passed to the adapter even when it is null or empty, after its
                    // section has been hidden.
                    growingAdapter.setItems(otherHome.dynamicList);
                    if (null == otherHome.perceptionList || 0 >= otherHome.perceptionList.size()) {
                        mRlExperence.setVisibility(View.GONE);
                    }
                    experenceAdapter.setData(otherHome.perceptionList);
                }


            }
        } else {
            showToast(msg);
        }
    }

    @Override
    public void showDynamicPraiseResult(boolean success, String msg) {
        Integer clickedPosition = clickedPositions.poll();
        if (success) {
            // Toggles the row that was queued when the praise was sent.
            growingAdapter.toggleVote(clickedPosition);
        } else {
            showToast(msg);
        }
    }

    @Override
    public void showPerceptionPraiseResult(boolean success, String msg) {
        Integer clickedExperencePosition = clickedExperencePositions.poll();
        if (success) {
            experenceAdapter.toggleVote(clickedExperencePosition);
        } else {
            showToast(msg);
        }
    }

    /**
     * Assigned only through setPresenter and null until then.
     */
    OtherHomeContract.OtherHomeContractPresenter presenter;

    @Override
    public void setPresenter(OtherHomeContract.OtherHomeContractPresenter presenter) {
        this.presenter = presenter;
    }
}
