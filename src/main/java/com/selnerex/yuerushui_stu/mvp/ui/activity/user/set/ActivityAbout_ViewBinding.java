/*
 * Connects ActivityAbout's annotated fields and its back-area click handler to views found under
 * the given source view, and undoes this in unbind. The constructor assigns each TextView and
 * ImageView by id and type, and attaches a click wrapper that forwards to onViewClicked. unbind
 * clears every field and detaches the listener. It may run only once, because the cleared target
 * marks the bindings as gone.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.user.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnerex.yuerushui_stu.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityAbout_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value means the bindings are already
   * cleared.
   */
  private ActivityAbout target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was attached to.
   */
  private View viewFunctionLeft;

  @UiThread
  public ActivityAbout_ViewBinding(final ActivityAbout target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field being bound, so a lookup problem can be reported
    // against that field.
    target.mTvDeclaration = Utils.findRequiredViewAsType(source, R.id.tv_declaration, "field 'mTvDeclaration'", TextView.class);
    target.mTvCommonHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_header_title, "field 'mTvCommonHeaderTitle'", TextView.class);
    target.mIvAppIcon = Utils.findRequiredViewAsType(source, R.id.iv_app_icon, "field 'mIvAppIcon'", ImageView.class);
    target.mTvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'mTvAppName'", TextView.class);
    target.mTvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'mTvAppVersion'", TextView.class);
    // The left header area takes no field; it only forwards clicks to the no-argument
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_function_left, "method 'onViewClicked'");
    viewFunctionLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityAbout target = this.target;
    // A second unbind call lands here, because the first call nulled target before clearing
    // anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDeclaration = null;
    target.mTvCommonHeaderTitle = null;
    target.mIvAppIcon = null;
    target.mTvAppName = null;
    target.mTvAppVersion = null;

    // Detaching the listener drops the anonymous wrapper's reference to the activity, so the view
    // no longer holds on to it.
    viewFunctionLeft.setOnClickListener(null);
    viewFunctionLeft = null;
  }
}
