/*
 * Binds BeanBook rows with just the name and the cover URL into the layout the caller passes in. A
 * tap opens ActivityBookDetailsNew for the item's book id.
 */
package com.selnerex.yuerushui_stu.mvp.ui.adapter;

import android.content.Context;

import com.teldero.framework.frame.adapter.CommonRecycleNoEmptyViewAdapter;
import com.teldero.framework.frame.adapter.CommonViewHolder;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanBook;
import com.selnerex.yuerushui_stu.mvp.ui.activity.bookdetails.ActivityBookDetailsNew;

import java.util.List;

public class AdapterBookList extends CommonRecycleNoEmptyViewAdapter<BeanBook> {

    /**
     * The constructor's context, kept here and used for the image load and the click.
     */
    Context context;
    public AdapterBookList(Context context, List<BeanBook> mDatas, int layoutResId) {
        super(context, mDatas, layoutResId);
        this.context = context;
    }

    @Override
    public void convert(final CommonViewHolder holder, final BeanBook item) {
        holder.setText(R.id.tvBookName, item.getBookName());
        holder.setImageUrl(context,R.id.ivBookIcon,item.getBookCoverUrl());

        holder.setOnItemClickListener(new CommonViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // Uses the book id of the item bound last to this row. A long click does nothing.
                ActivityBookDetailsNew.startBookDetails(context, item.getBookId());
            }

            @Override
            public void onItemLongClick(int pos) {

            }
        });
    }
}
