/*
 * Connects ActivityOtherHome's view fields and its click handler to a layout. The constructor
 * looks up each required view under source by id, stores it in the matching target field, and
 * gives the four clickable views a DebouncingOnClickListener that forwards to target.onViewClicked. It
 * keeps those four views so that unbind can detach their listeners, and unbind nulls every field
 * it set. Each instance binds once in the constructor and can unbind once.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.otherhome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnerex.yuerushui_stu.R;
import com.makeramen.roundedimageview.RoundedImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityOtherHome_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; null means the bindings have already been
   * cleared.
   */
  private ActivityOtherHome target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View viewBack;

  private View viewFunctionLeft;

  private View viewMoreGrowing;

  private View viewMoreExperence;

  @UiThread
  public ActivityOtherHome_ViewBinding(final ActivityOtherHome target, View source) {
    this.target = target;

    // Reused for every view that needs a listener, whether or not it also fills a field.
    View view;
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mRlBar = Utils.findRequiredViewAsType(source, R.id.rl_bar, "field 'mRlBar'", RelativeLayout.class);
    // This one view serves both as the mIvBack field and as a click source, so it is looked up
    // once, cast to ImageView, and then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_function_left, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.tv_function_left, "field 'mIvBack'", ImageView.class);
    viewFunctionLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_header_title, "field 'mTvTitle'", TextView.class);
    target.mRivIconUser = Utils.findRequiredViewAsType(source, R.id.riv_icon_user, "field 'mRivIconUser'", RoundedImageView.class);
    target.mTvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'mTvUser'", TextView.class);
    target.mTvDynamicNum = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_num, "field 'mTvDynamicNum'", TextView.class);
    target.mTvExperenceNum = Utils.findRequiredViewAsType(source, R.id.tv_experence_num, "field 'mTvExperenceNum'", TextView.class);
    target.mTvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'mTvReadNum'", TextView.class);
    target.mRecyclerGrowing = Utils.findRequiredViewAsType(source, R.id.recycler_growing, "field 'mRecyclerGrowing'", RecyclerView.class);
    target.mRecyclerExperence = Utils.findRequiredViewAsType(source, R.id.recycler_experence, "field 'mRecyclerExperence'", RecyclerView.class);
    target.mRlGrowing = Utils.findRequiredViewAsType(source, R.id.rl_growing, "field 'mRlGrowing'", RelativeLayout.class);
    target.mRlExperence = Utils.findRequiredViewAsType(source, R.id.rl_experence, "field 'mRlExperence'", RelativeLayout.class);
    // mViewLine is a plain View, so no type cast is requested.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mLlContentContainer = Utils.findRequiredViewAsType(source, R.id.ll_content_container, "field 'mLlContentContainer'", LinearLayout.class);
    target.mLlNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'mLlNoData'", LinearLayout.class);
    // iv_back gets a listener but fills no field of target.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_growing, "method 'onViewClicked'");
    viewMoreGrowing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_experence, "method 'onViewClicked'");
    viewMoreExperence = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityOtherHome target = this.target;
    // A second call fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field means the activity holds no view references after unbinding.
    target.mAppBarLayout = null;
    target.mRlBar = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRivIconUser = null;
    target.mTvUser = null;
    target.mTvDynamicNum = null;
    target.mTvExperenceNum = null;
    target.mTvReadNum = null;
    target.mRecyclerGrowing = null;
    target.mRecyclerExperence = null;
    target.mRlGrowing = null;
    target.mRlExperence = null;
    target.mViewLine = null;
    target.mLlContentContainer = null;
    target.mLlNoData = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // target.
    viewFunctionLeft.setOnClickListener(null);
    viewFunctionLeft = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewMoreGrowing.setOnClickListener(null);
    viewMoreGrowing = null;
    viewMoreExperence.setOnClickListener(null);
    viewMoreExperence = null;
  }
}
