/*
 * Looks up the nine view fields of AdapterOtherExperence's row holder by id in the inflated row,
 * including the praise count, praise icon and clickable praise area. unbind releases them again.
 */
package com.selnerex.yuerushui_stu.mvp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnerex.yuerushui_stu.R;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import butterknife.internal.Utils;

public class AdapterOtherExperence$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, which uses null to detect a repeated call.
   */
  private com.selnerex.yuerushui_stu.mvp.ui.adapter.AdapterOtherExperence.MyViewHolder target;

  @UiThread
  public AdapterOtherExperence$MyViewHolder_ViewBinding(com.selnerex.yuerushui_stu.mvp.ui.adapter.AdapterOtherExperence.MyViewHolder target,
      View source) {
    this.target = target;

    // Each field is found by its id in source and typed as the field's declared class; the string
    // names the field being bound.
    target.mIvBookCover = Utils.findRequiredViewAsType(source, R.id.iv_bookCover, "field 'mIvBookCover'", ImageView.class);
    target.mTvBookTitle = Utils.findRequiredViewAsType(source, R.id.tv_bookName, "field 'mTvBookTitle'", TextView.class);
    target.mTvBookAuthor = Utils.findRequiredViewAsType(source, R.id.tv_bookAuthor, "field 'mTvBookAuthor'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mEtv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mEtv'", ExpandableTextView.class);
    target.mRecyclerViewMedia = Utils.findRequiredViewAsType(source, R.id.recyclerView_media, "field 'mRecyclerViewMedia'", RecyclerView.class);
    // These three lookups cover the praise views that AdapterOtherExperence uses for the vote
    // count, the vote icon and the click listener.
    target.mTvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'mTvPraise'", TextView.class);
    target.mIvPraise = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'mIvPraise'", ImageView.class);
    target.mRlPraise = Utils.findRequiredViewAsType(source, R.id.rl_praise, "field 'mRlPraise'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    com.selnerex.yuerushui_stu.mvp.ui.adapter.AdapterOtherExperence.MyViewHolder target = this.target;
    // A second unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is set to null, dropping the holder's references to the row's views, the praise
    // views included.
    target.mIvBookCover = null;
    target.mTvBookTitle = null;
    target.mTvBookAuthor = null;
    target.mTvTime = null;
    target.mEtv = null;
    target.mRecyclerViewMedia = null;
    target.mTvPraise = null;
    target.mIvPraise = null;
    target.mRlPraise = null;
  }
}
