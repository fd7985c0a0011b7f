/*
 * Generated binding that fills FragmentGrowingComment's refresh layout and comment list from a
 * root view, then clears them again. The constructor looks up each view by resource id and casts
 * it to the field's type. A missing or mistyped view fails at that point, with the field named in
 * the message. unbind may run once per binding: it drops its target first, so a second call
 * throws.
 */
package com.selnerex.yuerushui_stu.mvp.ui.fragment.growing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.selnerex.yuerushui_stu.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import butterknife.internal.Utils;

public class FragmentGrowingComment_ViewBinding implements Unbinder {
  private FragmentGrowingComment target;

  @UiThread
  public FragmentGrowingComment_ViewBinding(FragmentGrowingComment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mRecyclerComment = Utils.findRequiredViewAsType(source, R.id.recyclerView_comment, "field 'mRecyclerComment'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentGrowingComment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerComment = null;
  }
}
