/*
 * Binds search-result rows with name, author, outline, a view count and a cover into
 * item_book_search. A tap opens ActivityBookDetailsNew for the item's book id.
 */
package com.selnerex.yuerushui_stu.mvp.ui.adapter;

import android.content.Context;

import com.teldero.framework.frame.adapter.CommonRecycleNoEmptyViewAdapter;
import com.teldero.framework.frame.adapter.CommonViewHolder;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanBook;
import com.selnerex.yuerushui_stu.mvp.ui.activity.bookdetails.ActivityBookDetailsNew;

import java.util.List;

public class AdapterBookSearch extends CommonRecycleNoEmptyViewAdapter<BeanBook> {

    public AdapterBookSearch(Context mContext, List<BeanBook> mDatas, int layoutResId) {
        super(mContext, mDatas, R.layout.item_book_search);
    }

    @Override
    public void convert(final CommonViewHolder holder, final BeanBook item) {
        holder.setText(R.id.tvBookName, item.getBookName())
                .setText(R.id.tvBookAuthor, item.getBookAuthor())
                .setText(R.id.tvBookContent, item.getBookOutline());
        // The count is joined with the "人查看" suffix, so a count of 12 shows "12人查看".
        holder.setText(R.id.tvBookRight,item.getBookClickMount()+"人查看");
        // The cover comes from getBookCoverPicUrl, while AdapterBookLike and AdapterBookList use
        // getBookCoverUrl.
        holder.setImageUrl(mContext,R.id.ivBookIcon,item.getBookCoverPicUrl());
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
