/*
 * Binds ActivityWebView's views for ButterKnife. The constructor stores the WebView in the
 * activity and sends taps on the left header area to onViewClicked; unbind, allowed only once,
 * clears that field and detaches the listener.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import com.selnerex.yuerushui_stu.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityWebView_ViewBinding implements Unbinder {
  private ActivityWebView target;

  private View viewFunctionLeft;

  @UiThread
  public ActivityWebView_ViewBinding(final ActivityWebView target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.rl_function_left, "method 'onViewClicked'");
    // Kept only so unbind can remove the listener, since the activity has no field for this view.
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
    ActivityWebView target = this.target;
    // Calling unbind a second time throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;

    viewFunctionLeft.setOnClickListener(null);
    viewFunctionLeft = null;
  }
}
