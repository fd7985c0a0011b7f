/*
 * Wires an ActivityAppointmentDetails to its inflated layout. The constructor looks up four
 * TextViews by id and writes them into the activity's fields. It then attaches listeners to the
 * back area and the finish view, and both forward the clicked view to the activity's
 * onViewClicked. The two clickable views are kept in fields so that unbind can detach their
 * listeners. unbind clears the target first, so it works once and a second call fails.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.space;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnerex.yuerushui_stu.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityAppointmentDetails_ViewBinding implements Unbinder {
  private ActivityAppointmentDetails target;

  private View rlFunctionLeft;
  private View tvFinish;

  @UiThread
  public ActivityAppointmentDetails_ViewBinding(ActivityAppointmentDetails target, View source) {
    this.target = target;

    target.mTvCommonHeaderTitle = Utils.findRequiredViewAsType(source,
        R.id.tv_common_header_title, "field 'mTvCommonHeaderTitle'", TextView.class);
    target.mTvAppointmentChild = Utils.findRequiredViewAsType(source,
        R.id.tv_appointment_child, "field 'mTvAppointmentChild'", TextView.class);
    target.mTvAppointmentShop = Utils.findRequiredViewAsType(source,
        R.id.tv_appointment_shop, "field 'mTvAppointmentShop'", TextView.class);
    target.mTvAppointmentTime = Utils.findRequiredViewAsType(source,
        R.id.tv_appointment_time, "field 'mTvAppointmentTime'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_function_left, "method 'onViewClicked'");
    rlFunctionLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
    tvFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityAppointmentDetails target = this.target;
    // The target reference also marks whether binding is live: a second unbind finds it null and
    // throws instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCommonHeaderTitle = null;
    target.mTvAppointmentChild = null;
    target.mTvAppointmentShop = null;
    target.mTvAppointmentTime = null;

    // Listeners are removed before the references are dropped, so the views stop holding anonymous
    // listeners that capture the activity.
    rlFunctionLeft.setOnClickListener(null);
    rlFunctionLeft = null;
    tvFinish.setOnClickListener(null);
    tvFinish = null;
  }
}
