/*
 * Butter Knife binding for AdapterBookSecondLevel.BodyHolder. The constructor looks up the cover,
 * name and view-count views by id and assigns them to the holder. unbind nulls those fields and
 * may be called only once.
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

public class AdapterBookSecondLevel$BodyHolder_ViewBinding implements Unbinder {
  private AdapterBookSecondLevel.BodyHolder target;

  @UiThread
  public AdapterBookSecondLevel$BodyHolder_ViewBinding(AdapterBookSecondLevel.BodyHolder target,
      View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a RoundedImageView. The quoted field name
    // appears in that error.
    target.mIvBookIcon = Utils.findRequiredViewAsType(source, R.id.ivBookIcon, "field 'mIvBookIcon'", RoundedImageView.class);
    target.mTvBookName = Utils.findRequiredViewAsType(source, R.id.tvBookName, "field 'mTvBookName'", TextView.class);
    target.mTvBookLookNum = Utils.findRequiredViewAsType(source, R.id.tvBookLookNum, "field 'mTvBookLookNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterBookSecondLevel.BodyHolder target = this.target;
    // A repeated call fails here, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBookIcon = null;
    target.mTvBookName = null;
    target.mTvBookLookNum = null;
  }
}
