/*
 * Binds ActivityBookSortNew to its layout. The constructor stores the left header button, the
 * title and the recycler in the activity's fields, and it routes clicks on that button to
 * onViewClicked, which finishes the activity. unbind nulls those fields and removes the listener.
 * It can succeed only once, because a second call finds target null and throws
 * IllegalStateException.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.sort;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnerex.yuerushui_stu.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityBookSortNew_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private ActivityBookSortNew target;

  /**
   * Kept separately so the click listener can be removed after the activity's field for the same
   * view is nulled.
   */
  private View viewFunctionLeft;

  @UiThread
  public ActivityBookSortNew_ViewBinding(ActivityBookSortNew target, View source) {
    this.target = target;

    View view;
    // rl_function_left is both a field and the click source, so it is looked up once and reused
    // for the typed field and the listener.
    view = Utils.findRequiredView(source, R.id.rl_function_left, "field 'mRlFunctionLeft' and method 'onViewClicked'");
    target.mRlFunctionLeft = Utils.findRequiredViewAsType(view, R.id.rl_function_left, "field 'mRlFunctionLeft'", RelativeLayout.class);
    viewFunctionLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvCommonHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_header_title, "field 'mTvCommonHeaderTitle'", TextView.class);
    target.mRecyclerviewSort = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerviewSort'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the activity reachable for nulling its fields after the member is
    // cleared.
    ActivityBookSortNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlFunctionLeft = null;
    target.mTvCommonHeaderTitle = null;
    target.mRecyclerviewSort = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    viewFunctionLeft.setOnClickListener(null);
    viewFunctionLeft = null;
  }
}
