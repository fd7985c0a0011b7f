/*
 * Connects the views of one message row to the fields of an AdapterLeaveMessage.MyViewHolder, and
 * clears them again. The constructor looks up each view by id and casts it. If an id is absent or
 * its type differs, it throws an exception naming the field. unbind may be called once; after that
 * every holder field is null.
 */
package com.selnerex.yuerushui_stu.mvp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnerex.yuerushui_stu.R;
import com.makeramen.roundedimageview.RoundedImageView;

import butterknife.internal.Utils;

public class AdapterLeaveMessage$MyViewHolder_ViewBinding implements Unbinder {
  private AdapterLeaveMessage.MyViewHolder target;

  @UiThread
  public AdapterLeaveMessage$MyViewHolder_ViewBinding(AdapterLeaveMessage.MyViewHolder target,
      View source) {
    this.target = target;

    // The avatar is looked up as a RoundedImageView, so the row must declare that type at iv_photo
    // for the type check to pass.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", RoundedImageView.class);
    target.tvPersonName = Utils.findRequiredViewAsType(source, R.id.tv_personName, "field 'tvPersonName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivPraise = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'ivPraise'", ImageView.class);
    target.tvPraiseNum = Utils.findRequiredViewAsType(source, R.id.tv_praise_num, "field 'tvPraiseNum'", TextView.class);
    target.rlPraise = Utils.findRequiredViewAsType(source, R.id.rl_praise, "field 'rlPraise'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterLeaveMessage.MyViewHolder target = this.target;
    // Throws on a second call, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.tvPersonName = null;
    target.tvContent = null;
    target.tvTime = null;
    target.ivPraise = null;
    target.tvPraiseNum = null;
    target.rlPraise = null;
  }
}
