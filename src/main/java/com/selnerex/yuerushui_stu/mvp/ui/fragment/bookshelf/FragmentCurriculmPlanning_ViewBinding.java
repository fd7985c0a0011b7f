/*
 * Binds the curriculum fragment's list, login prompt and refresh layout, and routes clicks on the
 * login text to onViewClicked. unbind undoes both and may run only once.
 */
package com.selnerex.yuerushui_stu.mvp.ui.fragment.bookshelf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.selnerex.yuerushui_stu.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FragmentCurriculmPlanning_ViewBinding implements Unbinder {
  private FragmentCurriculmPlanning target;

  /**
   * Kept so that unbind can remove the click listener it set; the fragment itself has no field for
   * this view.
   */
  private View loginView;

  @UiThread
  public FragmentCurriculmPlanning_ViewBinding(final FragmentCurriculmPlanning target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLlNotLogin = Utils.findRequiredViewAsType(source, R.id.ll_not_login, "field 'mLlNotLogin'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    loginView = view;
    // DebouncingOnClickListener wraps the call so that rapid repeated taps do not each reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentCurriculmPlanning target = this.target;
    // Nulling target first makes any second call fail at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLlNotLogin = null;
    target.mRefreshLayout = null;

    // Removing the listener drops the anonymous listener's reference to target.
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
