/*
 * Fills a record section header's HeaderHolder fields, the icon and the title, from its inflated
 * view, and clears them again on unbind.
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

public class AdapterScanRecord$HeaderHolder_ViewBinding implements Unbinder {
  private AdapterScanRecord.HeaderHolder target;

  /**
   * Each view is found by id in source and cast to the field's type; the string names the field
   * being filled.
   */
  @UiThread
  public AdapterScanRecord$HeaderHolder_ViewBinding(AdapterScanRecord.HeaderHolder target,
      View source) {
    this.target = target;

    target.mImageIcon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'mImageIcon'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
  }

  /**
   * Only the first call succeeds; once target is null, a repeat call throws IllegalStateException
   * instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    AdapterScanRecord.HeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageIcon = null;
    target.mTvTitle = null;
  }
}
