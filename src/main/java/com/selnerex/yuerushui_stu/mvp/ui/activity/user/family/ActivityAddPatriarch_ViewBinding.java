/*
 * Wires ActivityAddPatriarch's views and taps. The constructor looks up each view in source,
 * stores it in the activity's fields, and gives the four clickable areas listeners that forward to
 * onViewClicked; unbind undoes all of this. ButterKnife.bind(this) in the activity runs the
 * constructor, so the layout must already be set.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.user.family;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnerex.yuerushui_stu.R;
import com.makeramen.roundedimageview.RoundedImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityAddPatriarch_ViewBinding implements Unbinder {

    /**
     * Cleared to null by unbind, which is how a second unbind is detected.
     */
    private  ActivityAddPatriarch target;
    /**
     * Kept so unbind can detach the listeners; of these four, only finishView is also cast into a
     * field.
     */
    private  View  finishView;
    private  View  functionLeftView;
    private  View  patriarchImageView;
    private  View  relationshipView;


    @UiThread
    public ActivityAddPatriarch_ViewBinding(final  ActivityAddPatriarch target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or has the wrong type, and the quoted field name
        // appears in the message.
        target.mTvCommonHeaderTitle =  Utils.findRequiredViewAsType(source, R.id.tv_common_header_title, "field 'mTvCommonHeaderTitle'", TextView.class);
        target.mImageChild = Utils.findRequiredViewAsType(source, R.id.image_child, "field 'mImageChild'", RoundedImageView.class);
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target.mTvChildRelationship = Utils.findRequiredViewAsType(source, R.id.tv_child_relationship, "field 'mTvChildRelationship'", TextView.class);
        finishView = Utils.findRequiredView(source, R.id.btn_finish, "field 'mBtnFinish' and method 'onViewClicked'");
        target.mBtnFinish =  Utils.castView(finishView, R.id.btn_finish, "field 'mBtnFinish'", TextView.class);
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
        patriarchImageView = Utils.findRequiredView(source, R.id.rl_patriarch_image, "method 'onViewClicked'");
        patriarchImageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        relationshipView = Utils.findRequiredView(source, R.id.rl_child_relationship, "method 'onViewClicked'");
        relationshipView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }


    @Override
    @CallSuper
    public void unbind() {

        // The field is cleared first, so a repeated call fails at the null check instead of
        // clearing twice.
        ActivityAddPatriarch target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding the views after unbinding.
        target.mTvCommonHeaderTitle = null;
        target.mImageChild = null;
        target.mEtName = null;
        target.mEtPhone = null;
        target.mTvChildRelationship = null;
        target.mBtnFinish = null;
        // Each listener is removed before its reference is dropped, so the views stop calling into
        // the activity.
        finishView.setOnClickListener(null);
        finishView = null;
        functionLeftView.setOnClickListener(null);
        functionLeftView = null;
        patriarchImageView.setOnClickListener(null);
        patriarchImageView = null;
        relationshipView.setOnClickListener(null);
        relationshipView= null;
    }





}
