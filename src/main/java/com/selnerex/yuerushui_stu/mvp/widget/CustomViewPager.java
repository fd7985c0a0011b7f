/*
 * A ViewPager whose swipe paging can be switched on and off with setScroll, and which starts with
 * paging off.
 */
package com.selnerex.yuerushui_stu.mvp.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {

    /**
     * Defaults to false, so swiping does nothing until setScroll(true) is called.
     */
    private boolean scrollEnabled;

    public CustomViewPager(@NonNull Context context) {
        super(context);
    }

    public CustomViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollEnabled) {
            return super.onInterceptTouchEvent(ev);
        } else {
            // With paging off, the pager never intercepts, so its children still receive the
            // touches.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollEnabled) {
            return super.onTouchEvent(ev);
        } else {
            // Returning true consumes the events without moving pages.
            return true;
        }
    }

    public void setScroll(boolean scroll) {
        this.scrollEnabled = scroll;
    }
}
