/*
 * Fills a category row's single text field from its inflated view, and clears it again on unbind.
 */
package com.selnerex.yuerushui_stu.mvp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnerex.yuerushui_stu.R;

import butterknife.internal.Utils;

public class AdapterSort$BodyHolder_ViewBinding implements Unbinder {
  private AdapterSort.BodyHolder target;

  @UiThread
  public AdapterSort$BodyHolder_ViewBinding(AdapterSort.BodyHolder target, View source) {
    this.target = target;

    target.mTvSort = Utils.findRequiredViewAsType(source, R.id.tvSort, "field 'mTvSort'", TextView.class);
  }

  /**
   * Only the first call succeeds; later calls find target null and throw IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    AdapterSort.BodyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSort = null;
  }
}
