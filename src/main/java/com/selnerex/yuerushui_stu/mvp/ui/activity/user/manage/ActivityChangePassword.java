/*
 * Shows the change-password form with a fixed header title and sends three clicks through one
 * handler. The left header view closes the screen, the forgot-password link opens
 * ActivityForgetPassword, and the submit button shows a toast. All three reach onViewClicked
 * through ActivityChangePassword_ViewBinding, which passes along the clicked view.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.user.manage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.framework.frame.BaseActivity;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.ui.activity.user.ActivityForgetPassword;

public class ActivityChangePassword extends BaseActivity  {

    @BindView(R.id.tv_common_header_title)
    TextView mTvCommonHeaderTitle;
    @BindView(R.id.et_password_original)
    EditText mEtPasswordOriginal;
    @BindView(R.id.et_password_first)
    EditText mEtPasswordFirst;
    @BindView(R.id.et_password_second)
    EditText mEtPasswordSecond;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepassword);
        // Runs after setContentView so the views exist, and before bindViews, which needs
        // mTvCommonHeaderTitle filled.
        ButterKnife.bind(this);
        bindViews();
    }

    private void bindViews() {
        mTvCommonHeaderTitle.setText("修改密码");
    }

    @OnClick({R.id.tv_function_left, R.id.tv_forget_password, R.id.btn_submit})
    public void onViewClicked(View view) {
        // Branches on the clicked view's id; any id not listed falls to default and does nothing.
        switch (view.getId()) {
            case R.id.tv_function_left:
                finish();
                break;
            case R.id.tv_forget_password:
                Intent intent=new Intent();
                // Explicit intent to ActivityForgetPassword; this activity is not finished, so
                // going back returns here.
                intent.setClass(this,ActivityForgetPassword.class);
                startActivity(intent);
                break;
            case R.id.btn_submit:
                showToast("提交");
                break;
            default:
                break;
        }
    }
}
