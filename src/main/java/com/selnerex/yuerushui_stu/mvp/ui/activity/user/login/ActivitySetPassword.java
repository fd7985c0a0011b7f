/*
 * Lets the user set a new password for the phone number passed in by launch, and sends it through
 * a ChangePasswordContract presenter. The finish button stays disabled until at least six
 * characters are typed, and the eye icon toggles masking. When the presenter reports success,
 * onPasswordSet returns to the screen named by sourceTag; on failure the message is shown as a
 * toast. Leaving the screen while no user is logged in clears UserHolder.sessionId.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.user.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.framework.frame.BaseActivity;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.ui.activity.user.set.ActivitySetting;

import unnamed.ChangePasswordContract;
import unnamed.SetPasswordPresenterImpl;
import unnamed.UserHolder;

/**
 * 设置密码
 */

public class ActivitySetPassword extends BaseActivity implements ChangePasswordContract.ChangePasswordView {
  private String phone;
  @BindView(R.id.tv_common_header_title)
  TextView mTvCommonHeaderTitle;
  @BindView(R.id.viewLine)
  View mViewLine;
  @BindView(R.id.et_password)
  EditText mEtPassword;
  @BindView(R.id.iv_eye)
  ImageView mIvEye;
  @BindView(R.id.btn_finish)
  TextView mBtnFinish;
  /**
   * Assigned only through setPresenter. onCreate does not keep the SetPasswordPresenterImpl it
   * creates.
   */
  ChangePasswordContract.ChangePasswordPresenter presenter;
  /**
   * Records which screen opened this one. After success, 1 returns to ActivityLoginNew, 2 returns
   * to ActivitySetting, and -1 stays on this screen.
   */
  private int sourceTag;

  // -------------------------------------启动方法------------------------------------------------

  public static void launch(Context context, String phone, int sourceTag) {
    Intent intent = new Intent(context, ActivitySetPassword.class);
    intent.putExtra("key_phone", phone);
    intent.putExtra("key_tag", sourceTag);
    context.startActivity(intent);
  }

  // -------------------------------------生命周期------------------------------------------------

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_set_password);
    ButterKnife.bind(this);
    phone = getIntent().getStringExtra("key_phone");
    // Defaults to -1 when no "key_tag" extra was sent, which onPasswordSet treats as having no
    // screen to return to.
    sourceTag = getIntent().getIntExtra("key_tag", -1);
    bindViews();
    addPasswordWatcher();
    new SetPasswordPresenterImpl(this);
  }

  /**
   * Holds the state that the next toggle switches away from. It starts true, so the first tap
   * masks the text.
   */
  boolean passwordVisible = true;

  //  -------------------------------------PresenterCallbacks-----------------------------------
  @Override public void showLoading(boolean isShow) {
    showLoadingDialog(isShow);
  }

  @Override public void showResult(boolean isSuccess, String info) {
    if (isSuccess) {
      onPasswordSet();
    } else {
      showToast(info);
    }
  }

  //  -------------------------------------Presenter-绑定View-----------------------------------

  @Override public void setPresenter(ChangePasswordContract.ChangePasswordPresenter presenter) {
    this.presenter = presenter;
  }

  //   -------------------------------------ButterKnife监听-------------------------------

  @OnClick
  public void onViewClicked(View view) {
    switch (view.getId()) {
      //完成
      case R.id.btn_finish:
        if (!TextUtils.isEmpty(phone)) {
          // If the phone number is missing from the intent, nothing is sent and the user is told
          // to go back. The password is trimmed before it is sent.
          presenter.changePassword(phone, mEtPassword.getText().toString().trim());
        } else {
          showToast("数据异常，请返回重试");
        }
        break;
      case R.id.tv_function_left:
        finish();
        break;
      case R.id.iv_eye:
        togglePasswordVisibility();
        break;
      default:
        break;
    }
  }

  //    ------------------------------------方法------------------------------------------------

  /**
   * 初始化View
   */
  private void bindViews() {
    mTvCommonHeaderTitle.setVisibility(View.GONE);
    mViewLine.setVisibility(View.GONE);
    // 初始化完成键的状态
    mBtnFinish.setEnabled(false);
  }

  /**
   * 给密码输入框添加监听器，当字符串长度不少于6位时，完成键才可以使用
   */
  private void addPasswordWatcher() {
    mEtPassword.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // The length counts the characters typed, ignoring leading and trailing spaces: "abc12" keeps
        // the button off and "abc123" turns it on. Empty text also keeps it off.
        if (TextUtils.isEmpty(s)) {
          mBtnFinish.setEnabled(false);
        } else if (s.toString().trim().length() < 6) {
          mBtnFinish.setEnabled(false);
        } else {
          mBtnFinish.setEnabled(true);
        }
      }
    });
  }


  /**
   * 密码设置完成
   */
  private void onPasswordSet() {
    showToast("设置完成");
    // Tag -1 only shows the toast and leaves this screen open. CLEAR_TOP together with SINGLE_TOP
    // brings an existing instance of the target activity forward and closes the activities above
    // it, rather than stacking a new copy.
    if (sourceTag != -1) {
      Intent intent = new Intent();
      if (sourceTag == 1) {
        intent.setClass(context, ActivityLoginNew.class);
      } else if (sourceTag == 2) {
        intent.setClass(context, ActivitySetting.class);
      }
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
      startActivity(intent);
      finish();
    }
  }

  /**
   * 切换密码可见状态
   */
  private void togglePasswordVisibility() {
    if (passwordVisible) {
      passwordVisible = false;
      mIvEye.setImageResource(R.drawable.icon_eye_close);
      //不可见
      mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    } else {
      passwordVisible = true;
      mIvEye.setImageResource(R.drawable.icon_eye_open);
      //可见
      mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_NORMAL);
    }
    // Changing the input type can move the cursor, so the cursor is set to the position given by
    // the trimmed length. This step is skipped when the text is empty.
    if (!TextUtils.isEmpty(mEtPassword.getText())) {
      mEtPassword.setSelection(mEtPassword.getText().toString().trim().length());
    }
  }

  // 未登录时清除静态区的临时信息
  @Override
  public void finish() {
    super.finish();
    if (UserHolder.currentUser == null) UserHolder.sessionId = "";
  }
}
