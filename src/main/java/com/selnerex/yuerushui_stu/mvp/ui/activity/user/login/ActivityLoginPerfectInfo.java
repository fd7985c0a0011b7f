/*
 * Collects a new user's name, sex and birthday after login, sends them through a
 * PerfectInfoContract presenter, and on success caches the returned user and moves on to
 * ActivityLikeLable. launch passes the phone number in the intent. onCreate binds the views,
 * installs listeners that keep the next button disabled until the form looks complete, and creates
 * a UserInfoPresenter. Clicks arrive at onViewClicked: the sex rows check a radio button, whose
 * listener records sex; the birthday field opens a date picker once the name is valid; the next
 * button builds a parameter map and submits it. showLoading and showResult are the presenter's
 * callbacks.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.user.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.teldero.framework.frame.BaseActivity;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanUser;

import java.util.HashMap;
import java.util.Map;

import unnamed.DatePickerHelper;
import unnamed.KeyboardUtils;
import unnamed.PerfectInfoContract;
import unnamed.UserCache;
import unnamed.UserHolder;
import unnamed.UserInfoPresenter;

public class ActivityLoginPerfectInfo extends BaseActivity implements PerfectInfoContract.PerfectInfoView {
  @BindView(R.id.tv_boy)
  TextView mTvBoy;
  @BindView(R.id.cb_select_boy)
  RadioButton mRbSelectBoy;
  @BindView(R.id.tv_girl)
  TextView mTvGirl;
  @BindView(R.id.cb_select_girl)
  RadioButton mRbSelectGirl;
  @BindView(R.id.et_name)
  EditText mEtName;
  @BindView(R.id.et_birthday)
  EditText mEtBirthday;
  @BindView(R.id.btn_next)
  TextView mBtnNext;
  @BindView(R.id.view_root)
  LinearLayout mLlRoot;
  /**
   * Intent extra key shared by launch and onCreate. Both must use the same key for the phone
   * number to arrive.
   */
  private static String phoneKey = "key_phone";
  private String phone;
  private UserCache userStore;
  private String namePattern = "^[a-zA-Z\\u4e00-\\u9fa5]+$";
  /**
   * Assigned only through setPresenter. onCreate does not keep the UserInfoPresenter it creates.
   */
  PerfectInfoContract.PerfectInfoPresenter presenter;
  /**
   * Lets keepInputVisible scroll only once each time the keyboard opens. It is reset when the
   * keyboard closes.
   */
  private boolean canScroll = true;
  /**
   * The last sex chosen through a radio listener, either "男" or "女". It stays null until one of
   * the radios is checked.
   */
  private String sex;
  //   -----------------------------------------启动方法-----------------------------------------

  public static void launch(Context context, String phone) {
    // The phone number passed here is the one later sent as "mobile" when the form is submitted.
    Intent intent = new Intent(context, ActivityLoginPerfectInfo.class);
    intent.putExtra(phoneKey, phone);
    context.startActivity(intent);
  }

  //   -----------------------------------------生命周期-----------------------------------------

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // ADJUST_PAN makes the window pan for the keyboard instead of resizing. keepInputVisible adds
    // its own scroll on top of that, aimed at the next button.
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    setContentView(R.layout.activity_login_perfect_info);
    ButterKnife.bind(this);
    userStore = UserCache.getInstance(this);
    initListeners();
    keepInputVisible(mLlRoot, mBtnNext);
    // The button starts disabled, and only the listeners installed by initListeners enable it.
    mBtnNext.setEnabled(false);
    new UserInfoPresenter(this);
    // phone is read before any click can submit the form, so bindViews always sees it.
    phone = getIntent().getStringExtra(phoneKey);
  }

  //    -------------------------------------PresenterCallbacks---------------------------------------

  /**
   * 完善信息Presenter回调接口
   */

  @Override public void showLoading(boolean isShow) {
    showLoadingDialog(isShow);
  }

  @Override public void showResult(boolean isSuccess, BeanUser user, String info) {
    if (isSuccess) {
      // The user id is turned into a string and used as the push alias. The user is cached and set
      // as UserHolder.currentUser before the next screen starts. This activity is then finished,
      // so pressing back does not return to the form.
      setPushAlias(user.getUserId() + "");
      //缓存账号信息
      userStore.saveUser(user);
      UserHolder.setCurrentUser(user);
      startActivity(new Intent(ActivityLoginPerfectInfo.this, ActivityLikeLable.class));
      finish();
    } else {
      showToast(info);
    }
  }

  //    ---------------------------------------Presenter-绑定View---------------------------------------

  @Override public void setPresenter(PerfectInfoContract.PerfectInfoPresenter presenter) {
    this.presenter = presenter;
  }

  //   -----------------------------------------ButterKnife点击-----------------------------------------

  @OnClick public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_next:
        // The enabled state of the button is the only check this screen makes before submitting;
        // any further validation is left to the presenter.
        presenter.submitInfo(bindViews());
        break;
      case R.id.ll_sex_boy:
        // Checking the radio fires its listener, which sets sex and unchecks the other radio.
        // Clicking a row whose radio is already checked does nothing.
        if (!mRbSelectBoy.isChecked()) {
          mRbSelectBoy.setChecked(true);
        }
        break;
      case R.id.ll_sex_girl:
        if (!mRbSelectGirl.isChecked()) {
          mRbSelectGirl.setChecked(true);
        }
        break;
      //选择生日
      case R.id.et_birthday:
        // The keyboard is hidden before any toast or picker appears. The name must be non-empty
        // and match namePattern before a birthday can be picked: "Tom" passes, while "Tom1" shows
        // a toast. Passing the current text lets the picker start from a date that was already
        // entered.
        if (KeyboardUtils.isSoftInputShown(this)) KeyboardUtils.hideSoftInput(this);
        if (TextUtils.isEmpty(mEtName.getText())) {
          showToast("请填写姓名");
        } else if (!mEtName.getText().toString().matches(namePattern)) {
          showToast("姓名为汉字或字母");
        } else {
          DatePickerHelper.showDatePicker(ActivityLoginPerfectInfo.this, context, mEtBirthday,
              mEtBirthday.getText().toString());
        }
        break;
      default:
        break;
    }
  }

  //      ---------------------------------------初始化操作---------------------------------------

  private Map<String, Object> bindViews() {
    // Builds the request parameters for submitInfo. Name and birthday are trimmed, and sex is null
    // if no radio was ever checked.
    Map<String, Object> params = new HashMap<>();
    params.put("mobile", phone);
    params.put("childrenName", mEtName.getText().toString().trim());
    params.put("sex", sex);
    params.put("birthday", mEtBirthday.getText().toString().trim());
    return params;
  }

  /**
   * 初始化监听器
   */
  private void initListeners() {
    //切换性别
    mRbSelectBoy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each radio listener unchecks the other radio, which keeps only one of them checked. The
        // unchecked one runs its else branch and greys its label.
        if (isChecked) {
          //选择了男生
          sex = "男";
          mTvBoy.setTextColor(getResources().getColor(R.color.colorTvDefaultColor333));
          mRbSelectGirl.setChecked(false);
          // Enables next only when the name and birthday are also filled in. This listener never
          // disables the button.
          if (!TextUtils.isEmpty(mEtName.getText())
              && !TextUtils.isEmpty(mEtBirthday.getText())) {
            mBtnNext.setEnabled(true);
          }
        } else {
          mTvBoy.setTextColor(getResources().getColor(R.color.colorTvDefaultColor999));
        }
      }
    });
    //选择女生
    mRbSelectGirl.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        //选择了女生
        if (isChecked) {
          sex = "女";
          mTvGirl.setTextColor(getResources().getColor(R.color.colorTvDefaultColor333));
          mRbSelectBoy.setChecked(false);
          if (!TextUtils.isEmpty(mEtName.getText())
              && !TextUtils.isEmpty(mEtBirthday.getText())) {
            mBtnNext.setEnabled(true);
          }
        } else {
          mTvGirl.setTextColor(getResources().getColor(R.color.colorTvDefaultColor999));
        }
      }
    });
    //输入名称
    mEtName.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override public void afterTextChanged(Editable s) {
        // Clearing the name always disables next. Typing a name re-enables it only if a birthday
        // is present and a sex is checked.
        if (TextUtils.isEmpty(s)) {
          mBtnNext.setEnabled(false);
        } else {
          if (!TextUtils.isEmpty(mEtBirthday.getText())
              && (mRbSelectBoy.isChecked()
              || mRbSelectGirl.isChecked())) {
            mBtnNext.setEnabled(true);
          }
        }
      }
    });
    //出生日期
    mEtBirthday.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override public void afterTextChanged(Editable s) {
        // This watcher looks only at the birthday text and the sex choice. An empty birthday never
        // disables the button from here.
        if (!TextUtils.isEmpty(s)) {
          if (mRbSelectBoy.isChecked()
              || mRbSelectGirl.isChecked()) {
            mBtnNext.setEnabled(true);
          }
        }
      }
    });
  }

  /**
   * 保证输入框始终可见
   */
  private void keepInputVisible(final View root, final View target) {
    // Runs on every global layout pass. keyHeight is the part of the root view below the visible
    // frame, and anything over a quarter of the root height counts as an open keyboard. Example: a
    // root of 1920 px with rect.bottom at 1100 gives keyHeight 820, which exceeds 480. With the
    // target at y 1200 and 120 px tall, dy = 1200 + 120 - 1100 = 220, so the root scrolls up 220
    // px. Once keyHeight drops back, the scroll returns to 0.
    root.getViewTreeObserver()
        .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override public void onGlobalLayout() {
            Rect rect = new Rect();
            root.getWindowVisibleDisplayFrame(rect);
            // 键盘高度
            int keyHeight = root.getRootView().getHeight() - rect.bottom;
            if (keyHeight > root.getRootView().getHeight() / 4) {
              // 键盘弹起，滚动使目标控件可见
              if (canScroll) {
                int targetHeight = target.getHeight();
                int[] location = new int[2];
                target.getLocationInWindow(location);
                int y = location[1];
                int dy = Math.max(0, y + targetHeight - rect.bottom);
                root.scrollTo(0, dy);
                // Clearing canScroll stops later layout passes from scrolling again while the
                // keyboard stays open. Without it, dy would be recomputed from the button's
                // already-moved position.
                canScroll = false;
              }
            } else {
              root.scrollTo(0, 0);
              canScroll = true;
            }
          }
        });
  }

  private void setPushAlias(String alias) {
    // Registers the alias with JPush, passing the application context.
    JPushInterface.setAlias(getApplicationContext(), 1000, alias);
  }
}
