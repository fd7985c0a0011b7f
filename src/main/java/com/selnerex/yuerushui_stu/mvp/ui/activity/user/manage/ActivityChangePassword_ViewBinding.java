/*
 * Binds ActivityChangePassword to its inflated layout. The constructor fills the header title and
 * the three password fields by id. It then attaches one listener each to the left header view, the
 * forgot-password link and the submit button, all forwarding the clicked view to
 * onViewClicked(View), which switches on its id. unbind clears every field the constructor set and
 * may run only once.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.user.manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnerex.yuerushui_stu.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityChangePassword_ViewBinding implements Unbinder {
  private ActivityChangePassword target;

  /**
   * None of the three clickable views has a field on the activity, so these references are the
   * only way unbind can reach them to remove their listeners.
   */
  private View viewFunctionLeft;

  private View viewForgetPassword;

  private View viewSubmit;

  @UiThread
  public ActivityChangePassword_ViewBinding(final ActivityChangePassword target, View source) {
    this.target = target;

    View view;
    target.mTvCommonHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_header_title, "field 'mTvCommonHeaderTitle'", TextView.class);
    target.mEtPasswordOriginal = Utils.findRequiredViewAsType(source, R.id.et_password_original, "field 'mEtPasswordOriginal'", EditText.class);
    target.mEtPasswordFirst = Utils.findRequiredViewAsType(source, R.id.et_password_first, "field 'mEtPasswordFirst'", EditText.class);
    target.mEtPasswordSecond = Utils.findRequiredViewAsType(source, R.id.et_password_second, "field 'mEtPasswordSecond'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_function_left, "method 'onViewClicked'");
    viewFunctionLeft = view;
    // Each listener passes clickedView through unchanged, since the activity's handler tells the
    // three views apart by getId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'onViewClicked'");
    viewForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    viewSubmit = view;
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
    ActivityChangePassword target = this.target;
    // Clearing this.target right after the check makes unbind one-shot: a repeat call sees null
    // and throws rather than clearing listeners on views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCommonHeaderTitle = null;
    target.mEtPasswordOriginal = null;
    target.mEtPasswordFirst = null;
    target.mEtPasswordSecond = null;

    viewFunctionLeft.setOnClickListener(null);
    viewFunctionLeft = null;
    viewForgetPassword.setOnClickListener(null);
    viewForgetPassword = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
