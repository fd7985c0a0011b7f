/*
 * Connects an ActivityReadSpace to its layout. The title, booking text, three rounded images and
 * the RecyclerView are written into the activity's fields. Five views get listeners that all
 * forward the clicked view to the activity's onViewClicked. The booking text is both a field and a
 * click source, so it is found once, cast for the field and reused for the listener. Each click
 * source is kept in its own field so unbind can remove exactly those listeners; unbind nulls the
 * target first and throws if called again.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.space;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnerex.yuerushui_stu.R;
import com.makeramen.roundedimageview.RoundedImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityReadSpace_ViewBinding implements Unbinder {
  private ActivityReadSpace target;

  private View tvBookSpace;
  private View rlFunctionLeft;
  private View rl1;
  private View rl2;
  private View rl3;

  @UiThread
  public ActivityReadSpace_ViewBinding(ActivityReadSpace target, View source) {
    this.target = target;

    target.mTvCommonHeaderTitle = Utils.findRequiredViewAsType(source,
        R.id.tv_common_header_title, "field 'mTvCommonHeaderTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_book_space, "field 'mTvBookSpace' and method 'onViewClicked'");
    target.mTvBookSpace = Utils.castView(view,
        R.id.tv_book_space, "field 'mTvBookSpace'", TextView.class);
    // Kept here so unbind can still reach this view after target.mTvBookSpace has been cleared.
    tvBookSpace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRoundedImageView1 = Utils.findRequiredViewAsType(source,
        R.id.roundedImageView1, "field 'mRoundedImageView1'", RoundedImageView.class);
    target.mRoundedImageView2 = Utils.findRequiredViewAsType(source,
        R.id.roundedImageView2, "field 'mRoundedImageView2'", RoundedImageView.class);
    target.mRoundedImageView3 = Utils.findRequiredViewAsType(source,
        R.id.roundedImageView3, "field 'mRoundedImageView3'", RoundedImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source,
        R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    // The back area and the three module areas only handle clicks, so their views are held by this
    // binding alone and never written into the activity.
    view = Utils.findRequiredView(source, R.id.rl_function_left, "method 'onViewClicked'");
    rlFunctionLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_1, "method 'onViewClicked'");
    rl1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_2, "method 'onViewClicked'");
    rl2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_3, "method 'onViewClicked'");
    rl3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Any override must call this so the activity's view fields and the five listeners are still
   * released.
   */
  @Override
  @CallSuper
  public void unbind() {
    ActivityReadSpace target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCommonHeaderTitle = null;
    target.mTvBookSpace = null;
    target.mRoundedImageView1 = null;
    target.mRoundedImageView2 = null;
    target.mRoundedImageView3 = null;
    target.mRecyclerView = null;

    // Each listener is removed before its reference is dropped, so afterwards none of the five
    // views forwards clicks to the activity.
    tvBookSpace.setOnClickListener(null);
    tvBookSpace = null;
    rlFunctionLeft.setOnClickListener(null);
    rlFunctionLeft = null;
    rl1.setOnClickListener(null);
    rl1 = null;
    rl2.setOnClickListener(null);
    rl2 = null;
    rl3.setOnClickListener(null);
    rl3 = null;
  }
}
