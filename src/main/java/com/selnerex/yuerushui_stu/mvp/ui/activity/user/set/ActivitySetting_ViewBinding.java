/*
 * Connects ActivitySetting's header title field and five clickable rows to views under the given
 * source view, and undoes this in unbind. Every row gets its own wrapper, but each one forwards
 * the clicked view to the same onViewClicked, which tells them apart by id. Each row view is kept
 * in its own field so unbind can detach exactly the listeners it attached. unbind may run only
 * once.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.user.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnerex.yuerushui_stu.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivitySetting_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live. unbind nulls it first, which makes a second call fail.
   */
  private ActivitySetting target;

  /**
   * One field per clickable row; each exists only so unbind can remove the listener later.
   */
  private View viewFunctionLeft;

  private View viewPassword;

  private View viewCache;

  private View viewOutLogin;

  private View viewAbout;

  @UiThread
  public ActivitySetting_ViewBinding(final ActivitySetting target, View source) {
    this.target = target;

    View view;
    // Only the header title is injected as a field. The other rows are used for clicks alone.
    target.tvCommonHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_header_title, "field 'tvCommonHeaderTitle'", TextView.class);
    // The same three steps repeat for each row: find the required view, remember it, and attach a
    // wrapper that forwards the clicked view.
    view = Utils.findRequiredView(source, R.id.rl_function_left, "method 'onViewClicked'");
    viewFunctionLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed along, which gives onViewClicked the id for its switch.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_password, "method 'onViewClicked'");
    viewPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cache, "method 'onViewClicked'");
    viewCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_outLogin, "method 'onViewClicked'");
    viewOutLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The about row is bound here like the others, so its clicks also reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'onViewClicked'");
    viewAbout = view;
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
    ActivitySetting target = this.target;
    // Reached on a repeated unbind, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field stops the activity from keeping the header view after unbinding.
    target.tvCommonHeaderTitle = null;

    // Each listener is removed and its view reference dropped, so none of the five wrappers keeps
    // the activity reachable.
    viewFunctionLeft.setOnClickListener(null);
    viewFunctionLeft = null;
    viewPassword.setOnClickListener(null);
    viewPassword = null;
    viewCache.setOnClickListener(null);
    viewCache = null;
    viewOutLogin.setOnClickListener(null);
    viewOutLogin = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
  }
}
