/*
 * Lets the logged-in user change their password. onCreate binds the views and installs three text
 * watchers that keep the submit button enabled only while all three fields are non-empty. It then
 * constructs a FeedbackPresenterImpl with this activity, but the presenter field is filled only
 * through setPresenter. A submit click runs the new password through a fixed sequence of checks
 * and, if all pass, hands buildParams to the presenter. The presenter answers through showLoading
 * and showResult, and a successful result writes the new password into the cached user record
 * before the screen closes.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.framework.frame.BaseActivity;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanUser;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.FeedbackContract;
import unnamed.FeedbackPresenterImpl;
import unnamed.PhoneUtils;
import unnamed.UserCache;
import unnamed.UserHolder;

public class ActivityUpdatePassword extends BaseActivity implements FeedbackContract.FeedbackView  {

    @BindView(R.id.tv_common_header_title)
    TextView mTvCommonHeaderTitle;

    @BindView(R.id.et_original_password)
    EditText mEtOriginalPassword;

    @BindView(R.id.et_new_password)
    EditText mEtNewPassword;

    @BindView(R.id.et_new_password_second)
    EditText mEtNewPasswordSecond;

    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    FeedbackContract.FeedbackPresenter presenter;

    // 6-12 non-space characters, not only letters, only digits or only symbols
    String passwordPattern = "^(?![A-Za-z]+$)(?!\\d+$)(?![\\W_]+$)\\S{6,12}$";

    String space = " ";


    /**
     * Cache holding the stored user record; it is obtained in onCreate and read and rewritten in
     * showResult after a successful change.
     */
    private UserCache userStore;

    /**
     * Looks only for the ASCII space character, and null or empty input returns false. Tabs and
     * other whitespace pass here and are instead rejected by the \S in passwordPattern.
     */
    public static boolean containsSpace(String s) {
        if (TextUtils.isEmpty(s)) {
            return false;
        }
        return s.indexOf(" ") != -1;
    }

    /**
     * Reports whether any character falls in the range U+4E00 to U+9FA5; find() stops at the first
     * hit, so "ab中12" returns true.
     */
    public static boolean containsChinese(String s) {
        String regEx = "[\\u4e00-\\u9fa5]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(s);
        if (m.find()) {
            return true;
        }
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password);
        ButterKnife.bind(this);
        bindViews();
        bindInputWatchers();
        // presenter is assigned here only if the presenter's constructor calls setPresenter back
        // with itself; the submit branch depends on that.
        new FeedbackPresenterImpl(this);
        // Every field starts empty, so the button starts disabled; the watchers react only to
        // later edits.
        mBtnSubmit.setEnabled(false);
        userStore = UserCache.getInstance(context);

    }

    @OnClick({R.id.btn_submit, R.id.rl_function_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_function_left:
                finish();
                break;
            case R.id.btn_submit:
                // Checks run in a fixed order and the first failing one shows its message: match
                // with the confirmation, length 6 to 12, no space, no Chinese, then at least two
                // character kinds. For example, "abc 12" passes the first two and is stopped at
                // the space check, while "abcdef" reaches the pattern and fails it for being
                // letters only.
                String pas = mEtNewPassword.getText().toString();
                if (!pas.equals(mEtNewPasswordSecond.getText().toString())) {
                    showToast("输入的新密码不一致");
                } else if (pas.length() < 6 || pas.length() > 12) {
                    showToast("密码长度为6-12位");
                } else if (containsSpace(pas)) {
                    showToast("密码不能使用空格");
                } else {
                    if (!containsChinese(pas)) {
                        // passwordPattern rejects strings made only of letters, only of digits, or
                        // only of non-word characters and underscores. So "abc123" and "a_b_c_"
                        // pass, while "123456" fails.
                        if (PhoneUtils.matches(passwordPattern, pas)) {
                            presenter.submitFeedback(buildParams());
                        } else {
                            showToast("密码必须包含字母，数字，符号中的2种");
                        }
                    } else {
                        showToast("密码不能使用中文");
                    }
                }
                break;
        }
    }

    private void bindViews() {

        mTvCommonHeaderTitle.setText("修改密码");

    }

    /**
     * The three watchers share one rule: after any edit, enable submit only when the edited field
     * and the other two are all non-empty. Clearing any one field disables it again.
     */
    private void bindInputWatchers() {

        mEtOriginalPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(mEtNewPassword.getText()) && !TextUtils.isEmpty(mEtNewPasswordSecond.getText())) {
                    mBtnSubmit.setEnabled(true);
                } else {
                    mBtnSubmit.setEnabled(false);
                }
            }
        });

        mEtNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(mEtOriginalPassword.getText()) && !TextUtils.isEmpty(mEtNewPasswordSecond.getText())) {
                    mBtnSubmit.setEnabled(true);
                } else {
                    mBtnSubmit.setEnabled(false);
                }
            }
        });

        mEtNewPasswordSecond.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(mEtOriginalPassword.getText()) && !TextUtils.isEmpty(mEtNewPassword.getText())) {
                    mBtnSubmit.setEnabled(true);
                } else {
                    mBtnSubmit.setEnabled(false);
                }
            }
        });
    }

    /**
     * Sends the original password and uses the confirmation field as the new one. After the match
     * check in onViewClicked both new-password fields are equal, and since the pattern allows no
     * whitespace, trim leaves the new password unchanged.
     */
    private Map<String, Object> buildParams() {
        Map<String, Object> params = new HashMap<>();
        // Needs UserHolder.currentUser to be set; a null user here throws before the request is
        // built.
        params.put("studentId", UserHolder.currentUser.getUserId());
        params.put("password", mEtOriginalPassword.getText().toString().trim());
        params.put("newPassword", mEtNewPasswordSecond.getText().toString().trim());
        return params;
    }

    /**
     * Delegates to the base activity's loading indicator.
     */
    @Override
    public void showLoading(boolean show) {
        showLoading2(show);
    }

    @Override
    public void showResult(boolean result, String msg) {
        // On success the cached user gets the new password from mEtNewPassword, which equals the
        // value sent. That same object becomes UserHolder's current user, so later readers see the
        // change. Failure only shows the server message and leaves the form as typed.
        if (result) {
            showToast(msg);
            BeanUser user = userStore.getUser();
            user.setPassword(mEtNewPassword.getText().toString());
            userStore.saveUser(user);
            UserHolder.setCurrentUser(user);
            finish();
        } else {
            showToast(msg);
        }
    }

    /**
     * Receives the presenter; submitting before this runs would reach a null presenter.
     */
    @Override
    public void setPresenter(FeedbackContract.FeedbackPresenter presenter) {
        this.presenter = presenter;
    }

}
