/*
 * A plain RecyclerView adapter for a feed of BeanExperence posts. Each row shows the poster's
 * avatar and name, which both open the child's home page, plus a relative time, optional text and
 * a nested media grid. The grid uses AdapterExperenceMedia. setExperences replaces the list and
 * refreshes every row. MyViewHolder binds its views with Butter Knife and sets a 4-column grid,
 * which onBindViewHolder overrides on every bind.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanExperence;
import com.selnerex.yuerushui_stu.mvp.ui.activity.otherhome.ActivityOtherHome;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import java.util.List;

import unnamed.CommonUtils;
import com.bumptech.glide.Glide;

/**
 * 育儿事件 适配器
 */
public class AdapterRecommendExperence extends RecyclerView.Adapter {

    /**
     * The backing list is kept by reference, not copied; it may be null, which getItemCount treats
     * as an empty list.
     */
    List<BeanExperence> mExperences;
    Context mContext;
    LayoutInflater mInflater;
    /**
     * Holds only the media adapter built by the most recent bind; each row's RecyclerView keeps
     * its own.
     */
    AdapterExperenceMedia mMediaAdapter;


    public AdapterRecommendExperence(Context context, List<BeanExperence> experences) {
        this.mContext = context;
        this.mExperences = experences;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the whole list and redraws every row, with no per-item change tracking.
     */
    public void setExperences(List<BeanExperence> experences) {
        mExperences = experences;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row view itself.
        View view = mInflater.inflate(R.layout.item_recommend_experence, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates MyViewHolder.
        MyViewHolder viewHolder = (MyViewHolder) holder;
        //事件发布人的头像
        Glide.with(mContext)
                .load(mExperences.get(position).photoUrl)
                .apply(CommonUtils.getRequestOptions())
                .into(viewHolder.mIvPerson);
        //跳转到宝宝的主页
        viewHolder.mIvPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at bind time, but the list is read again when the
                // tap happens.
                ActivityOtherHome.start(mContext, mExperences.get(position).childrenId);
            }
        });
        //跳转到宝宝的主页
        viewHolder.mTvPersonName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityOtherHome.start(mContext, mExperences.get(position).childrenId);
            }
        });
        viewHolder.mTvPersonName.setText(mExperences.get(position).childrenName);
        // createTime is used as epoch milliseconds and compared against the current clock to build
        // text relative to now.
        long timeMillis = mExperences.get(position).createTime;
        long now = System.currentTimeMillis();
        viewHolder.mTvTime.setText(CommonUtils.formatRelativeTime(now, timeMillis));
        // Null or empty text hides the expandable view; the text is still passed to it below.
        if (TextUtils.isEmpty(mExperences.get(position).perceptionContent)) {
            viewHolder.mEtv.setVisibility(View.GONE);
        } else {
            viewHolder.mEtv.setVisibility(View.VISIBLE);
        }
        viewHolder.mEtv.setText(mExperences.get(position).perceptionContent);
        int layoutId;
        GridLayoutManager gridLayoutManager;
        // Exactly one media URL uses the larger item layout in one column. A null list, an empty
        // list, or two or more URLs use the small layout in three columns. For example, 4 URLs
        // give 3 columns over two rows.
        if (mExperences.get(position).perceptionMediaUrl != null &&
                mExperences.get(position).perceptionMediaUrl.size() == 1) {
            layoutId = R.layout.item_experence_media_bigger;
            gridLayoutManager = new GridLayoutManager(mContext, 1);
        } else {
            layoutId = R.layout.item_experence_media;
            gridLayoutManager = new GridLayoutManager(mContext, 3);
        }
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        // Setting the layout manager on every bind overrides the 4-column default set in
        // MyViewHolder.
        viewHolder.mRecyclerViewMedia.setLayoutManager(gridLayoutManager);
        // A new media adapter is created for each bind, so rows share no media state; a null URL
        // list is passed through unchanged.
        mMediaAdapter = new AdapterExperenceMedia(mContext, mExperences.get(position).perceptionMediaUrl, layoutId);
        viewHolder.mRecyclerViewMedia.setAdapter(mMediaAdapter);
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows instead of a null dereference.
        return mExperences != null ? mExperences.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_person)
        RoundedImageView mIvPerson;
        @BindView(R.id.tv_personName)
        TextView mTvPersonName;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_content)
        ExpandableTextView mEtv;
        @BindView(R.id.recyclerView_media)
        RecyclerView mRecyclerViewMedia;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Must run before the next lines, which use mRecyclerViewMedia and expect it to be
            // filled in.
            ButterKnife.bind(this, itemView);
            // A 4-column default that onBindViewHolder always replaces with 1 or 3 columns.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(itemView.getContext(), 4);
            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            mRecyclerViewMedia.setLayoutManager(gridLayoutManager);
        }
    }
}
