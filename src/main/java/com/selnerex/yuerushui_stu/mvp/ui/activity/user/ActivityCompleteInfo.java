/*
 * Lets the signed-in student set sex and birthday and save them. The static start method passes
 * the current values as intent extras. onCreate binds the views, fills the header, preselects the
 * radio button and birthday text from those extras, and creates the presenter, which hands itself
 * back through setPresenter. Tapping save copies the checked radio button's label into the sex
 * field, checks both inputs and sends the map from buildParams to the presenter. onSaveResult then
 * either closes the screen or shows the error message.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.framework.frame.BaseActivity;
import com.selnerex.yuerushui_stu.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

import unnamed.CommonUtils;
import unnamed.DatePickerHelper;
import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.Glide;
import unnamed.ReportPresenter;
import unnamed.UserHolder;
import unnamed.UserInfoContract;

public class ActivityCompleteInfo extends BaseActivity implements UserInfoContract.View {

    /**
     * Set only through setPresenter. The save branch calls it without a null check, so
     * setPresenter must have run before save is tapped.
     */
    UserInfoContract.Presenter presenter;

    @BindView(R.id.tv_common_header_title)
    TextView mTvCommonHeaderTitle;
    @BindView(R.id.tv_right_function)
    TextView mTvRightFunction;
    @BindView(R.id.iv_people)  //头像
    RoundedImageView mIvPeople;
    @BindView(R.id.rb_sex_male)
    RadioButton mRbSexMale;
    @BindView(R.id.rb_sex_female)
    RadioButton mRbSexFemale;
    @BindView(R.id.radiogroup_sex)
    RadioGroup mRadiogroupSex;
    @BindView(R.id.tv_birthday)
    TextView mTvBirthday;

    /**
     * Holds the label of the checked radio button. Only the save handler writes it, just before
     * buildParams reads it. The local sex in bindViews is a separate variable and never touches
     * this field.
     */
    private String sex=null;
    /**
     * Either extra may be null. bindViews treats an empty or unmatched sex as no selection. A null
     * birthday shows as empty text, which the save handler then rejects.
     */
    public static void start(Context context, String sex,String birthday) {
        Intent intent = new Intent(context, ActivityCompleteInfo.class);
        intent.putExtra("sex",sex);
        intent.putExtra("birthday",birthday);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_info);
        ButterKnife.bind(this);
        initHeader();
        bindViews();
        new ReportPresenter(this);
    }

    private void bindViews() {
        Intent intent = getIntent();
        Glide.with(context).load(UserHolder.currentUser.getUserAvatarUrl()).apply(CommonUtils.getImageOptions()).into(mIvPeople);

        String sex = intent.getStringExtra("sex");
        // Only the exact labels 男 and 女, after trimming, preselect a button. Any other value
        // leaves both buttons as the layout sets them.
        if (!TextUtils.isEmpty(sex)) {
            if ("男".equals(sex.toString().trim())) {
                mRbSexMale.setChecked(true);
                mRbSexFemale.setChecked(false);
            } else if ("女".equals(sex.toString().trim())) {
                mRbSexMale.setChecked(false);
                mRbSexFemale.setChecked(true);
            }
        }

        String birthday =intent.getStringExtra("birthday");
        mTvBirthday.setText(birthday);
    }

    private void initHeader() {
        mTvCommonHeaderTitle.setText("完善信息");
        mTvRightFunction.setText("保存");
        mTvRightFunction.setVisibility(View.VISIBLE);
    }

    private Map<String, Object> buildParams(){
        Map<String, Object> map = new HashMap<>();
        map.put("stuId", UserHolder.currentUser.getUserId());
        map.put("stuSex",sex);
        map.put("birthday",mTvBirthday.getText().toString().trim());
        return map;
    }

    @OnClick({R.id.rl_function_left, R.id.rl_birthday, R.id.tv_right_function})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_function_left: //左边返回键
                finish();
                break;

            case R.id.rl_birthday:
                // The picker gets mTvBirthday both as its target and with its current text.
                // buildParams later reads the date back from that same view.
                DatePickerHelper.showDatePicker(this,context,mTvBirthday,mTvBirthday.getText().toString());
                break;

            case R.id.tv_right_function: //保存
               boolean isCheck = false;

               // Every child of the group is cast to RadioButton, so any other child type would
               // throw here. If more than one were checked, the last one's label wins. The stored
               // value is the displayed label text.
               for(int i = 0;i< mRadiogroupSex.getChildCount();i++){
                   RadioButton view1 = (RadioButton)mRadiogroupSex.getChildAt(i);
                   if(view1.isChecked()){
                        sex = view1.getText().toString();
                       isCheck = true;
                   }
               }

                if (!isCheck) {
                    showToast("请选择性别");
                    return;
                }

               if(TextUtils.isEmpty(mTvBirthday.getText())){
                   showToast("请选择生日");
                   return;
               }

                presenter.saveInfo(buildParams());
                break;

        }
    }


    @Override
    public void setLoading(boolean loading) {
        showLoading2(loading);
    }

    @Override
    public void onSaveResult(boolean success, String msg) {
        if(success){
            // On success the integer 6 is posted on the shared event bus before the screen closes.
            // On failure the screen stays open and shows the presenter's message.
            EventBus.getDefault().post(6);
            finish();
        }else{
            showToast(msg);
        }
    }

    @Override
    public void setPresenter(UserInfoContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
