/*
 * Read-only confirmation screen for a booked appointment. start packs a BeanAppointmentInfo into
 * the intent under "beanAppointment". onCreate reads it back and fills in the child name, shop
 * name and formatted time. Both the back and finish buttons just close the screen.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.space;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.framework.frame.BaseActivity;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanAppointmentInfo;

import unnamed.CommonUtils;

public class ActivityAppointmentDetails extends BaseActivity {
    BeanAppointmentInfo appointmentInfo;

    @BindView(R.id.tv_common_header_title)
    TextView mTvCommonHeaderTitle;
    @BindView(R.id.tv_appointment_child)
    TextView mTvAppointmentChild;
    @BindView(R.id.tv_appointment_shop)
    TextView mTvAppointmentShop;
    @BindView(R.id.tv_appointment_time)
    TextView mTvAppointmentTime;

    /**
     * The extra key must match the one read in onCreate.
     */
    public static void start(Context context,BeanAppointmentInfo info){
        Intent intent = new Intent(context,ActivityAppointmentDetails.class);
        intent.putExtra("beanAppointment",info);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_details);
        ButterKnife.bind(this);
        // This is null when the extra is absent; in that case bindViews sets only the title.
        appointmentInfo = getIntent().getParcelableExtra("beanAppointment");
        bindViews();
    }

    private void bindViews(){
        mTvCommonHeaderTitle.setText("预约详情");
        if (appointmentInfo != null){
            mTvAppointmentChild.setText(appointmentInfo.children.childrenName);
            mTvAppointmentShop.setText(appointmentInfo.shop.shopName);
            // appointmentTime is shown with the pattern "yyyy-MM-dd HH:mm".
            mTvAppointmentTime.setText(CommonUtils.formatDate(appointmentInfo.appointmentTime,"yyyy-MM-dd HH:mm"));
        }
    }

    @OnClick({R.id.rl_function_left,R.id.tv_finish})
    public void onViewClicked(View v){
        // Both ids only close the screen; there is no other navigation from here.
        switch (v.getId()){
            case R.id.rl_function_left:
                //返回上一页
                finish();
                break;
            case R.id.tv_finish:
                //完成
                finish();
                break;
        }
    }
}
