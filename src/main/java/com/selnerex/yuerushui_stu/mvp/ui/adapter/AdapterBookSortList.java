/*
 * Binds each BeanBook into the item_book_sort_list layout, showing its name, outline, view count
 * followed by 人查看, author after 作者: and cover image; tapping a row opens the book details screen
 * for that book's id.
 */
package com.selnerex.yuerushui_stu.mvp.ui.adapter;

import android.content.Context;

import com.teldero.framework.frame.adapter.CommonRecycleNoEmptyViewAdapter;
import com.teldero.framework.frame.adapter.CommonViewHolder;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanBook;
import com.selnerex.yuerushui_stu.mvp.ui.activity.bookdetails.ActivityBookDetailsNew;

import java.util.List;

public class AdapterBookSortList extends CommonRecycleNoEmptyViewAdapter<BeanBook> {

    public AdapterBookSortList(Context context, List<BeanBook> list, int layoutId) {
        super(context, list, R.layout.item_book_sort_list);
    }

    @Override
    public void convert(CommonViewHolder commonViewHolder, final BeanBook book) {
        commonViewHolder.setText(R.id.tv_bookName, book.getBookName())
                .setText(R.id.tv_bookProfile, book.getBookOutline())
                .setText(R.id.tv_bookScan, book.clicks + "人查看")
                .setText(R.id.tv_bookAuthor, "作者:" + book.getBookAuthor());
        commonViewHolder.setImage(mContext, R.id.iv_bookCover, book.getBookCoverUrl());
        commonViewHolder.setOnItemClickListener(new CommonViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // book is final and captured per bind, so the tap opens details for the book this
                // holder showed when it was last bound.
                ActivityBookDetailsNew.startBookDetails(mContext, book.getBookId());
            }

            @Override
            public void onItemLongClick(int i) {

            }
        });
    }
}
