/*
 * View binding for the points screen. The constructor looks up each annotated view in source,
 * stores it into the activity's package-visible field, and hooks the back and rules views to
 * onViewClicked. unbind reverses all of this and may run only once.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.point;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnerex.yuerushui_stu.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityPointRecord_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind; null marks that the bindings were already
     * released.
     */
    private ActivityPointRecord target;

    /**
     * The two clickable views are kept here so that unbind can detach their listeners after the
     * activity fields are cleared.
     */
    private View backView;
    private View ruleView;

    @UiThread
    public ActivityPointRecord_ViewBinding(ActivityPointRecord target, View source) {
        this.target = target;

        target.mTvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'mTvPoint'", TextView.class);
        View view;
        // The back view is looked up once and used both for the field and for the click listener;
        // the cast below checks that it is an ImageView.
        view = Utils.findRequiredView(source, R.id.tv_function_left, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.tv_function_left, "field 'mIvBack'", ImageView.class);
        backView = view;
        // Forwards the clicked view to onViewClicked, where its id picks the branch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_header_title, "field 'mTvTitle'", TextView.class);
        // Same pattern for the rules view, with a TextView cast.
        view = Utils.findRequiredView(source, R.id.tv_common_header_right, "field 'mTvPointRule' and method 'onViewClicked'");
        target.mTvPointRule = Utils.castView(view, R.id.tv_common_header_right, "field 'mTvPointRule'", TextView.class);
        ruleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.mRlHeaderRoot = Utils.findRequiredViewAsType(source, R.id.rl_header_root, "field 'mRlHeaderRoot'", RelativeLayout.class);
        target.mRlBar = Utils.findRequiredViewAsType(source, R.id.rl_bar, "field 'mRlBar'", RelativeLayout.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityPointRecord target = this.target;
        // A second call fails here instead of clearing fields on an already released target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so any later call hits the check above.
        this.target = null;

        target.mTvPoint = null;
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTvPointRule = null;
        target.mRlHeaderRoot = null;
        target.mRlBar = null;
        target.mAppBarLayout = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;

        // Listeners are removed so these views no longer call back into the activity.
        backView.setOnClickListener(null);
        backView = null;
        ruleView.setOnClickListener(null);
        ruleView = null;
    }
}
