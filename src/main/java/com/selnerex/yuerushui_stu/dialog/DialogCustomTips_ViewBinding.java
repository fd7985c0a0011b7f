/*
 * Connects a DialogCustomTips to its layout in the ButterKnife binding form. The constructor looks
 * up the four text views in the source view, assigns them to the dialog's fields, and routes both
 * button clicks to onViewClicked. unbind undoes all of this and may run only once.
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

public class DialogCustomTips_ViewBinding implements Unbinder {
  private DialogCustomTips target;

  /**
   * Kept so that unbind can detach the click listeners.
   */
  private View cancelView;

  private View sureView;

  @UiThread
  public DialogCustomTips_ViewBinding(final DialogCustomTips target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw when an id is absent from source or has the wrong type, so a
    // layout missing any of these views fails at bind time.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'mTvCancle' and method 'onViewClicked'");
    target.mTvCancle = Utils.castView(view, R.id.tv_cancle, "field 'mTvCancle'", TextView.class);
    cancelView = view;
    // DebouncingOnClickListener drops further clicks until the next frame, so a quick double tap
    // reaches onViewClicked once.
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
    DialogCustomTips target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvContent = null;
    target.mTvCancle = null;
    target.mTvSure = null;

    // Detaching the listeners stops later clicks from reaching the dialog after unbinding.
    cancelView.setOnClickListener(null);
    cancelView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
