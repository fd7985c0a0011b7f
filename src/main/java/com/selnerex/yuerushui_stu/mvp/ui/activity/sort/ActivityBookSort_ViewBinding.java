/*
 * Binds ActivityBookSort to its layout. The constructor looks up rl_function_left,
 * tv_common_header_title and recyclerview in source, stores them in the activity's fields, and
 * makes a click on the left button call onViewClicked. unbind nulls those fields and detaches the
 * listener. Because target is cleared first, a second unbind throws IllegalStateException instead
 * of acting on freed views.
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

public class ActivityBookSort_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private ActivityBookSort target;

  /**
   * Kept separately so unbind can detach the click listener once the activity's own field is
   * nulled.
   */
  private View viewFunctionLeft;

  @UiThread
  public ActivityBookSort_ViewBinding(ActivityBookSort target, View source) {
    this.target = target;

    View view;
    // The left button is both a field and the click source, so it is found once and that view is
    // reused for both.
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
    // The local copy lets the fields be nulled after the member reference is cleared.
    ActivityBookSort target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlFunctionLeft = null;
    target.mTvCommonHeaderTitle = null;
    target.mRecyclerviewSort = null;

    // Detaching the listener releases the anonymous class's hold on the activity.
    viewFunctionLeft.setOnClickListener(null);
    viewFunctionLeft = null;
  }
}
