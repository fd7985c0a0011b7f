/*
 * Binds ActivityFeedback to its layout. It fills mTvCommonHeaderTitle and makes a click on the
 * left header view call the activity's no-argument onViewClicked, which closes the screen.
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

public class ActivityFeedback_ViewBinding implements Unbinder {
  private ActivityFeedback target;

  /**
   * This is the only reference to the back view, since the activity has no field for it; unbind
   * needs it to detach the listener.
   */
  private View viewFunctionLeft;

  @UiThread
  public ActivityFeedback_ViewBinding(final ActivityFeedback target, View source) {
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
    ActivityFeedback target = this.target;
    // The null check on target makes unbind usable once; clearing this.target right after it turns
    // a second call into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCommonHeaderTitle = null;

    viewFunctionLeft.setOnClickListener(null);
    viewFunctionLeft = null;
  }
}
