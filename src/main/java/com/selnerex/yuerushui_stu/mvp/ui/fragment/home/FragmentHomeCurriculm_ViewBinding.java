/*
 * Generated binding that assigns FragmentHomeCurriculm's tab layout and pager from the root view
 * by resource id, failing with the field name if either is missing or of another type. unbind
 * clears both fields and can run once per binding; a repeat call throws because the target
 * reference is already null.
 */
package com.selnerex.yuerushui_stu.mvp.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;

import com.selnerex.yuerushui_stu.R;

import butterknife.internal.Utils;

public class FragmentHomeCurriculm_ViewBinding implements Unbinder {
  private FragmentHomeCurriculm target;

  @UiThread
  public FragmentHomeCurriculm_ViewBinding(FragmentHomeCurriculm target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentHomeCurriculm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
