/*
 * Binds ActivityBulbControl's views for ButterKnife. The constructor looks up the title and both
 * lamp views in source, stores them in the activity's fields, and routes taps on both lamps and on
 * the left header area to onViewClicked. The tapped views are kept here so unbind can detach their
 * listeners and clear the activity's references; unbind may run only once.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnerex.yuerushui_stu.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityBulbControl_ViewBinding implements Unbinder {
  private ActivityBulbControl target;

  private View viewBulbControl;

  private View viewBulbControl2;

  private View viewFunctionLeft;

  @UiThread
  public ActivityBulbControl_ViewBinding(final ActivityBulbControl target, View source) {
    this.target = target;

    View view;
    target.mTvCommonHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_header_title, "field 'mTvCommonHeaderTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bulb_control, "field 'mTvBulbControl' and method 'onViewClicked'");
    target.mTvBulbControl = Utils.castView(view, R.id.tv_bulb_control, "field 'mTvBulbControl'", TextView.class);
    // Kept so that unbind can remove this listener later.
    viewBulbControl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bulb_control_2, "field 'mTvBulbControl2' and method 'onViewClicked'");
    target.mTvBulbControl2 = Utils.castView(view, R.id.tv_bulb_control_2, "field 'mTvBulbControl2'", TextView.class);
    viewBulbControl2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The left header area has no field on the activity; only its listener is wired, and the view
    // is kept only for unbind.
    view = Utils.findRequiredView(source, R.id.rl_function_left, "method 'onViewClicked'");
    viewFunctionLeft = view;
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
    ActivityBulbControl target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's hold on its views once bindings are released.
    target.mTvCommonHeaderTitle = null;
    target.mTvBulbControl = null;
    target.mTvBulbControl2 = null;

    viewBulbControl.setOnClickListener(null);
    viewBulbControl = null;
    viewBulbControl2.setOnClickListener(null);
    viewBulbControl2 = null;
    viewFunctionLeft.setOnClickListener(null);
    viewFunctionLeft = null;
  }
}
