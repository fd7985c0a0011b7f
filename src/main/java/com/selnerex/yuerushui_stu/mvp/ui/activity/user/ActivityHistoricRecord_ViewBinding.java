/*
 * Wires the historic-record activity's views for ButterKnife. The constructor looks up each
 * required view in the source hierarchy and stores it into the activity's fields. Clicks on the
 * left header button, the right header button and the tv_toLook view all go to the activity's
 * single onViewClicked, which tells them apart by view id. unbind reverses this once, nulling the
 * activity's fields and detaching the three click listeners it kept references to.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnerex.yuerushui_stu.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityHistoricRecord_ViewBinding implements Unbinder {
  private ActivityHistoricRecord target;

  /**
   * Kept only so unbind can remove its click listener; the two View fields below serve the same
   * purpose.
   */
  private View functionLeftView;

  private View rightFunctionView;

  private View toLookView;

  @UiThread
  public ActivityHistoricRecord_ViewBinding(final ActivityHistoricRecord target, View source) {
    this.target = target;

    View view;
    // Looked up once as a plain View so that the same instance both fills the field and receives
    // the click listener.
    view = Utils.findRequiredView(source, R.id.tv_function_left, "field 'tvFunctionLeft' and method 'onViewClicked'");
    target.tvFunctionLeft = Utils.castView(view, R.id.tv_function_left, "field 'tvFunctionLeft'", TextView.class);
    functionLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.mTvCommonHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_header_title, "field 'mTvCommonHeaderTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_function, "field 'mTvRightFunction' and method 'onViewClicked'");
    target.mTvRightFunction = Utils.castView(view, R.id.tv_right_function, "field 'mTvRightFunction'", TextView.class);
    rightFunctionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.mSwipeMenuRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipeMenuRecyclerView, "field 'mSwipeMenuRecyclerView'", SwipeMenuRecyclerView.class);
    target.mLlEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_container, "field 'mLlEmptyView'", LinearLayout.class);
    target.mTvEmptyContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvEmptyContent'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.recycler_refresh, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    // No activity field is filled for tv_toLook; the view is looked up only to receive a click
    // handler.
    view = Utils.findRequiredView(source, R.id.tv_toLook, "method 'onViewClicked'");
    toLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityHistoricRecord target = this.target;
    // A second unbind hits this check because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later unbind stops at the check above instead of
    // touching released views.
    this.target = null;

    target.tvFunctionLeft = null;
    target.mTvCommonHeaderTitle = null;
    target.mTvRightFunction = null;
    target.mSwipeMenuRecyclerView = null;
    target.mLlEmptyView = null;
    target.mTvEmptyContent = null;
    target.mRefreshLayout = null;

    // Listeners are removed as well as the references dropped, so a click arriving after unbind
    // cannot call into the released activity.
    functionLeftView.setOnClickListener(null);
    functionLeftView = null;
    rightFunctionView.setOnClickListener(null);
    rightFunctionView = null;
    toLookView.setOnClickListener(null);
    toLookView = null;
  }
}
