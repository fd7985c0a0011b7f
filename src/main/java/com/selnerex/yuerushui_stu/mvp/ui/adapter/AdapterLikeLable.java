/*
 * Lists BeanLable tags as checkable rows and keeps the user's picks in selectedLabels. That list
 * persists across binds and is handed to the listener after each change. On bind, the checkbox and
 * the name colour are restored from the list before a new change listener is attached.
 * getSelectedLabels returns the same list instance that the adapter edits.
 */
package com.selnerex.yuerushui_stu.mvp.ui.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.teldero.framework.frame.adapter.CommonRecycleNoEmptyViewAdapter;
import com.teldero.framework.frame.adapter.CommonViewHolder;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanLable;

import java.util.ArrayList;
import java.util.List;

public class AdapterLikeLable extends CommonRecycleNoEmptyViewAdapter<BeanLable> {
    Context context;
    /**
     * Items are matched with contains and remove, so whether a label counts as selected depends on
     * BeanLable's equals.
     */
    List<BeanLable> selectedLabels;

    public AdapterLikeLable(Context context, List<BeanLable> datas, int i) {
        super(context, datas, R.layout.item_recyclerview_like_lable);
        this.context = context;
        selectedLabels = new ArrayList<>();
    }

    @Override
    public void bindData(final CommonViewHolder holder, final BeanLable item) {
        holder.setText(R.id.tv_lable_name, item.getTagName());
        CheckBox checkBox = (CheckBox) holder.getView(R.id.cb_select_status);
        // The checkbox state and colour are set on bind from the selection list, so a recycled row
        // shows the current item's state.
        checkBox.setOnCheckedChangeListener(null);
        boolean selected = selectedLabels.contains(item);
        // This runs while no listener is attached, so restoring the state neither edits the
        // selection nor notifies the listener.
        checkBox.setChecked(selected);
        ((TextView)holder.getView(R.id.tv_lable_name)).setTextColor(context.getResources().getColor(selected ? R.color.colorWhite : R.color.colorTvDefaultColor666));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ((TextView)holder.getView(R.id.tv_lable_name)).setTextColor(context.getResources().getColor(R.color.colorWhite));
                    // Checking adds the item and unchecking removes it. The listener then receives
                    // the live list, not a copy.
                    selectedLabels.add(item);
                } else {
                    selectedLabels.remove(item);
                    ((TextView)holder.getView(R.id.tv_lable_name)).setTextColor(context.getResources().getColor(R.color.colorTvDefaultColor666));
                }
                if (selectedLabels != null && listener != null) {
                    listener.onLabelsChanged(selectedLabels);
                }
            }
        });
    }

    /**
     * Returns the live list, so changes the caller makes show up in the checkboxes on the next
     * bind.
     */
    public List<BeanLable> getSelectedLabels() {
        if (selectedLabels == null) {
            return null;
        }
        return selectedLabels;
    }

    LabelSelectListener listener;

    public void setSelectListener(LabelSelectListener listener) {
        this.listener = listener;
    }

    public interface LabelSelectListener {
        void onLabelsChanged(List<BeanLable> labels);
    }
}
