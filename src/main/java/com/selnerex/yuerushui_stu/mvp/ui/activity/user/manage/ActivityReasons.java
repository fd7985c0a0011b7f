/*
 * Shows a fixed-title screen with a bound content text view; the left header view closes it.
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

public class ActivityReasons extends BaseActivity  {

    @BindView(R.id.tv_common_header_title)
    TextView mTvCommonHeaderTitle;

    @BindView(R.id.tvContent)
    TextView mTvContent;




    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reasons);
        // Follows setContentView so that both views can be found, and precedes bindViews, which
        // sets the header text. mTvContent is filled here too, but bindViews only touches the
        // header.
        ButterKnife.bind(this);
        bindViews();
    }

    private void bindViews() {
        mTvCommonHeaderTitle.setText("常见问题");
    }


    @OnClick({ R.id.tv_function_left})
    public void onViewClicked() {
        finish();
    }


}
