/*
 * Looks up the four view fields of AdapterMyCollectionNew's row holder by id in the inflated row
 * and assigns them. unbind clears them again.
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

public class AdapterMyCollectionNew$CollectionHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeated call.
   */
  private com.selnerex.yuerushui_stu.mvp.ui.adapter.AdapterMyCollectionNew.CollectionHolder target;

  @UiThread
  public AdapterMyCollectionNew$CollectionHolder_ViewBinding(
      com.selnerex.yuerushui_stu.mvp.ui.adapter.AdapterMyCollectionNew.CollectionHolder target,
      View source) {
    this.target = target;

    // Each field is found by its id in source and typed as the field's declared class; the string
    // names the field being bound.
    target.ivBookIcon = Utils.findRequiredViewAsType(source, R.id.ivBookIcon, "field 'ivBookIcon'", RoundedImageView.class);
    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", CheckBox.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tvBookName, "field 'tvBookName'", TextView.class);
    target.tvBookAuthor = Utils.findRequiredViewAsType(source, R.id.tvBookAuthor, "field 'tvBookAuthor'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    com.selnerex.yuerushui_stu.mvp.ui.adapter.AdapterMyCollectionNew.CollectionHolder target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every field to null drops the holder's references to its row's views.
    target.ivBookIcon = null;
    target.cbCheck = null;
    target.tvBookName = null;
    target.tvBookAuthor = null;
  }
}
