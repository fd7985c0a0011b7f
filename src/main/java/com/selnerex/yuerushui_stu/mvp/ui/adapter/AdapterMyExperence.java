/*
 * Shows the current user's reading experiences, one row per BeanExperence: book cover, title,
 * author, a time relative to now, optional text and a nested media grid. Each bind builds a fresh
 * layout manager and AdapterExperenceMedia for the row's grid. It picks a one-column larger layout
 * when there is exactly one media URL and a three-column grid otherwise. setData swaps the whole
 * list and rebinds everything.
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
 * 用户阅读感受适配器
 */

public class AdapterMyExperence extends RecyclerView.Adapter<AdapterMyExperence.MyViewHolder>{
    Context context;
    List<BeanExperence> experences;
    LayoutInflater inflater;

    /**
     * Only the adapter of the most recently bound row is kept here; each row's grid holds its own
     * instance.
     */
    AdapterExperenceMedia mediaAdapter;

    public AdapterMyExperence(Context context, List<BeanExperence> experences){
        this.context = context;
        this.experences = experences;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the given list reference as is; a null list shows no rows because getItemCount
     * returns 0.
     */
    public void setData(List<BeanExperence> experences){
        this.experences = experences;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_my_experence, parent, false);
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
        // The relative time is computed against the clock at bind time, so the text only changes
        // when the row is bound again.
        long thatTime = experences.get(position).createTime;
        long currentTime = System.currentTimeMillis();
        holder.mTvTime.setText(CommonUtils.formatRelativeTime(currentTime, thatTime));
        // Empty or null text hides the expandable view. The text is still set, so a recycled row
        // does not keep the previous item's content.
        if(TextUtils.isEmpty(experences.get(position).perceptionContent)){
            holder.mEtv.setVisibility(View.GONE);
        }else{
            holder.mEtv.setVisibility(View.VISIBLE);
        }
        holder.mEtv.setText(experences.get(position).perceptionContent);
        GridLayoutManager glm;
        int mediaLayoutResId;
        // A single URL gets the larger one-column layout. A null list, an empty list or two or
        // more URLs use three columns; for example, five URLs fill one row of three and one row of
        // two.
        if(experences.get(position).perceptionMediaUrl != null && experences.get(position).perceptionMediaUrl.size() == 1){
            mediaLayoutResId = R.layout.item_experence_media_my_bigger;
            glm = new GridLayoutManager(context, 1);
        }else{
            mediaLayoutResId = R.layout.item_experence_media_my;
            glm = new GridLayoutManager(context, 3);
        }
        glm.setOrientation(RecyclerView.VERTICAL);
        // A new manager is set on every bind because the span count can differ from the row this
        // holder showed before.
        holder.mRecyclerViewMedia.setLayoutManager(glm);
        mediaAdapter = new AdapterExperenceMedia(context, experences.get(position).perceptionMediaUrl, mediaLayoutResId);
        holder.mRecyclerViewMedia.setAdapter(mediaAdapter);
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
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
