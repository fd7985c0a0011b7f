/*
 * Shows a table whose first column stays fixed. A vertical RecyclerView holds one item per row;
 * each row item shows column 0 in a FrameLayout and the remaining columns in its own horizontal
 * RecyclerView. Every cell comes from a PanelDataSource, addressed as (row, column). RowAdapter
 * keeps every row's horizontal list in one set. When any of those lists scrolls, RowAdapter moves
 * all the others to the same item and pixel offset, so the columns stay aligned. An optional
 * maxHeight attribute caps the measured height.
 */
package com.teldero.ui.panel;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.teldero.ui.R;

import java.util.HashSet;

import unnamed.PanelDataSource;

public class ScrollablePanel extends FrameLayout {
    private int maxHeight;

    public ScrollablePanel(Context context) {
        this(context, null);
    }

    public ScrollablePanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollablePanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightView);
        // A value of -1 marks the attribute as unset; onMeasure applies a cap only when the value
        // differs from -1.
        maxHeight = array.getDimensionPixelOffset(R.styleable.MaxHeightView_maxHeight, -1);
        array.recycle();
        initView();
    }

    protected PanelDataSource dataSource;

    private void initView() {
        // The layout is inflated with attachToRoot true, so the content list can be found in this
        // view only after this call.
        LayoutInflater.from(getContext()).inflate(R.layout.view_scrollable_panel, this, true);
        // The content list scrolls vertically, one item per row; horizontal scrolling happens
        // inside each row.
        LinearLayoutManager horizonalManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        contentList = (RecyclerView) findViewById(R.id.recycler_content_list);
        contentList.setLayoutManager(horizonalManager);
    }

    protected RecyclerView contentList;
    protected RowAdapter adapter;

    /**
     * Each call builds a fresh RowAdapter, so the set of synced row lists and the remembered
     * scroll position start over.
     */
    public void setPanelAdapter(PanelDataSource dataSource) {
        this.dataSource = dataSource;
        adapter = new RowAdapter(dataSource);
        contentList.setAdapter(adapter);
    }

    /**
     * With a maxHeight of 300px, a parent offering exactly 500px is replaced by AT_MOST 300, so
     * the panel is at most 300px tall. The parent's height spec is ignored whenever a cap is set.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight != -1) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * attachedLists holds the horizontal list of every row view this adapter has created.
     * scrollPosition and scrollOffset remember the last synced scroll, so rows created later can
     * open at it.
     */
    static class RowAdapter extends RecyclerView.Adapter {
        private HashSet<RecyclerView> attachedLists = new HashSet<>();
        private PanelDataSource dataSource;

        private RowAdapter(PanelDataSource dataSource) {
            this.dataSource = dataSource;
        }


        @Override
        public int getItemCount() {
            return dataSource.getItemCount();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            RowViewHolder viewHolder = (RowViewHolder) holder;
            bindRow(viewHolder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createRow(parent, viewType);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * firstColumn hosts the fixed column-0 cell. boundHolder is the data source's holder
         * placed in it, created once per row view.
         */
        static class RowViewHolder extends RecyclerView.ViewHolder {
            public RecyclerView rowList;
            private RecyclerView.ViewHolder boundHolder;
            private FrameLayout firstColumn;

            private RowViewHolder(View itemView) {
                super(itemView);
                rowList = (RecyclerView) itemView.findViewById(R.id.recycler_line_list);
                firstColumn = (FrameLayout) itemView.findViewById(R.id.first_column_item);
                // attachScrollSync casts this layout manager to LinearLayoutManager, so it must
                // stay a LinearLayoutManager.
                rowList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            }
        }

        public RowViewHolder createRow(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_content_row, parent, false);
            RowViewHolder result = new RowViewHolder(itemView);
            // The row list is registered at creation rather than at binding, so a recycled row
            // view joins the sync set only once.
            attachScrollSync(result.rowList);
            return result;
        }

        private int scrollPosition = -1;
        private int scrollOffset = -1;

        /**
         * A recycled row reuses its ColumnAdapter, pointed at the new row index and refreshed. The
         * first-column cell is created on first bind and only rebound after that, so its view type
         * is getSpanSize of the row it was first created for.
         */
        public void bindRow(RowViewHolder holder, int position) {
            ColumnAdapter adapter = (ColumnAdapter) holder.rowList.getAdapter();
            if (adapter == null) {
                adapter = new ColumnAdapter(position, dataSource);
                holder.rowList.setAdapter(adapter);
            } else {
                adapter.setColumnIndex(position);
                adapter.notifyDataSetChanged();
            }
            if (holder.boundHolder == null) {
                holder.boundHolder = dataSource.onCreateViewHolder(holder.firstColumn, dataSource.getSpanSize(position, 0));
                dataSource.onBindViewHolder(holder.boundHolder, position, 0);
                holder.firstColumn.addView(holder.boundHolder.itemView);
            } else {
                dataSource.onBindViewHolder(holder.boundHolder, position, 0);
            }
        }


        /**
         * Makes rv both follow and drive the shared horizontal position of all rows.
         */
        public void attachScrollSync(RecyclerView rv) {
            rv.setHasFixedSize(true);
            LinearLayoutManager manager = (LinearLayoutManager) rv.getLayoutManager();
            manager.setAutoMeasureEnabled(true);
            manager.setSmoothScrollbarEnabled(true);
            // A new row starts at the remembered position only when both values are positive,
            // using the same +1 placement as onScrolled.
            if (scrollPosition > 0 && scrollOffset > 0)
                manager.scrollToPositionWithOffset(scrollPosition + 1, scrollOffset);
            rv.setNestedScrollingEnabled(false);
            attachedLists.add(rv);
            // Any touch-down stops every row's fling, so a list still flinging does not keep
            // moving the others. Returning false lets the list handle the touch as usual.
            rv.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int action = event.getAction();
                    if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
                        for (RecyclerView recyclerView : attachedLists) {
                            recyclerView.stopScroll();
                        }
                    }
                    return false;
                }
            });
            rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    View firstVisibleChild = layoutManager.getChildAt(0);
                    if (firstVisibleChild != null) {
                        int rightPosition = layoutManager.getDecoratedRight(firstVisibleChild);
                        for (RecyclerView other : attachedLists) {
                            if (recyclerView == other) continue;
                            LinearLayoutManager otherLayoutManager = (LinearLayoutManager) other.getLayoutManager();
                            if (otherLayoutManager != null) {
                                scrollPosition = firstVisibleItemPosition;
                                scrollOffset = rightPosition;
                                otherLayoutManager.scrollToPositionWithOffset(scrollPosition + 1, scrollOffset);
                            }
                        }
                    }

                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }
            });
        }

    }

    /**
     * Feeds one row's horizontal list. columnIndex holds the row position, and list position p
     * maps to data-source column p + 1, because column 0 sits in the fixed first column.
     */
    static class ColumnAdapter extends RecyclerView.Adapter {
        private int columnIndex;
        private PanelDataSource dataSource;

        private ColumnAdapter(int columnIndex, PanelDataSource dataSource) {
            this.columnIndex = columnIndex;
            this.dataSource = dataSource;
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return dataSource.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            dataSource.onBindViewHolder(holder, columnIndex, position + 1);
        }


        /**
         * The span size doubles as the view type, so onCreateViewHolder receives it as viewType
         * and the data source creates cells by span size.
         */
        @Override
        public int getItemViewType(int position) {
            return dataSource.getSpanSize(columnIndex, position + 1);
        }

        /**
         * For example, if getItemViewType(row) returns 5, this yields 4 items, bound as columns 1
         * to 4.
         */
        @Override
        public int getItemCount() {
            // The row's column count from getItemViewType(columnIndex), less the fixed first column.
            return dataSource.getItemViewType(columnIndex) - 1;
        }

        /**
         * The caller must call notifyDataSetChanged afterwards, as bindRow does, or the list keeps
         * showing the old row.
         */
        public void setColumnIndex(int columnIndex) {
            this.columnIndex = columnIndex;
        }
    }
}
