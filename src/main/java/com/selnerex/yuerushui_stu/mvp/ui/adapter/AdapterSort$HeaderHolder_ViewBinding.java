/*
 * Fills a category section header's HeaderHolder icon and title fields from its inflated view, and
 * clears them on unbind.
 */
package com.selnerex.yuerushui_stu.mvp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnerex.yuerushui_stu.R;

import butterknife.internal.Utils;

public class AdapterSort$HeaderHolder_ViewBinding implements Unbinder {
  private AdapterSort.HeaderHolder target;

  /**
   * Each view is found by id in source and cast to the field's declared type; the string names the
   * field being filled.
   */
  @UiThread
  public AdapterSort$HeaderHolder_ViewBinding(AdapterSort.HeaderHolder target, View source) {
    this.target = target;

    target.mImageIcon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'mImageIcon'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
  }

  /**
   * Clears target first, so a second unbind throws IllegalStateException instead of running again.
   */
  @Override
  @CallSuper
  public void unbind() {
    AdapterSort.HeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageIcon = null;
    target.mTvTitle = null;
  }
}
