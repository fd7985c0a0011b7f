/*
 * Stand-in for com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout (not served by Maven Central).
 * A FrameLayout holding its content child. startRefresh()/startLoadMore() (what a pull down / pull
 * up asks for) show the header or footer and call the listener's onRefresh/onLoadMore, when that
 * direction is enabled; finishRefreshing()/finishLoadmore() (also under their obfuscated names e()
 * and f()) end the state and hide the view again.
 */
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import unnamed.RefreshListener;

public class TwinklingRefreshLayout extends FrameLayout {

    private RefreshListener listener;
    private View headerView;
    private View bottomView;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean refreshing;
    private boolean loadingMore;

    public TwinklingRefreshLayout(Context context) {
        super(context);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnRefreshListener(RefreshListener listener) {
        this.listener = listener;
    }

    public void setHeaderView(IHeaderView header) {
        headerView = replace(headerView, header.getView(), Gravity.TOP, refreshing);
    }

    public void setBottomView(IBottomView bottom) {
        bottomView = replace(bottomView, bottom.getView(), Gravity.BOTTOM, loadingMore);
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    /** What a pull down does: starts refreshing and tells the listener. */
    public void startRefresh() {
        if (!enableRefresh || refreshing) {
            return;
        }
        refreshing = true;
        show(headerView, true);
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    /** What a pull up does: starts loading more and tells the listener. */
    public void startLoadMore() {
        if (!enableLoadmore || loadingMore) {
            return;
        }
        loadingMore = true;
        show(bottomView, true);
        if (listener != null) {
            listener.onLoadMore(this);
        }
    }

    public void finishRefreshing() {
        if (!refreshing) {
            return;
        }
        refreshing = false;
        show(headerView, false);
        if (listener != null) {
            listener.onFinishRefresh();
        }
    }

    public void finishLoadmore() {
        if (!loadingMore) {
            return;
        }
        loadingMore = false;
        show(bottomView, false);
    }

    /** finishRefreshing under its obfuscated name. */
    public void e() {
        finishRefreshing();
    }

    /** finishLoadmore under its obfuscated name. */
    public void f() {
        finishLoadmore();
    }

    private View replace(View old, View view, int gravity, boolean visible) {
        if (old != null) {
            removeView(old);
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        show(view, visible);
        return view;
    }

    private static void show(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
