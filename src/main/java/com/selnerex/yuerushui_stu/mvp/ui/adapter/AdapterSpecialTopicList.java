/*
 * Shows the list of topics with cover and name, and tapping a topic opens
 * ActivitySpecialTopicDetails with its topicId.
 */
package com.selnerex.yuerushui_stu.mvp.ui.adapter;

import android.content.Context;

import com.teldero.framework.frame.adapter.CommonRecycleNoEmptyViewAdapter;
import com.teldero.framework.frame.adapter.CommonViewHolder;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanSpecialTopic;
import com.selnerex.yuerushui_stu.mvp.ui.activity.specialtopic.ActivitySpecialTopicDetails;

import java.util.List;

/**
 * 功能描述： 专题列表
 */

public class AdapterSpecialTopicList extends CommonRecycleNoEmptyViewAdapter<BeanSpecialTopic> {

    /**
     * The caller picks the row layout, which must contain riv_image and tv_title, because convert
     * fills those views.
     */
    public AdapterSpecialTopicList(Context context, List<BeanSpecialTopic> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(CommonViewHolder holder, final BeanSpecialTopic item) {
        holder.setImageUrl(context, R.id.riv_image, item.topicCoverUrl);
        holder.setText(R.id.tv_title, item.topicName);

        //专题详情
        holder.setOnItemClickListener(new CommonViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
               ActivitySpecialTopicDetails.start(context,item.topicId);
            }

            @Override
            public void onItemLongClick(int position) {

            }
        });
    }
}
