/*
 * Shows book categories as a flat list of cards, each with two title lines and a cover image.
 * Tapping a card opens ActivityBookSortDetails for that category.
 */
package com.selnerex.yuerushui_stu.mvp.ui.adapter;

import android.content.Context;

import com.teldero.framework.frame.adapter.CommonRecycleNoEmptyViewAdapter;
import com.teldero.framework.frame.adapter.CommonViewHolder;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanSortNew;
import com.selnerex.yuerushui_stu.mvp.ui.activity.sort.ActivityBookSortDetails;

import java.util.List;

/**
 * 功能描述： 图书分类
 */

public class AdapterSortNew extends CommonRecycleNoEmptyViewAdapter<BeanSortNew> {

    /**
     * Every row uses the item_book_sort_new layout.
     */
    public AdapterSortNew(Context context, List<BeanSortNew> data, int noDataResID) {
        super(context, data, R.layout.item_book_sort_new);
    }

    @Override
    public void convert(CommonViewHolder holder, final BeanSortNew item) {
        // tv_title_CH shows categoryName and tv_title_EN shows profile.
        holder.setText(R.id.tv_title_CH, item.categoryName)
                .setText(R.id.tv_title_EN, item.profile);
        holder.setImageUrl(context, R.id.iv_bg, item.categoryCoverUrl);

        // A listener is set on each bind, so a recycled holder opens the item it currently shows;
        // a long press does nothing.
        holder.setOnItemClickListener(new CommonViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ActivityBookSortDetails.start(context, item);
            }

            @Override
            public void onItemLongClick(int position) {

            }
        });
    }
}
