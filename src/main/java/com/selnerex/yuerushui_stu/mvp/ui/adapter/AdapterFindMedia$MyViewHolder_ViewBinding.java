/*
 * Looks up the three views of AdapterFindMedia.MyViewHolder by id in the item view, stores them in
 * the holder's fields, and clears them on unbind. All lookups happen in the constructor, and each
 * binding can be unbound only once.
 */
package com.selnerex.yuerushui_stu.mvp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.selnerex.yuerushui_stu.R;
import com.makeramen.roundedimageview.RoundedImageView;

import butterknife.internal.Utils;

public class AdapterFindMedia$MyViewHolder_ViewBinding implements Unbinder {
  private AdapterFindMedia.MyViewHolder target;

  @UiThread
  public AdapterFindMedia$MyViewHolder_ViewBinding(AdapterFindMedia.MyViewHolder target,
      View source) {
    this.target = target;

    // The lookup throws when the id is missing from the layout, and the quoted field description
    // is used in its message.
    target.mIvMedia = Utils.findRequiredViewAsType(source, R.id.iv_media, "field 'mIvMedia'", RoundedImageView.class);
    target.mIvMaskLayer = Utils.findRequiredViewAsType(source, R.id.iv_mask_layer, "field 'mIvMaskLayer'", RoundedImageView.class);
    target.mIvVideoPlay = Utils.findRequiredViewAsType(source, R.id.iv_video_play, "field 'mIvVideoPlay'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterFindMedia.MyViewHolder target = this.target;
    // target is nulled on the first call, so any later unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the holder release the item's views.
    target.mIvMedia = null;
    target.mIvMaskLayer = null;
    target.mIvVideoPlay = null;
  }
}
