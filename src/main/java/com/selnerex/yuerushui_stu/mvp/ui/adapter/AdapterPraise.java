/*
 * Lists the people who liked an item, binding each BeanPraise's voter name and photo into the row
 * layout passed in by the caller. No click handling is set, and every item must be non-null.
 */
package com.selnerex.yuerushui_stu.mvp.ui.adapter;

import android.content.Context;

import com.teldero.framework.frame.adapter.CommonRecycleNoEmptyViewAdapter;
import com.teldero.framework.frame.adapter.CommonViewHolder;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanPraise;

import java.util.List;

/**
 * 心形 点赞人的列表
 */

public class AdapterPraise extends CommonRecycleNoEmptyViewAdapter<BeanPraise> {

    public AdapterPraise(Context context, List<BeanPraise> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(CommonViewHolder holder, BeanPraise item) {
        holder.setText(R.id.tv_person, item.voterName);
        holder.loadImage(mContext, R.id.riv_icon, item.voterPhotoUrl);
    }
}
