/*
 * Connects FragmentBookDetais's annotated fields to views found by id in the inflated layout, and
 * routes taps on the look and change-another labels to its single onViewClicked, which tells them
 * apart by view id. Each lookup fails if a view is missing or of another type. The two clickable
 * views are kept in fields so unbind can remove their listeners after nulling every bound field;
 * unbind may run only once, as a second call throws.
 */
package com.selnerex.yuerushui_stu.mvp.ui.fragment.bookdetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnerex.yuerushui_stu.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FragmentBookDetais_ViewBinding implements Unbinder {
  private FragmentBookDetais target;

  private View viewToLook;

  private View viewChangeAnothor;

  @UiThread
  public FragmentBookDetais_ViewBinding(final FragmentBookDetais target, View source) {
    this.target = target;

    View view;
    target.mTvBookProfile = Utils.findRequiredViewAsType(source, R.id.tv_bookProfile, "field 'mTvBookProfile'", TextView.class);
    target.mTvMasterGuideNum = Utils.findRequiredViewAsType(source, R.id.tv_master_guide_num, "field 'mTvMasterGuideNum'", TextView.class);
    // One lookup feeds both the field and the click listener, so the error text names both.
    view = Utils.findRequiredView(source, R.id.tv_toLook, "field 'mTvToLook' and method 'onViewClicked'");
    target.mTvToLook = Utils.castView(view, R.id.tv_toLook, "field 'mTvToLook'", TextView.class);
    viewToLook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the tapped view on, since both labels share one handler.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_anothor, "field 'mTvChangeAnothor' and method 'onViewClicked'");
    target.mTvChangeAnothor = Utils.castView(view, R.id.tv_change_anothor, "field 'mTvChangeAnothor'", TextView.class);
    viewChangeAnothor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRecyclerViewBookLike = Utils.findRequiredViewAsType(source, R.id.recyclerView_book_like, "field 'mRecyclerViewBookLike'", RecyclerView.class);
    target.mTvCopyrightBookPress = Utils.findRequiredViewAsType(source, R.id.tv_copyright_bookPress, "field 'mTvCopyrightBookPress'", TextView.class);
    target.mTvCopyrightBookIsbn = Utils.findRequiredViewAsType(source, R.id.tv_copyright_bookIsbn, "field 'mTvCopyrightBookIsbn'", TextView.class);
    target.mTvCopyrightBookPubDate = Utils.findRequiredViewAsType(source, R.id.tv_copyright_bookPubDate, "field 'mTvCopyrightBookPubDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentBookDetais target = this.target;
    // Target is read and cleared first, so a repeat unbind fails at once instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBookProfile = null;
    target.mTvMasterGuideNum = null;
    target.mTvToLook = null;
    target.mTvChangeAnothor = null;
    target.mRecyclerViewBookLike = null;
    target.mTvCopyrightBookPress = null;
    target.mTvCopyrightBookIsbn = null;
    target.mTvCopyrightBookPubDate = null;

    // Removing the listeners drops their hold on the fragment, which each listener refers to
    // through target.
    viewToLook.setOnClickListener(null);
    viewToLook = null;
    viewChangeAnothor.setOnClickListener(null);
    viewChangeAnothor = null;
  }
}
