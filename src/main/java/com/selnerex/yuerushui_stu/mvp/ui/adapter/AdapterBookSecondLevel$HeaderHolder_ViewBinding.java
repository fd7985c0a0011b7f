/*
 * Butter Knife binding for AdapterBookSecondLevel.HeaderHolder. The constructor finds the icon,
 * title and "more" views by id and stores them in the holder. unbind nulls them and may be called
 * only once.
 */
package com.selnerex.yuerushui_stu.mvp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnerex.yuerushui_stu.R;

import butterknife.internal.Utils;

public class AdapterBookSecondLevel$HeaderHolder_ViewBinding implements Unbinder {
  private AdapterBookSecondLevel.HeaderHolder target;

  @UiThread
  public AdapterBookSecondLevel$HeaderHolder_ViewBinding(AdapterBookSecondLevel.HeaderHolder target,
      View source) {
    this.target = target;

    // This runs before the HeaderHolder constructor reads mImageIcon's drawable, so mImageIcon
    // must be found here.
    target.mImageIcon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'mImageIcon'", ImageView.class);
    target.mIvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mIvTitle'", TextView.class);
    target.mTvHotRankingSeekToMore = Utils.findRequiredViewAsType(source, R.id.tv_hotRanking_seekTo_more, "field 'mTvHotRankingSeekToMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterBookSecondLevel.HeaderHolder target = this.target;
    // A repeated call fails here, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageIcon = null;
    target.mIvTitle = null;
    target.mTvHotRankingSeekToMore = null;
  }
}
