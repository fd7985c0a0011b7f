/*
 * Binds a list of BeanDynamic posts to rows. Each row shows the poster's avatar, name, tag, time,
 * vote and comment counts, text, and a nested grid of media. onBindViewHolder reads each post by
 * position. Flags fixed in the constructor choose relative or absolute time and decide whether
 * avatar and name taps open the poster's home page. The showActions flag shows or hides the vote
 * and comment controls and the row taps. A vote tap only reports the post id and position to the
 * registered listener. toggleVote flips the voted flag and the count on the item itself and
 * rebinds that row.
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
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanDynamic;
import com.selnerex.yuerushui_stu.mvp.ui.activity.growing.ActivityGrowingItemDetails;
import com.selnerex.yuerushui_stu.mvp.ui.activity.otherhome.ActivityOtherHome;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonUtils;
import com.bumptech.glide.Glide;

/**
 * 成长动态列表 adapter
 */

public class AdapterGrowing extends RecyclerView.Adapter<AdapterGrowing.MyViewHolder> {
    Context context;
    LayoutInflater inflater;
    List<BeanDynamic> items;
    /**
     * Holds the media adapter built for the most recently bound row. Each bind replaces it with a
     * fresh instance for that row.
     */
    AdapterFindMedia mediaAdapter;
    GrowingPraiseListener praiseListener;
    /**
     * Fixed in the constructor. When true, publishTime is formatted with formatRelativeTime; when
     * false, with formatTime. Both are measured against the clock at bind time.
     */
    boolean useRelativeTime = false;
    /**
     * When true, taps on the avatar and the name open the poster's home page. When false, this
     * adapter sets no listener on them.
     */
    boolean profileClickable = false;
    /**
     * Read during each bind. The setter does not notify the list, so a change reaches rows on
     * screen only when they are next rebound.
     */
    boolean showActions = true;

    public interface GrowingPraiseListener {
        /**
         * Receives the post's dynamicId and the position it was bound at; that position is the one
         * toggleVote expects.
         */
        void onPraiseClick(long dynamicId, int position);
    }

