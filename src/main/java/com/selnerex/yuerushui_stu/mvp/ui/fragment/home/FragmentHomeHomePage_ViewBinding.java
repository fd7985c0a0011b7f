/*
 * Connects the fragment's layout to its fields and its click handler. The constructor looks up
 * each view by id, failing if it is missing or of the wrong type. It stores the views in the
 * fragment's fields and routes ten click targets to onViewClicked through debouncing listeners.
 * unbind reverses all of this and can succeed only once.
 */
package com.selnerex.yuerushui_stu.mvp.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnerex.yuerushui_stu.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.stx.xhb.xbanner.XBanner;
import com.youth.banner.Banner;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FragmentHomeHomePage_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and null afterwards marks the bindings as cleared.
   */
  private FragmentHomeHomePage target;

  /**
   * The click views are kept only so unbind can detach their listeners; apart from imageButton
   * they are not fragment fields.
   */
  private View viewImageButton;

  private View viewSearch;

  private View viewReadMore;

  private View viewPerfectSelectionMore;

  private View viewMessage;

  private View viewSpace;

  private View viewBook;

  private View viewGrowing;

  private View viewGuideReading;

  private View viewCommunity;

  @UiThread
  public FragmentHomeHomePage_ViewBinding(final FragmentHomeHomePage target, View source) {
    this.target = target;

    // The description string goes into the exception message when the lookup fails.
    target.mLinearLayoutContainer = Utils.findRequiredViewAsType(source, R.id.ll_top_container, "field 'mLinearLayoutContainer'", LinearLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mRecyclerViewRead = Utils.findRequiredViewAsType(source, R.id.recyclerView_read_classics, "field 'mRecyclerViewRead'", RecyclerView.class);
    target.mRecyclerViewLike = Utils.findRequiredViewAsType(source, R.id.recyclerView_book_like, "field 'mRecyclerViewLike'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mRecyclerPerfectSelection = Utils.findRequiredViewAsType(source, R.id.recycler_perfect_selection, "field 'mRecyclerPerfectSelection'", RecyclerView.class);
    target.mTvRecommendTitle = Utils.findRequiredViewAsType(source, R.id.tvReadTitle, "field 'mTvRecommendTitle'", TextView.class);
    target.mTvPerfectSelectionTitle = Utils.findRequiredViewAsType(source, R.id.tvPerfectSelectionTitle, "field 'mTvPerfectSelectionTitle'", TextView.class);
    View view;
    // imageButton is both a field and a click target, so it is found once, cast into the field and
    // also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.imageButton, "field 'mImageButton' and method 'onViewClicked'");
    target.mImageButton = Utils.castView(view, R.id.imageButton, "field 'mImageButton'", ImageButton.class);
    viewImageButton = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier click is still being
    // debounced, then passes the view on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mXBanner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'mXBanner'", XBanner.class);
    // These targets are bound only for the click method and are never assigned to fragment fields.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_read_seekTo_more, "method 'onViewClicked'");
    viewReadMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_perfect_selection_seekTo_more, "method 'onViewClicked'");
    viewPerfectSelectionMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_message, "method 'onViewClicked'");
    viewMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_space, "method 'onViewClicked'");
    viewSpace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_book, "method 'onViewClicked'");
    viewBook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_growing, "method 'onViewClicked'");
    viewGrowing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_guide_reading, "method 'onViewClicked'");
    viewGuideReading = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_community, "method 'onViewClicked'");
    viewCommunity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentHomeHomePage target = this.target;
    // A second call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means fragment code that runs after this sees null views, which is why
    // showLoadMore and hideLoadMore check for null.
    target.mLinearLayoutContainer = null;
    target.mNestedScrollView = null;
    target.mBanner = null;
    target.mRecyclerViewRead = null;
    target.mRecyclerViewLike = null;
    target.mRefreshLayout = null;
    target.mRecyclerPerfectSelection = null;
    target.mTvRecommendTitle = null;
    target.mTvPerfectSelectionTitle = null;
    target.mImageButton = null;
    target.mXBanner = null;

    // Removing each listener stops the views from calling back into the fragment after teardown.
    viewImageButton.setOnClickListener(null);
    viewImageButton = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewReadMore.setOnClickListener(null);
    viewReadMore = null;
    viewPerfectSelectionMore.setOnClickListener(null);
    viewPerfectSelectionMore = null;
    viewMessage.setOnClickListener(null);
    viewMessage = null;
    viewSpace.setOnClickListener(null);
    viewSpace = null;
    viewBook.setOnClickListener(null);
    viewBook = null;
    viewGrowing.setOnClickListener(null);
    viewGrowing = null;
    viewGuideReading.setOnClickListener(null);
    viewGuideReading = null;
    viewCommunity.setOnClickListener(null);
    viewCommunity = null;
  }
}
