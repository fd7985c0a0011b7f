/*
 * Wires ActivityChildInfoEdit's views and taps. The constructor finds the title, photo, both sex
 * buttons, the radio group, the name field and the age text in source and stores them in the
 * activity. It also gives the finish button and the back, photo and age areas listeners that
 * forward to onViewClicked, and unbind reverses every step. The activity's ButterKnife.bind(this)
 * runs this after setContentView, so every id must exist in that layout.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.user.family;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnerex.yuerushui_stu.R;
import com.makeramen.roundedimageview.RoundedImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityChildInfoEdit_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which makes a second unbind throw.
     */
    private ActivityChildInfoEdit target;
    /**
     * Kept so unbind can detach the listeners; finishView is also cast into mBtnFinish.
     */
    private View finishView;
    private View functionLeftView;
    private View childImageView;
    private View ageView;

    @UiThread
    public ActivityChildInfoEdit_ViewBinding(final ActivityChildInfoEdit target, View source) {
        this.target = target;


        // A missing id or wrong view type throws, and the quoted field name appears in the
        // message.
        target.mTvCommonHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_header_title, "field 'mTvCommonHeaderTitle'", TextView.class);
        target.mImageChild = Utils.findRequiredViewAsType(source, R.id.image_child, "field 'mImageChild'", RoundedImageView.class);
        target.mRbSexMale = Utils.findRequiredViewAsType(source, R.id.rb_sex_male, "field 'mRbSexMale'", RadioButton.class);
        target.mRbSexFemale = Utils.findRequiredViewAsType(source, R.id.rb_sex_female, "field 'mRbSexFemale'", RadioButton.class);
        // The activity's bindViews casts every child of this group to RadioButton, so all of them
        // must be radio buttons.
        target.mRadiogroupSex = Utils.findRequiredViewAsType(source, R.id.radiogroup_sex, "field 'mRadiogroupSex'", RadioGroup.class);
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        target.mTvChildAge = Utils.findRequiredViewAsType(source, R.id.tv_child_age, "field 'mTvChildAge'", TextView.class);
        finishView = Utils.findRequiredView(source, R.id.btn_finish, "field 'mBtnFinish' and method 'onViewClicked'");
        target.mBtnFinish = Utils.castView(finishView, R.id.btn_finish, "field 'mBtnFinish'", TextView.class);
        // DebouncingOnClickListener ignores a click that arrives before the previous click's
        // re-enable has run, e.g. a very fast second tap on finish.
        finishView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // These three areas get no field; onViewClicked tells them apart by id.
        functionLeftView = Utils.findRequiredView(source, R.id.rl_function_left, "method 'onViewClicked'");
        functionLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        childImageView = Utils.findRequiredView(source, R.id.rl_child_image, "method 'onViewClicked'");
        childImageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        ageView = Utils.findRequiredView(source, R.id.rl_age, "method 'onViewClicked'");
        ageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is cleared before anything else, so a repeated call hits the null check and
        // throws.
        ActivityChildInfoEdit target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding the views after unbinding.
        target.mTvCommonHeaderTitle = null;
        target.mImageChild = null;
        target.mRbSexMale = null;
        target.mRbSexFemale = null;
        target.mRadiogroupSex = null;
        target.mEtName = null;
        target.mTvChildAge = null;
        target.mBtnFinish = null;
        // Each listener is removed before its reference is dropped, so the views stop calling into
        // the activity.
        finishView.setOnClickListener(null);
        finishView = null;
        functionLeftView.setOnClickListener(null);
        functionLeftView = null;
        childImageView.setOnClickListener(null);
        childImageView = null;
        ageView.setOnClickListener(null);
        ageView= null;
    }
}
