/*
 * Runs the phone-verification step of password recovery: the user enters a phone number, asks for
 * an SMS code, then submits the phone and code together. Text watchers enable the next button only
 * while both fields hold text. Clicks route through onViewClicked to the presenter, which answers
 * through showResult (code sent, so start the countdown) and onCheckResult (code accepted, so
 * store the token and open ActivitySetPassword). The presenter field is assigned only in
 * setPresenter, so every presenter call assumes that has happened after onCreate. A layout
 * listener on the root scrolls the form so the next button stays above the soft keyboard.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.user.login;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.framework.frame.BaseActivity;
import com.selnerex.yuerushui_stu.R;

import unnamed.PhoneUtils;
import unnamed.TextContract;
import unnamed.TextSubmitPresenter;
import unnamed.UserSession;
import unnamed.VerifyCodeTimer;

public class ActivityFindPassword extends BaseActivity implements TextContract.View {
  @BindView(R.id.tv_common_header_title) TextView mTvCommonHeaderTitle;
  @BindView(R.id.viewLine) View mViewLine;
  @BindView(R.id.et_phone) EditText mEtPhone;
  @BindView(R.id.iv_clear_phone) ImageView mIvClearPhone;
  @BindView(R.id.et_verification) EditText mEtVerification;
  @BindView(R.id.tv_get_verification) TextView mTvGetVerification;
  @BindView(R.id.btn_next) Button mBtnNext;
  @BindView(R.id.view_root) RelativeLayout mRlRoot;

  /**
   * Phone number passed in by launch; when it is null or empty the field starts blank.
   */
  private String phone;
  /**
   * Passed unchanged to ActivitySetPassword; it is -1 when the intent carries no key_tag.
   */
  private int tag;
  /**
   * True while no keyboard scroll has been applied since the keyboard last closed; it picks which
   * branch adjustScrollForKeyboard takes.
   */
  private boolean scrollAdjusted = true;
  TextContract.Presenter presenter;

  /**
   * Puts the extras under the same keys that onCreate reads back, so a renamed key must change in
   * both places.
   */
  public static void launch(Context context, String phone, int tag) {
    Intent intent = new Intent(context, ActivityFindPassword.class);
    intent.putExtra("key_phone", phone);
    intent.putExtra("key_tag", tag);
    context.startActivity(intent);
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_find_password);
    ButterKnife.bind(this);
    phone = getIntent().getStringExtra("key_phone");
    tag = getIntent().getIntExtra("key_tag", -1);
    // bindViews runs before the watchers are attached, so a prefilled phone number does not pass
    // through afterTextChanged and the clear icon keeps its layout visibility.
    bindViews();
    bindTextWatchers();
    adjustScrollForKeyboard(mRlRoot, mBtnNext);
    // The created object is not stored here; the presenter field is assigned only in setPresenter.
    new TextSubmitPresenter(this);
  }

  @OnClick({R.id.tv_function_left, R.id.iv_clear_phone, R.id.tv_get_verification, R.id.btn_next})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_function_left:
        finish();
        break;

      case R.id.iv_clear_phone:
        clearPhone();
        break;

      case R.id.tv_get_verification:
        requestVerificationCode();
        break;

      case R.id.btn_next:
        submitVerification();
        break;
    }
  }

  private void bindViews() {
    mTvCommonHeaderTitle.setVisibility(View.GONE);
    mViewLine.setVisibility(View.GONE);
    mBtnNext.setEnabled(false);
    if (!TextUtils.isEmpty(phone)) {
      mEtPhone.setText(phone);
    }
  }

  private void bindTextWatchers() {
    mEtPhone.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      // Shows the clear icon only while the phone field has text. It also recomputes the next
      // button from both fields, because the verification watcher fires only on its own edits.
      @Override public void afterTextChanged(Editable editable) {
        if (TextUtils.isEmpty(editable)) {
          if (mIvClearPhone.getVisibility() == View.VISIBLE) {
            mIvClearPhone.setVisibility(View.GONE);
          }
        } else {
          if (mIvClearPhone.getVisibility() == View.GONE) {
            mIvClearPhone.setVisibility(View.VISIBLE);
          }
        }
        if (!TextUtils.isEmpty(editable) && !TextUtils.isEmpty(mEtVerification.getText())) {
          mBtnNext.setEnabled(true);
        } else {
          mBtnNext.setEnabled(false);
        }
      }
    });

    mEtVerification.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override public void afterTextChanged(Editable editable) {
        if (!TextUtils.isEmpty(editable) && !TextUtils.isEmpty(mEtPhone.getText())) {
          mBtnNext.setEnabled(true);
        } else {
          mBtnNext.setEnabled(false);
        }
      }
    });
  }

  private void submitVerification() {
    // Only the trimmed phone number is validated here; the code field needs no check because the
    // next button is enabled only while it holds text.
    if (!PhoneUtils.isValid(mEtPhone.getText().toString().trim())) {
      showToast("请输入正确的手机号");
      return;
    }
    presenter.submitTextPair(mEtPhone.getText().toString().trim(),
        mEtVerification.getText().toString().trim());
  }

  /**
   * Checks run in order: empty field, then the PhoneUtils format check, then a confirmation
   * dialog. The code request is sent only from the positive button, so dismissing the dialog sends
   * nothing.
   */
  private void requestVerificationCode() {
    if (TextUtils.isEmpty(mEtPhone.getText())) {
      showToast("请输入手机号");
    } else if (!PhoneUtils.isValid(mEtPhone.getText().toString())) {
      showToast("请输入正确的手机号");
    } else {
      new AlertDialog.Builder(context).setTitle("发送短信")
          .setMessage("我们将把验证码发送到以下号码：\n"
              + "+86:"
              + mEtPhone.getText().toString().trim())
          .setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialogInterface, int i) {
              presenter.submitText(mEtPhone.getText().toString().trim());
            }
          })
          .create()
          .show();
    }
  }

  private void clearPhone() {
    // Going through setText lets the phone watcher hide the clear icon and disable the next
    // button.
    mEtPhone.setText("");
  }

  @Override public void showLoading(boolean show) {
    showLoadingDialog(show);
  }

  @Override public void showResult(boolean isSuccess, String errMsg) {
    if (isSuccess) {
      // Starts a timer of 60 000 ms in 1 000 ms steps, bound to the get-code view; each successful
      // send creates a new timer.
      VerifyCodeTimer timer = new VerifyCodeTimer(60 * 1000L, 1000L, mTvGetVerification);
      timer.start();
    } else {
      showToast(errMsg);
    }
  }

  @Override public void onCheckResult(boolean isSuccess, String errMsg, String text) {
    if (isSuccess) {
      if (!TextUtils.isEmpty(text)) {
        // An empty token keeps any earlier UserSession.sessionId value rather than clearing it.
        UserSession.sessionId = text;
      }
      // Forwards the trimmed phone and the tag taken from the launching intent.
      ActivitySetPassword.launch(this, mEtPhone.getText().toString().trim(), tag);
    } else {
      showToast(errMsg);
    }
  }

  @Override public void setPresenter(TextContract.Presenter presenter) {
    this.presenter = presenter;
  }

  /**
   * Runs on every global layout pass. The keyboard counts as open when the hidden part of the
   * screen exceeds a quarter of the root height: for a 2000 px root with the visible bottom at
   * 1200, 800 > 500. The scroll then puts the bottom of inputField at the visible bottom: with its
   * top at 1500 and height 100, scrollY = 1500 + 100 − 1200 = 400.
   */
  private void adjustScrollForKeyboard(View rootLayout, View inputField) {
    rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override public void onGlobalLayout() {
        Rect r = new Rect();
        rootLayout.getWindowVisibleDisplayFrame(r);
        int screenHeight = rootLayout.getRootView().getHeight();

        // 如果键盘被显示
        if (screenHeight - r.bottom > screenHeight / 4) {
          if (scrollAdjusted) {
            // 调整滚动视图
            int[] location = new int[2];
            inputField.getLocationInWindow(location);
            int scrollY = location[1] + inputField.getHeight() - r.bottom;
            rootLayout.scrollTo(0, scrollY);
            scrollAdjusted = false;
          } else {
            rootLayout.scrollTo(0, 0);
            int[] location = new int[2];
            inputField.getLocationInWindow(location);
            int scrollY = location[1] + inputField.getHeight() - r.bottom;
            rootLayout.scrollTo(0, scrollY);
          }
        } else {
          // 键盘隐藏时，重置滚动标记
          rootLayout.scrollTo(0, 0);
          scrollAdjusted = true;
        }
      }
    });
  }
}
