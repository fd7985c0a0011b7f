/*
 * Shows each BeanSpecialTopic's name and cover image. Taps and long presses get handlers with
 * empty bodies. The only constructor is protected and passes a null context, null data and layout
 * 0 to the base class.
 */
package com.selnerex.yuerushui_stu.mvp.ui.adapter;

import com.teldero.framework.frame.adapter.CommonRecycleNoEmptyViewAdapter;
import com.teldero.framework.frame.adapter.CommonViewHolder;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanSpecialTopic;

/**
 * 特别推荐
 */

public class AdapterPerfectSelection extends CommonRecycleNoEmptyViewAdapter<BeanSpecialTopic> {

    @Override
    public void convert(CommonViewHolder holder, final BeanSpecialTopic bean) {
        // A null bean gets no text or image, but the listener below is still set.
        if (bean != null) {
            holder.setText(R.id.tvTitle, bean.topicName);
            holder.loadImage(mContext, R.id.ivBackground, bean.topicCoverUrl);
        }
        holder.setOnItemClickListener(new CommonViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
            }

            @Override
            public void onItemLongClick(int pos) {

            }
        });
    }

    protected AdapterPerfectSelection() {
        super(null, null, 0);
    }
}
