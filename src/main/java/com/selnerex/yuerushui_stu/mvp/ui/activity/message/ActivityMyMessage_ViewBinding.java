/*
 * Binds ActivityMyMessage's header title and message RecyclerView into the activity's fields, and
 * routes clicks on the left header control to onViewClicked; unbind reverses every assignment.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnerex.yuerushui_stu.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityMyMessage_ViewBinding implements Unbinder {
    private ActivityMyMessage target;

    private View leftView;

    @UiThread
    public ActivityMyMessage_ViewBinding(final ActivityMyMessage target, View source) {
        this.target = target;

        target.mTvCommonHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_header_title, "field 'mTvCommonHeaderTitle'", TextView.class);
        target.mRecyclerMessage = Utils.findRequiredViewAsType(source, R.id.recycler_message, "field 'mRecyclerMessage'", RecyclerView.class);
        // Only this view is kept in a field, because unbind must later remove the listener it
        // receives.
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
        ActivityMyMessage target = this.target;
        // The target is read and then cleared first, so a second unbind call hits this check and
        // throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCommonHeaderTitle = null;
        target.mRecyclerMessage = null;

        leftView.setOnClickListener(null);
        leftView = null;
    }
}
