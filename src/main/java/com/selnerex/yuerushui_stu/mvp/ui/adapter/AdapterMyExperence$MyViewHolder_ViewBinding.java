/*
 * Looks up the six view fields of AdapterMyExperence's row holder by id in the inflated row,
 * including the expandable text view and the nested media list. unbind releases them again.
 */
package com.selnerex.yuerushui_stu.mvp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnerex.yuerushui_stu.R;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import butterknife.internal.Utils;

public class AdapterMyExperence$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind, which uses null to detect a repeated call.
   */
  private com.selnerex.yuerushui_stu.mvp.ui.adapter.AdapterMyExperence.MyViewHolder target;

  @UiThread
  public AdapterMyExperence$MyViewHolder_ViewBinding(com.selnerex.yuerushui_stu.mvp.ui.adapter.AdapterMyExperence.MyViewHolder target,
      View source) {
    this.target = target;

    // Each field is found by its id in source and typed as the field's declared class; the string
    // names the field being bound. The ids must all be present in the row passed as source.
    target.mIvBookCover = Utils.findRequiredViewAsType(source, R.id.iv_bookCover, "field 'mIvBookCover'", ImageView.class);
    target.mTvBookTitle = Utils.findRequiredViewAsType(source, R.id.tv_bookName, "field 'mTvBookTitle'", TextView.class);
    target.mTvBookAuthor = Utils.findRequiredViewAsType(source, R.id.tv_bookAuthor, "field 'mTvBookAuthor'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mEtv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mEtv'", ExpandableTextView.class);
    target.mRecyclerViewMedia = Utils.findRequiredViewAsType(source, R.id.recyclerView_media, "field 'mRecyclerViewMedia'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    com.selnerex.yuerushui_stu.mvp.ui.adapter.AdapterMyExperence.MyViewHolder target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every field to null drops the holder's references to the row's views, so they are no
    // longer reachable through this holder.
    target.mIvBookCover = null;
    target.mTvBookTitle = null;
    target.mTvBookAuthor = null;
    target.mTvTime = null;
    target.mEtv = null;
    target.mRecyclerViewMedia = null;
  }
}
