/*
 * Binds ActivityFindPassword's annotated fields and click handlers to views found under source, as
 * ButterKnife.bind requests, and undoes the binding in unbind. The constructor assigns every field
 * and attaches one click listener per clickable id, each forwarding to the activity's
 * onViewClicked. unbind clears those same fields and listeners and may run only once.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.user.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnerex.yuerushui_stu.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityFindPassword_ViewBinding implements Unbinder {
  private ActivityFindPassword target;

  /**
   * The four clickable views are held here so unbind can detach their listeners; tv_function_left
   * has no field in the activity and is held only here.
   */
  private View viewIvClearPhone;

  private View viewTvFunctionLeft;

  private View viewBtnNext;

  private View viewTvGetVerification;

  /**
   * Each lookup throws if its id is missing from source, and each cast throws if the view has
   * another type. The message strings name the field and method, so such a failure points at the
   * binding.
   */
  @UiThread public ActivityFindPassword_ViewBinding(final ActivityFindPassword target, View source) {
    this.target = target;

    View view;
    target.mTvCommonHeaderTitle =
        Utils.findRequiredViewAsType(source, R.id.tv_common_header_title, "field 'mTvCommonHeaderTitle'", TextView.class);
    target.mViewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'mViewLine'");
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_phone, "field 'mIvClearPhone' and method 'onViewClicked'");
    target.mIvClearPhone = Utils.castView(view, R.id.iv_clear_phone, "field 'mIvClearPhone'", ImageView.class);
    viewIvClearPhone = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself, so a
    // quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.mEtVerification =
        Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'mEtVerification'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_verification, "field 'mTvGetVerification' and method 'onViewClicked'");
    target.mTvGetVerification = Utils.castView(view, R.id.tv_get_verification, "field 'mTvGetVerification'", TextView.class);
    viewTvGetVerification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.view_root, "field 'mRlRoot'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_function_left, "method 'onViewClicked'");
    viewTvFunctionLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    ActivityFindPassword target = this.target;
    if (target == null) {
      // A second unbind fails here instead of touching fields that are already cleared.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTvCommonHeaderTitle = null;
    target.mViewLine = null;
    target.mEtPhone = null;
    target.mIvClearPhone = null;
    target.mEtVerification = null;
    target.mTvGetVerification = null;
    target.mBtnNext = null;
    target.mRlRoot = null;

    // Detaching the listeners removes their references to target, whose fields were cleared above.
    viewIvClearPhone.setOnClickListener(null);
    viewIvClearPhone = null;
    viewTvGetVerification.setOnClickListener(null);
    viewTvGetVerification = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewTvFunctionLeft.setOnClickListener(null);
    viewTvFunctionLeft = null;
  }
}
