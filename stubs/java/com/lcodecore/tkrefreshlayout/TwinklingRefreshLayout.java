/*
 * Stand-in for com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout (not served by Maven Central).
 * A FrameLayout holding its content child. A pull down with the content at its top, or a pull up
 * with it at its end, calls startRefresh()/startLoadMore(), which show the header or footer and call the listener's onRefresh/onLoadMore, when that
 * direction is enabled; finishRefreshing()/finishLoadmore() (also under their obfuscated names e()
 * and f()) end the state and hide the view again.
 */
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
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
    private float downY;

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

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return pullDirection(ev.getY() - downY) != 0;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            int direction = pullDirection(ev.getY() - downY);
            if (direction > 0) {
                startRefresh();
            } else if (direction < 0) {
                startLoadMore();
            }
        }
        return true;
    }

    /** 1 for a pull down at the content's top, -1 for a pull up at its end, else 0. */
    private int pullDirection(float dy) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        float slop = 24 * getResources().getDisplayMetrics().density;
        if (content == null || Math.abs(dy) < slop) {
            return 0;
        }
        if (dy > 0) {
            return content.canScrollVertically(-1) ? 0 : 1;
        }
        return content.canScrollVertically(1) ? 0 : -1;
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
