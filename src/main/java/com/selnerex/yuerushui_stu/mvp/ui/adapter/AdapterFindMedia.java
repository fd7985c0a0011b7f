/*
 * Shows a list of media items, each loaded as an image with Glide, and overlays a mask and a play
 * icon on videos. A tap on a video (type 2) opens the video preview for that url. A tap on any
 * other item opens the picture preview with the urls of all items, starting at the tapped index.
 * Each holder inflates the caller's layoutId, and ButterKnife binds its three views.
 */
package com.selnerex.yuerushui_stu.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanMedia;
import com.selnerex.yuerushui_stu.mvp.ui.activity.preview.ActivityPicturePreview;
import com.selnerex.yuerushui_stu.mvp.ui.activity.preview.ActivityVideoPreview;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonUtils;
import com.bumptech.glide.Glide;

public class AdapterFindMedia extends RecyclerView.Adapter{

    List<BeanMedia> medias;
    Context context;
    LayoutInflater inflater;
    int layoutId;
    int pictureStyle;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast is valid because onCreateViewHolder creates only MyViewHolder.
        bindItemViewHolder((MyViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return createItemViewHolder(viewGroup,viewType);
    }

    public AdapterFindMedia(Context context, List<BeanMedia> medias, int layoutId) {
        this.context = context;
        this.medias = medias;
        this.inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        pictureStyle = R.style.picture_default_style;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the default view type, so the one holder class serves them all.
        return super.getItemViewType(position);
    }

    @NonNull
    public MyViewHolder createItemViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(this.layoutId, viewGroup, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    public void bindItemViewHolder(@NonNull MyViewHolder holder, int position) {
        // The load is repeated on each bind, so a recycled holder switches to the new item's
        // image.
        Glide.with(this.context).load(this.medias.get(position).url).apply(CommonUtils.getImageOptions()).into(holder.mIvMedia);
        holder.mIvMedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // type 2 is a video, anything else is a picture
                if (medias.get(position).type == 2){
                    ActivityVideoPreview.start(context,medias.get(position).url);
                }else {
                    // Every url goes into the list, videos included, and position indexes that
                    // full list; with items [video, picture], a tap on index 1 opens the preview
                    // on the second url.
                    ArrayList<String> images = new ArrayList<>();
                    for (BeanMedia info:   medias) {
                        images.add(info.url);
                    }
                    ActivityPicturePreview.start(context,images,position);
                }
            }
        });
        // Both branches set visibility so that a recycled holder does not keep the video markers
        // of an earlier item.
        if (medias.get(position).type == 2){
            holder.mIvMaskLayer.setVisibility(View.VISIBLE);
            holder.mIvVideoPlay.setVisibility(View.VISIBLE);
        }else {
            holder.mIvMaskLayer.setVisibility(View.GONE);
            holder.mIvVideoPlay.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return this.medias != null ? this.medias.size() : 0;
    }

    /**
     * ButterKnife.bind in the constructor fills the annotated fields, which bindItemViewHolder
     * relies on.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_media)
        RoundedImageView mIvMedia;
        @BindView(R.id.iv_mask_layer)
        RoundedImageView mIvMaskLayer;
        @BindView(R.id.iv_video_play)
        ImageView mIvVideoPlay;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
