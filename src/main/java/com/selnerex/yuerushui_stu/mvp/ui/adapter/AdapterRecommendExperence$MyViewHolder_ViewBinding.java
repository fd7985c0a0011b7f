/*
 * Butter Knife view binding for AdapterRecommendExperence.MyViewHolder. The constructor looks up
 * five child views by id in the row view and stores them in the holder's fields, and unbind sets
 * those fields back to null. mTarget links the two calls; after unbind it is null, so a second
 * unbind fails.
 */
package com.selnerex.yuerushui_stu.mvp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnerex.yuerushui_stu.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import butterknife.internal.Utils;

public class AdapterRecommendExperence$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; it is set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private AdapterRecommendExperence.MyViewHolder mTarget;

  @UiThread
  public AdapterRecommendExperence$MyViewHolder_ViewBinding(AdapterRecommendExperence.MyViewHolder target,
      View source) {
    this.mTarget = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, and the
    // quoted field description is used in that error message.
    target.mIvPerson = Utils.findRequiredViewAsType(source, R.id.iv_person, "field 'mIvPerson'", RoundedImageView.class);
    target.mTvPersonName = Utils.findRequiredViewAsType(source, R.id.tv_personName, "field 'mTvPersonName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mEtv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mEtv'", ExpandableTextView.class);
    target.mRecyclerViewMedia = Utils.findRequiredViewAsType(source, R.id.recyclerView_media, "field 'mRecyclerViewMedia'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterRecommendExperence.MyViewHolder target = this.mTarget;
    // Calling unbind a second time throws here instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so this binding no longer holds the holder.
    this.mTarget = null;

    target.mIvPerson = null;
    target.mTvPersonName = null;
    target.mTvTime = null;
    target.mEtv = null;
    target.mRecyclerViewMedia = null;
  }
}
