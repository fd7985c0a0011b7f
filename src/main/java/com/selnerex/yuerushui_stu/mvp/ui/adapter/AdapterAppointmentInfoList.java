/*
 * Binds appointment rows: shop name and status text, one time chosen by statusType, a reminder
 * label driven by the appointment flag, and the rl_set button. Both a row tap and a tap on rl_set
 * open ActivityAppointmentDetailsStatus with the item's appointmentId and recordId. Every time is
 * formatted with the same "yyyy-MM-dd HH:mm" pattern.
 */
package com.selnerex.yuerushui_stu.mvp.ui.adapter;

import android.content.Context;
import android.view.View;

import com.teldero.framework.frame.adapter.CommonRecycleNoEmptyViewAdapter;
import com.teldero.framework.frame.adapter.CommonViewHolder;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanAppointmentList;
import com.selnerex.yuerushui_stu.mvp.ui.activity.space.ActivityAppointmentDetailsStatus;

import java.util.List;

import unnamed.CommonUtils;

public class AdapterAppointmentInfoList extends CommonRecycleNoEmptyViewAdapter<BeanAppointmentList> {

    public AdapterAppointmentInfoList(Context mContext, List<BeanAppointmentList> mDatas, int layoutResId) {
        super(mContext, mDatas, R.layout.item_apointmentinfo);
    }

    @Override
    public void convert(final CommonViewHolder holder, final BeanAppointmentList item) {
        holder.setText(R.id.tv_shop_name, item.shopName)
                .setText(R.id.tv_status, item.status);

        // the shown time and the entry button depend on the status type
        if (item.statusType == 1) {
            // statusType 1 and 4 show appointmentTime, 2 shows entranceTime and 3 shows leaveTime.
            // Only type 2 makes rl_set visible. For any other value, neither tv_time nor rl_set is
            // set here, so both keep whatever the view held before.
            holder.setText(R.id.tv_time, CommonUtils.formatTime(item.appointmentTime, "yyyy-MM-dd HH:mm"));
            holder.getView(R.id.rl_set).setVisibility(View.GONE);
        } else if (item.statusType == 2) {
            holder.setText(R.id.tv_time, CommonUtils.formatTime(item.entranceTime, "yyyy-MM-dd HH:mm"));
            holder.getView(R.id.rl_set).setVisibility(View.VISIBLE);
        } else if (item.statusType == 3) {
            holder.setText(R.id.tv_time, CommonUtils.formatTime(item.leaveTime, "yyyy-MM-dd HH:mm"));
            holder.getView(R.id.rl_set).setVisibility(View.GONE);
        } else if (item.statusType == 4) {
            holder.setText(R.id.tv_time, CommonUtils.formatTime(item.appointmentTime, "yyyy-MM-dd HH:mm"));
            holder.getView(R.id.rl_set).setVisibility(View.GONE);
        }

        // Visibility is set in both branches so the label follows this item's flag and not the
        // view's previous state.
        if (item.appointment) {
            holder.getView(R.id.tv_appointment_remind).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tv_appointment_remind).setVisibility(View.GONE);
        }

        // The row tap reads item when it fires, so it uses the ids of the item bound last. A long
        // click does nothing.
        holder.setOnItemClickListener(new CommonViewHolder.OnItemClickListener() {

            @Override
            public void onItemClick(int pos) {
                ActivityAppointmentDetailsStatus.start(mContext, item.appointmentId, item.recordId);
            }

            @Override
            public void onItemLongClick(int pos) {

            }
        });
        // The listener is attached for every status. It can only be tapped while rl_set is
        // visible, which here means statusType 2.
        holder.getView(R.id.rl_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityAppointmentDetailsStatus.start(mContext, item.appointmentId, item.recordId);
            }
        });
    }
}
