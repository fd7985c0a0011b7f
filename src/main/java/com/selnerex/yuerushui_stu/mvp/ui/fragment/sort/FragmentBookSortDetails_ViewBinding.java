/*
 * Wires FragmentBookSortDetails to its layout: the constructor looks up the refresh layout and
 * recycler by id and assigns them into the fragment's fields. unbind later clears those fields,
 * and it can run successfully only once per binding.
 */
package com.selnerex.yuerushui_stu.mvp.ui.fragment.sort;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.selnerex.yuerushui_stu.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import butterknife.internal.Utils;

public class FragmentBookSortDetails_ViewBinding implements Unbinder {
  private FragmentBookSortDetails target;

  @UiThread
  public FragmentBookSortDetails_ViewBinding(FragmentBookSortDetails target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is missing or has the
    // wrong type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mRecyclerViewBook = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerViewBook'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentBookSortDetails target = this.target;
    // Nulling target below makes any second unbind land here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerViewBook = null;
  }
}
