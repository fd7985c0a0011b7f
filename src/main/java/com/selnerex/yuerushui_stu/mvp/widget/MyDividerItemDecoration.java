package com.selnerex.yuerushui_stu.mvp.widget;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/**
 * Draws the drawable given to setDrawable under each item across the list's width, e.g. the shelf
 * under each row of books.
 */
public class MyDividerItemDecoration extends DividerItemDecoration {

    public MyDividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
