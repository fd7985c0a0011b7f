/*
 * Connects the note-writing screen's header, text field, counters and media grid to fields of
 * ActivityBookPublishExperenceNew. It also sends clicks on the left and right header areas to
 * onViewClicked, where the left one closes the screen and the right one submits. ButterKnife.bind
 * in the activity's onCreate creates this binding. unbind reverses it once, nulling the fields and
 * detaching both listeners.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.experence;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnerex.yuerushui_stu.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityBookPublishExperenceNew_ViewBinding implements Unbinder {
  private ActivityBookPublishExperenceNew target;

  /**
   * Kept only so unbind can remove this view's click listener; leftView below has the same role.
   */
  private View rlFunctionRightView;

  private View leftView;

  @UiThread
  public ActivityBookPublishExperenceNew_ViewBinding(ActivityBookPublishExperenceNew target, View source) {
    this.target = target;

    target.mTvCommonHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_header_title, "field 'mTvCommonHeaderTitle'", TextView.class);
    View view;
    // The right header area gets both a field and a debounced click listener that forwards to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_function_right, "field 'mRlFunctionRight' and method 'onViewClicked'");
    target.mRlFunctionRight = Utils.castView(view, R.id.rl_function_right, "field 'mRlFunctionRight'", RelativeLayout.class);
    rlFunctionRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvRightFunction = Utils.findRequiredViewAsType(source, R.id.tv_right_function, "field 'mTvRightFunction'", TextView.class);
    target.mEtReasons = Utils.findRequiredViewAsType(source, R.id.et_reasons, "field 'mEtReasons'", EditText.class);
    target.mTvContentNumLimit = Utils.findRequiredViewAsType(source, R.id.tvContentNumLimit, "field 'mTvContentNumLimit'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvContentNum = Utils.findRequiredViewAsType(source, R.id.tvContentNum, "field 'mTvContentNum'", TextView.class);
    // The left header area is looked up only for its click and gets no field on the activity.
    view = Utils.findRequiredView(source, R.id.rl_function_left, "method 'onViewClicked'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityBookPublishExperenceNew target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCommonHeaderTitle = null;
    target.mRlFunctionRight = null;
    target.mTvRightFunction = null;
    target.mEtReasons = null;
    target.mTvContentNumLimit = null;
    target.mRecyclerView = null;
    target.mTvContentNum = null;

    rlFunctionRightView.setOnClickListener(null);
    rlFunctionRightView = null;
    leftView.setOnClickListener(null);
    leftView = null;
  }
}
