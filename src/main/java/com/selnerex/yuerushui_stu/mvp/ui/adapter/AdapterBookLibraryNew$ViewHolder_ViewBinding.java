/*
 * Butter Knife binding for AdapterBookLibraryNew.ViewHolder. The constructor finds four required
 * views in the row view by id and stores them in the holder's fields. unbind nulls those fields
 * and may be called only once.
 */
package com.selnerex.yuerushui_stu.mvp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnerex.yuerushui_stu.R;
import com.makeramen.roundedimageview.RoundedImageView;

import butterknife.internal.Utils;

public class AdapterBookLibraryNew$ViewHolder_ViewBinding implements Unbinder {
  private AdapterBookLibraryNew.ViewHolder target;

  @UiThread
  public AdapterBookLibraryNew$ViewHolder_ViewBinding(AdapterBookLibraryNew.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted field name is used in that error message.
    target.ivBookIcon = Utils.findRequiredViewAsType(source, R.id.ivBookIcon, "field 'ivBookIcon'", RoundedImageView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tvBookName, "field 'tvBookName'", TextView.class);
    target.tvBookAuthor = Utils.findRequiredViewAsType(source, R.id.tvBookAuthor, "field 'tvBookAuthor'", TextView.class);
    target.tvBookReadStatus = Utils.findRequiredViewAsType(source, R.id.tvBookReadStatus, "field 'tvBookReadStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterBookLibraryNew.ViewHolder target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBookIcon = null;
    target.tvBookName = null;
    target.tvBookAuthor = null;
    target.tvBookReadStatus = null;
  }
}