    public AdapterGrowing(Context context, List<BeanDynamic> items, boolean useRelativeTime, boolean profileClickable) {
        super();
        this.context = context;
        this.items = items;
        this.useRelativeTime = useRelativeTime;
        this.profileClickable = profileClickable;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list reference rather than copying its contents, then redraws every row. A null
     * list shows zero rows through getItemCount.
     */
    public void setItems(List<BeanDynamic> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setShowActions(boolean showActions) {
        this.showActions = showActions;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row inflates the same layout; viewType is not consulted.
        View view = inflater.inflate(R.layout.item_find_growing, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        Glide.with(context)
                .load(items.get(position).childrenAvatarUrl)
                .apply(CommonUtils.avatarOptions())
                .into(holder.mIvPhoto);
        if (profileClickable) {
            holder.mIvPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityOtherHome.start(context, items.get(position).childrenId);
                }
            });

            holder.mTvPersonName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityOtherHome.start(context, items.get(position).childrenId);
                }
            });
        }
        // Each field below is read again from items at the bound position.
        holder.mTvPersonName.setText(items.get(position).childrenName);
        holder.mTvType.setText(items.get(position).dynamicTag);
        long publishTime = items.get(position).publishTime;
        long currentTimeMillis = System.currentTimeMillis();
        // The current time is passed first and the publish time second. The text is computed at
        // bind time and does not refresh while the row stays on screen.
        holder.mTvTime.setText(useRelativeTime ? CommonUtils.formatRelativeTime(currentTimeMillis, publishTime) : CommonUtils.formatTime(currentTimeMillis, publishTime));
        // Appending an empty string turns the count into text. A bare int passed to setText would
        // be looked up as a string resource id.
        holder.mTvPraise.setText(items.get(position).voteCount + "");
        holder.mTvMessage.setText(items.get(position).commentCount + "");
        // A voted post gets a red icon and red count; any other post gets grey. Both branches set
        // both views, so a recycled row never keeps the previous post's colours.
        if (items.get(position).voted) {
            holder.mIvPraise.setImageResource(R.drawable.icon_praise_red);
            holder.mTvPraise.setTextColor(context.getResources().getColor(R.color.colorPraiseRed));
        } else {
            holder.mIvPraise.setImageResource(R.drawable.icon_praise_grey);
            holder.mTvPraise.setTextColor(context.getResources().getColor(R.color.colorTvDefaultColor666));
        }
        // This listener is set on every bind, even when showActions hides the praise area. With no
        // listener registered, a tap does nothing.
        holder.mRlPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (praiseListener != null) {
                    praiseListener.onPraiseClick(items.get(position).dynamicId, position);
                }
            }
        });

        // With actions hidden, row and comment taps have their listeners cleared for this holder.
        if (showActions) {
            holder.mRlMessage.setVisibility(View.VISIBLE);
            holder.mRlPraise.setVisibility(View.VISIBLE);
        } else {
            holder.mRlMessage.setVisibility(View.GONE);
            holder.mRlPraise.setVisibility(View.GONE);
        }
        if (showActions) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityGrowingItemDetails.start(context, items.get(position), position);
                }
            });
            holder.mRlMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityGrowingItemDetails.start(context, items.get(position), position);
                }
            });
        } else {
            holder.itemView.setOnClickListener(null);
            holder.mRlMessage.setOnClickListener(null);
        }
        // Empty or null content hides the text view. setText still runs below, so a recycled row
        // never shows old text.
        if (TextUtils.isEmpty(items.get(position).dynamicContent)) {
            holder.mEtv.setVisibility(View.GONE);
        } else {
            holder.mEtv.setVisibility(View.VISIBLE);
        }
        holder.mEtv.setText(items.get(position).dynamicContent);
        // A null media list is replaced with an empty one on the item itself, so the size checks
        // and the media adapter always get a list. For example, a post with null media ends up
        // with size 0 and takes the three-column branch.
        if (items.get(position).dynamicMediaUrl == null) {
            items.get(position).dynamicMediaUrl = new ArrayList<>();
        }
        // one medium: single big column; four: 2x2 grid; otherwise three columns
        int layout;
        GridLayoutManager manager;
        if (items.get(position).dynamicMediaUrl != null && items.get(position).dynamicMediaUrl.size() == 1) {
            layout = R.layout.item_find_media_1_bigger;
            manager = new GridLayoutManager(context, 1);
        } else {
            if (items.get(position).dynamicMediaUrl.size() == 4) {
                layout = R.layout.item_find_media_2;
                manager = new GridLayoutManager(context, 2);
            } else {
                layout = R.layout.item_find_media_3;
                manager = new GridLayoutManager(context, 3);
            }
        }
        manager.setOrientation(GridLayoutManager.VERTICAL);
        // A new layout manager is set on each bind because the column count depends on this row's
        // media count. A recycled holder may have held a grid with another count.
        holder.mRecyclerViewMedia.setLayoutManager(manager);
        mediaAdapter = new AdapterFindMedia(context, items.get(position).dynamicMediaUrl, layout);
        holder.mRecyclerViewMedia.setAdapter(mediaAdapter);
        // Nested scrolling is turned off so the media grid does not scroll on its own inside the
        // outer list.
        holder.mRecyclerViewMedia.setNestedScrollingEnabled(false);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Flips voted and moves voteCount one step in the matching direction. For example, voted false
     * with 5 votes becomes voted true with 6, and a second call restores 5. Only the in-memory
     * item changes; notifyItemChanged rebinds the row so the icon, colour and count follow.
     */
    public void toggleVote(int position) {
        if (items.get(position).voted) {
            items.get(position).voted = false;
            items.get(position).voteCount--;
        } else {
            items.get(position).voted = true;
            items.get(position).voteCount++;
        }
        notifyItemChanged(position);
    }

    public void setPraiseListener(GrowingPraiseListener praiseListener) {
        this.praiseListener = praiseListener;
    }

    /**
     * ButterKnife.bind fills these fields from the row through
     * AdapterGrowing$MyViewHolder_ViewBinding. That class assigns them by name, so renaming a
     * field here means renaming it there too.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_photo)
        ImageView mIvPhoto;
        @BindView(R.id.tv_personName)
        TextView mTvPersonName;
        @BindView(R.id.tv_type)
        TextView mTvType;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_praise)
        TextView mTvPraise;
        @BindView(R.id.iv_praise)
        ImageView mIvPraise;
        @BindView(R.id.rl_praise)
        RelativeLayout mRlPraise;
        @BindView(R.id.tv_message)
        TextView mTvMessage;
        @BindView(R.id.rl_message)
        RelativeLayout mRlMessage;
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
