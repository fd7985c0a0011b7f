/*
 * Fills each message row from a BeanMessage through the shared holder helpers: title, creation
 * time formatted to the minute, content and an icon. Tapping a row opens a screen chosen by the
 * message's messageType.
 */
package com.selnerex.yuerushui_stu.mvp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.teldero.framework.frame.adapter.CommonRecycleNoEmptyViewAdapter;
import com.teldero.framework.frame.adapter.CommonViewHolder;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanMessage;
import com.selnerex.yuerushui_stu.mvp.ui.activity.space.ActivityAppointmentDetailsStatus;
import com.selnerex.yuerushui_stu.mvp.ui.activity.user.family.ActivityFamilyInfo;

import java.util.List;

import unnamed.CommonUtils;

/**
 * 消息列表适配器
 */

public class AdapterMyMessage extends CommonRecycleNoEmptyViewAdapter<BeanMessage> {
    public AdapterMyMessage(Context context, List<BeanMessage> datas, int itemLayoutId) {
        // Every row inflates the item_my_message layout.
        super(context, datas, R.layout.item_my_message);
    }

    @Override
    public void bindItem(CommonViewHolder holder, final BeanMessage message) {
        holder.setText(R.id.tv_message_title, message.messageTitle)
                .setText(R.id.tv_message_time, CommonUtils.formatDate(message.createTime, "yyyy-MM-dd HH:mm"))
                .setText(R.id.tv_message_content, message.messageContent);
        // The icon is hidden when the message content, not the logo URL, is empty. Otherwise
        // messageLogoUrl is loaded, with icon_message_notice passed as the drawable argument.
        if(TextUtils.isEmpty(message.messageContent)){
            holder.getView(R.id.iv_message_icon).setVisibility(View.GONE);
        }else{
            holder.getView(R.id.iv_message_icon).setVisibility(View.VISIBLE);
            holder.loadImage(context, R.id.iv_message_icon, message.messageLogoUrl, R.drawable.icon_message_notice);
        }
        // The listener captures the bound message itself, so a tap acts on this message rather
        // than looking it up by position.
        holder.setOnItemClickListener(new CommonViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Types 1 and 2 open the same appointment status screen with 0L and the message's
                // paramId. Type 3 opens family info, and any other type does nothing.
                if(message.messageType == 1){
                    ActivityAppointmentDetailsStatus.start(context, 0L, message.paramId);
                }else if(message.messageType == 2){
                    ActivityAppointmentDetailsStatus.start(context, 0L, message.paramId);
                }else if(message.messageType == 3){
                    ActivityFamilyInfo.start(context);
                }
            }

            @Override
            public void onItemLongClick(int position) {

            }
        });
    }
}
