/*
 * Binds ActivityChangePhone to its layout, filling seven view fields and wiring the back view, the
 * get-code view and the submit button to onViewClicked(View). For each of those three, a single
 * findRequiredView result is both cast into the typed field and given the listener, so the field
 * and the listener always refer to the same view object. The clickable views are also kept here
 * for unbind, which clears everything once and throws if called again.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.user.manage;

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

public class ActivityChangePhone_ViewBinding implements Unbinder {
  private ActivityChangePhone target;

  /**
   * Same object as target.mTitleBack; kept separately because unbind clears the activity field
   * before it detaches the listeners.
   */
  private View viewFunctionLeft;

  private View viewGetVertification;

  private View viewSubmit;

  @UiThread
  public ActivityChangePhone_ViewBinding(final ActivityChangePhone target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method because this one lookup feeds both;
    // castView narrows the view to TextView for mTitleBack.
    view = Utils.findRequiredView(source, R.id.tv_function_left, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = Utils.castView(view, R.id.tv_function_left, "field 'mTitleBack'", TextView.class);
    viewFunctionLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_header_title, "field 'mToolbarTitle'", TextView.class);
    target.mEtUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mEtUsername'", EditText.class);
    target.mEtVertification = Utils.findRequiredViewAsType(source, R.id.et_vertification, "field 'mEtVertification'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_vertification, "field 'mTvGetVertification' and method 'onViewClicked'");
    target.mTvGetVertification = Utils.castView(view, R.id.tv_get_vertification, "field 'mTvGetVertification'", TextView.class);
    viewGetVertification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The field mEtPasswordFirst is filled from the et_password view, not from an id matching its
    // own name.
    target.mEtPasswordFirst = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPasswordFirst'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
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
    ActivityChangePhone target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBack = null;
    target.mToolbarTitle = null;
    target.mEtUsername = null;
    target.mEtVertification = null;
    target.mTvGetVertification = null;
    target.mEtPasswordFirst = null;
    target.mBtnSubmit = null;

    // The activity fields were set to null above, so these held copies are what still reach the
    // views whose listeners must be removed.
    viewFunctionLeft.setOnClickListener(null);
    viewFunctionLeft = null;
    viewGetVertification.setOnClickListener(null);
    viewGetVertification = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
