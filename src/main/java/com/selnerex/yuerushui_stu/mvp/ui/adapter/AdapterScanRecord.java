/*
 * Shows reading-history records in sections, one per BeanRecordEntry, with that entry's
 * bookHistories as the rows, and lets the user mark records for a batch action. A long press on a
 * row, or enterEditMode, puts a checkbox on every row. The selection lives in each record's
 * isChecked flag inside the shared entry list. totalCount lets each checkbox change decide whether
 * everything is now selected. The hosting screen hears changes through OnRecordActionListener,
 * drives selectAll and clearSelection, and reads the marked records back through getEntries.
 */
package com.selnerex.yuerushui_stu.mvp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanRecord;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanRecordEntry;
import com.selnerex.yuerushui_stu.mvp.ui.activity.bookdetails.ActivityBookDetailsNew;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import unnamed.CommonUtils;
import com.bumptech.glide.Glide;

/**
 * 功能描述： 阅读记录分组适配器
 */

public class AdapterScanRecord extends SectionedRecyclerViewAdapter {

    @Override
    protected void bindFooterViewHolder(RecyclerView.ViewHolder holder, int sectionIndex) {
        //ignore
    }

    @Override
    protected boolean hasFooterInSection(int sectionIndex) {
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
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

    /**
     * Holder for a section header row; bindHeaderHolder fills only mTvTitle, so mImageIcon shows
     * whatever the layout gives it.
     */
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
     * Holder for one record row: book name, cover and the selection checkbox that shows only in
     * edit mode.
     */
    class BodyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvBookName)
        TextView mTvBookName;
        @BindView(R.id.ivBookIcon)
        RoundedImageView mIvBookCover;
        @BindView(R.id.cb_check)
        CheckBox mCheckBox;

        public BodyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    LayoutInflater inflater;
    Context context;

    /**
     * While true, rows show checkboxes and a tap toggles selection instead of opening book
     * details. A long press or enterEditMode sets it, and only updateEntries clears it.
     */
    boolean editMode = false;

    /**
     * Requires a non-null list. It counts the records into totalCount and clears every isChecked
     * flag, so records reused from an earlier selection start unmarked. Entries with a null
     * bookHistories add nothing.
     */
    public AdapterScanRecord(Context context, List<BeanRecordEntry> entries) {
        this.context = context;
        this.entries = entries;
        inflater = LayoutInflater.from(context);
        for (BeanRecordEntry entry : this.entries) {
            if (entry.bookHistories != null) {
                totalCount += entry.bookHistories.size();
                for (BeanRecord record : entry.bookHistories) {
                    record.isChecked = false;
                }
            }
        }
    }

