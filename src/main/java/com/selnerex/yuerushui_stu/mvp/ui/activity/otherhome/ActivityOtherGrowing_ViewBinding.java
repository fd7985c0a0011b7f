/*
 * Looks up ActivityOtherGrowing's header title, TabLayout and ViewPager in the source view and
 * assigns them to the activity, and forwards clicks on the left header control to onViewClicked;
 * unbind clears those assignments and the listener.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.otherhome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnerex.yuerushui_stu.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityOtherGrowing_ViewBinding implements Unbinder {
    private ActivityOtherGrowing target;

    private View leftFunctionView;

    @UiThread
    public ActivityOtherGrowing_ViewBinding(final ActivityOtherGrowing target, View source) {
        this.target = target;

        target.mTvCommonHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_header_title, "field 'mTvCommonHeaderTitle'", TextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        // Kept in a field only so unbind can detach its click listener later.
        leftFunctionView = Utils.findRequiredView(source, R.id.rl_function_left, "method 'onViewClicked'");
        leftFunctionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityOtherGrowing target = this.target;
        // Clearing target before the fields means a second unbind throws here instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCommonHeaderTitle = null;
        target.mTabLayout = null;
        target.mViewPager = null;

        // Without this, the view would keep the listener, which captures target and so holds the
        // activity.
        leftFunctionView.setOnClickListener(null);
        leftFunctionView = null;
    }
}
