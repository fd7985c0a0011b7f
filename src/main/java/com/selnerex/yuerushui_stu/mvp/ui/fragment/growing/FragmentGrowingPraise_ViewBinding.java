/*
 * Generated binding for FragmentGrowingPraise. The constructor finds the refresh layout and the
 * praise RecyclerView by resource id and casts them into the fragment's fields, failing with the
 * field name if a view is absent or of another type. unbind clears those fields after dropping its
 * own reference, so it can run only once; the fragment calls it from onDestroyView.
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

public class FragmentGrowingPraise_ViewBinding implements Unbinder {
  private FragmentGrowingPraise target;

  @UiThread
  public FragmentGrowingPraise_ViewBinding(FragmentGrowingPraise target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mRecyclerPraise = Utils.findRequiredViewAsType(source, R.id.recycler_praise, "field 'mRecyclerPraise'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentGrowingPraise target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerPraise = null;
  }
}
