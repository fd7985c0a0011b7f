/*
 * Binds the player, the flow text and the continue text into the activity, and sends clicks on the
 * continue text to the no-argument onViewClicked. unbind clears these and can run only once.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.preview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.jzvd.JzvdStd;

import com.selnerex.yuerushui_stu.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityVideoPreview_ViewBinding implements Unbinder {
    private ActivityVideoPreview target;

    /**
     * The only clickable view, kept so that unbind can remove its listener.
     */
    private View continueView;

    @UiThread
    public ActivityVideoPreview_ViewBinding(ActivityVideoPreview target, View source) {
        this.target = target;

        target.mVideoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'mVideoplayer'", JzvdStd.class);
        target.mTvPlayFlow = Utils.findRequiredViewAsType(source, R.id.tvPlayFlow, "field 'mTvPlayFlow'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tvPlayContinue, "field 'mTvPlayContinue' and method 'onViewClicked'");
        target.mTvPlayContinue = Utils.castView(view, R.id.tvPlayContinue, "field 'mTvPlayContinue'", TextView.class);
        continueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The clicked view is dropped, since the target method takes no argument.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityVideoPreview target = this.target;
        // Guards against a second unbind on an already released target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVideoplayer = null;
        target.mTvPlayFlow = null;
        target.mTvPlayContinue = null;

        // The listener is removed after the fields are cleared, so the view no longer reaches the
        // activity.
        continueView.setOnClickListener(null);
        continueView = null;
    }
}
