/*
 * Connects ActivityLeaveMessageList to its layout. The constructor finds the title text, the list
 * and the refresh layout in the given view tree, stores them in the activity's fields, and routes
 * clicks on the left header area to onViewClicked. unbind clears those fields and the listener so
 * the activity no longer holds the views.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.specialtopic;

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

public class ActivityLeaveMessageList_ViewBinding implements Unbinder {
    private ActivityLeaveMessageList target;

    private View functionLeftView;

    @UiThread
    public ActivityLeaveMessageList_ViewBinding(final ActivityLeaveMessageList target, View source) {
        this.target = target;

        View view;
        target.mTvCommonHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_header_title, "field 'mTvCommonHeaderTitle'", TextView.class);
        target.mRecyclerLeaveMessage = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerLeaveMessage'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
        // The left header view is kept in functionLeftView only so unbind can detach its click
        // listener later.
        view = Utils.findRequiredView(source, R.id.rl_function_left, "method 'onViewClicked'");
        functionLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityLeaveMessageList target = this.target;
        // target is read into a local and nulled before anything else, so a second unbind throws
        // here instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCommonHeaderTitle = null;
        target.mRecyclerLeaveMessage = null;
        target.mRefreshLayout = null;

        // Removing the listener drops the anonymous class that captures target, so the view no
        // longer reaches the activity.
        functionLeftView.setOnClickListener(null);
        functionLeftView = null;
    }
}
