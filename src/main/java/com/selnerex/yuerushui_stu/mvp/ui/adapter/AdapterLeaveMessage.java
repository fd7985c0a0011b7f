/*
 * Displays a list of BeanLeaveMessage entries. Each row shows the author's avatar and name, the
 * message text, a month-day date and a vote control. A vote tap only passes the message id and
 * position to the registered listener. toggleVote flips the voted flag and the count on the item
 * and rebinds that row, and setItems swaps the whole list and redraws everything.
 */
package com.selnerex.yuerushui_stu.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanLeaveMessage;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import unnamed.CommonUtils;
import com.bumptech.glide.Glide;

/**
 *
 * 留言列表
 *
 */

public class AdapterLeaveMessage extends RecyclerView.Adapter<AdapterLeaveMessage.MyViewHolder>{
    Context context;
    LayoutInflater inflater;
    List<BeanLeaveMessage> items;

    /**
     * Optional. While it is null, vote taps are ignored.
     */
    LeaveMessagePraiseListener praiseListener;

    public AdapterLeaveMessage(Context context, List<BeanLeaveMessage> items) {
        super();
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_leave_message, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        Glide.with(context)
                .load(items.get(position).avatarUrl)
                .apply(CommonUtils.avatarOptions())
                .into(holder.ivPhoto);
        holder.tvPersonName.setText(items.get(position).childrenName);
        holder.tvContent.setText(items.get(position).content);
        // createTime is shown with the pattern MM-dd, so neither the year nor the time of day
        // appears. For example, a message from the fifth of March shows 03-05.
        holder.tvTime.setText(CommonUtils.formatDate(items.get(position).createTime, "MM-dd"));
        // Appending an empty string makes the count text instead of a string resource id lookup.
        holder.tvPraiseNum.setText(items.get(position).voteCount + "");
        // Both branches set the icon and the text colour, so a recycled row never keeps the
        // previous message's vote look.
        if (items.get(position).voted) {
            holder.ivPraise.setImageResource(R.drawable.icon_praise_red_special_topic);
            holder.tvPraiseNum.setTextColor(context.getResources().getColor(R.color.colorPraiseRed));
        } else {
            holder.ivPraise.setImageResource(R.drawable.icon_praise_grey_special_topic);
            holder.tvPraiseNum.setTextColor(context.getResources().getColor(R.color.colorTvDefaultColor999));
        }
        holder.rlPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (praiseListener != null) {
                    praiseListener.onPraiseClick(items.get(position).messageId, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a NullPointerException.
        return items != null ? items.size() : 0;
    }

    public void setItems(List<BeanLeaveMessage> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * For example, voted true with 3 votes becomes voted false with 2, and a second call returns
     * it to voted true with 3. Only the in-memory item changes before the row is rebound.
     */
    public void toggleVote(int position) {
        if (items.get(position).voted) {
            items.get(position).voted = false;
            items.get(position).voteCount -= 1;
        } else {
            items.get(position).voted = true;
            items.get(position).voteCount += 1;
        }
        notifyItemChanged(position);
    }

    public interface LeaveMessagePraiseListener {
        void onPraiseClick(long msgId, int position);
    }

    public void setPraiseListener(LeaveMessagePraiseListener praiseListener) {
        this.praiseListener = praiseListener;
    }

    /**
     * The field names must match the assignments in AdapterLeaveMessage$MyViewHolder_ViewBinding,
     * which ButterKnife.bind uses to fill them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_photo)
        RoundedImageView ivPhoto;
        @BindView(R.id.tv_personName)
        TextView tvPersonName;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_praise)
        ImageView ivPraise;
        @BindView(R.id.tv_praise_num)
        TextView tvPraiseNum;
        @BindView(R.id.rl_praise)
        RelativeLayout rlPraise;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
