package com.selnerex.yuerushui_stu.mvp.ui.activity.experence;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid for the picked-media lists inside the publishing screens' scroll views. With a
 * wrap_content height the grid measures itself to all its rows (auto-measure), so the page, not
 * the grid, scrolls.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