    /**
     * Replaces the data and starts fresh: edit mode off, nothing selected and totalCount
     * recounted. A null list is accepted and gives zero sections.
     */
    public void updateEntries(List<BeanRecordEntry> entries) {
        this.entries = entries;
        allChecked = false;
        editMode = false;
        // Reset before counting, or the new records would be added on top of the old total.
        totalCount = 0;
        if (this.entries != null) {
            for (BeanRecordEntry entry : this.entries) {
                if (entry.bookHistories != null) {
                    totalCount += entry.bookHistories.size();
                    for (BeanRecord record : entry.bookHistories) {
                        record.isChecked = false;
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The adapter writes isChecked flags into these records in place, and the caller sees them
     * through getEntries.
     */
    List<BeanRecordEntry> entries;

    //列表后面的多选按钮是否为全选状态
    boolean allChecked = false;
    //记录总数
    private int totalCount = 0;

    @Override
    protected int getSectionCount() {
        return entries != null ? entries.size() : 0;
    }

    @Override
    protected int getSectionItemCount(int sectionIndex) {
        List<BeanRecord> histories = entries.get(sectionIndex).bookHistories;
        return histories != null ? histories.size() : 0;
    }

    protected HeaderHolder createHeaderHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_record_header, parent, false);
        return new HeaderHolder(view);
    }

    protected BodyHolder createBodyHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_record_body, parent, false);
        return new BodyHolder(view);
    }

    /**
     * The section title is the entry's queryTime text.
     */
    protected void bindHeaderHolder(HeaderHolder holder, int sectionIndex) {
        holder.mTvTitle.setText(entries.get(sectionIndex).queryTime);
    }

    /**
     * sectionIndex and itemIndex are captured final by the listeners below, so each listener acts
     * on the record this holder was bound to most recently.
     */
    protected void bindBodyHolder(final BodyHolder holder, final int sectionIndex, final int itemIndex) {
        if (editMode) {
            holder.mCheckBox.setVisibility(View.VISIBLE);
        } else {
            holder.mCheckBox.setVisibility(View.GONE);
        }

        // Attached before setChecked below, so a recycled holder's old listener, which points at
        // another record, is replaced before the box changes. If setChecked does fire this
        // listener, it only writes the value the record already holds. When that restore unchecks
        // the box, it also reports onAllCheckedChanged(false).
        holder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    entries.get(sectionIndex).bookHistories.get(itemIndex).isChecked = true;
                    // Every section is recounted on each check. For example, with sections of 3
                    // and 2 records totalCount is 5. Checking the last unmarked record makes
                    // checkedCount 5, so allChecked becomes true and the listener hears true.
                    int checkedCount = 0;
                    for (BeanRecordEntry entry : entries) {
                        for (BeanRecord record : entry.bookHistories) {
                            if (record.isChecked) {
                                checkedCount++;
                            }
                        }
                    }
                    if (checkedCount == totalCount) {
                        allChecked = true;
                        listener.onAllCheckedChanged(true);
                    }
                } else {
                    // Any uncheck ends the all-selected state, so the listener is told false even
                    // when not everything was selected before.
                    allChecked = false;
                    entries.get(sectionIndex).bookHistories.get(itemIndex).isChecked = false;
                    listener.onAllCheckedChanged(false);
                }
            }
        });

        if (entries.get(sectionIndex).bookHistories.get(itemIndex).isChecked) {
            holder.mCheckBox.setChecked(true);
        } else {
            holder.mCheckBox.setChecked(false);
        }

        holder.mTvBookName.setText(entries.get(sectionIndex).bookHistories.get(itemIndex).bookName);
        Glide.with(context).load(entries.get(sectionIndex).bookHistories.get(itemIndex).bookCoverUrl).apply(CommonUtils.defaultOptions()).into(holder.mIvBookCover);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //更新checkbox的状态
                if (editMode) {
                    // In edit mode a tap flips the box, which runs the change listener above and
                    // so updates the record and the all-selected state.
                    if (holder.mCheckBox.isChecked()) {
                        holder.mCheckBox.setChecked(false);
                    } else {
                        holder.mCheckBox.setChecked(true);
                    }
                } else {
                    ActivityBookDetailsNew.startBookDetails(context, entries.get(sectionIndex).bookHistories.get(itemIndex).bookId);
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Only the first long press enters edit mode. notifyDataSetChanged rebinds every
                // row so all checkboxes appear. Returning false leaves the long click unconsumed.
                if (!editMode) {
                    editMode = true;
                    notifyDataSetChanged();
                    listener.onEditModeEntered();
                }
                return false;
            }
        });
    }

    /**
     * Must be set before the user checks a box or long-presses a row, because those paths call it
     * without a null check.
     */
    AdapterScanRecord.OnRecordActionListener listener;

    public void setListener(AdapterScanRecord.OnRecordActionListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the checkboxes like a long press does, but does not call onEditModeEntered.
     */
    public void enterEditMode() {
        if (!editMode) {
            editMode = true;
            notifyDataSetChanged();
        }
    }

    /**
     * Marks every record and redraws. It does nothing while allChecked is already true, and it
     * does not call onAllCheckedChanged.
     */
    public void selectAll() {
        if (!allChecked) {
            allChecked = true;
            for (BeanRecordEntry entry : entries) {
                for (BeanRecord record : entry.bookHistories) {
                    record.isChecked = true;
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Unmarks every record and redraws, even when nothing was selected; edit mode stays on.
     */
    public void clearSelection() {
        allChecked = false;
        for (BeanRecordEntry entry : entries) {
            for (BeanRecord record : entry.bookHistories) {
                record.isChecked = false;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the same list the adapter edits, so its isChecked flags show the current selection.
     */
    public List<BeanRecordEntry> getEntries() {
        return entries;
    }

    /**
     * Implemented by the hosting screen to react to edit mode starting and to the all-selected
     * state changing.
     */
    public interface OnRecordActionListener {
        void onEditModeEntered();

        void onAllCheckedChanged(boolean isAllSelected);
    }
}
