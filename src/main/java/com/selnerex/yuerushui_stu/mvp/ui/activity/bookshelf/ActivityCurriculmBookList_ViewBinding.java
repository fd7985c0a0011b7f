/*
 * Binds the header title and the RecyclerView of ActivityCurriculmBookList, and routes clicks on
 * the rl_function_left view to its no-argument onViewClicked, which finishes the screen. unbind
 * clears these fields and the listener. It can run only once, because it nulls target first.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.bookshelf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnerex.yuerushui_stu.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityCurriculmBookList_ViewBinding implements Unbinder {
  private ActivityCurriculmBookList target;

  /**
   * Held only so unbind can remove its click listener.
   */
  private View backView;

  @UiThread
  public ActivityCurriculmBookList_ViewBinding(final ActivityCurriculmBookList target,
      View source) {
    this.target = target;

    View view;
    target.mTvCommonHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_header_title, "field 'mTvCommonHeaderTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The description names only the method, since no activity field holds this view.
    view = Utils.findRequiredView(source, R.id.rl_function_left, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityCurriculmBookList target = this.target;
    // A repeated unbind fails here because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCommonHeaderTitle = null;
    target.mRecyclerView = null;

    this.backView.setOnClickListener(null);
    this.backView = null;
  }
}
