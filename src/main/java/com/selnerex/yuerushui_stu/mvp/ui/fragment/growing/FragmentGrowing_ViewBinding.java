/*
 * Generated binding for FragmentGrowing that assigns its growing list and refresh layout from the
 * root view by id. Each view is cast to the field's type, and a missing or mistyped view fails
 * with the field name. unbind nulls both fields and throws if the bindings are already cleared.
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

public class FragmentGrowing_ViewBinding implements Unbinder {
  private FragmentGrowing target;

  @UiThread
  public FragmentGrowing_ViewBinding(FragmentGrowing target, View source) {
    this.target = target;

    target.mRecyclerGrowing = Utils.findRequiredViewAsType(source, R.id.recycler_growing, "field 'mRecyclerGrowing'", RecyclerView.class);
    // The refresh layout is looked up under the recycler_refresh id, not refreshLayout as in the
    // other growing fragments.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.recycler_refresh, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentGrowing target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerGrowing = null;
    target.mRefreshLayout = null;
  }
}
