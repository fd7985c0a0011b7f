/*
 * Connects the views of one growing-list row to the fields of an AdapterGrowing.MyViewHolder, and
 * later clears them. The constructor looks up each view by its id in the row and casts it to the
 * field's type. unbind drops the holder reference first and then nulls every field, so it can run
 * only once for each binding.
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

public class AdapterGrowing$MyViewHolder_ViewBinding implements Unbinder {
  private AdapterGrowing.MyViewHolder target;

  @UiThread
  public AdapterGrowing$MyViewHolder_ViewBinding(AdapterGrowing.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup is required. If the id is missing from the row, or its view has another type,
    // the lookup throws an exception that names the field in the quoted string. These ids must
    // therefore stay in step with the row layout.
    target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
    target.mTvPersonName = Utils.findRequiredViewAsType(source, R.id.tv_personName, "field 'mTvPersonName'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'mTvPraise'", TextView.class);
    target.mIvPraise = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'mIvPraise'", ImageView.class);
    target.mRlPraise = Utils.findRequiredViewAsType(source, R.id.rl_praise, "field 'mRlPraise'", RelativeLayout.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
    target.mRlMessage = Utils.findRequiredViewAsType(source, R.id.rl_message, "field 'mRlMessage'", RelativeLayout.class);
    // The field mEtv is bound to the id tv_content. If the field or the id is renamed, this line
    // and the holder's annotation must change together.
    target.mEtv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mEtv'", ExpandableTextView.class);
    target.mRecyclerViewMedia = Utils.findRequiredViewAsType(source, R.id.recyclerView_media, "field 'mRecyclerViewMedia'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterGrowing.MyViewHolder target = this.target;
    // A second call finds target already null and throws, so a repeated teardown is reported
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the guard above rejects every later call.
    this.target = null;

    target.mIvPhoto = null;
    target.mTvPersonName = null;
    target.mTvType = null;
    target.mTvTime = null;
    target.mTvPraise = null;
    target.mIvPraise = null;
    target.mRlPraise = null;
    target.mTvMessage = null;
    target.mRlMessage = null;
    target.mEtv = null;
    target.mRecyclerViewMedia = null;
  }
}
