/*
 * Connects the login screen's views to an ActivityLoginNew instance and later releases them,
 * implementing butterknife's Unbinder. The constructor looks up each view by its R.id_2 id inside
 * source and stores it in the matching field of the target. For eight of the views it also keeps a
 * private reference and installs a click listener that forwards to target.onViewClicked, so a
 * single method handles every click on this screen. unbind is meant to run once after
 * construction: it nulls the target's view fields, detaches the listeners through the kept
 * references and then drops those references.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.user.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnerex.yuerushui_stu.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * 登录页
 */
public class ActivityLoginNew_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, and that is how a second
   * unbind call is detected.
   */
  private ActivityLoginNew target;

  /**
   * Each private View field below exists only so unbind can remove the click listener installed on
   * it. Views with no click handler get no such field.
   */
  private View backView;

  private View clearAccountView;

  private View eyeView;

  private View clearPhoneView;

  private View verificationView;

  private View loginView;

  private View loginChangeView;

  private View passwordForgetView;

  @UiThread
  public ActivityLoginNew_ViewBinding(ActivityLoginNew target, View source) {
    this.target = target;

    View view;
    // A view that is both stored and clickable is fetched once as a plain View and then cast to
    // the field's type with castView. The same instance therefore serves the field, the private
    // reference and the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    backView = view;
    // The anonymous DebouncingOnClickListener overrides doClick and passes the clicked view on, so
    // onViewClicked can tell the buttons apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views with no click handler are fetched and typed in one step with findRequiredViewAsType,
    // and no private reference is kept for them.
    target.mEtLoginAccount = Utils.findRequiredViewAsType(source, R.id.et_login_account, "field 'mEtLoginAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_account, "field 'mIvClearAccount' and method 'onViewClicked'");
    target.mIvClearAccount = Utils.castView(view, R.id.iv_clear_account, "field 'mIvClearAccount'", ImageView.class);
    clearAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mEtLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'mEtLoginPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_eye, "field 'mIvEye' and method 'onViewClicked'");
    target.mIvEye = Utils.castView(view, R.id.iv_eye, "field 'mIvEye'", ImageView.class);
    eyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mLlPasswordContainer = Utils.findRequiredViewAsType(source, R.id.ll_password_container, "field 'mLlPasswordContainer'", LinearLayout.class);
    target.mEtLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'mEtLoginPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_phone, "field 'mIvClearPhone' and method 'onViewClicked'");
    target.mIvClearPhone = Utils.castView(view, R.id.iv_clear_phone, "field 'mIvClearPhone'", ImageView.class);
    clearPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mEtVerification = Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'mEtVerification'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_verification, "field 'mTvGetVerification' and method 'onViewClicked'");
    target.mTvGetVerification = Utils.castView(view, R.id.tv_get_verification, "field 'mTvGetVerification'", TextView.class);
    verificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mLlVerificationContainer = Utils.findRequiredViewAsType(source, R.id.ll_verification_container, "field 'mLlVerificationContainer'", LinearLayout.class);
    target.llLoginContainer = Utils.findRequiredViewAsType(source, R.id.ll_login_container, "field 'llLoginContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_change, "field 'mTvLoginChange' and method 'onViewClicked'");
    target.mTvLoginChange = Utils.castView(view, R.id.tv_login_change, "field 'mTvLoginChange'", TextView.class);
    loginChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_password_forget, "field 'mTvPasswordForget' and method 'onViewClicked'");
    target.mTvPasswordForget = Utils.castView(view, R.id.tv_password_forget, "field 'mTvPasswordForget'", TextView.class);
    passwordForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvDeclaration = Utils.findRequiredViewAsType(source, R.id.tv_declaration, "field 'mTvDeclaration'", TextView.class);
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.view_root, "field 'mRlRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityLoginNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields lets the activity drop its references to the views once it is
    // unbound.
    target.mIvBack = null;
    target.mEtLoginAccount = null;
    target.mIvClearAccount = null;
    target.mEtLoginPassword = null;
    target.mIvEye = null;
    target.mLlPasswordContainer = null;
    target.mEtLoginPhone = null;
    target.mIvClearPhone = null;
    target.mEtVerification = null;
    target.mTvGetVerification = null;
    target.mLlVerificationContainer = null;
    target.llLoginContainer = null;
    target.mBtnLogin = null;
    target.mTvLoginChange = null;
    target.mTvPasswordForget = null;
    target.mTvDeclaration = null;
    target.mRlRoot = null;

    // Each listener is detached before its reference is dropped. The anonymous listener captures
    // the target, so leaving it set would keep the activity reachable from the view.
    backView.setOnClickListener(null);
    backView = null;
    clearAccountView.setOnClickListener(null);
    clearAccountView = null;
    eyeView.setOnClickListener(null);
    eyeView = null;
    clearPhoneView.setOnClickListener(null);
    clearPhoneView = null;
    verificationView.setOnClickListener(null);
    verificationView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    loginChangeView.setOnClickListener(null);
    loginChangeView = null;
    passwordForgetView.setOnClickListener(null);
    passwordForgetView = null;
  }
}
