/*
 * Shows a child's public-benefit time record: week, month and total figures plus a grade label.
 * onCreate binds the views, creates a PublicBenefitRecordPresenter and asks it to load the record
 * for the current user's childrenId. The call goes through the presenter field, which only
 * setPresenter assigns. Results come back through showLoading and showBenefitRecord, which fill
 * the views or show the error message.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.publicbenefit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.framework.frame.CommonBaseActivity;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanPublicBenefitRecord;

import java.util.HashMap;
import java.util.Map;

import unnamed.PublicBenefitContract;
import unnamed.PublicBenefitRecordPresenter;
import unnamed.UserHolder;

/**
 * 功能：公益记录
 */
public class ActivityPublicBenefitRecord extends CommonBaseActivity implements PublicBenefitContract.IView {

    @BindView(R.id.tv_common_header_title)
    TextView mTvCommonHeaderTitle;

    @BindView(R.id.tv_week_time)
    TextView mTvWeekTime;

    @BindView(R.id.tv_mooth_time)
    TextView mTvMoothTime;

    @BindView(R.id.tv_accumulated_time)
    TextView mTvAccumulatedTime;

    @BindView(R.id.ivBenefitGradeIcon)
    ImageView mIvBenefitGradeIcon;

    @BindView(R.id.tvBenefitGrade)
    TextView mTvBenefitGrade;

    PublicBenefitContract.IPresenter presenter;

    public static void start(Context context) {
        Intent starter = new Intent(context, ActivityPublicBenefitRecord.class);
        context.startActivity(starter);
    }

    /**
     * Views must be bound before the presenter is created, because its callbacks write to the
     * bound fields.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_benefit_record);
        ButterKnife.bind(this);

        // The new object is not stored here, so the next call works only if its construction
        // passed it to setPresenter.
        new PublicBenefitRecordPresenter(this);

        Map<String, Object> params = buildParams();
        presenter.loadBenefitRecord(params);
    }

    private Map<String, Object> buildParams() {

        Map<String, Object> params = new HashMap<>();
        params.put("childrenId", UserHolder.currentUser.getChildrenId());
        return params;
    }

    @Override
    public void showLoading(boolean show) {
        showLoading3(show);
    }

    /**
     * If success is true but record is null, nothing on screen changes; on failure, result is
     * shown as a message.
     */
    @Override
    public void showBenefitRecord(boolean success, BeanPublicBenefitRecord record, String result) {

        if (success) {

            if (record != null) {

                // Prefixing an empty string turns each value into text, so the CharSequence
                // overload of setText is used rather than setText(int), which would treat a number
                // as a resource id.
                mTvWeekTime.setText("" + record.weekTime);
                mTvMoothTime.setText("" + record.monthTime);
                mTvAccumulatedTime.setText("" + record.totalTime);

                // A non-empty designation shows the grade icon and that text. Otherwise the
                // default icon and the str_benefit_start string in colorPrimary are shown.
                if (!TextUtils.isEmpty(record.commonwealDesignation)) {
                    mIvBenefitGradeIcon.setImageResource(R.drawable.icon_benefit_grade);
                    mTvBenefitGrade.setText(record.commonwealDesignation);
                } else {
                    mIvBenefitGradeIcon.setImageResource(R.drawable.icon_benefit_grade_default);
                    mTvBenefitGrade.setText(getResources().getString(R.string.str_benefit_start));
                    mTvBenefitGrade.setTextColor(getResources().getColor(R.color.colorPrimary));
                }
            }

        } else {
            showMessage(result);
        }
    }

    @Override
    public void setPresenter(PublicBenefitContract.IPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Clicks on both ids reach this method, but only tv_function_left has a case, and it closes
     * the screen.
     */
    @OnClick({R.id.tvBenefitGrade, R.id.tv_function_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_function_left:
                finish();
                break;
        }

    }
}
