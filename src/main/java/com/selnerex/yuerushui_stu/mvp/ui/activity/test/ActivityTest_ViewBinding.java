/*
 * Connects ActivityTest's four request buttons to its onViewClicked handler and undoes this on
 * unbind. The constructor looks up each required view, stores it, and sets a listener that passes
 * the clicked view on. unbind clears the target and detaches all four listeners.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.selnerex.yuerushui_stu.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityTest_ViewBinding implements Unbinder {
  private ActivityTest target;

  /**
   * Each button is kept so that unbind can remove its listener later.
   */
  private View btnGet;
  private View btnPost;
  private View btnDelete;
  private View btnPut;

  @UiThread
  public ActivityTest_ViewBinding(final ActivityTest target, View source) {
    this.target = target;

    View view;
    // The description string names the method the view is being bound for.
    view = Utils.findRequiredView(source, R.id.btn_get, "method 'onViewClicked'");
    btnGet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickable) {
        // Passing the clicked view lets the single handler switch on the view's id.
        target.onViewClicked(clickable);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_post, "method 'onViewClicked'");
    btnPost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickable) {
        target.onViewClicked(clickable);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onViewClicked'");
    btnDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickable) {
        target.onViewClicked(clickable);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_put, "method 'onViewClicked'");
    btnPut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickable) {
        target.onViewClicked(clickable);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared first, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops its anonymous wrapper, which holds a reference to the activity.
    btnGet.setOnClickListener(null);
    btnGet = null;
    btnPost.setOnClickListener(null);
    btnPost = null;
    btnDelete.setOnClickListener(null);
    btnDelete = null;
    btnPut.setOnClickListener(null);
    btnPut = null;
  }
}
