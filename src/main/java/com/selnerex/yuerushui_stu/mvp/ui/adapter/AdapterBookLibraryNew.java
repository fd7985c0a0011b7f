/*
 * RecyclerView adapter for a book grid or list that shows cover, title, author and a read-status
 * badge. A status of 2 renders as read; every other status renders as unread. Tapping a row whose
 * status is 1 reports the book id and position to the BookClickListener. The caller can then call
 * markAsRead(position) to turn that status into 2 and redraw only that row. setBookList swaps the
 * whole backing list and redraws everything.
 */
package com.selnerex.yuerushui_stu.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanBookLibrary;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import unnamed.BookClickListener;
import unnamed.CommonUtils;
import com.bumptech.glide.Glide;

public class AdapterBookLibraryNew extends RecyclerView.Adapter{

    Context context;
    List<BeanBookLibrary> books;
    LayoutInflater inflater;
    /**
     * May stay null. Clicks are then ignored.
     */
    BookClickListener itemClickListener;

    public AdapterBookLibraryNew(Context context, List<BeanBookLibrary> books) {
        this.context = context;
        this.books = books;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the given list reference as-is. Later edits to that list show up only after a notify
     * call.
     */
    public void setBookList(List<BeanBookLibrary> books){
        this.books = books;
        notifyDataSetChanged();
    }

    /**
     * Only status 1 becomes 2. Any other status is left unchanged, but the row is still redrawn.
     * position must be a valid index into books.
     */
    public void markAsRead(int position){
        if (books.get(position).status == 1){
            books.get(position).status = 2;
        }
        notifyItemChanged(position);
    }

    public void setItemClickListener(BookClickListener listener){
        this.itemClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createBookHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this class's ViewHolder.
        bindBookHolder((ViewHolder) holder, position);
    }

    @NonNull
    public ViewHolder createBookHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false, so the parent supplies layout params and RecyclerView itself adds
        // the view.
        View view = inflater.inflate(R.layout.item_book_library,viewGroup,false);
        return new ViewHolder(view);
    }

    public void bindBookHolder(@NonNull ViewHolder holder, final int position) {
        holder.tvBookName.setText(books.get(position).title);
        holder.tvBookAuthor.setText(books.get(position).author);
        // The cover is loaded with CommonUtils.defaultOptions() applied.
        Glide.with(context).load(books.get(position).pic).apply(CommonUtils.defaultOptions()).into(holder.ivBookIcon);

        if (books.get(position).status == 2){
            holder.tvBookReadStatus.setText("已阅读");
            holder.tvBookReadStatus.setBackground(context.getDrawable(R.drawable.shape_oval_blue_small_2));
        }else {
            holder.tvBookReadStatus.setText("未阅读");
            holder.tvBookReadStatus.setBackground(context.getDrawable(R.drawable.shape_oval_red_small_2));
        }
        // The listener uses the position captured at bind time and reads books when clicked.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A status of 0 or 3 shows the unread badge but does not fire the listener; only
                // status 1 does.
                if (books.get(position).status == 1 && itemClickListener!=null){
                    itemClickListener.onBookClick(books.get(position).id,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return books!=null?books.size():0;
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.ivBookIcon)
        RoundedImageView ivBookIcon;
        @BindView(R.id.tvBookName)
        TextView tvBookName;
        @BindView(R.id.tvBookAuthor)
        TextView tvBookAuthor;
        @BindView(R.id.tvBookReadStatus)
        TextView tvBookReadStatus;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView. Each field is null until this runs.
            ButterKnife.bind(this,itemView);
        }
    }
}
