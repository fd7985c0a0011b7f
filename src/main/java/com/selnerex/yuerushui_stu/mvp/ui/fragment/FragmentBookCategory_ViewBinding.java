/*
 * Connects FragmentBookCategory's annotated fields to views found by id in the inflated layout,
 * and forwards taps on the show-more icon to its onViewClicked. The constructor fills each field,
 * failing if a required view is missing or of another type, and keeps the icon view so its
 * listener can be removed later. unbind may run only once per binding: it clears the fields and
 * the listener, and a second call throws.
 */
package com.selnerex.yuerushui_stu.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.widget.CustomRecyclerView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FragmentBookCategory_ViewBinding implements Unbinder {
  private FragmentBookCategory target;

  private View viewShowMore;

  @UiThread
  public FragmentBookCategory_ViewBinding(final FragmentBookCategory target, View source) {
    this.target = target;

    View view;
    target.mRecyclerSecondTitle = Utils.findRequiredViewAsType(source, R.id.recycler_second_title, "field 'mRecyclerSecondTitle'", CustomRecyclerView.class);
    // One lookup serves both the field and the click handler, so the error text names both.
    view = Utils.findRequiredView(source, R.id.ivShowMore, "field 'mIvShowMore' and method 'onViewClicked'");
    target.mIvShowMore = Utils.castView(view, R.id.ivShowMore, "field 'mIvShowMore'", ImageView.class);
    viewShowMore = view;
    // DebouncingOnClickListener drops rapid repeat taps before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.mLlTopContainer = Utils.findRequiredViewAsType(source, R.id.llTopContainer, "field 'mLlTopContainer'", LinearLayout.class);
    target.mRecyclerBookList = Utils.findRequiredViewAsType(source, R.id.recycler_book_list, "field 'mRecyclerBookList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mViewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'mViewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentBookCategory target = this.target;
    // Reading and nulling target first makes a second unbind fail at once instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerSecondTitle = null;
    target.mIvShowMore = null;
    target.mLlTopContainer = null;
    target.mRecyclerBookList = null;
    target.mRefreshLayout = null;
    target.mViewLine = null;

    viewShowMore.setOnClickListener(null);
    viewShowMore = null;
  }
}
