/*
 * Fills a record row's BodyHolder fields from its inflated view when constructed, and clears them
 * on unbind so the holder stops referring to those views.
 */
package com.selnerex.yuerushui_stu.mvp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnerex.yuerushui_stu.R;
import com.makeramen.roundedimageview.RoundedImageView;

import butterknife.internal.Utils;

public class AdapterScanRecord$BodyHolder_ViewBinding implements Unbinder {
  private AdapterScanRecord.BodyHolder target;

  /**
   * Looks up each view by id in source and casts it to the field's type; the string names the
   * field being filled.
   */
  @UiThread
  public AdapterScanRecord$BodyHolder_ViewBinding(AdapterScanRecord.BodyHolder target,
      View source) {
    this.target = target;

    target.mTvBookName = Utils.findRequiredViewAsType(source, R.id.tvBookName, "field 'mTvBookName'", TextView.class);
    target.mIvBookCover = Utils.findRequiredViewAsType(source, R.id.ivBookIcon, "field 'mIvBookCover'", RoundedImageView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'mCheckBox'", CheckBox.class);
  }

  /**
   * Works once: the first call nulls the target and its fields, and a second call finds target
   * null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    AdapterScanRecord.BodyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBookName = null;
    target.mIvBookCover = null;
    target.mCheckBox = null;
  }
}
