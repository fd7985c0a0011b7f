/*
 * Copies the views of a recommendation-details layout into the fields of a
 * FragmentBookRecomendDetais and clears them again. ButterKnife builds this binder when it binds
 * the fragment, and unbind may be called at most once after construction.
 */
package com.selnerex.yuerushui_stu.mvp.ui.fragment.bookdetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnerex.yuerushui_stu.R;

import butterknife.internal.Utils;

public class FragmentBookRecomendDetais_ViewBinding implements Unbinder {
  private FragmentBookRecomendDetais target;

  @UiThread
  public FragmentBookRecomendDetais_ViewBinding(FragmentBookRecomendDetais target, View source) {
    this.target = target;

    target.mTvRecomendReason = Utils.findRequiredViewAsType(source, R.id.tv_recomend_reason, "field 'mTvRecomendReason'", TextView.class);
    target.mTvRecommendPeople = Utils.findRequiredViewAsType(source, R.id.tv_recommend_people, "field 'mTvRecommendPeople'", TextView.class);
    target.mRlContainerRecomendPeople = Utils.findRequiredViewAsType(source, R.id.rlContainer_recomend_people, "field 'mRlContainerRecomendPeople'", RelativeLayout.class);
    target.mRecyclerViewRecomendExperence = Utils.findRequiredViewAsType(source, R.id.recyclerView_recomend_experence, "field 'mRecyclerViewRecomendExperence'", RecyclerView.class);
    target.mLlContainerRecomendExperence = Utils.findRequiredViewAsType(source, R.id.llContainer_recomend_experence, "field 'mLlContainerRecomendExperence'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentBookRecomendDetais target = this.target;
    // The first unbind nulls target, so a second call throws here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRecomendReason = null;
    target.mTvRecommendPeople = null;
    target.mRlContainerRecomendPeople = null;
    target.mRecyclerViewRecomendExperence = null;
    target.mLlContainerRecomendExperence = null;
  }
}
