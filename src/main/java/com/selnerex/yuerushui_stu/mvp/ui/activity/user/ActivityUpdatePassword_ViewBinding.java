/*
 * Connects ActivityUpdatePassword to its layout. The constructor looks up each required view by id
 * and stores it in the matching activity field. It routes clicks on the submit button and the
 * header's back area to onViewClicked through debouncing listeners. unbind reverses this once,
 * clearing the fields and detaching both listeners.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnerex.yuerushui_stu.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityUpdatePassword_ViewBinding implements Unbinder {

  private ActivityUpdatePassword target;

  /**
   * Kept only so unbind can detach the click listeners installed here.
   */
  private View submitView;
  private View backView;

  @UiThread
  public ActivityUpdatePassword_ViewBinding(ActivityUpdatePassword target, View source) {
    this.target = target;

    View view;
    target.mTvCommonHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_header_title, "field 'mTvCommonHeaderTitle'", TextView.class);
    target.mEtOriginalPassword = Utils.findRequiredViewAsType(source, R.id.et_original_password, "field 'mEtOriginalPassword'", EditText.class);
    target.mEtNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'mEtNewPassword'", EditText.class);
    target.mEtNewPasswordSecond = Utils.findRequiredViewAsType(source, R.id.et_new_password_second, "field 'mEtNewPasswordSecond'", EditText.class);
    // One lookup serves both the mBtnSubmit field and its click listener; the description string
    // names both, so a missing view reports which use failed.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    submitView = view;
    // The debouncing listener drops clicks that arrive before the current one has been handled on
    // the main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The back area has no field; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.rl_function_left, "method 'onViewClicked'");
    backView = view;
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
    ActivityUpdatePassword target = this.target;
    // A second call throws, because target is cleared on the first call before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCommonHeaderTitle = null;
    target.mEtOriginalPassword = null;
    target.mEtNewPassword = null;
    target.mEtNewPasswordSecond = null;
    target.mBtnSubmit = null;

    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
