/*
 * Makes header and footer rows span the full grid width while item rows take one cell each. For
 * example, with 3 spans a section lays out as a full-width header, items three to a line, then a
 * full-width footer.
 */
package com.selnerex.yuerushui_stu.mvp.ui.adapter;

import android.support.v7.widget.GridLayoutManager;

public class SectionedSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    protected SectionedRecyclerViewAdapter<?, ?, ?> adapter = null;
    protected GridLayoutManager layoutManager = null;


    public SectionedSpanSizeLookup(SectionedRecyclerViewAdapter<?, ?, ?> adapter, GridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        return (adapter.isHeaderPosition(position) || adapter.isFooterPosition(position)) ? layoutManager.getSpanCount() : 1;
    }
}
