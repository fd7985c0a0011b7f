/*
 * Generated ButterKnife binding for ActivityGrowingWebView. The constructor looks up the web view,
 * back button and title by id and stores them in the activity's fields. It also routes back-button
 * clicks to onViewClicked through a debouncing listener. unbind clears those fields and the
 * listener, and may run only once.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.growing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.widget.MyWebView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityGrowingWebView_ViewBinding implements Unbinder {
  private ActivityGrowingWebView target;

  /**
   * Kept so unbind can detach the click listener from the back button.
   */
  private View viewFunctionLeft;

  @UiThread
  public ActivityGrowingWebView_ViewBinding(ActivityGrowingWebView target, View source) {
    this.target = target;

    View view;
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", MyWebView.class);
    view = Utils.findRequiredView(source, R.id.tv_function_left, "field 'mTvFunctionLeft' and method 'onViewClicked'");
    target.mTvFunctionLeft = Utils.castView(view, R.id.tv_function_left, "field 'mTvFunctionLeft'", ImageView.class);
    viewFunctionLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mTvCommonHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_header_title, "field 'mTvCommonHeaderTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityGrowingWebView target = this.target;
    // A second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebview = null;
    target.mTvFunctionLeft = null;
    target.mTvCommonHeaderTitle = null;

    viewFunctionLeft.setOnClickListener(null);
    viewFunctionLeft = null;
  }
}
