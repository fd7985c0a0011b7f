/*
 * Connects ActivityFamilyInfo's annotated fields to views in its layout and sends clicks from four
 * views to its onViewClicked, following the ButterKnife binding pattern. The constructor looks up
 * each required view, casts the typed ones and keeps every clickable view. unbind then detaches
 * those listeners and clears the activity's fields; a second call to unbind throws.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.user.family;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnerex.yuerushui_stu.R;
import com.makeramen.roundedimageview.RoundedImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityFamilyInfo_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is nulled in unbind, and a null value marks the bindings as
   * already cleared.
   */
  private ActivityFamilyInfo target;

  /**
   * References to the four clickable views, held only so unbind can remove their click listeners.
   */
  private View viewImageChild;

  private View viewContainerChild;

  private View viewFunctionLeft;

  private View viewAdd;

  @UiThread
  public ActivityFamilyInfo_ViewBinding(final ActivityFamilyInfo target, View source) {
    this.target = target;

    View view;
    target.mTvCommonHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_header_title, "field 'mTvCommonHeaderTitle'", TextView.class);
    // The photo is both a field and a click target, so the view is found once, kept for unbind and
    // cast to RoundedImageView.
    view = Utils.findRequiredView(source, R.id.image_child, "field 'mIvChild' and method 'onViewClicked'");
    target.mIvChild = Utils.castView(view, R.id.image_child, "field 'mIvChild'", RoundedImageView.class);
    viewImageChild = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvChildName = Utils.findRequiredViewAsType(source, R.id.tv_childName, "field 'mTvChildName'", TextView.class);
    // The status text field is bound to the view with id tv_child_age.
    target.mTvPhotoStatus = Utils.findRequiredViewAsType(source, R.id.tv_child_age, "field 'mTvPhotoStatus'", TextView.class);
    target.mRecyclerChildPatriarch = Utils.findRequiredViewAsType(source, R.id.recycler_child_patriarch, "field 'mRecyclerChildPatriarch'", RecyclerView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mTvDefaultPatriarch = Utils.findRequiredViewAsType(source, R.id.tv_default_patriarch, "field 'mTvDefaultPatriarch'", TextView.class);
    // The back area, the child row and the add link are bound only as click targets, with no field
    // on the activity.
    view = Utils.findRequiredView(source, R.id.rl_function_left, "method 'onViewClicked'");
    viewFunctionLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_container_child, "method 'onViewClicked'");
    viewContainerChild = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityFamilyInfo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCommonHeaderTitle = null;
    target.mIvChild = null;
    target.mTvChildName = null;
    target.mTvPhotoStatus = null;
    target.mRecyclerChildPatriarch = null;
    target.mNestedScrollView = null;
    target.mTvDefaultPatriarch = null;

    viewImageChild.setOnClickListener(null);
    viewImageChild = null;
    viewFunctionLeft.setOnClickListener(null);
    viewFunctionLeft = null;
    viewContainerChild.setOnClickListener(null);
    viewContainerChild = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}
