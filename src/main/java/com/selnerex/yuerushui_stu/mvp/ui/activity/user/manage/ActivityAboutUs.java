/*
 * Shows a static screen with a fixed header title; its only action is the left header view, which
 * closes the activity.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.user.manage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.framework.frame.BaseActivity;
import com.selnerex.yuerushui_stu.R;

public class ActivityAboutUs extends BaseActivity  {

    @BindView(R.id.tv_common_header_title)
    TextView mTvCommonHeaderTitle;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Must follow setContentView so the header view exists to be found, and must precede
        // bindViews, which writes to the bound field.
        ButterKnife.bind(this);
        bindViews();
    }

    private void bindViews() {
        mTvCommonHeaderTitle.setText("关于我们");
    }



    @OnClick({ R.id.tv_function_left})
    public void onViewClicked() {
       finish();
    }
}
