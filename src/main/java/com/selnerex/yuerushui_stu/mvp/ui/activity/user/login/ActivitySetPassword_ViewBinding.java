/*
 * Wires an ActivitySetPassword instance to its inflated layout. The constructor looks up each
 * required view under source by id and stores the typed ones into the activity's fields. It hooks
 * the eye icon, the finish button and the left header view to the activity's single
 * onViewClicked(View) handler, which tells them apart by the clicked view. The three clickable
 * views are also kept here so that unbind can detach their listeners. unbind may run once; a
 * second call throws.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.user.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnerex.yuerushui_stu.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivitySetPassword_ViewBinding implements Unbinder {
  private ActivitySetPassword target;

  /**
   * Held only so that unbind can remove the listener; the same view object is also stored as
   * target.mIvEye.
   */
  private View viewIvEye;

  private View viewBtnFinish;

  private View viewFunctionLeft;

  @UiThread
  public ActivitySetPassword_ViewBinding(final ActivitySetPassword target, View source) {
    this.target = target;

    View view;
    target.mTvCommonHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_header_title, "field 'mTvCommonHeaderTitle'", TextView.class);
    target.mViewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'mViewLine'");
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    // One lookup serves both the field and the click handler, so the description names both;
    // castView then narrows the view to ImageView.
    view = Utils.findRequiredView(source, R.id.iv_eye, "field 'mIvEye' and method 'onViewClicked'");
    target.mIvEye = Utils.castView(view, R.id.iv_eye, "field 'mIvEye'", ImageView.class);
    viewIvEye = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'mBtnFinish' and method 'onViewClicked'");
    target.mBtnFinish = Utils.castView(view, R.id.btn_finish, "field 'mBtnFinish'", TextView.class);
    viewBtnFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The activity has no field for this view, so it is looked up only for its click listener and
    // kept in viewFunctionLeft.
    view = Utils.findRequiredView(source, R.id.tv_function_left, "method 'onViewClicked'");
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
    ActivitySetPassword target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCommonHeaderTitle = null;
    target.mViewLine = null;
    target.mEtPassword = null;
    target.mIvEye = null;
    target.mBtnFinish = null;

    viewIvEye.setOnClickListener(null);
    viewIvEye = null;
    viewBtnFinish.setOnClickListener(null);
    viewBtnFinish = null;
    viewFunctionLeft.setOnClickListener(null);
    viewFunctionLeft = null;
  }
}
