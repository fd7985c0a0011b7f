/*
 * Renders one points-history row: the message, the creation date formatted as "yyyy-MM-dd HH:mm",
 * and the signed point change, coloured by its sign.
 */
package com.selnerex.yuerushui_stu.mvp.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.teldero.framework.frame.adapter.CommonRecycleNoEmptyViewAdapter;
import com.teldero.framework.frame.adapter.CommonViewHolder;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanPoint;

import java.util.List;

import unnamed.CommonUtils;

public class AdapterPointRecord extends CommonRecycleNoEmptyViewAdapter<BeanPoint> {

    /**
     * The layoutId argument is ignored; the row layout is always item_recyclerview_point.
     */
    public AdapterPointRecord(Context context, List<BeanPoint> data, int layoutId) {
        super(context, data, R.layout.item_recyclerview_point);
    }

    @Override
    public void convert(CommonViewHolder holder, BeanPoint item) {
        // Unlike the other adapters here, item is used without a null check, so every row needs a
        // non-null BeanPoint.
        holder.setText(R.id.tv_title, item.message)
                .setText(R.id.tv_date, CommonUtils.formatDate(item.createDate, "yyyy-MM-dd HH:mm"))
                .setText(R.id.tv_point, item.points < 0 ? item.points + "" : "+" + item.points);

        // This uses the same test as the text, so zero counts as a gain and gets colorPrimary;
        // negative values get colorTvDefaultColor333.
        if (item.points < 0) {
            ((TextView) holder.getView(R.id.tv_point)).setTextColor(mContext.getResources().getColor(R.color.colorTvDefaultColor333));
        } else {
            ((TextView) holder.getView(R.id.tv_point)).setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        }
    }
}
