/*
 * Connects ActivityUserInfoEdit to its layout. The constructor finds each required view by id and
 * assigns the header title, photo, both sex buttons, radio group, name field and birthday view to
 * the activity's fields. It attaches debouncing click listeners on the finish button, back area,
 * photo area and birthday area, and all of them call onViewClicked. The four clickable views are
 * kept so unbind can detach their listeners after clearing the activity's fields, and unbind may
 * run only once.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.user.edit;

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

/**
 * Binds one activity instance, holding it in target until unbind clears it.
 */
public class ActivityUserInfoEdit_ViewBinding implements Unbinder {

  private ActivityUserInfoEdit target;

  /**
   * The four views that received listeners, kept only so unbind can detach them.
   */
  private View finishView;
  private View backView;
  private View childImageView;
  private View ageView;

  @UiThread
  public ActivityUserInfoEdit_ViewBinding(ActivityUserInfoEdit target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
    // naming the field in its message.
    target.mTvCommonHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_header_title, "field 'mTvCommonHeaderTitle'", TextView.class);
    target.mImageChild = Utils.findRequiredViewAsType(source, R.id.image_child, "field 'mImageChild'", RoundedImageView.class);
    target.mRbSexMale = Utils.findRequiredViewAsType(source, R.id.rb_sex_male, "field 'mRbSexMale'", RadioButton.class);
    target.mRbSexFemale = Utils.findRequiredViewAsType(source, R.id.rb_sex_female, "field 'mRbSexFemale'", RadioButton.class);
    target.mRadiogroupSex = Utils.findRequiredViewAsType(source, R.id.radiogroup_sex, "field 'mRadiogroupSex'", RadioGroup.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mTvChildAge = Utils.findRequiredViewAsType(source, R.id.tv_child_age, "field 'mTvChildAge'", TextView.class);
    // A single lookup serves both the mBtnFinish field and its listener; the finish view is bound
    // as a TextView.
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'mBtnFinish' and method 'onViewClicked'");
    target.mBtnFinish = Utils.castView(view, R.id.btn_finish, "field 'mBtnFinish'", TextView.class);
    finishView = view;
    // The debouncing listener drops further taps until the current click is handled, so a fast
    // double tap on finish starts one upload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The back, photo and birthday areas have no fields. Each is looked up only to receive the
    // same onViewClicked handler, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.rl_function_left, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_child_image, "method 'onViewClicked'");
    childImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_age, "method 'onViewClicked'");
    ageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityUserInfoEdit target = this.target;
    // A second call throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCommonHeaderTitle = null;
    target.mImageChild = null;
    target.mRbSexMale = null;
    target.mRbSexFemale = null;
    target.mRadiogroupSex = null;
    target.mEtName = null;
    target.mTvChildAge = null;
    target.mBtnFinish = null;

    // Detaching the listeners means no later click can reach onViewClicked on an activity whose
    // fields are now null.
    finishView.setOnClickListener(null);
    finishView = null;
    backView.setOnClickListener(null);
    backView = null;
    childImageView.setOnClickListener(null);
    childImageView = null;
    ageView.setOnClickListener(null);
    ageView = null;
  }
}
