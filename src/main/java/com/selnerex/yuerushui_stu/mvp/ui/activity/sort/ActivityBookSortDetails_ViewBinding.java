/*
 * Connects ActivityBookSortDetails to its layout. The constructor looks up each required view in
 * source by id and stores it in the activity's fields. It also hooks the left header icon so that
 * a click calls onViewClicked. unbind reverses this by clearing every field and the click
 * listener. It may run only once, because a second call finds target null and throws
 * IllegalStateException.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.sort;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnerex.yuerushui_stu.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityBookSortDetails_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs. Null afterwards marks this binding as already cleared.
   */
  private ActivityBookSortDetails target;

  /**
   * Kept apart from the activity's fields so unbind can still detach the click listener after
   * those fields are nulled.
   */
  private View viewFunctionLeft;

  @UiThread
  public ActivityBookSortDetails_ViewBinding(ActivityBookSortDetails target, View source) {
    this.target = target;

    View view;
    target.mTvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'mTvExplain'", TextView.class);
    // tv_function_left serves both a field and a click handler, so it is found once as a plain
    // View. The next line then obtains it typed as ImageView from that same view.
    view = Utils.findRequiredView(source, R.id.tv_function_left, "field 'tvFunctionLeft' and method 'onViewClicked'");
    target.tvFunctionLeft = Utils.findRequiredViewAsType(view, R.id.tv_function_left, "field 'tvFunctionLeft'", ImageView.class);
    viewFunctionLeft = view;
    // Clicks go through DebouncingOnClickListener's doClick to the activity's onViewClicked, which
    // finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvCommonHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_header_title, "field 'mTvCommonHeaderTitle'", TextView.class);
    target.mRlHeaderRoot = Utils.findRequiredViewAsType(source, R.id.rl_header_root, "field 'mRlHeaderRoot'", RelativeLayout.class);
    target.mRlBar = Utils.findRequiredViewAsType(source, R.id.rl_bar, "field 'mRlBar'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be nulled after the member reference has already been
    // cleared.
    ActivityBookSortDetails target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvExplain = null;
    target.tvFunctionLeft = null;
    target.mTvCommonHeaderTitle = null;
    target.mRlHeaderRoot = null;
    target.mRlBar = null;
    target.toolbar = null;
    target.mTabLayout = null;
    target.mAppBarLayout = null;
    target.mViewPager = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    viewFunctionLeft.setOnClickListener(null);
    viewFunctionLeft = null;
  }
}
