/*
 * Connects an ActivityMyAppointmentList to its layout. The title, RecyclerView and
 * TwinklingRefreshLayout are looked up by id and written into the activity's fields. The back area
 * gets a listener that calls the activity's no-argument onViewClicked. unbind clears those fields
 * and that listener; it nulls the target first, so a second call throws.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.space;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnerex.yuerushui_stu.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityMyAppointmentList_ViewBinding implements Unbinder {
  private ActivityMyAppointmentList target;

  private View rlFunctionLeft;

  @UiThread
  public ActivityMyAppointmentList_ViewBinding(ActivityMyAppointmentList target, View source) {
    this.target = target;

    target.mTvCommonHeaderTitle = Utils.findRequiredViewAsType(source,
        R.id.tv_common_header_title, "field 'mTvCommonHeaderTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source,
        R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source,
        R.id.recycler_refresh, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_function_left, "method 'onViewClicked'");
    rlFunctionLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's handler takes no view, so the clicked view is dropped here.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityMyAppointmentList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCommonHeaderTitle = null;
    target.mRecyclerView = null;
    // Once this is null, the activity's enableLoadMore and disableLoadMore do nothing, since both
    // check mRefreshLayout first.
    target.mRefreshLayout = null;

    rlFunctionLeft.setOnClickListener(null);
    rlFunctionLeft = null;
  }
}
