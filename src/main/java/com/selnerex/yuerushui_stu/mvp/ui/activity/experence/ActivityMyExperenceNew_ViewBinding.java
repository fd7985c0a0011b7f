/*
 * Binds ActivityMyExperenceNew's header title, RecyclerView and refresh layout to its fields by
 * id, and sends clicks on the header's left area to onViewClicked. unbind clears those fields and
 * detaches the click listener.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.experence;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnerex.yuerushui_stu.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityMyExperenceNew_ViewBinding implements Unbinder {
  private ActivityMyExperenceNew target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View functionLeftView;

  @UiThread
  public ActivityMyExperenceNew_ViewBinding(final ActivityMyExperenceNew target, View source) {
    this.target = target;

    View view;
    target.mTvCommonHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_header_title, "field 'mTvCommonHeaderTitle'", TextView.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.recycler_refresh, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    // Only the click is bound for this id; no field on the activity holds this view.
    view = Utils.findRequiredView(source, R.id.rl_function_left, "method 'onViewClicked'");
    functionLeftView = view;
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
    ActivityMyExperenceNew target = this.target;
    // Calling unbind twice fails here, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCommonHeaderTitle = null;
    target.mRecyclerview = null;
    target.mRefreshLayout = null;

    // The listener is detached before the reference is dropped, so the view no longer calls back
    // into the activity.
    functionLeftView.setOnClickListener(null);
    functionLeftView = null;
  }
}
