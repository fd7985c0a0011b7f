/*
 * Binds ActivityPersonalInformation's views for ButterKnife. Five display fields are looked up and
 * typed first. Then eight clickable rows and the logout button each get a listener that forwards
 * to the activity's onViewClicked, which switches on the view id. The clickable views are kept in
 * this object's own fields because the activity has none for them, and unbind needs them to detach
 * the listeners. unbind may run once; afterwards the activity's view fields are null.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnerex.yuerushui_stu.R;
import com.makeramen.roundedimageview.RoundedImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityPersonalInformation_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which also uses it as the already-unbound
   * flag.
   */
  private ActivityPersonalInformation target;

  /**
   * Stored for unbind only; the eight View fields below serve the same purpose for their rows.
   */
  private View functionLeftView;

  private View avatarView;

  private View userNameView;

  private View phoneView;

  private View schoolView;

  private View passwordView;

  private View perfectInformationView;

  private View perfectProfileView;

  private View logoutView;

  @UiThread
  public ActivityPersonalInformation_ViewBinding(final ActivityPersonalInformation target,
      View source) {
    this.target = target;

    View view;
    // Display fields are looked up by id and type; each description string names the field that
    // lookup serves.
    target.mTvCommonHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_header_title, "field 'mTvCommonHeaderTitle'", TextView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", RoundedImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'mTvUserName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'mTvSchool'", TextView.class);
    // From here on, views are found only to attach a click forwarder; none of them is stored on
    // the activity.
    view = Utils.findRequiredView(source, R.id.rl_function_left, "method 'onViewClicked'");
    functionLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_avatar, "method 'onViewClicked'");
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_userName, "method 'onViewClicked'");
    userNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone, "method 'onViewClicked'");
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_school, "method 'onViewClicked'");
    schoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_password, "method 'onViewClicked'");
    passwordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_perfect_information, "method 'onViewClicked'");
    perfectInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_perfect_profile, "method 'onViewClicked'");
    perfectProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The logout button goes through the same forwarder; onViewClicked opens the confirmation
    // dialog for its id.
    view = Utils.findRequiredView(source, R.id.btn_outLogin, "method 'onViewClicked'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityPersonalInformation target = this.target;
    // Calling unbind a second time throws, since target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCommonHeaderTitle = null;
    target.mIvAvatar = null;
    target.mTvUserName = null;
    target.mTvPhone = null;
    target.mTvSchool = null;

    // Each listener is set to null before its reference is dropped, so a late click cannot reach
    // the released activity.
    functionLeftView.setOnClickListener(null);
    functionLeftView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    userNameView.setOnClickListener(null);
    userNameView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    schoolView.setOnClickListener(null);
    schoolView = null;
    passwordView.setOnClickListener(null);
    passwordView = null;
    perfectInformationView.setOnClickListener(null);
    perfectInformationView = null;
    perfectProfileView.setOnClickListener(null);
    perfectProfileView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
