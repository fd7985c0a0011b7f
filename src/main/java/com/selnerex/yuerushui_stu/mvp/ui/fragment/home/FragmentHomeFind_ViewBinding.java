/*
 * Connects the fragment's annotated fields and click handler to its inflated layout. The
 * constructor looks up each view by id, stores it in the matching fragment field, and for
 * clickable views attaches a listener that forwards to onViewClicked. Those clickable views are
 * also kept here, so unbind can remove their listeners and clear every field it set.
 */
package com.selnerex.yuerushui_stu.mvp.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnerex.yuerushui_stu.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FragmentHomeFind_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; set to null by unbind, which also marks this binding as cleared.
   */
  private FragmentHomeFind target;

  /**
   * The seven view fields keep each clickable view so unbind can detach its listener, including
   * views that have no matching field in the fragment.
   */
  private View viewIbPublish;

  private View viewLlDailyRecommend;

  private View viewTvMoreRecommend;

  private View viewTvMoreFamous;

  private View viewTvMorePatriarch;

  private View viewTvMoreGrowing;

  private View viewTvLogin;

  /**
   * Each required lookup throws if its id is missing from the layout or the view is of the wrong
   * type, so layout and field types must stay in step. Field assignment and listener setup follow
   * the order of the views in the layout class.
   */
  @UiThread
  public FragmentHomeFind_ViewBinding(final FragmentHomeFind target, View source) {
    this.target = target;

    View view;
    target.mRlFunctionLeft = Utils.findRequiredViewAsType(source, R.id.rl_function_left, "field 'mRlFunctionLeft'", RelativeLayout.class);
    target.mTvCommonHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_header_title, "field 'mTvCommonHeaderTitle'", TextView.class);
    target.mRecyclerviewFamous = Utils.findRequiredViewAsType(source, R.id.recycler_famous, "field 'mRecyclerviewFamous'", RecyclerView.class);
    target.mRivRecommend = Utils.findRequiredViewAsType(source, R.id.riv_recommend, "field 'mRivRecommend'", RoundedImageView.class);
    target.mTvBookNameRecommend = Utils.findRequiredViewAsType(source, R.id.tv_bookName_recommend, "field 'mTvBookNameRecommend'", TextView.class);
    target.mTvBookContentRecommend = Utils.findRequiredViewAsType(source, R.id.tv_bookContent_recommend, "field 'mTvBookContentRecommend'", TextView.class);
    target.mRecyclerviewPatriarch = Utils.findRequiredViewAsType(source, R.id.recycler_patriarch, "field 'mRecyclerviewPatriarch'", RecyclerView.class);
    target.mRecyclerviewGrowing = Utils.findRequiredViewAsType(source, R.id.recycler_growing, "field 'mRecyclerviewGrowing'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ib_publish, "field 'mIbPublish' and method 'onViewClicked'");
    target.mIbPublish = Utils.castView(view, R.id.ib_publish, "field 'mIbPublish'", ImageButton.class);
    viewIbPublish = view;
    // A debouncing listener ignores a rapid repeat click, so a double tap does not, for example,
    // open the picker chooser twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mLlGrowingContainer = Utils.findRequiredViewAsType(source, R.id.ll_growing_container, "field 'mLlGrowingContainer'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mLlNotLogin = Utils.findRequiredViewAsType(source, R.id.ll_not_login, "field 'mLlNotLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_daily_recommend, "field 'mLlDailyRecommend' and method 'onViewClicked'");
    target.mLlDailyRecommend = Utils.castView(view, R.id.ll_daily_recommend, "field 'mLlDailyRecommend'", LinearLayout.class);
    viewLlDailyRecommend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The "more" and login buttons have no fragment field; only their listener is attached.
    view = Utils.findRequiredView(source, R.id.tv_more_recommend, "method 'onViewClicked'");
    viewTvMoreRecommend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_famous, "method 'onViewClicked'");
    viewTvMoreFamous = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_patriarch, "method 'onViewClicked'");
    viewTvMorePatriarch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_growing, "method 'onViewClicked'");
    viewTvMoreGrowing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    viewTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Can run only once; a second call throws because target is already null. It clears every view
   * field the constructor set, then detaches and drops each stored clickable view's listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    FragmentHomeFind target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a call that fails partway still counts as cleared and cannot be repeated.
    this.target = null;

    target.mRlFunctionLeft = null;
    target.mTvCommonHeaderTitle = null;
    target.mRecyclerviewFamous = null;
    target.mRivRecommend = null;
    target.mTvBookNameRecommend = null;
    target.mTvBookContentRecommend = null;
    target.mRecyclerviewPatriarch = null;
    target.mRecyclerviewGrowing = null;
    target.mIbPublish = null;
    target.mNestedScrollView = null;
    target.mLlGrowingContainer = null;
    target.mRefreshLayout = null;
    target.mLlNotLogin = null;
    target.mLlDailyRecommend = null;

    // Removing each listener drops its hold on the fragment, whose onViewClicked every listener
    // calls.
    viewIbPublish.setOnClickListener(null);
    viewIbPublish = null;
    viewLlDailyRecommend.setOnClickListener(null);
    viewLlDailyRecommend = null;
    viewTvMoreRecommend.setOnClickListener(null);
    viewTvMoreRecommend = null;
    viewTvMoreFamous.setOnClickListener(null);
    viewTvMoreFamous = null;
    viewTvMorePatriarch.setOnClickListener(null);
    viewTvMorePatriarch = null;
    viewTvMoreGrowing.setOnClickListener(null);
    viewTvMoreGrowing = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
  }
}
