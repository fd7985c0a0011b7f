/*
 * Shows the feedback screen with a fixed header title; tapping the left header view closes it.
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

public class ActivityFeedback extends BaseActivity  {

    @BindView(R.id.tv_common_header_title)
    TextView mTvCommonHeaderTitle;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Placed after setContentView so the header view can be found, and before bindViews, which
        // sets its text.
        ButterKnife.bind(this);
        bindViews();
    }

    private void bindViews() {
        mTvCommonHeaderTitle.setText("意见反馈");
    }

    /**
     * Takes no View because it handles only one id; the binding calls it without an argument.
     */
    @OnClick({ R.id.tv_function_left})
    public void onViewClicked() {
       finish();
    }


}
