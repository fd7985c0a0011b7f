/*
 * Connects a DialogCustom to its layout in the ButterKnife binding form. The constructor finds the
 * content and both button views, assigns them to the dialog's fields, and sends button clicks to
 * onViewClicked. unbind reverses this and may run only once.
 */
package com.selnerex.yuerushui_stu.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnerex.yuerushui_stu.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DialogCustom_ViewBinding implements Unbinder {
  private DialogCustom target;

  private View cancelView;

  /**
   * The button views are kept so unbind can remove their click listeners.
   */
  private View sureView;

  @UiThread
  public DialogCustom_ViewBinding(final DialogCustom target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from source or has the wrong type, so a
    // broken layout fails here.
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'mTvCancle' and method 'onViewClicked'");
    target.mTvCancle = Utils.castView(view, R.id.tv_cancle, "field 'mTvCancle'", TextView.class);
    cancelView = view;
    // The debouncing listener ignores further clicks until the next frame, so a double tap
    // triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onViewClicked'");
    target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
    sureView = view;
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
    DialogCustom target = this.target;
    // Calling unbind twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;
    target.mTvCancle = null;
    target.mTvSure = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
