/*
 * Wires ActivityPublishDynamic to its layout for ButterKnife. The constructor finds each required
 * view in source and casts it into the matching activity field. It also gives rl_function_right
 * and rl_function_left click listeners that forward to onViewClicked. unbind clears the fields and
 * both listeners and throws if called a second time.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.publish;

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

public class ActivityPublishDynamic_ViewBinding implements Unbinder {
  private ActivityPublishDynamic target;

  private View viewFunctionLeft;

  private View viewFunctionRight;

  @UiThread
  public ActivityPublishDynamic_ViewBinding(final ActivityPublishDynamic target, View source) {
    this.target = target;

    View view;
    target.mTvCommonHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_header_title, "field 'mTvCommonHeaderTitle'", TextView.class);
    // rl_function_right is both a field and the publish button, so it is found once, cast for the
    // field, and kept as a raw view for unbind.
    view = Utils.findRequiredView(source, R.id.rl_function_right, "field 'mRlFunctionRight' and method 'onViewClicked'");
    target.mRlFunctionRight = Utils.castView(view, R.id.rl_function_right, "field 'mRlFunctionRight'", RelativeLayout.class);
    viewFunctionRight = view;
    // DebouncingOnClickListener ignores taps in quick succession, which filters fast double taps
    // on the publish button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvRightFunction = Utils.findRequiredViewAsType(source, R.id.tv_right_function, "field 'mTvRightFunction'", TextView.class);
    target.mEtReasons = Utils.findRequiredViewAsType(source, R.id.et_reasons, "field 'mEtReasons'", EditText.class);
    target.mRecyclerViewImage = Utils.findRequiredViewAsType(source, R.id.recycler_image, "field 'mRecyclerViewImage'", RecyclerView.class);
    target.mRecyclerViewTag = Utils.findRequiredViewAsType(source, R.id.recycler_tag, "field 'mRecyclerViewTag'", RecyclerView.class);
    // rl_function_left has no field and only gets click forwarding; onViewClicked finishes the
    // activity for it.
    view = Utils.findRequiredView(source, R.id.rl_function_left, "method 'onViewClicked'");
    viewFunctionLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityPublishDynamic target = this.target;
    // Clearing target first makes a second unbind fail with IllegalStateException instead of
    // touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCommonHeaderTitle = null;
    target.mRlFunctionRight = null;
    target.mTvRightFunction = null;
    target.mEtReasons = null;
    target.mRecyclerViewImage = null;
    target.mRecyclerViewTag = null;

    // Removing the listeners drops their references back to the activity after the fields are
    // cleared.
    viewFunctionRight.setOnClickListener(null);
    viewFunctionRight = null;
    viewFunctionLeft.setOnClickListener(null);
    viewFunctionLeft = null;
  }
}
