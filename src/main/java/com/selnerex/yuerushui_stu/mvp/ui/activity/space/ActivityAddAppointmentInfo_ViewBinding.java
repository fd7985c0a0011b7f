/*
 * Connects ActivityAddAppointmentInfo to its layout through ButterKnife. The constructor finds
 * each required view in source and stores five of them in the activity's fields. It also gives
 * seven views a DebouncingOnClickListener that forwards the click to target.onViewClicked. Those
 * seven clickable views are kept here so unbind can detach their listeners. unbind clears the
 * target's view fields and the listeners and then nulls the target, so it can run only once per
 * binding.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.space;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnerex.yuerushui_stu.R;
import com.makeramen.roundedimageview.RoundedImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityAddAppointmentInfo_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses the null to detect a second call.
   */
  private ActivityAddAppointmentInfo target;

  private View viewImageChild;

  private View viewFunctionLeft;

  private View viewArrow1;

  private View viewAppointmentShop;

  private View viewAppointmentDate;

  private View viewAppointmentTime;

  private View viewAppointment;

  @UiThread
  public ActivityAddAppointmentInfo_ViewBinding(ActivityAddAppointmentInfo target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description when the id is missing or the
    // view has another type.
    target.mTvCommonHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_header_title, "field 'mTvCommonHeaderTitle'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    // The child image is both a bound field and a click target, so it is found once, cast to
    // RoundedImageView, and given a listener.
    view = Utils.findRequiredView(source, R.id.image_child, "field 'mImageChild' and method 'onViewClicked'");
    target.mImageChild = Utils.castView(view, R.id.image_child, "field 'mImageChild'", RoundedImageView.class);
    viewImageChild = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvAppointmentShop = Utils.findRequiredViewAsType(source, R.id.tv_appointment_shop, "field 'mTvAppointmentShop'", TextView.class);
    target.mTvAppointmentTime = Utils.findRequiredViewAsType(source, R.id.tv_appointment_time, "field 'mTvAppointmentTime'", TextView.class);
    // The remaining six clickable views have no field in the activity; they are looked up only to
    // attach the listener. All of them route to the same onViewClicked, which switches on the view
    // id.
    view = Utils.findRequiredView(source, R.id.rl_function_left, "method 'onViewClicked'");
    viewFunctionLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_arrow1, "method 'onViewClicked'");
    viewArrow1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_appointment_shop, "method 'onViewClicked'");
    viewAppointmentShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_appointment_date, "method 'onViewClicked'");
    viewAppointmentDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_appointment_time, "method 'onViewClicked'");
    viewAppointmentTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_appointment, "method 'onViewClicked'");
    viewAppointment = view;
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
    ActivityAddAppointmentInfo target = this.target;
    // A second call throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCommonHeaderTitle = null;
    target.mTvName = null;
    target.mImageChild = null;
    target.mTvAppointmentShop = null;
    target.mTvAppointmentTime = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    viewImageChild.setOnClickListener(null);
    viewImageChild = null;
    viewFunctionLeft.setOnClickListener(null);
    viewFunctionLeft = null;
    viewArrow1.setOnClickListener(null);
    viewArrow1 = null;
    viewAppointmentShop.setOnClickListener(null);
    viewAppointmentShop = null;
    viewAppointmentDate.setOnClickListener(null);
    viewAppointmentDate = null;
    viewAppointmentTime.setOnClickListener(null);
    viewAppointmentTime = null;
    viewAppointment.setOnClickListener(null);
    viewAppointment = null;
  }
}
