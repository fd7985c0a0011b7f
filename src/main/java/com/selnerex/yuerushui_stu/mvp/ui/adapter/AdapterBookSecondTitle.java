/*
 * Shows a row of category titles where one is marked selected, and reports the chosen category id
 * to a CategorySelectListener when the user picks a different title. The constructor builds one
 * boolean flag per category and sets the first. Binding copies each flag onto the title view's
 * selected state. A click on another title rewrites the flags, redraws every row and then calls
 * the listener. The category list, selectedStates and selectedPosition are shared state that the
 * click handler keeps in step.
 */
package com.selnerex.yuerushui_stu.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldero.framework.frame.adapter.CommonViewHolder;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanCategory;

import java.util.ArrayList;
import java.util.List;

import unnamed.CategorySelectListener;

public class AdapterBookSecondTitle extends RecyclerView.Adapter {

    ArrayList<BeanCategory> categories;
    /**
     * One flag per category, matched by index; it is sized once in the constructor, so the
     * category list is expected to keep that length while bound.
     */
    List<Boolean> selectedStates;
    /**
     * Index of the flagged category; a click on this same index does nothing.
     */
    private int selectedPosition = 0;
    Context context;
    LayoutInflater inflater;
    int layoutId;


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((CommonViewHolder) holder, position);
    }

    public AdapterBookSecondTitle(Context context, ArrayList<BeanCategory> list, int layoutId) {
        this.context = context;
        this.categories = list;
        this.layoutId = layoutId;
        this.inflater = LayoutInflater.from(context);

        selectedStates = new ArrayList<>();
        // A null or empty list leaves no flags and nothing selected; otherwise item 0 starts
        // selected, so three categories give [true, false, false].
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                selectedStates.add(false);
            }
            selectedPosition = 0;
            selectedStates.set(0, true);

        }
    }


    @NonNull
    public CommonViewHolder createItemViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(layoutId, viewGroup, false);
        CommonViewHolder commonViewHolder = new CommonViewHolder(view, i);
        return commonViewHolder;
    }

    public void bindItemViewHolder(@NonNull CommonViewHolder holder, int position) {
        // Selected state is set in both branches because holders are reused, and a view from a
        // previously selected row must be cleared.
        if (selectedStates.get(position)) {
            holder.getView(R.id.tvTitle).setSelected(true);
        } else {
            holder.getView(R.id.tvTitle).setSelected(false);
        }
        holder.setText(R.id.tvTitle, categories.get(position).getCategory_name());
        holder.setOnItemClickListener(new CommonViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Example: with flags [true, false, false], a tap passing index 2 clears all flags
                // and sets index 2, giving [false, false, true]. It then redraws all rows and
                // passes the third category's id to the listener, which is called without a null
                // check, so setCategoryListener must run before the first such tap.
                if (selectedPosition != position) {
                    selectedPosition = position;
                    for (int i = 0; i < categories.size(); i++) {
                        selectedStates.set(i, false);
                    }
                    selectedStates.set(position, true);
                    notifyDataSetChanged();

                    categoryListener.onCategorySelected(categories.get(position).getCategory_id());


                }
            }

            @Override
            public void onItemLongClick(int position) {

            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both report zero rows.
        if (null == categories || categories.size() < 1) {
            return 0;
        }
        return categories.size();
    }


    CategorySelectListener categoryListener;

    public void setCategoryListener(CategorySelectListener categoryListener) {
        this.categoryListener = categoryListener;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Delegates to createItemViewHolder, which inflates layoutId without attaching it to the
        // parent and hands the view type to CommonViewHolder.
        return createItemViewHolder(viewGroup, i);
    }
}
