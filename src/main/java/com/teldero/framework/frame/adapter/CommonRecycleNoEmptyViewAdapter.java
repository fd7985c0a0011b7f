package com.teldero.framework.frame.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-layout list adapter without an empty view: every row inflates the same layout and is
 * filled by the subclass through convert (or bindData / bindItem, the names some subclasses use).
 * The list handed in is kept, not copied, so a caller that changes its own list and then calls a
 * notify method sees the rows follow.
 */
public abstract class CommonRecycleNoEmptyViewAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {

    protected Context context;
    protected Context mContext;
    protected List<T> mDatas;
    protected int layoutId;

    public CommonRecycleNoEmptyViewAdapter(Context context, List<T> datas, int layoutId) {
        this.context = context;
        this.mContext = context;
        this.mDatas = datas;
        this.layoutId = layoutId;
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new CommonViewHolder(itemView, viewType);
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        convert(holder, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Fills one row; subclasses override this or one of its other names, bindData and bindItem.
     */
    public void convert(CommonViewHolder holder, T item) {
        bindData(holder, item);
    }

    public void bindData(CommonViewHolder holder, T item) {
        bindItem(holder, item);
    }

    public void bindItem(CommonViewHolder holder, T item) {
    }

    /**
     * Shows the given list in place of the current one; null shows no rows.
     */
    public void setData(List<T> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    /**
     * Appends the rows to the current list.
     */
    public void addData(List<T> datas) {
        if (datas == null || datas.isEmpty()) {
            return;
        }
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        mDatas.addAll(datas);
        // a full change, so that a list of fixed size inside a scrolling page is measured again
        notifyDataSetChanged();
    }

    public void setItems(List<T> items) {
        setData(items);
    }

    public void updateData(List<T> datas) {
        setData(datas);
    }

    public void setBooks(List<T> books) {
        setData(books);
    }

    public void setLabels(List<T> labels) {
        setData(labels);
    }
}
