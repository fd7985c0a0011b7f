/*
 * Binds the views of ActivityBookDetailsNew from a source view into the activity's fields, and
 * routes clicks on the back, collection, share and write-experience views to the activity's
 * onViewClicked(View). The constructor does all lookups and listener wiring in one pass. It also
 * keeps those four clickable views in its own fields so unbind can detach their listeners later.
 * unbind clears every field it set, and it works only once: it nulls target first, so a second
 * call throws IllegalStateException.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.bookdetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnerex.yuerushui_stu.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityBookDetailsNew_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it stays set until unbind, and null here marks the binding
   * as cleared.
   */
  private ActivityBookDetailsNew target;

  /**
   * The four view fields are held only so unbind can remove the click listeners set on them.
   */
  private View backView;

  private View collectionView;

  private View sharedView;

  private View writeExperienceView;

  @UiThread
  public ActivityBookDetailsNew_ViewBinding(final ActivityBookDetailsNew target, View source) {
    this.target = target;

    View view;
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mRlBar = Utils.findRequiredViewAsType(source, R.id.rl_bar, "field 'mRlBar'", RelativeLayout.class);
    // Each clickable view is looked up once, cast to its field type and kept, so one instance
    // serves as the activity field, the click source and the handle for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_function_left, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.tv_function_left, "field 'mIvBack'", ImageView.class);
    backView = view;
    // All four listeners call the same onViewClicked(View) and pass the clicked view, so the
    // activity must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_header_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_collection, "field 'mIvCollection' and method 'onViewClicked'");
    target.mIvCollection = Utils.castView(view, R.id.iv_collection, "field 'mIvCollection'", ImageView.class);
    collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shared, "field 'mIvShared' and method 'onViewClicked'");
    target.mIvShared = Utils.castView(view, R.id.iv_shared, "field 'mIvShared'", ImageView.class);
    sharedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvBookCover = Utils.findRequiredViewAsType(source, R.id.iv_bookCover, "field 'mIvBookCover'", ImageView.class);
    target.mTvBookName = Utils.findRequiredViewAsType(source, R.id.tv_bookName, "field 'mTvBookName'", TextView.class);
    target.mTvBookAuthor = Utils.findRequiredViewAsType(source, R.id.tv_bookAuthor, "field 'mTvBookAuthor'", TextView.class);
    target.mTvRecomendPerson = Utils.findRequiredViewAsType(source, R.id.tv_recomendPerson, "field 'mTvRecomendPerson'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_writeExperence, "field 'mBtnWriteExperence' and method 'onViewClicked'");
    target.mBtnWriteExperence = Utils.castView(view, R.id.btn_writeExperence, "field 'mBtnWriteExperence'", TextView.class);
    writeExperienceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityBookDetailsNew target = this.target;
    // A second unbind call fails here, because the first call nulls target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBarLayout = null;
    target.mRlBar = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvCollection = null;
    target.mIvShared = null;
    target.mIvBookCover = null;
    target.mTvBookName = null;
    target.mTvBookAuthor = null;
    target.mTvRecomendPerson = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mBtnWriteExperence = null;

    // Listeners are removed because each anonymous listener captures target, so it would otherwise
    // keep the activity reachable from its views.
    this.backView.setOnClickListener(null);
    this.backView = null;
    this.collectionView.setOnClickListener(null);
    this.collectionView = null;
    this.sharedView.setOnClickListener(null);
    this.sharedView = null;
    this.writeExperienceView.setOnClickListener(null);
    this.writeExperienceView = null;
  }
}
