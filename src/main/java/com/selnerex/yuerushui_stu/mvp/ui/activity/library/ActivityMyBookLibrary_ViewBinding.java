/*
 * Wires ActivityMyBookLibrary's header title, list and refresh layout to its fields, and routes
 * the back and scan views to onViewClicked. The two clickable views are kept so unbind can remove
 * their listeners. unbind clears everything and may run only once.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.library;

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

public class ActivityMyBookLibrary_ViewBinding implements Unbinder {
  private ActivityMyBookLibrary target;

  private View viewBack;

  private View viewScan;

  @UiThread
  public ActivityMyBookLibrary_ViewBinding(ActivityMyBookLibrary target, View source) {
    this.target = target;

    View view;
    target.mTvCommonHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_header_title, "field 'mTvCommonHeaderTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.recycler_refresh, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    // The back and scan views have no field in the activity; they are stored only here for unbind.
    view = Utils.findRequiredView(source, R.id.tv_function_left, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scan, "method 'onViewClicked'");
    viewScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityMyBookLibrary target = this.target;
    // A second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCommonHeaderTitle = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    // Removing the listeners drops the wrappers, which hold a reference to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewScan.setOnClickListener(null);
    viewScan = null;
  }
}
