/*
 * Binds fourteen ActivityGrowingItemDetails views to its fields by id and installs click listeners
 * on six views, all of which forward the clicked view to the single onViewClicked switch. unbind
 * clears every field and listener so the activity is no longer referenced. Each bound click view
 * is kept in its own field so unbind can reach it.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.growing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnerex.yuerushui_stu.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityGrowingItemDetails_ViewBinding implements Unbinder {
  private ActivityGrowingItemDetails target;

  /**
   * Each of these six fields keeps one view that received a click listener, so unbind can detach
   * it later.
   */
  private View sharedView;

  private View backView;

  private View commentTabView;

  private View praiseTabView;

  private View commentBottomView;

  private View praiseBottomView;

  @UiThread
  public ActivityGrowingItemDetails_ViewBinding(final ActivityGrowingItemDetails target,
      View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call both locates the view and casts it to the field's type. The
    // description string names the field it fills.
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mRlBar = Utils.findRequiredViewAsType(source, R.id.rl_bar, "field 'mRlBar'", RelativeLayout.class);
    target.mRecyclerGrowing = Utils.findRequiredViewAsType(source, R.id.recycler_growing, "field 'mRecyclerGrowing'", RecyclerView.class);
    target.mTvCommonHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_header_title, "field 'mTvCommonHeaderTitle'", TextView.class);
    // The share icon is looked up once and used twice: it is cast into mIvShared and also given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.iv_shared, "field 'mIvShared' and method 'onViewClicked'");
    target.mIvShared = Utils.castView(view, R.id.iv_shared, "field 'mIvShared'", ImageView.class);
    sharedView = view;
    // Every listener passes the clicked view itself, so onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    target.mTvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'mTvPraise'", TextView.class);
    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
    // The two tab indicators are plain View fields, so no cast is needed.
    target.mViewComment = Utils.findRequiredView(source, R.id.view_comment, "field 'mViewComment'");
    target.mViewPraise = Utils.findRequiredView(source, R.id.view_praise, "field 'mViewPraise'");
    target.mIvCommentBottom = Utils.findRequiredViewAsType(source, R.id.iv_comment_bottom, "field 'mIvCommentBottom'", ImageView.class);
    target.mTvCommentBottom = Utils.findRequiredViewAsType(source, R.id.tv_comment_bottom, "field 'mTvCommentBottom'", TextView.class);
    target.mIvPraiseBottom = Utils.findRequiredViewAsType(source, R.id.iv_praise_bottom, "field 'mIvPraiseBottom'", ImageView.class);
    target.mTvPraiseBottom = Utils.findRequiredViewAsType(source, R.id.tv_praise_bottom, "field 'mTvPraiseBottom'", TextView.class);
    // From here the remaining ids are click-only: each view gets a forwarding listener but no
    // activity field.
    view = Utils.findRequiredView(source, R.id.tv_function_left, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comment, "method 'onViewClicked'");
    commentTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_praise, "method 'onViewClicked'");
    praiseTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comment_bottom, "method 'onViewClicked'");
    commentBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_praise_bottom, "method 'onViewClicked'");
    praiseBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Must run at most once; target is nulled first, so a second call throws instead of clearing
   * again.
   */
  @Override
  @CallSuper
  public void unbind() {
    ActivityGrowingItemDetails target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is set to null so the activity keeps no view references
    // after unbinding.
    target.mAppBarLayout = null;
    target.mRlBar = null;
    target.mRecyclerGrowing = null;
    target.mTvCommonHeaderTitle = null;
    target.mIvShared = null;
    target.mTvComment = null;
    target.mTvPraise = null;
    target.mFlContainer = null;
    target.mViewComment = null;
    target.mViewPraise = null;
    target.mIvCommentBottom = null;
    target.mTvCommentBottom = null;
    target.mIvPraiseBottom = null;
    target.mTvPraiseBottom = null;

    // Listeners are removed from the stored views before the references are dropped, so later
    // clicks no longer reach the activity.
    sharedView.setOnClickListener(null);
    sharedView = null;
    backView.setOnClickListener(null);
    backView = null;
    commentTabView.setOnClickListener(null);
    commentTabView = null;
    praiseTabView.setOnClickListener(null);
    praiseTabView = null;
    commentBottomView.setOnClickListener(null);
    commentBottomView = null;
    praiseBottomView.setOnClickListener(null);
    praiseBottomView = null;
  }
}
