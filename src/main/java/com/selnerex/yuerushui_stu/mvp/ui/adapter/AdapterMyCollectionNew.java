/*
 * Lists the user's collected books and supports a multi-select edit mode. Selection is kept on
 * each BeanBook's isChecked flag, not in the adapter. The constructor and setBooks clear those
 * flags, and getCheckedBooks reads them back. A long press on a row, or a call to enterEditMode,
 * turns on edit mode and rebinds every row so the check boxes appear. In edit mode a row tap
 * toggles its box instead of opening the book details. Check-box changes keep allChecked up to
 * date and report it through the SelectionListener given to setSelectListener.
 */
package com.selnerex.yuerushui_stu.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanBook;
import com.selnerex.yuerushui_stu.mvp.ui.activity.bookdetails.ActivityBookDetailsNew;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonUtils;
import com.bumptech.glide.Glide;

/**
 * 用户收藏的书本列表的适配器
 */

public class AdapterMyCollectionNew extends RecyclerView.Adapter<AdapterMyCollectionNew.CollectionHolder>{
    Context context;
    List<BeanBook> books;
    LayoutInflater inflater;
    int mode;
    SelectionListener selectListener;
    /**
     * When true, every row shows its check box and a tap toggles it instead of opening details.
     * Only setBooks turns it back off.
     */
    boolean editMode = false;
    boolean allChecked = false;
    /**
     * Size of the list as last set by the constructor or setBooks; a null list leaves the previous
     * value. It is compared with the count of checked books to detect when every book is checked.
     */
    int itemTotal = 0;

    public AdapterMyCollectionNew(Context context, List<BeanBook> books, int mode){
        this.context = context;
        this.books = books;
        this.mode = mode;
        this.inflater = LayoutInflater.from(this.context);
        // Clears any selection the BeanBook objects already carry, so every book starts unchecked.
        if(this.books != null){
            for(BeanBook b : this.books){
                b.isChecked = false;
            }
        }
        if(this.books != null)itemTotal = this.books.size();
    }

    @NonNull
    @Override
    public CollectionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        v = inflater.inflate(R.layout.item_book_collection_new, parent, false);
        return new CollectionHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final CollectionHolder holder, final int position) {
        // Visibility is set on every bind because holders are recycled between rows.
        if(editMode){
            holder.cbCheck.setVisibility(View.VISIBLE);
        }else{
            holder.cbCheck.setVisibility(View.GONE);
        }
        // The new listener is attached before the box state is restored below. This replaces a
        // recycled holder's listener, which still points at its old position, before setChecked
        // can fire it. setChecked only fires the listener when the state actually changes.
        holder.cbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    books.get(position).isChecked = true;
                    // report "all checked" once every book is checked
                    int checkedTotal = 0;
                    // Every check recounts the whole list. For example, with itemTotal 3 and two
                    // books already checked, checking the third gives 3 == 3 and reports true.
                    for(BeanBook b : books){
                        if(b.isChecked)checkedTotal++;
                    }
                    if(checkedTotal == itemTotal){
                        allChecked = true;
                        selectListener.onAllCheckedChanged(true);
                    }
                }else{
                    // Any uncheck reports false, even when allChecked was already false.
                    allChecked = false;
                    books.get(position).isChecked = false;
                    selectListener.onAllCheckedChanged(false);
                }
            }
        });
        if(books.get(position).isChecked){
            holder.cbCheck.setChecked(true);
        }else{
            holder.cbCheck.setChecked(false);
        }
        holder.tvBookName.setText(books.get(position).getBookName());
        Glide
                .with(context)    //上下文环境，类型 Context
                .load(books.get(position).getBookCoverUrl())
                .apply(CommonUtils.imageOptions())
                .into(holder.ivBookIcon);                        //显示图片的ImageView，类型 ImageView
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode the tap only flips the box; the check-change listener above then
                // updates the book's flag and the all-checked state.
                if(editMode){
                    if(holder.cbCheck.isChecked()){
                        holder.cbCheck.setChecked(false);
                    }else{
                        holder.cbCheck.setChecked(true);
                    }
                }else{
                    ActivityBookDetailsNew.startBookDetails(context, books.get(position).getBookId());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Rebinding all rows makes every check box visible at once. The listener is told
                // only on the first long press that starts edit mode.
                if(!editMode){
                    editMode = true;
                    notifyDataSetChanged();
                    if(selectListener != null){
                        selectListener.onEditModeStarted();
                    }
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return books != null ? books.size() : 0;
    }

    class CollectionHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.ivBookIcon)
        RoundedImageView ivBookIcon;
        @BindView(R.id.cb_check)
        CheckBox cbCheck;
        @BindView(R.id.tvBookName)
        TextView tvBookName;
        @BindView(R.id.tvBookAuthor)
        TextView tvBookAuthor;
        public CollectionHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setSelectListener(SelectionListener selectListener){
        this.selectListener = selectListener;
    }

    public void enterEditMode(){
        if(!editMode){
            editMode = true;
            notifyDataSetChanged();
        }
    }

    /**
     * Does nothing when allChecked is already true, so a second call does not rebind. It does not
     * notify SelectionListener, and it expects a non-null list.
     */
    public void selectAll(){
        if(!allChecked){
            allChecked = true;
            for(BeanBook b : books){
                b.isChecked = true;
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Unlike selectAll, this always clears the flags and rebinds, whatever allChecked was.
     */
    public void deselectAll(){
        allChecked = false;
        for(BeanBook b : books){
            b.isChecked = false;
        }
        notifyDataSetChanged();
    }

    /**
     * Setting a new list leaves edit mode and clears every selection on the new books, so the
     * check boxes disappear on the rebind.
     */
    public void setBooks(List<BeanBook> books){
        this.books = books;
        editMode = false;
        allChecked = false;
        if(this.books != null){
            for(BeanBook b : this.books){
                b.isChecked = false;
            }
        }
        if(this.books != null)itemTotal = this.books.size();
        notifyDataSetChanged();
    }

    /**
     * Returns a new list of the checked books in adapter order; it is empty when none is checked.
     */
    public List<BeanBook> getCheckedBooks(){
        List<BeanBook> bs = new ArrayList<>();
        for(BeanBook b : books){
            if(b.isChecked){
                bs.add(b);
            }
        }
        return bs;
    }

    public interface SelectionListener{
        void onEditModeStarted();
        void onAllCheckedChanged(boolean checked);
    }

    public boolean isEditMode(){
        return editMode;
    }
}
