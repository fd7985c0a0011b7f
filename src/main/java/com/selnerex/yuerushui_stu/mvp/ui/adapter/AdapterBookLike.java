/*
 * Binds BeanBook rows with name, author and cover URL into the layout the caller passes in. A tap
 * opens ActivityBookDetailsNew for the item's book id; a long click does nothing.
 */
package com.selnerex.yuerushui_stu.mvp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.teldero.framework.frame.adapter.CommonRecycleNoEmptyViewAdapter;
import com.teldero.framework.frame.adapter.CommonViewHolder;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanBook;
import com.selnerex.yuerushui_stu.mvp.ui.activity.bookdetails.ActivityBookDetailsNew;

import java.util.List;

public class AdapterBookLike extends CommonRecycleNoEmptyViewAdapter<BeanBook> {

    public AdapterBookLike(Context mContext, List<BeanBook> mDatas, int layoutResId) {
        super(mContext, mDatas, layoutResId);
    }

    @Override
    public void convert(final CommonViewHolder holder, final BeanBook item) {

        // Rows with an empty book name show a blank name with this item's author and cover.
        // The click opens this item's id.
        if (!TextUtils.isEmpty(item.getBookName())) {
            holder.setText(R.id.tvBookName, item.getBookName())
                    .setText(R.id.tvBookAuthor, item.getBookAuthor())
                    .setImageUrl(mContext, R.id.ivBookIcon, item.getBookCoverUrl());
        } else {
            holder.setText(R.id.tvBookName, "")
                    .setText(R.id.tvBookAuthor, item.getBookAuthor())
                    .setImageUrl(mContext, R.id.ivBookIcon, item.getBookCoverUrl());
        }
        // The click reads item, the final parameter captured when this row was bound.
        holder.setOnItemClickListener(new CommonViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                ActivityBookDetailsNew.startBookDetails(mContext, item.getBookId());
            }

            @Override
            public void onItemLongClick(int pos) {

            }
        });
    }
}
