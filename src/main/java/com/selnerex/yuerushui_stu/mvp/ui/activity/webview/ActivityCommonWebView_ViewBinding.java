/*
 * Binds ActivityCommonWebView's web view, header title, back view and share view into its fields,
 * and sends clicks on the back and share views to its onViewClicked, which switches on the view
 * id. The constructor keeps the two clickable views itself so unbind can detach their listeners
 * after nulling the activity's fields. unbind clears the target first, so it can succeed only
 * once; a second call throws IllegalStateException.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.webview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.widget.MyWebView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityCommonWebView_ViewBinding implements Unbinder {
    private ActivityCommonWebView target;

    /**
     * Kept only so unbind can remove the back view's listener.
     */
    private View viewFunctionLeft;

    /**
     * Kept only so unbind can remove the share view's listener.
     */
    private View viewShared;

    @UiThread
    public ActivityCommonWebView_ViewBinding(final ActivityCommonWebView target, View source) {
        this.target = target;

        View view;
        target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", MyWebView.class);
        // Fetched once as a plain View, cast to ImageView for the field, and the same reference is
        // saved for unbinding.
        view = Utils.findRequiredView(source, R.id.tv_function_left, "field 'mTvFunctionLeft' and method 'onViewClicked'");
        target.mTvFunctionLeft = Utils.castView(view, R.id.tv_function_left, "field 'mTvFunctionLeft'", ImageView.class);
        viewFunctionLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvCommonHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_header_title, "field 'mTvCommonHeaderTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_shared, "field 'mIvShared' and method 'onViewClicked'");
        target.mIvShared = Utils.castView(view, R.id.iv_shared, "field 'mIvShared'", ImageView.class);
        viewShared = view;
        // Forwards the clicked view so onViewClicked can match R.id.iv_shared by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target before the field writes makes any repeat call hit the guard.
        ActivityCommonWebView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebview = null;
        target.mTvFunctionLeft = null;
        target.mTvCommonHeaderTitle = null;
        target.mIvShared = null;

        // Listeners are removed through the saved views because the target's fields were nulled
        // just above.
        viewFunctionLeft.setOnClickListener(null);
        viewFunctionLeft = null;
        viewShared.setOnClickListener(null);
        viewShared = null;
    }
}
