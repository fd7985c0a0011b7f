/*
 * Binds ActivityProfile's views for ButterKnife: it fills the title, save button, text field and
 * counter fields, forwards clicks on the save button and the back area to onViewClicked, and
 * undoes all of it once in unbind.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnerex.yuerushui_stu.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityProfile_ViewBinding implements Unbinder {
  private ActivityProfile target;

  private View rightFunctionView;

  private View functionLeftView;

  @UiThread
  public ActivityProfile_ViewBinding(final ActivityProfile target, View source) {
    this.target = target;

    View view;
    target.mTvCommonHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_header_title, "field 'mTvCommonHeaderTitle'", TextView.class);
    // The save button is both a field and a click target, so it is found once as a View and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_right_function, "field 'mTvRightFunction' and method 'onViewClicked'");
    target.mTvRightFunction = Utils.castView(view, R.id.tv_right_function, "field 'mTvRightFunction'", TextView.class);
    rightFunctionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.mEtProfile = Utils.findRequiredViewAsType(source, R.id.et_profile, "field 'mEtProfile'", EditText.class);
    target.mTvContentNumLimit = Utils.findRequiredViewAsType(source, R.id.tvContentNumLimit, "field 'mTvContentNumLimit'", TextView.class);
    // The back area has no field; it is found only to take a click listener.
    view = Utils.findRequiredView(source, R.id.rl_function_left, "method 'onViewClicked'");
    functionLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityProfile target = this.target;
    // target doubles as the bound flag, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCommonHeaderTitle = null;
    target.mTvRightFunction = null;
    target.mEtProfile = null;
    target.mTvContentNumLimit = null;

    // Listeners are detached before the references are dropped, so no click reaches the released
    // activity.
    rightFunctionView.setOnClickListener(null);
    rightFunctionView = null;
    functionLeftView.setOnClickListener(null);
    functionLeftView = null;
  }
}
