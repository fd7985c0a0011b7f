/*
 * Shows the books inside a topic, one row per BeanBook with cover, name, outline and click count.
 * Tapping a row opens ActivityBookDetailsNew for that book's id.
 */
package com.selnerex.yuerushui_stu.mvp.ui.adapter;

import android.content.Context;

import com.teldero.framework.frame.adapter.CommonRecycleNoEmptyViewAdapter;
import com.teldero.framework.frame.adapter.CommonViewHolder;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanBook;
import com.selnerex.yuerushui_stu.mvp.ui.activity.bookdetails.ActivityBookDetailsNew;

import java.util.List;

/**
 * 功能描述： 专题下书本适配器
 */

public class AdapterSpecialTopic extends CommonRecycleNoEmptyViewAdapter<BeanBook> {

    /**
     * Every row uses the item_special_topic_book layout.
     */
    public AdapterSpecialTopic(Context context, List<BeanBook> data, int noDataResID) {
        super(context, data, R.layout.item_special_topic_book);
    }

    @Override
    public void convert(CommonViewHolder holder, final BeanBook item) {
        holder.setImageUrl(context, R.id.iv_bookIcon, item.getBookCoverUrl());

        // Concatenating with "" turns the count into text, for example 42 becomes "42".
        holder.setText(R.id.tv_title, item.getBookName())
                .setText(R.id.tv_content, item.getBookOutline())
                .setText(R.id.tv_scan_num, "" + item.clicks);
        //图书详情
        holder.setOnItemClickListener(new CommonViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ActivityBookDetailsNew.startBookDetails(context, item.getBookId());
            }

            @Override
            public void onItemLongClick(int position) {

            }
        });
    }
}
