/*
 * Binds ActivityReasons to its layout. It fills the header title and content text fields, and
 * forwards clicks on the left header view to the no-argument onViewClicked, keeping that view for
 * unbind.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.user.manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnerex.yuerushui_stu.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityReasons_ViewBinding implements Unbinder {
  private ActivityReasons target;

  private View viewFunctionLeft;

  @UiThread
  public ActivityReasons_ViewBinding(final ActivityReasons target, View source) {
    this.target = target;

    View view;
    target.mTvCommonHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_header_title, "field 'mTvCommonHeaderTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'mTvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_function_left, "method 'onViewClicked'");
    viewFunctionLeft = view;
    // The listener ignores clickedView because the activity's handler takes no argument and serves
    // only this view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityReasons target = this.target;
    // Reading target into a local, checking it and then clearing this.target makes unbind run
    // once; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCommonHeaderTitle = null;
    target.mTvContent = null;

    viewFunctionLeft.setOnClickListener(null);
    viewFunctionLeft = null;
  }
}
