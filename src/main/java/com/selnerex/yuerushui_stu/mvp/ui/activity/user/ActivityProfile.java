/*
 * Lets the user edit a self-introduction of up to 30 characters and save it. start passes the
 * current text in as an extra; onCreate reads it, attaches the length limit and a live counter,
 * then puts the text into the field. Saving sends the trimmed text through the presenter. A
 * successful result posts event 6, which makes the personal-information screen reload, and closes
 * this screen.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.framework.frame.BaseActivity;
import com.selnerex.yuerushui_stu.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import unnamed.InputLimiter;
import unnamed.SignRecordPresenter;
import unnamed.SimpleResultContract;
import unnamed.UserHolder;

public class ActivityProfile extends BaseActivity implements SimpleResultContract.SimpleResultView {
  @BindView(R.id.tv_common_header_title)
  TextView mTvCommonHeaderTitle;
  @BindView(R.id.tv_right_function)
  TextView mTvRightFunction;
  @BindView(R.id.et_profile)
  EditText mEtProfile;
  @BindView(R.id.tvContentNumLimit)
  TextView mTvContentNumLimit;

  /**
   * Set only through setPresenter; the save tap calls it without a null check.
   */
  SimpleResultContract.SimpleResultPresenter presenter;
  private String profileText;

  private static String PROFILE_EXTRA_KEY = "key_profile";

  public static void start(Context context, String profile) {
    Intent intent = new Intent(context, ActivityProfile.class);
    intent.putExtra(PROFILE_EXTRA_KEY, profile);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_profile);
    ButterKnife.bind(this);
    profileText = getIntent().getStringExtra(PROFILE_EXTRA_KEY);
    // The limiter and watcher are attached before initView sets the text, so the counter already
    // shows the starting length; for a 5-character profile it reads 5/30.
    bindViews();
    initView();
    new SignRecordPresenter(this);
  }

  private void bindViews() {
    InputLimiter.getInstance()
            .setMaxLength(30)
            .bind(mEtProfile, context);
    mEtProfile.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Counts the untrimmed text, so trailing spaces count here even though saving trims them.
        mTvContentNumLimit.setText(editable.toString().length() + "/30");
      }
    });

  }

  private void initView() {
    mTvCommonHeaderTitle.setText("简介");
    mTvRightFunction.setText("保存");
    mTvRightFunction.setVisibility(View.VISIBLE);

    mEtProfile.setText(profileText);
    // Puts the cursor after the existing text; with a null extra the field is empty and the cursor
    // sits at 0.
    mEtProfile.setSelection(mEtProfile.getText().length());
  }

  @OnClick({
          R.id.rl_function_left, R.id.tv_right_function
  })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.rl_function_left:
        finish();
        break;
      case R.id.tv_right_function:        //保存
        presenter.submitRequest(getRequestParams());
        break;
    }
  }

  private Map<String, Object> getRequestParams() {
    Map<String, Object> map = new HashMap<>();
    map.put("stuId", UserHolder.currentUser.getUserId());
    // Empty input is sent as an empty string rather than left out; otherwise the text is trimmed,
    // so "  hi " is sent as "hi".
    if(!TextUtils.isEmpty(mEtProfile.getText())) {
      map.put("introduce", mEtProfile.getText().toString().trim());
    } else {
      map.put("introduce", "");
    }
    return map;
  }


  @Override
  public void showLoading(boolean isShowLoading) {
    showLoading2(isShowLoading);
  }

  @Override
  public void showResult(boolean success, String msg) {
    if (success) {
      EventBus.getDefault().post(6);
      finish();
    } else {
      showToast(msg);
    }
  }

  @Override
  public void setPresenter(SimpleResultContract.SimpleResultPresenter presenter) {
    this.presenter = presenter;
  }
}
