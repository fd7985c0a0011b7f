package com.selnerex.yuerushui_stu.mvp.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.teldero.framework.frame.adapter.CommonRecycleNoEmptyViewAdapter;
import com.teldero.framework.frame.adapter.CommonViewHolder;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanBookLibrary;

import unnamed.BookClickListener;

/**
 * Library list that marks each book as read (status 2) or unread (any other status). Only unread
 * books with status 1 report clicks.
 */
public class AdapterBookLibrary extends CommonRecycleNoEmptyViewAdapter<BeanBookLibrary> {

    Context context;
    BookClickListener listener;

    protected AdapterBookLibrary() {
        super(null, null, 0);
    }

    @Override
    public void convert(final CommonViewHolder holder, final BeanBookLibrary item) {
        // A null item skips the text and image binding, but a click listener is still attached
        // below.
        if (item!=null) {
            holder.setText(R.id.tvBookName,item.title);
            holder.setText(R.id.tvBookAuthor,item.author);
            holder.setImageUrl(context,R.id.ivBookIcon,item.pic);
            // Status 2 means read and uses the blue badge. Every other status shows the red
            // "unread" badge.
            if (item.status == 2){
                holder.setText(R.id.tvBookReadStatus,"已阅读");
                TextView tv = (TextView) holder.getView(R.id.tvBookReadStatus);
                tv.setBackground(context.getDrawable(R.drawable.shape_oval_blue_small_2));
            }else {
                holder.setText(R.id.tvBookReadStatus, "未阅读");
                TextView tv = (TextView) holder.getView(R.id.tvBookReadStatus);
                tv.setBackground(context.getDrawable(R.drawable.shape_oval_red_small_2));
            }
        }
        holder.setOnItemClickListener(new CommonViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // Clicks are forwarded only for status 1 and only when a listener has been set.
                // Read books do nothing.
                if (item.status == 1 && listener!=null){
                    listener.onBookClick(item.id,pos);
                }
            }

            @Override
            public void onItemLongClick(int pos) {

            }
        });
    }
}
