/*
 * Binds ActivityAboutUs to its layout. It fills mTvCommonHeaderTitle and routes clicks on the left
 * header view to the no-argument onViewClicked, keeping that view so unbind can remove the
 * listener.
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

public class ActivityAboutUs_ViewBinding implements Unbinder {
  private ActivityAboutUs target;

  private View viewFunctionLeft;

  @UiThread
  public ActivityAboutUs_ViewBinding(final ActivityAboutUs target, View source) {
    this.target = target;

    View view;
    target.mTvCommonHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_header_title, "field 'mTvCommonHeaderTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_function_left, "method 'onViewClicked'");
    viewFunctionLeft = view;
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
    ActivityAboutUs target = this.target;
    // this.target acts as a used-once flag: it is read into a local and cleared before anything
    // else, so a second unbind finds null and throws instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCommonHeaderTitle = null;

    viewFunctionLeft.setOnClickListener(null);
    viewFunctionLeft = null;
  }
}
