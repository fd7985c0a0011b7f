/*
 * Wires ActivityHome's views to its fields and its tab clicks to onViewClicked. The constructor
 * looks up each required view in source by id and assigns the typed fields. It also keeps a
 * reference to each clickable view so unbind can remove its listener later. unbind reverses all of
 * this and may run only once per binding.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.widget.CustomViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityHome_ViewBinding implements Unbinder {
  private ActivityHome target;

  private View viewStudent;

  private View viewSpace;

  private View viewCurriculum;

  private View viewUserManage;

  /**
   * Must run on the UI thread. Each description string names the field and method that the view
   * with that id is bound to.
   */
  @UiThread
  public ActivityHome_ViewBinding(ActivityHome target, View source) {
    this.target = target;

    View view;
    target.mCustomViewPager = Utils.findRequiredViewAsType(source, R.id.customViewPager_home, "field 'mCustomViewPager'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_student, "field 'mLlStudent' and method 'onViewClicked'");
    target.mLlStudent = Utils.castView(view, R.id.ll_student, "field 'mLlStudent'", LinearLayout.class);
    // The four tab views are kept both as target fields and here, so unbind can reach them after
    // it has nulled the target's fields.
    viewStudent = view;
    // All four tabs forward to the same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_space, "field 'mLlSpace' and method 'onViewClicked'");
    target.mLlSpace = Utils.castView(view, R.id.ll_space, "field 'mLlSpace'", LinearLayout.class);
    viewSpace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_curriculum, "field 'mLlCurriculm' and method 'onViewClicked'");
    target.mLlCurriculm = Utils.castView(view, R.id.ll_curriculum, "field 'mLlCurriculm'", LinearLayout.class);
    viewCurriculum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_manage, "field 'mLlUserManage' and method 'onViewClicked'");
    target.mLlUserManage = Utils.castView(view, R.id.ll_user_manage, "field 'mLlUserManage'", LinearLayout.class);
    viewUserManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityHome target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomViewPager = null;
    target.mLlStudent = null;
    target.mLlSpace = null;
    target.mLlCurriculm = null;
    target.mLlUserManage = null;

    // Removing the listeners drops the anonymous wrappers that hold a reference to the activity.
    viewStudent.setOnClickListener(null);
    viewStudent = null;
    viewSpace.setOnClickListener(null);
    viewSpace = null;
    viewCurriculum.setOnClickListener(null);
    viewCurriculum = null;
    viewUserManage.setOnClickListener(null);
    viewUserManage = null;
  }
}
