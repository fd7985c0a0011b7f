/*
 * Binds ActivityLikeLable's six view fields and wires tv_jump and btn_next to its onViewClicked,
 * each through a DebouncingOnClickListener that drops rapid repeat clicks. unbind reverses this
 * and may run only once.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.user.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnerex.yuerushui_stu.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityLikeLable_ViewBinding implements Unbinder {
  private ActivityLikeLable target;

  /**
   * Held so unbind can detach the click listeners from these two views.
   */
  private View viewBtnNext;

  private View viewTvJump;

  /**
   * Each lookup throws if its id is missing from source, and each cast throws if the view has
   * another type. btn_next is bound as a TextView to match the activity field's type.
   */
  @UiThread public ActivityLikeLable_ViewBinding(final ActivityLikeLable target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_jump, "field 'mTvJump' and method 'onViewClicked'");
    target.mTvJump = Utils.castView(view, R.id.tv_jump, "field 'mTvJump'", TextView.class);
    viewTvJump = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.mRecyclerLables = Utils.findRequiredViewAsType(source, R.id.recycler_lables, "field 'mRecyclerLables'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", TextView.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.mRlContentContainer =
        Utils.findRequiredViewAsType(source, R.id.rl_content_container, "field 'mRlContentContainer'", RelativeLayout.class);
    target.mLlGif = Utils.findRequiredViewAsType(source, R.id.ll_create_booklist, "field 'mLlGif'", LinearLayout.class);
    target.mIvGif = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'mIvGif'", ImageView.class);
  }

  @Override
  @CallSuper public void unbind() {
    ActivityLikeLable target = this.target;
    // Calling unbind a second time throws instead of clearing the fields again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTvJump = null;
    target.mRecyclerLables = null;
    target.mBtnNext = null;
    target.mRlContentContainer = null;
    target.mLlGif = null;
    target.mIvGif = null;

    // The listeners hold target, so they are removed here as well as the fields being nulled
    // above.
    viewTvJump.setOnClickListener(null);
    viewTvJump = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
