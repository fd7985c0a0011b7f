/*
 * Attaches ActivityOtherExperence's header title, RecyclerView and TwinklingRefreshLayout to the
 * activity's fields, and wires the left header control to onViewClicked. The activity's onCreate
 * binds first, so its view setup and refresh setup find these fields assigned.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.otherhome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnerex.yuerushui_stu.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityOtherExperence_ViewBinding implements Unbinder {
    private ActivityOtherExperence target;

    private View leftView;

    @UiThread
    public ActivityOtherExperence_ViewBinding(final ActivityOtherExperence target, View source) {
        this.target = target;

        target.mTvCommonHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_header_title, "field 'mTvCommonHeaderTitle'", TextView.class);
        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
        // After unbind clears this field, enableLoadMore and disableLoadMore skip their work
        // because of their null checks.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.recycler_refresh, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
        leftView = Utils.findRequiredView(source, R.id.rl_function_left, "method 'onViewClicked'");
        leftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityOtherExperence target = this.target;
        // The local copy is taken and the field nulled before anything else, so repeated unbind
        // calls fail here rather than touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCommonHeaderTitle = null;
        target.mRecyclerview = null;
        target.mRefreshLayout = null;

        // Removing the listener drops the anonymous class that captures target, so the view no
        // longer references the activity.
        leftView.setOnClickListener(null);
        leftView = null;
    }
}
