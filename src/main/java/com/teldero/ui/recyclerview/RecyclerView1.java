/*
 * A RecyclerView that switches between itself and an empty view. An observer on the current
 * adapter re-checks the item count after every data change. It shows the empty view while the
 * count is zero and shows the list otherwise.
 */
package com.teldero.ui.recyclerview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class RecyclerView1 extends RecyclerView{
    private View emptyView;

    public RecyclerView1(Context context) {
        super(context);
    }

    public RecyclerView1(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerView1(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
//空视图加到根布局中，适配器没有数据时显示
    public void setEmptyView(View emptyView){
        // Setting the view does not check the count; visibility updates only on the next adapter
        // change or setAdapter call.
        this.emptyView=emptyView;

        ((ViewGroup)getRootView()).addView(emptyView);
    }
    /**
     * Every range callback funnels into onChanged, so an insert, removal or move re-checks the
     * count. For example, removing the last item gives 0, which shows the empty view and hides the
     * list.
     */
    private AdapterDataObserver adapterObserver=new AdapterDataObserver() {
        @Override
        public void onChanged() {
            // Shows the empty view and hides the list when the adapter has no items; nothing is
            // toggled until an empty view is set.
            if (emptyView == null) return;
            if (getAdapter().getItemCount()==0){
                emptyView.setVisibility(View.VISIBLE);
                setVisibility(View.GONE);
            }else {
                emptyView.setVisibility(View.GONE);
                setVisibility(View.VISIBLE);
            }


        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            onChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChanged();
        }
    };

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(adapterObserver);
        }
        super.setAdapter(adapter);
        // The observer is moved from the old adapter to the new one, so only the current
        // adapter toggles visibility.
        if (adapter != null) {
            adapter.registerAdapterDataObserver(adapterObserver);
            // Runs the check at once, so an adapter that starts empty shows the empty view without
            // waiting for a change. Passing null leaves visibility as it was.
            adapterObserver.onChanged();
        }
    }
}
