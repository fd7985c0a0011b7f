/*
 * Connects the views of ActivityAppointmentDetailsStatus's layout to its fields, routes clicks to
 * its onViewClicked, and undoes all of this in unbind. The constructor looks up each view by id
 * inside source and casts it to the field's type, passing a string that names the field and method
 * involved. The five clickable views are also kept in private fields so that unbind can remove
 * their listeners. unbind may run only once per binding, because it clears target and throws if
 * called again.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.space;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnerex.yuerushui_stu.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityAppointmentDetailsStatus_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind. A null value marks the binding as already
   * released.
   */
  private ActivityAppointmentDetailsStatus target;

  /**
   * These click-source views are held only so that unbind can drop their listeners. No other code
   * here reads them.
   */
  private View finishView;

  private View chooseLeaveTimeView;

  private View bulbControlView;

  private View bulbControl2View;

  private View functionLeftView;

  @UiThread
  public ActivityAppointmentDetailsStatus_ViewBinding(final ActivityAppointmentDetailsStatus target, View source) {
    this.target = target;

    // Reused for each clickable view: found as a plain View, cast into the target field, stored in
    // its private field, then given a listener.
    View view;
    target.mTvCommonHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_header_title, "field 'mTvCommonHeaderTitle'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mIvstatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'mIvstatus'", ImageView.class);
    target.mTvAppointmentChild = Utils.findRequiredViewAsType(source, R.id.tv_appointment_child, "field 'mTvAppointmentChild'", TextView.class);
    target.mTvAppointmentPatriarch = Utils.findRequiredViewAsType(source, R.id.tv_appointment_patriarch, "field 'mTvAppointmentPatriarch'", TextView.class);
    target.mTvAppointmentShop = Utils.findRequiredViewAsType(source, R.id.tv_appointment_shop, "field 'mTvAppointmentShop'", TextView.class);
    target.mTvAppointmentTime = Utils.findRequiredViewAsType(source, R.id.tv_appointment_time, "field 'mTvAppointmentTime'", TextView.class);
    target.mRlAppointmentTime = Utils.findRequiredViewAsType(source, R.id.rl_appointment_time, "field 'mRlAppointmentTime'", RelativeLayout.class);
    target.mTvAppointmentLeaveTime = Utils.findRequiredViewAsType(source, R.id.tv_appointment_leaveTime, "field 'mTvAppointmentLeaveTime'", TextView.class);
    target.mRlAppointmentLeaveTime = Utils.findRequiredViewAsType(source, R.id.rl_appointment_leaveTime, "field 'mRlAppointmentLeaveTime'", RelativeLayout.class);
    target.mTvAppointmentEnterTime = Utils.findRequiredViewAsType(source, R.id.tv_appointment_enterTime, "field 'mTvAppointmentEnterTime'", TextView.class);
    target.mRlAppointmentEnterTime = Utils.findRequiredViewAsType(source, R.id.rl_appointment_enterTime, "field 'mRlAppointmentEnterTime'", RelativeLayout.class);
    target.mRlAppointmentPatriarch = Utils.findRequiredViewAsType(source, R.id.rl_appointment_patriarch, "field 'mRlAppointmentPatriarch'", RelativeLayout.class);
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
    target.mTvStatusRemind = Utils.findRequiredViewAsType(source, R.id.tv_status_remind, "field 'mTvStatusRemind'", TextView.class);
    // tv_finish is both a field and a click source, so it is found untyped first and cast
    // separately. Its description string names both uses.
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'mTvFinish' and method 'onViewClicked'");
    target.mTvFinish = Utils.castView(view, R.id.tv_finish, "field 'mTvFinish'", TextView.class);
    finishView = view;
    // Every listener passes the clicked view to the same onViewClicked, which tells the views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mRlAppointmentAlowLeave = Utils.findRequiredViewAsType(source, R.id.rl_appointment_alow_leave, "field 'mRlAppointmentAlowLeave'", RelativeLayout.class);
    // The leave-time row is bound the same way. Whether it reacts is also governed by setClickable
    // calls in onRecordLoaded.
    view = Utils.findRequiredView(source, R.id.ll_chooseLeaveTime, "field 'mLlChooseLeaveTime' and method 'onViewClicked'");
    target.mLlChooseLeaveTime = Utils.castView(view, R.id.ll_chooseLeaveTime, "field 'mLlChooseLeaveTime'", LinearLayout.class);
    chooseLeaveTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
    target.mRgLeave = Utils.findRequiredViewAsType(source, R.id.rg_appointment_alow_leave, "field 'mRgLeave'", RadioGroup.class);
    target.mRbAlowLeaveYes = Utils.findRequiredViewAsType(source, R.id.rb_yes_alow_leave, "field 'mRbAlowLeaveYes'", RadioButton.class);
    target.mRbAlowLeaveNo = Utils.findRequiredViewAsType(source, R.id.rb_no_alow_leave, "field 'mRbAlowLeaveNo'", RadioButton.class);
    target.mRlAppointmentBulbControl = Utils.findRequiredViewAsType(source, R.id.rl_appointment_bulbControl, "field 'mRlAppointmentBulbControl'", RelativeLayout.class);
    target.mRlAppointmentBulbControl2 = Utils.findRequiredViewAsType(source, R.id.rl_appointment_bulbControl2, "field 'mRlAppointmentBulbControl2'", RelativeLayout.class);
    // Both lamp buttons route to onViewClicked, which checks the matching online flag before
    // sending a control request.
    view = Utils.findRequiredView(source, R.id.tv_bulb_control, "field 'mTvBulbControl' and method 'onViewClicked'");
    target.mTvBulbControl = Utils.castView(view, R.id.tv_bulb_control, "field 'mTvBulbControl'", TextView.class);
    bulbControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bulb_control_2, "field 'mTvBulbControl2' and method 'onViewClicked'");
    target.mTvBulbControl2 = Utils.castView(view, R.id.tv_bulb_control_2, "field 'mTvBulbControl2'", TextView.class);
    bulbControl2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The back area is bound only for its click. The activity keeps no field for it, so the
    // description names only the method.
    view = Utils.findRequiredView(source, R.id.rl_function_left, "method 'onViewClicked'");
    functionLeftView = view;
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
    ActivityAppointmentDetailsStatus target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the activity's references to the views. Any later use of them
    // in the activity would hit null.
    target.mTvCommonHeaderTitle = null;
    target.mTvStatus = null;
    target.mIvstatus = null;
    target.mTvAppointmentChild = null;
    target.mTvAppointmentPatriarch = null;
    target.mTvAppointmentShop = null;
    target.mTvAppointmentTime = null;
    target.mRlAppointmentTime = null;
    target.mTvAppointmentLeaveTime = null;
    target.mRlAppointmentLeaveTime = null;
    target.mTvAppointmentEnterTime = null;
    target.mRlAppointmentEnterTime = null;
    target.mRlAppointmentPatriarch = null;
    target.mRlRoot = null;
    target.mLlContainer = null;
    target.mTvStatusRemind = null;
    target.mTvFinish = null;
    target.mTvTime = null;
    target.mRlAppointmentAlowLeave = null;
    target.mLlChooseLeaveTime = null;
    target.mIvArrow = null;
    target.mRgLeave = null;
    target.mRbAlowLeaveYes = null;
    target.mRbAlowLeaveNo = null;
    target.mRlAppointmentBulbControl = null;
    target.mRlAppointmentBulbControl2 = null;
    target.mTvBulbControl = null;
    target.mTvBulbControl2 = null;

    // Listeners are removed as well as the references, so these views no longer call into the
    // activity after unbinding.
    finishView.setOnClickListener(null);
    finishView = null;
    chooseLeaveTimeView.setOnClickListener(null);
    chooseLeaveTimeView = null;
    bulbControlView.setOnClickListener(null);
    bulbControlView = null;
    bulbControl2View.setOnClickListener(null);
    bulbControl2View = null;
    functionLeftView.setOnClickListener(null);
    functionLeftView = null;
  }
}
