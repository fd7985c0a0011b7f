/*
 * Generated ButterKnife binding for ActivityScanRecord. The constructor finds each required view
 * by id, fails if one is missing, assigns the annotated fields, and attaches a
 * DebouncingOnClickListener to each of the seven clickable views. Each listener passes the clicked
 * view to the one onViewClicked method, which picks its action by the view's id. unbind may run
 * only once: it nulls the activity's fields, then detaches every stored view's listener and drops
 * the view.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnerex.yuerushui_stu.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityScanRecord_ViewBinding implements Unbinder {
  private ActivityScanRecord target;

  /**
   * Each clickable view is kept here so unbind can remove its listener; three of them have no
   * field on the activity and are held only here.
   */
  private View viewCancel;

  private View viewEdit;

  private View viewClear;

  private View viewDelete;

  private View viewFunctionLeft;

  private View viewFunctionContent;

  private View viewCancelAll;

  @UiThread
  public ActivityScanRecord_ViewBinding(ActivityScanRecord target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing from the layout;
    // castView then checks the type before the field is assigned.
    view = Utils.findRequiredView(source, R.id.tv_function_right_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_function_right_cancel, "field 'mTvCancel'", TextView.class);
    viewCancel = view;
    // The debouncing listener folds rapid repeated clicks into one, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvCommonHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_header_title, "field 'mTvCommonHeaderTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_function_edit, "field 'mTvEdit' and method 'onViewClicked'");
    target.mTvEdit = Utils.castView(view, R.id.tv_right_function_edit, "field 'mTvEdit'", TextView.class);
    viewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_function_clear, "field 'mTvClear' and method 'onViewClicked'");
    target.mTvClear = Utils.castView(view, R.id.tv_right_function_clear, "field 'mTvClear'", TextView.class);
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The list and refresh layout have no click handler, so a typed lookup is all they need.
    target.mRecyclerViewRecord = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerViewRecord'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.recycler_refresh, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_delete, "field 'mRlDelete' and method 'onViewClicked'");
    target.mRlDelete = Utils.castView(view, R.id.rl_delete, "field 'mRlDelete'", RelativeLayout.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views bound only for their click method are looked up without a cast, since no field
    // receives them.
    view = Utils.findRequiredView(source, R.id.tv_function_left, "method 'onViewClicked'");
    viewFunctionLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_function_content, "method 'onViewClicked'");
    viewFunctionContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_function_cancelAll, "method 'onViewClicked'");
    viewCancelAll = view;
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
    ActivityScanRecord target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, enableLoadMore and disableLoadMore find a null refresh layout and do nothing.
    target.mTvCancel = null;
    target.mTvCommonHeaderTitle = null;
    target.mTvEdit = null;
    target.mTvClear = null;
    target.mRecyclerViewRecord = null;
    target.mRefreshLayout = null;
    target.mRlDelete = null;

    // Listeners are removed so the views no longer call into the activity.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewEdit.setOnClickListener(null);
    viewEdit = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewFunctionLeft.setOnClickListener(null);
    viewFunctionLeft = null;
    viewFunctionContent.setOnClickListener(null);
    viewFunctionContent = null;
    viewCancelAll.setOnClickListener(null);
    viewCancelAll = null;
  }
}
