/*
 * Sets the list activity's header title and recycler fields from views found under the source
 * view, and sends clicks on the left header area to onViewClicked. The constructor fills the
 * fields, and unbind undoes this once.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.specialtopic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnerex.yuerushui_stu.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivitySpecialTopicList_ViewBinding implements Unbinder {
  private ActivitySpecialTopicList target;

  /**
   * Kept so that unbind can remove the listener set on it.
   */
  private View clickableView;

  @UiThread
  public ActivitySpecialTopicList_ViewBinding(final ActivitySpecialTopicList target, View source) {
    this.target = target;

    target.mTvCommonHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_header_title, "field 'mTvCommonHeaderTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    clickableView = Utils.findRequiredView(source, R.id.rl_function_left, "method 'onViewClicked'");
    clickableView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickable) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target serves as the done flag: it is cleared first, so a second unbind throws instead of
    // touching fields that are already null.
    ActivitySpecialTopicList target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTvCommonHeaderTitle = null;
    target.mRecyclerView = null;

    // Removing the listener releases the wrapper, which holds a reference to the activity.
    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}
