/*
 * Binds ActivityBookSortList to its layout. The constructor stores the header title and the
 * recycler in its fields and routes clicks on rl_function_left to onViewClicked. That button is
 * not stored on the activity; it is kept only as viewFunctionLeft so its listener can be removed
 * later. unbind clears both fields and the listener, and it throws IllegalStateException if called
 * a second time.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.sort;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnerex.yuerushui_stu.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityBookSortList_ViewBinding implements Unbinder {
  private ActivityBookSortList target;

  private View viewFunctionLeft;

  @UiThread
  public ActivityBookSortList_ViewBinding(final ActivityBookSortList target, View source) {
    this.target = target;

    View view;
    target.mTvCommonHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_header_title, "field 'mTvCommonHeaderTitle'", TextView.class);
    target.mRecyclerSortList = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerSortList'", RecyclerView.class);
    // The lookup serves only the click handler, so no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.rl_function_left, "method 'onViewClicked'");
    viewFunctionLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityBookSortList target = this.target;
    // A null target means unbind already ran once. Repeating it would hit a null viewFunctionLeft,
    // so the call fails early instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCommonHeaderTitle = null;
    target.mRecyclerSortList = null;

    // Detaching the listener releases the listener's reference to the activity.
    viewFunctionLeft.setOnClickListener(null);
    viewFunctionLeft = null;
  }
}
