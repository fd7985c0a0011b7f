/*
 * Shows each BeanBook's name and cover, read through its getters, in the row layout given by the
 * caller. The installed click listener has empty bodies, so taps and long presses do nothing here.
 */
package com.selnerex.yuerushui_stu.mvp.ui.adapter;

import android.content.Context;

import com.teldero.framework.frame.adapter.CommonRecycleNoEmptyViewAdapter;
import com.teldero.framework.frame.adapter.CommonViewHolder;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanBook;

import java.util.List;

/**
 * 阅读空间 适配器
 */

public class AdapterReadSpace extends CommonRecycleNoEmptyViewAdapter<BeanBook> {

    public AdapterReadSpace(Context context, List<BeanBook> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(CommonViewHolder holder, BeanBook bean) {
        // A null book is left unfilled, so the row keeps whatever a recycled view last showed.
        if (bean != null) {
            holder.setText(R.id.tvTitle, bean.getBookName());
            holder.loadImage(mContext, R.id.ivBackground, bean.getBookCoverUrl());
        }
        // The listener is set even for a null bean, and it replaces any listener the recycled
        // holder carried.
        holder.setOnItemClickListener(new CommonViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
            }

            @Override
            public void onItemLongClick(int pos) {

            }
        });
    }
}
