/*
 * Connects ActivityCompleteInfo's annotated fields to views in the given layout and sends three
 * clicks to its onViewClicked. The constructor looks up each view by id and assigns it to the
 * target's field. It keeps the three clickable views so unbind can detach their listeners. unbind
 * nulls every field and listener and can run only once.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnerex.yuerushui_stu.R;
import com.makeramen.roundedimageview.RoundedImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityCompleteInfo_ViewBinding implements Unbinder {
  private ActivityCompleteInfo target;

  private View viewFunctionLeft;

  private View viewBirthday;

  private View viewRightFunction;

  @UiThread
  public ActivityCompleteInfo_ViewBinding(final ActivityCompleteInfo target, View source) {
    this.target = target;

    View view;
    target.mTvCommonHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_header_title, "field 'mTvCommonHeaderTitle'", TextView.class);
    // Found as a plain View first, so the same instance can both be cast into the field and
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.tv_right_function, "field 'mTvRightFunction' and method 'onViewClicked'");
    target.mTvRightFunction = Utils.castView(view, R.id.tv_right_function, "field 'mTvRightFunction'", TextView.class);
    viewRightFunction = view;
    // Each listener forwards the clicked view unchanged, so onViewClicked tells the three sources
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvPeople = Utils.findRequiredViewAsType(source, R.id.iv_people, "field 'mIvPeople'", RoundedImageView.class);
    target.mRbSexMale = Utils.findRequiredViewAsType(source, R.id.rb_sex_male, "field 'mRbSexMale'", RadioButton.class);
    target.mRbSexFemale = Utils.findRequiredViewAsType(source, R.id.rb_sex_female, "field 'mRbSexFemale'", RadioButton.class);
    target.mRadiogroupSex = Utils.findRequiredViewAsType(source, R.id.radiogroup_sex, "field 'mRadiogroupSex'", RadioGroup.class);
    target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
    // The back row has no field. It is kept only in viewFunctionLeft so its listener can be
    // removed later.
    view = Utils.findRequiredView(source, R.id.rl_function_left, "method 'onViewClicked'");
    viewFunctionLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_birthday, "method 'onViewClicked'");
    viewBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    ActivityCompleteInfo target = this.target;
    // target is nulled by the first call, so a second unbind fails here instead of touching
    // cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCommonHeaderTitle = null;
    target.mTvRightFunction = null;
    target.mIvPeople = null;
    target.mRbSexMale = null;
    target.mRbSexFemale = null;
    target.mRadiogroupSex = null;
    target.mTvBirthday = null;

    // Removing the listeners drops the anonymous classes that hold a reference to the activity.
    viewRightFunction.setOnClickListener(null);
    viewRightFunction = null;
    viewFunctionLeft.setOnClickListener(null);
    viewFunctionLeft = null;
    viewBirthday.setOnClickListener(null);
    viewBirthday = null;
  }
}
