/*
 * Shows the forgot-password form. onCreate binds the views and sets the header title, and
 * onViewClicked handles the three clickable views by id. Back closes the screen, and the other two
 * each show a toast.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.framework.frame.BaseActivity;
import com.selnerex.yuerushui_stu.R;

public class ActivityForgetPassword extends BaseActivity {
    /**
     * This back TextView is both this field and the source of the tv_function_left click handled
     * in onViewClicked.
     */
    @BindView(R.id.tv_function_left)
    TextView mTitleBack;
    @BindView(R.id.tv_common_header_title)
    TextView mToolbarTitle;
    @BindView(R.id.et_username)
    EditText mEtUsername;
    @BindView(R.id.et_vertification)
    EditText mEtVertification;
    @BindView(R.id.tv_get_vertification)
    TextView mTvGetVertification;
    @BindView(R.id.et_password_first)
    EditText mEtPasswordFirst;
    @BindView(R.id.et_password_second)
    EditText mEtPasswordSecond;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetpassword);
        ButterKnife.bind(this);
        bindViews();
    }

    /**
     * Only the title is set here. The other views keep what the layout gives them.
     */
    private void bindViews() {
        mToolbarTitle.setText("忘记密码");
    }

    @OnClick({R.id.tv_function_left, R.id.tv_get_vertification, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_function_left: //左边返回键
                finish();
                break;
            case R.id.tv_get_vertification: //获取验证码
                showToast("获取验证码");
                break;
            case R.id.btn_submit: //提交
                showToast("提交");
                break;
        }
    }

}
