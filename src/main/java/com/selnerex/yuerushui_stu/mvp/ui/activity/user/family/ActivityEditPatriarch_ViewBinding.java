/*
 * Connects ActivityEditPatriarch's annotated fields to views in its layout and routes clicks from
 * four views to its onViewClicked, following the ButterKnife binding pattern. The constructor
 * looks up each required view, casts the typed ones and keeps the clickable views. This lets
 * unbind detach their listeners later. unbind clears the activity's fields and listeners and may
 * run only once.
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

public class ActivityEditPatriarch_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It becomes null in unbind, which is how a second unbind call is
   * detected.
   */
  private ActivityEditPatriarch target;

  /**
   * Clickable views are held only so unbind can remove their listeners; the photo view is one of
   * them.
   */
  private View viewImageChild;

  private View viewBtnFinish;

  private View viewFunctionLeft;

  private View viewChildRelationship;

  @UiThread
  public ActivityEditPatriarch_ViewBinding(final ActivityEditPatriarch target, View source) {
    this.target = target;

    View view;
    target.mTvCommonHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_header_title, "field 'mTvCommonHeaderTitle'", TextView.class);
    // The photo view is both a field and a click target, so it is looked up once, kept for unbind
    // and then cast to RoundedImageView.
    view = Utils.findRequiredView(source, R.id.image_child, "field 'mImagePatriarch' and method 'onViewClicked'");
    target.mImagePatriarch = Utils.castView(view, R.id.image_child, "field 'mImagePatriarch'", RoundedImageView.class);
    viewImageChild = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mTvChildRelationship = Utils.findRequiredViewAsType(source, R.id.tv_child_relationship, "field 'mTvChildRelationship'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'mBtnFinish' and method 'onViewClicked'");
    target.mBtnFinish = Utils.castView(view, R.id.btn_finish, "field 'mBtnFinish'", TextView.class);
    viewBtnFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The back area and the relationship row have no field; they are bound only as click targets.
    view = Utils.findRequiredView(source, R.id.rl_function_left, "method 'onViewClicked'");
    viewFunctionLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_child_relationship, "method 'onViewClicked'");
    viewChildRelationship = view;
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
    ActivityEditPatriarch target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCommonHeaderTitle = null;
    target.mImagePatriarch = null;
    target.mEtName = null;
    target.mEtPhone = null;
    target.mTvChildRelationship = null;
    target.mBtnFinish = null;

    viewImageChild.setOnClickListener(null);
    viewImageChild = null;
    viewBtnFinish.setOnClickListener(null);
    viewBtnFinish = null;
    viewFunctionLeft.setOnClickListener(null);
    viewFunctionLeft = null;
    viewChildRelationship.setOnClickListener(null);
    viewChildRelationship = null;
  }
}
