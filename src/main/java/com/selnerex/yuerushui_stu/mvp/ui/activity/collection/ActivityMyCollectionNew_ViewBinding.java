/*
 * Connects the collection screen's views to fields of ActivityMyCollectionNew and sends clicks
 * from six of them to the one onViewClicked method, which must then branch on the view id. The
 * constructor looks up each view in the given root and throws at once if a required id is missing
 * or has the wrong type. unbind later nulls the same fields and detaches the listeners. A binding
 * can be unbound only once; a second call throws.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnerex.yuerushui_stu.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityMyCollectionNew_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind, so it also marks whether the binding is
   * still live.
   */
  private ActivityMyCollectionNew target;

  /**
   * Kept only so unbind can detach the back view's listener; the five View fields below have the
   * same role for their views.
   */
  private View backView;

  private View cancelView;

  private View editView;

  private View selectAllView;

  private View deleteView;

  private View cancelAllView;

  @UiThread
  public ActivityMyCollectionNew_ViewBinding(ActivityMyCollectionNew target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // so a layout change fails here at bind time instead of leaving a null field.
    target.mTvCommonHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_header_title, "field 'mTvCommonHeaderTitle'", TextView.class);
    target.mRecyclerViewCollection = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerViewCollection'", RecyclerView.class);
    View view;
    // One lookup per id: the same View is cast into the field and also given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_function_left, "field 'mTvBack' and method 'onViewClicked'");
    target.mTvBack = Utils.castView(view, R.id.tv_function_left, "field 'mTvBack'", TextView.class);
    backView = view;
    // The debounced listener ignores rapid repeat clicks and forwards to the shared onViewClicked;
    // the anonymous class captures target, so it keeps the activity reachable while attached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_function_left_content, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_function_left_content, "field 'mTvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right_function, "field 'mIvEdit' and method 'onViewClicked'");
    target.mIvEdit = Utils.castView(view, R.id.iv_right_function, "field 'mIvEdit'", ImageView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_function_content, "field 'mTvSelectAll' and method 'onViewClicked'");
    target.mTvSelectAll = Utils.castView(view, R.id.tv_right_function_content, "field 'mTvSelectAll'", TextView.class);
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_delete, "field 'mRlDelete' and method 'onViewClicked'");
    target.mRlDelete = Utils.castView(view, R.id.rl_delete, "field 'mRlDelete'", RelativeLayout.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The refresh layout gets a field but no click listener, so unbind only nulls it.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.recycler_refresh, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_right_function_cancelAll, "field 'mTvSelectCancelAll' and method 'onViewClicked'");
    target.mTvSelectCancelAll = Utils.castView(view, R.id.tv_right_function_cancelAll, "field 'mTvSelectCancelAll'", TextView.class);
    cancelAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityMyCollectionNew target = this.target;
    // A second unbind reaches this throw because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity keeps no view references after unbinding.
    target.mTvCommonHeaderTitle = null;
    target.mRecyclerViewCollection = null;
    target.mTvBack = null;
    target.mTvCancel = null;
    target.mIvEdit = null;
    target.mTvSelectAll = null;
    target.mRlDelete = null;
    target.mRefreshLayout = null;
    target.mTvSelectCancelAll = null;

    // Each listener is removed before its view reference is dropped, because the listener still
    // points at the old target.
    backView.setOnClickListener(null);
    backView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    editView.setOnClickListener(null);
    editView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    cancelAllView.setOnClickListener(null);
    cancelAllView = null;
  }
}
