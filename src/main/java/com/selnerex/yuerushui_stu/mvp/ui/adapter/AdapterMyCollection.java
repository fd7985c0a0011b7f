/*
 * Shows the user's collected books. Each row gets the book's name, author and cover image, and a
 * tap opens the book's detail page by its id. The base adapter handles the list and the row
 * holders; only bindData is defined here.
 */
package com.selnerex.yuerushui_stu.mvp.ui.adapter;

import com.teldero.framework.frame.adapter.CommonRecycleNoEmptyViewAdapter;
import com.teldero.framework.frame.adapter.CommonViewHolder;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanBook;
import com.selnerex.yuerushui_stu.mvp.ui.activity.bookdetails.ActivityBookDetailsNew;

public class AdapterMyCollection extends CommonRecycleNoEmptyViewAdapter<BeanBook> {
    /**
     * Protected, so instances come only from subclasses or from this package. It passes a null
     * context, null data and a layout of 0 to the base class.
     */
    protected AdapterMyCollection() {
        super(null, null, 0);
    }

    @Override
    public void bindData(CommonViewHolder holder, final BeanBook book) {
        holder.setText(R.id.tv_bookName, book.getBookName())
                .setText(R.id.tv_bookAuthor, book.getBookAuthor());
        holder.setImage(mContext, R.id.iv_bookIcon, book.getBookCoverPicUrl());
        // The handler keeps this bind's book, so a tap opens the book shown in that row. The
        // long-press handler is empty.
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
