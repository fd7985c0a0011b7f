/*
 * Shows other users' reading experiences with the same cover, text and media grid as the user's
 * own list, plus a praise count and icon per row. A tap on the praise area only reports the
 * perception id and position to PraiseListener. The adapter's own vote state changes only when
 * toggleVote is called. toggleVote flips the row's voted flag, adjusts voteCount and rebinds that
 * one row. The nested media grid is rebuilt on every bind, with nested scrolling turned off.
 */
package com.selnerex.yuerushui_stu.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanExperence;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import java.util.List;

import unnamed.CommonUtils;
import com.bumptech.glide.Glide;

/**
 * 其他人阅读感受适配器
 */

public class AdapterOtherExperence extends RecyclerView.Adapter<AdapterOtherExperence.MyViewHolder>{
    Context context;
    List<BeanExperence> experences;
    LayoutInflater inflater;

    AdapterExperenceMedia mediaAdapter;

    /**
     * Optional; when it is not set, praise taps do nothing.
     */
    PraiseListener praiseListener;

    public AdapterOtherExperence(Context context, List<BeanExperence> experences){
        this.context = context;
        this.experences = experences;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the list reference as is and rebinds every row; a null list shows no rows.
     */
    public void setData(List<BeanExperence> experences){
        this.experences = experences;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_other_experence, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        Glide
                .with(context)    //上下文环境，类型 Context
                .load(experences.get(position).bookCoverUrl)
                .apply(CommonUtils.imageOptions())
                .into(holder.mIvBookCover);                        //显示图片的ImageView，类型 ImageView
        holder.mTvBookTitle.setText(experences.get(position).bookName);
        holder.mTvBookAuthor.setText(experences.get(position).bookAuthor);
        long thatTime = experences.get(position).createTime;
        // The relative time uses the clock at bind time, so it only changes when the row is
        // rebound, for example after toggleVote.
        long currentTime = System.currentTimeMillis();
        holder.mTvTime.setText(CommonUtils.formatRelativeTime(currentTime, thatTime));
        // Converted to a String so setText does not treat the count as a string resource id.
        holder.mTvPraise.setText(""+ experences.get(position).voteCount);
        // Both branches set the icon and the colour, so a recycled row never keeps the other
        // state's look.
        if(experences.get(position).voted){
            holder.mIvPraise.setImageResource(R.drawable.icon_praise_red);
            holder.mTvPraise.setTextColor(context.getResources().getColor(R.color.colorPraiseRed));
        }else{
            holder.mIvPraise.setImageResource(R.drawable.icon_praise_grey);
            holder.mTvPraise.setTextColor(context.getResources().getColor(R.color.colorTvDefaultColor666));
        }
        holder.mRlPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(praiseListener != null){
                    // Passes the position captured at bind time, which can be handed straight back
                    // to toggleVote.
                    praiseListener.onPraiseClick(experences.get(position).perceptionId, position);
                }
            }
        });
        // Empty or null text hides the expandable view. The text is still set, so a recycled row
        // drops the previous item's content.
        if(TextUtils.isEmpty(experences.get(position).perceptionContent)){
            holder.mEtv.setVisibility(View.GONE);
        }else{
            holder.mEtv.setVisibility(View.VISIBLE);
        }
        holder.mEtv.setText(experences.get(position).perceptionContent);
        GridLayoutManager glm;
        int mediaLayoutResId;
        // Exactly one URL uses the larger one-column layout. A null list, an empty list or two or
        // more URLs use three columns; for example, four URLs fill one row of three and one row of
        // one.
        if(experences.get(position).perceptionMediaUrl != null && experences.get(position).perceptionMediaUrl.size() == 1){
            mediaLayoutResId = R.layout.item_experence_media_my_bigger;
            glm = new GridLayoutManager(context, 1);
        }else{
            mediaLayoutResId = R.layout.item_experence_media_my;
            glm = new GridLayoutManager(context, 3);
        }
        glm.setOrientation(RecyclerView.VERTICAL);
        // A new manager is set on every bind because the span count may differ from the row the
        // holder showed before.
        holder.mRecyclerViewMedia.setLayoutManager(glm);
        mediaAdapter = new AdapterExperenceMedia(context, experences.get(position).perceptionMediaUrl, mediaLayoutResId);
        holder.mRecyclerViewMedia.setAdapter(mediaAdapter);
        // With nested scrolling off, the outer list handles the scroll instead of the inner grid.
        holder.mRecyclerViewMedia.setNestedScrollingEnabled(false);
    }

    @Override
    public int getItemCount() {
        return experences != null ? experences.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_bookCover)
        ImageView mIvBookCover;
        @BindView(R.id.tv_bookName)
        TextView mTvBookTitle;
        @BindView(R.id.tv_bookAuthor)
        TextView mTvBookAuthor;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_content)
        ExpandableTextView mEtv;
        @BindView(R.id.recyclerView_media)
        RecyclerView mRecyclerViewMedia;
        @BindView(R.id.tv_praise)
        TextView mTvPraise;
        @BindView(R.id.iv_praise)
        ImageView mIvPraise;
        @BindView(R.id.rl_praise)
        RelativeLayout mRlPraise;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Flips the vote locally. For example, voted false with voteCount 5 becomes voted true with 6,
     * and a second call returns to false with 5. notifyItemChanged rebinds only that row, and
     * position must be inside the list.
     */
    public void toggleVote(int position){
        if(experences.get(position).voted){
            experences.get(position).voted = false;
            experences.get(position).voteCount--;
        }else{
            experences.get(position).voted = true;
            experences.get(position).voteCount++;
        }
        notifyItemChanged(position);
    }

    /**
     * Callback for taps on a row's praise area. It receives the row's perceptionId and its adapter
     * position.
     */
    public interface PraiseListener{
        void onPraiseClick(long perceptionId, int position);
    }

    public void setPraiseListener(PraiseListener praiseListener){
        this.praiseListener = praiseListener;
    }
}
