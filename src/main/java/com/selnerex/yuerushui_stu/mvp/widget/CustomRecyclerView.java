/*
 * A RecyclerView that, on every touch it dispatches, tells each ancestor up to the nearest
 * ViewPager not to intercept the gesture. This lets the list keep its own scrolling inside nested
 * scrolling containers.
 */
package com.selnerex.yuerushui_stu.mvp.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

public class CustomRecyclerView extends RecyclerView {
    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // 向上逐级禁止父容器拦截触摸事件，直到遇到 ViewPager
        ViewParent parent=this;
        while (true){
            parent=parent.getParent();
            // The walk ends at the root or at a ViewPager; the ViewPager itself is never asked, so
            // it can still take the gesture for paging.
            if (parent == null || (parent instanceof ViewPager)){
                return super.dispatchTouchEvent(e);
            }
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // Only delegates, so horizontal scroll checks behave exactly as in RecyclerView.
        return super.canScrollHorizontally(direction);
    }
}
