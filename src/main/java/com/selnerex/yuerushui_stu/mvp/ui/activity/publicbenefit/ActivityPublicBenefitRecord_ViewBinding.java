/*
 * Wires ActivityPublicBenefitRecord to its layout for ButterKnife; ButterKnife.bind(this) in the
 * activity finds this class by its _ViewBinding name. The constructor looks up each required view
 * in source and casts it into the matching activity field. It also gives tvBenefitGrade and
 * tv_function_left click listeners that forward to onViewClicked. unbind reverses all of this and
 * may run only once.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.publicbenefit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnerex.yuerushui_stu.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityPublicBenefitRecord_ViewBinding implements Unbinder {
  private ActivityPublicBenefitRecord target;

  private View viewBenefitGrade;

  private View viewFunctionLeft;

  @UiThread
  public ActivityPublicBenefitRecord_ViewBinding(final ActivityPublicBenefitRecord target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, quoting the description string, if the id is missing or of
    // another type, so the layout and the field types must match.
    target.mTvCommonHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_header_title, "field 'mTvCommonHeaderTitle'", TextView.class);
    target.mTvWeekTime = Utils.findRequiredViewAsType(source, R.id.tv_week_time, "field 'mTvWeekTime'", TextView.class);
    target.mTvMoothTime = Utils.findRequiredViewAsType(source, R.id.tv_mooth_time, "field 'mTvMoothTime'", TextView.class);
    target.mTvAccumulatedTime = Utils.findRequiredViewAsType(source, R.id.tv_accumulated_time, "field 'mTvAccumulatedTime'", TextView.class);
    target.mIvBenefitGradeIcon = Utils.findRequiredViewAsType(source, R.id.ivBenefitGradeIcon, "field 'mIvBenefitGradeIcon'", ImageView.class);
    // tvBenefitGrade is both a field and a click source, so it is looked up once, cast for the
    // field, and kept as a raw view for unbind.
    view = Utils.findRequiredView(source, R.id.tvBenefitGrade, "field 'mTvBenefitGrade' and method 'onViewClicked'");
    target.mTvBenefitGrade = Utils.castView(view, R.id.tvBenefitGrade, "field 'mTvBenefitGrade'", TextView.class);
    viewBenefitGrade = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession before calling
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_function_left, "method 'onViewClicked'");
    viewFunctionLeft = view;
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
    ActivityPublicBenefitRecord target = this.target;
    // Clearing target first means a second unbind finds it null and throws instead of touching
    // fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCommonHeaderTitle = null;
    target.mTvWeekTime = null;
    target.mTvMoothTime = null;
    target.mTvAccumulatedTime = null;
    target.mIvBenefitGradeIcon = null;
    target.mTvBenefitGrade = null;

    // The listeners are removed as well so the views no longer hold references back to the
    // activity.
    viewBenefitGrade.setOnClickListener(null);
    viewBenefitGrade = null;
    viewFunctionLeft.setOnClickListener(null);
    viewFunctionLeft = null;
  }
}
