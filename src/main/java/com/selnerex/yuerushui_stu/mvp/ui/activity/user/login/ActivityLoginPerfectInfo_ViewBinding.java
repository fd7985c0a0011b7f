/*
 * Binds the profile-completion screen's views into an ActivityLoginPerfectInfo and undoes the
 * binding. The constructor fills the target's fields from source by R.id_2 id. It also gives the
 * birthday field, the next button and both sex rows a click listener that forwards to
 * target.onViewClicked. unbind clears the fields and the listeners and may run only once.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.user.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnerex.yuerushui_stu.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * 完善信息
 */
public class ActivityLoginPerfectInfo_ViewBinding implements Unbinder {
  private ActivityLoginPerfectInfo target;

  /**
   * Each of these fields is kept only so unbind can detach the listener installed on that view.
   */
  private View birthdayView;

  private View nextView;

  private View sexBoyView;

  private View sexGirlView;

  @UiThread
  public ActivityLoginPerfectInfo_ViewBinding(ActivityLoginPerfectInfo target, View source) {
    this.target = target;

    View view;
    target.mTvBoy = Utils.findRequiredViewAsType(source, R.id.tv_boy, "field 'mTvBoy'", TextView.class);
    target.mRbSelectBoy = Utils.findRequiredViewAsType(source, R.id.cb_select_boy, "field 'mRbSelectBoy'", RadioButton.class);
    target.mTvGirl = Utils.findRequiredViewAsType(source, R.id.tv_girl, "field 'mTvGirl'", TextView.class);
    target.mRbSelectGirl = Utils.findRequiredViewAsType(source, R.id.cb_select_girl, "field 'mRbSelectGirl'", RadioButton.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    // The birthday field is both stored and clickable. Its clicks go to onViewClicked, which
    // handles the et_birthday case.
    view = Utils.findRequiredView(source, R.id.et_birthday, "field 'mEtBirthday' and method 'onViewClicked'");
    target.mEtBirthday = Utils.castView(view, R.id.et_birthday, "field 'mEtBirthday'", EditText.class);
    birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.view_root, "field 'mLlRoot'", LinearLayout.class);
    // The sex rows have no field in the target. They are looked up only to attach a listener, so
    // the description names just the method.
    view = Utils.findRequiredView(source, R.id.ll_sex_boy, "method 'onViewClicked'");
    sexBoyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sex_girl, "method 'onViewClicked'");
    sexGirlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  /**
   * Copying target into a local and nulling the field first makes a second call throw
   * IllegalStateException instead of repeating the teardown.
   */
  @Override
  @CallSuper
  public void unbind() {
    ActivityLoginPerfectInfo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBoy = null;
    target.mRbSelectBoy = null;
    target.mTvGirl = null;
    target.mRbSelectGirl = null;
    target.mEtName = null;
    target.mEtBirthday = null;
    target.mBtnNext = null;
    target.mLlRoot = null;

    // Listeners are detached before their references are dropped, since each anonymous listener
    // captures the target.
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    sexBoyView.setOnClickListener(null);
    sexBoyView = null;
    sexGirlView.setOnClickListener(null);
    sexGirlView = null;
  }
}
