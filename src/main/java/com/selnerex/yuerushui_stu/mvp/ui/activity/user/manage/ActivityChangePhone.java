/*
 * Shows the change-phone form with a fixed header title. The left header view closes the screen,
 * while the get-code and submit controls each only show a toast. The phone, code and password
 * inputs are bound as fields, with mEtPasswordFirst tied to the et_password view.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.user.manage;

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

public class ActivityChangePhone extends BaseActivity  {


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
    @BindView(R.id.et_password)
    EditText mEtPasswordFirst;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changephone);
        // Must follow setContentView so the views can be found, and must precede bindViews, which
        // writes mToolbarTitle.
        ButterKnife.bind(this);
        bindViews();
    }

    private void bindViews() {
        mToolbarTitle.setText("修改手机号");
    }



    @OnClick({R.id.tv_function_left, R.id.tv_get_vertification, R.id.btn_submit})
    public void onViewClicked(View view) {
        // Dispatch goes by the clicked view's id; there is no default branch, so an unlisted id
        // falls through the switch with no effect.
        switch (view.getId()) {
            case R.id.tv_function_left:
                finish();
                break;
            case R.id.tv_get_vertification:
                showToast("获取验证码");
                break;
            case R.id.btn_submit:
                showToast("提交");

                break;
        }
    }
}
