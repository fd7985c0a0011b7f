/*
 * Connects ActivityForgetPassword's eight annotated fields to views in the given layout and sends
 * clicks on three of them to onViewClicked. Each clickable view is also kept in a private field so
 * unbind can remove its listener. unbind clears the target's fields and those listeners, and a
 * second call throws.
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

public class ActivityForgetPassword_ViewBinding implements Unbinder {
  private ActivityForgetPassword target;

  private View viewFunctionLeft;

  private View viewGetVertification;

  private View viewSubmit;

  /**
   * Marked for the UI thread. The final target parameter is what the anonymous listeners capture.
   */
  @UiThread
  public ActivityForgetPassword_ViewBinding(final ActivityForgetPassword target, View source) {
    this.target = target;

    View view;
    // Looked up once as a View, so the same object is cast into mTitleBack, remembered for unbind
    // and given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_function_left, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = Utils.castView(view, R.id.tv_function_left, "field 'mTitleBack'", TextView.class);
    viewFunctionLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Fields without a click need only a typed lookup and are not remembered for unbind.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_header_title, "field 'mToolbarTitle'", TextView.class);
    target.mEtUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mEtUsername'", EditText.class);
    target.mEtVertification = Utils.findRequiredViewAsType(source, R.id.et_vertification, "field 'mEtVertification'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_vertification, "field 'mTvGetVertification' and method 'onViewClicked'");
    target.mTvGetVertification = Utils.castView(view, R.id.tv_get_vertification, "field 'mTvGetVertification'", TextView.class);
    viewGetVertification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtPasswordFirst = Utils.findRequiredViewAsType(source, R.id.et_password_first, "field 'mEtPasswordFirst'", EditText.class);
    target.mEtPasswordSecond = Utils.findRequiredViewAsType(source, R.id.et_password_second, "field 'mEtPasswordSecond'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    viewSubmit = view;
    // All three listeners pass the clicked view through unchanged, so onViewClicked switches on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    ActivityForgetPassword target = this.target;
    // target is nulled before the fields are cleared, so a repeated call stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBack = null;
    target.mToolbarTitle = null;
    target.mEtUsername = null;
    target.mEtVertification = null;
    target.mTvGetVertification = null;
    target.mEtPasswordFirst = null;
    target.mEtPasswordSecond = null;
    target.mBtnSubmit = null;

    // Removing the listeners drops the anonymous classes that hold the activity.
    viewFunctionLeft.setOnClickListener(null);
    viewFunctionLeft = null;
    viewGetVertification.setOnClickListener(null);
    viewGetVertification = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
