/*
 * Lists book categories grouped under parent categories. Each BeanSortEntry is a section, and its
 * categories list supplies the rows. A row shows a sub-category name, and tapping it opens
 * ActivityBookSortList for that sub-category object. The base class reaches the create and bind
 * helpers through the override methods, which pick the header or body layout and cast the holder
 * to match.
 */
package com.selnerex.yuerushui_stu.mvp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanSortEntry;
import com.selnerex.yuerushui_stu.mvp.ui.activity.sort.ActivityBookSortList;

import java.util.List;

/**
 * 功能描述： 图书分类分组适配器
 */

public class AdapterSort extends SectionedRecyclerViewAdapter {

    Context context;

    LayoutInflater inflater;

    /**
     * Parent categories. A null list gives zero sections, but each entry's inner categories list
     * must be non-null, because getSectionItemCount reads its size.
     */
    List<BeanSortEntry> categories;

    public AdapterSort(Context context, List<BeanSortEntry> categories) {
        this.context = context;
        this.categories = categories;
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected int getSectionCount() {
        return categories != null ? categories.size() : 0;
    }

    @Override
    protected int getSectionItemCount(int sectionIndex) {
        return categories.get(sectionIndex).categories.size();
    }

    protected HeaderHolder createHeaderHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_sort_header, parent, false);
        return new HeaderHolder(view);
    }

    protected BodyHolder createBodyHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_sort_body, parent, false);
        return new BodyHolder(view);
    }

    /**
     * The header title is the parent category's categoryName.
     */
    protected void bindHeaderHolder(HeaderHolder holder, int sectionIndex) {
        holder.mTvTitle.setText(categories.get(sectionIndex).categoryName);
    }

    /**
     * sectionIndex and itemIndex are captured final, so the click opens the sub-category this
     * holder was bound to most recently. Rebinding a recycled holder replaces the listener.
     */
    protected void bindBodyHolder(BodyHolder holder, final int sectionIndex, final int itemIndex) {
        holder.mTvSort.setText(categories.get(sectionIndex).categories.get(itemIndex).bookCategoryName);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityBookSortList.start(context, categories.get(sectionIndex).categories.get(itemIndex));
            }
        });
    }

    @Override
    protected void bindFooterViewHolder(RecyclerView.ViewHolder holder, int sectionIndex) {

    }

    @Override
    protected RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected boolean hasFooterInSection(int sectionIndex) {
        return false;
    }

    /**
     * The cast holds because createItemViewHolder only ever builds BodyHolders.
     */
    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int sectionIndex, int itemIndex) {
        bindBodyHolder((BodyHolder) holder, sectionIndex, itemIndex);
    }

    /**
     * The cast holds because createHeaderViewHolder only ever builds HeaderHolders.
     */
    @Override
    protected void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int sectionIndex) {
        bindHeaderHolder((HeaderHolder) holder, sectionIndex);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return createBodyHolder(parent, viewType);
    }

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        return createHeaderHolder(parent, viewType);
    }

    class HeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_icon)
        ImageView mImageIcon;
        @BindView(R.id.tvTitle)
        TextView mTvTitle;

        public HeaderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Row holder that carries only the sub-category name view.
     */
    class BodyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvSort)
        TextView mTvSort;

        public BodyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
