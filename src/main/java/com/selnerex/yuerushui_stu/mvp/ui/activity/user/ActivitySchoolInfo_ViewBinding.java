/*
 * Wires the activity's views and clicks: the constructor looks up each required view in source,
 * assigns the six TextView fields on the target, and sends clicks on the six clickable rows and
 * buttons to onViewClicked. unbind undoes both steps. The clickable views are kept in private
 * fields only so that unbind can detach their listeners.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnerex.yuerushui_stu.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivitySchoolInfo_ViewBinding implements Unbinder {
  private ActivitySchoolInfo target;

  private View viewFunctionLeft;

  private View viewRightFunction;

  private View viewSchoolType;

  private View viewCounty;

  private View viewSchool;

  private View viewGrade;

  @UiThread
  public ActivitySchoolInfo_ViewBinding(final ActivitySchoolInfo target, View source) {
    this.target = target;

    View view;
    target.mTvCommonHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_header_title, "field 'mTvCommonHeaderTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_function, "field 'mTvSave' and method 'onViewClicked'");
    target.mTvSave = Utils.castView(view, R.id.tv_right_function, "field 'mTvSave'", TextView.class);
    viewRightFunction = view;
    // Every listener passes the clicked view through, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvSchoolType = Utils.findRequiredViewAsType(source, R.id.tv_school_type, "field 'mTvSchoolType'", TextView.class);
    target.mTvCounty = Utils.findRequiredViewAsType(source, R.id.tv_county, "field 'mTvCounty'", TextView.class);
    target.mTvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'mTvSchool'", TextView.class);
    target.mTvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'mTvGrade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_function_left, "method 'onViewClicked'");
    viewFunctionLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_school_type, "method 'onViewClicked'");
    viewSchoolType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_county, "method 'onViewClicked'");
    viewCounty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_school, "method 'onViewClicked'");
    viewSchool = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_grade, "method 'onViewClicked'");
    viewGrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitySchoolInfo target = this.target;
    // Clearing target first makes a second call throw instead of touching views that are already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCommonHeaderTitle = null;
    target.mTvSave = null;
    target.mTvSchoolType = null;
    target.mTvCounty = null;
    target.mTvSchool = null;
    target.mTvGrade = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    viewRightFunction.setOnClickListener(null);
    viewRightFunction = null;
    viewFunctionLeft.setOnClickListener(null);
    viewFunctionLeft = null;
    viewSchoolType.setOnClickListener(null);
    viewSchoolType = null;
    viewCounty.setOnClickListener(null);
    viewCounty = null;
    viewSchool.setOnClickListener(null);
    viewSchool = null;
    viewGrade.setOnClickListener(null);
    viewGrade = null;
  }
}
