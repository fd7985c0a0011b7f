/*
 * Subclasses describe their sections through the abstract count and bind methods, and this class
 * turns them into flat row positions. rebuild counts the rows, then fills four parallel arrays
 * that map each row to its section, its index within that section, and whether it is a header or
 * footer. It runs on attach, on each notifyDataSetChanged through the registered observer, and
 * lazily while the arrays are still null. View types -1 and -2 send creation to the header and
 * footer factories.
 */
package com.selnerex.yuerushui_stu.mvp.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Flattens sections into one list: for each section a header, then its items, then an extra row
 * when hasFooterInSection is true, a footer.
 */
public abstract class SectionedRecyclerViewAdapter<H extends RecyclerView.ViewHolder, VH extends RecyclerView.ViewHolder, F extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The four arrays are indexed by flat row position, and all have length itemCount after a
     * rebuild.
     */
    private int[] sectionIndexes = null;
    private int[] positionIndexes = null;
    private boolean[] isHeaderFlags = null;
    private boolean[] isFooterFlags = null;
    /**
     * Cached count; getItemCount returns it without recounting, so it changes only when rebuild
     * runs.
     */
    private int itemCount = 0;

    public SectionedRecyclerViewAdapter() {
        super();

        // Only onChanged is overridden, so notifyDataSetChanged remaps positions, while range
        // notifications such as notifyItemInserted leave the maps as they were.
        registerAdapterDataObserver(new RefreshObserver());
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        rebuild();
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    private void rebuild() {
        // Counting must come first because the arrays are sized from it. The fill step then writes
        // exactly that many entries, since both steps call the same section methods.
        itemCount = countItems();
        allocateArrays(itemCount);
        fillPositionMap();
    }

    private int countItems() {
        int items = 0;
        int sectionCount = getSectionCount();
        for (int section = 0; section < sectionCount; section++) {
            // Example: two sections with 3 and 0 items, hasFooterInSection true only for the first:
            // (1+3+1) + (1+0) = 6 rows.
            items += 1 + getSectionItemCount(section) + (hasFooterInSection(section) ? 1 : 0);
        }
        return items;
    }

    private void fillPositionMap() {
        int position = 0;
        int sectionCount = getSectionCount();


        // Example: sections of 3 items with a footer and 0 items without one map to 0 header s0, 1
        // to 3 items 0 to 2, 4 footer s0, 5 header s1.
        for (int section = 0; section < sectionCount; section++) {
            // Headers and footers store index 0, which no bind call reads.
            setEntry(position++, true, false, section, 0);

            for (int index = 0; index < getSectionItemCount(section); index++) {
                setEntry(position++, false, false, section, index);
            }
            if (hasFooterInSection(section)) {
                setEntry(position++, false, true, section, 0);
            }
        }
    }

    private void allocateArrays(int count) {
        sectionIndexes = new int[count];
        positionIndexes = new int[count];
        isHeaderFlags = new boolean[count];
        isFooterFlags = new boolean[count];
    }

    private void setEntry(int position, boolean isHeader, boolean isFooter, int sectionIndex, int positionIndex) {
        isHeaderFlags[position] = isHeader;
        isFooterFlags[position] = isFooter;
        sectionIndexes[position] = sectionIndex;
        positionIndexes[position] = positionIndex;
    }

    class RefreshObserver extends RecyclerView.AdapterDataObserver {
        @Override
        public void onChanged() {
            rebuild();
        }
    }


    /**
     * Section methods
     */
    protected abstract int getSectionCount();

    protected abstract int getSectionItemCount(int section);

    protected abstract boolean hasFooterInSection(int section);

    /**
     * Create and bind  viewholder
     */
    protected abstract VH createItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void bindItemViewHolder(VH viewHolder, int section, int position);

    protected abstract H createHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract void bindHeaderViewHolder(H headViewHolder, int section);

    protected abstract F createFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract void bindFooterViewHolder(F footViewHolder, int section);
    /**
     *  按 viewType 分发创建与绑定
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (isHeaderType(viewType)){
            viewHolder = createHeaderViewHolder(parent, viewType);
        }else if (isFooterType(viewType)){
            viewHolder = createFooterViewHolder(parent, viewType);
        }else {
            viewHolder = createItemViewHolder(parent, viewType);
        }
        return viewHolder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rViewHolder, int position) {
        // Header and footer rows use only sectionIndex. The casts hold only while the view types
        // from getItemViewType send each row to the matching factory in onCreateViewHolder.
        int sectionIndex = sectionIndexes[position];
        int positionIndex = positionIndexes[position];

        if (isHeaderPosition(position)) {//判断是否是header
            bindHeaderViewHolder((H) rViewHolder, sectionIndex);
        } else if (isFooterPosition(position)) {//判断是否是footer
            bindFooterViewHolder((F) rViewHolder, sectionIndex);
        } else {
            bindItemViewHolder((VH) rViewHolder, sectionIndex, positionIndex);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Builds the maps if this is queried before attach or before any notification has run.
        if(sectionIndexes == null)
            rebuild();
        int sectionIndex = sectionIndexes[position];
        int positionIndex = positionIndexes[position];

        if (isHeaderPosition(position)) {
            return getHeaderViewType(sectionIndex);
        }else if (isFooterPosition(position)) {
            return getFooterViewType(sectionIndex);
        }else {
            return getItemType(sectionIndex, positionIndex);
        }
    }


    /**
     * 判断viewType
     */
    protected boolean isHeaderType(int viewType) {
        // These checks pair with the default values of getHeaderViewType and getFooterViewType, so
        // overriding one side means overriding the other to match.
        return viewType == -1;
    }

    protected boolean isFooterType(int viewType) {
        return viewType == -2;
    }

    protected int getHeaderViewType(int section) {
        return -1;
    }

    protected int getFooterViewType(int section) {
        return -2;
    }

    /**
     * Every item uses -3 unless this is overridden, and any override must avoid -1 and -2 or item
     * rows would be created as headers or footers.
     */
    protected int getItemType(int section, int position) {
        return -3;
    }
    /**
     * 判断position
     */
    public boolean isHeaderPosition(int position) {
        if(isHeaderFlags == null)
            rebuild();
        return isHeaderFlags[position];
    }

    public boolean isFooterPosition(int position) {
        if(isFooterFlags == null)
            rebuild();
        return isFooterFlags[position];
    }
}
