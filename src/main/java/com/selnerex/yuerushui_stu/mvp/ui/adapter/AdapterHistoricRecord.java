/*
 * Shows the user's book browsing history. Each BeanBook row gets the book's name, author, cover
 * and formatted click time, and a tap opens that book's detail page by its id. Inflating the
 * item_history_record layout and holding the row views are left to the framework base adapter.
 */
package com.selnerex.yuerushui_stu.mvp.ui.adapter;

import android.content.Context;

import com.teldero.framework.frame.adapter.CommonRecycleNoEmptyViewAdapter;
import com.teldero.framework.frame.adapter.CommonViewHolder;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanBook;
import com.selnerex.yuerushui_stu.mvp.ui.activity.bookdetails.ActivityBookDetailsNew;

import java.util.List;

import unnamed.TimeUtils;

public class AdapterHistoricRecord extends CommonRecycleNoEmptyViewAdapter<BeanBook> {
    public AdapterHistoricRecord(Context context, List<BeanBook> datas, int i) {
        super(context, datas, R.layout.item_history_record);
    }

    @Override
    public void bindData(CommonViewHolder holder, final BeanBook book) {
        holder.setText(R.id.tv_bookName, book.getBookName())
                .setText(R.id.tv_bookAuthor, book.getBookAuthor());
        holder.setImage(mContext, R.id.iv_bookIcon, book.getBookCoverPicUrl());
        holder.setText(R.id.tv_scanTime, TimeUtils.formatDateTime(book.getClickTime()));
        // The listener keeps this bind's book, so the position argument is not needed to find the
        // item; a long press does nothing.
        holder.setOnItemClickListener(new CommonViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
               ActivityBookDetailsNew.startBookDetails(mContext, book.getBookId());
            }

            @Override
            public void onItemLongClick(int position) {

            }
        });
    }
}
