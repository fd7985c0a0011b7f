/*
 * Shows picked media (images, video or audio) in a grid, followed by an add tile while fewer than
 * maxSelectNum items are held. Position medias.size() is the add tile (view type 1). Earlier
 * positions are media tiles (type 2), each with a delete button, a duration label and a thumbnail.
 * Deleting removes the item from the held list, redraws the grid and passes the list to the change
 * listener. Tapping the add tile calls the add listener, and tapping a media tile calls the item
 * listener if one was set before that row was bound.
 */
package com.selnerex.yuerushui_stu.mvp.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnerex.yuerushui_stu.R;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DateUtils;
import com.luck.picture.lib.tools.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import unnamed.OnMediaListChangeListener;

/**
 * 限制多少数量图片和视频的 GridImageAdapter
 */
public class GridImageAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    private OnAddClickListener addClickListener;
    /**
     * Held by reference: setMedias stores the caller's list itself, and the delete button removes
     * items from that same list.
     */
    private List<LocalMedia> medias = new ArrayList<>();
    private OnMediaListChangeListener listChangeListener;
    /**
     * Once medias reaches this size, the add tile is no longer counted as a row.
     */
    private int maxSelectNum = 9;
    protected OnItemClickListener onItemClickListener;
    public interface OnAddClickListener {
        void onAddClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public GridImageAdapter(Context context, OnAddClickListener addClickListener, int maxSelectNum) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.addClickListener = addClickListener;
        this.maxSelectNum = maxSelectNum;
    }

    public void setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    /**
     * Does not notify the RecyclerView, so the grid shows the new list only after the caller
     * refreshes it.
     */
    public void setMedias(List<LocalMedia> medias){
        this.medias = medias;
    }

    public void setMediasWithMax(List<LocalMedia> medias, int maxSelectNum){
        this.medias = medias;
        this.maxSelectNum = maxSelectNum;
    }

    public void setListChangeListener(OnMediaListChangeListener listChangeListener) {
        this.listChangeListener = listChangeListener;
    }

    @Override
    public int getItemCount() {
        // Example with maxSelectNum 9: four items give five rows, the last being the add tile;
        // nine items give nine rows and no add tile.
        if (medias.size() < maxSelectNum) {
            return medias.size() + 1;
        } else {
            return medias.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isAddPosition(position)) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Both view types inflate the same layout; bindViewHolder decides which parts of it show.
     */
    public GridImageAdapter.ViewHolder createHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.gv_filter_image, viewGroup, false);
        return new ViewHolder(view);
    }

    private boolean isAddPosition(int position) {
        // Both branches give medias.size(), so the add tile is the row just past the last item.
        // With nine of nine items that position lies outside getItemCount and is never bound.
        return position == (medias.size() == 0 ? 0 : medias.size());
    }

    public void bindViewHolder(final ViewHolder holder, int i) {
        if (getItemViewType(i) == 1) {
            // An empty list shows a label with no count. Otherwise the label shows the count
            // against the limit, for example 3/9.
            if (medias == null || medias.size() == 0) {
                holder.image.setImageResource(R.drawable.icon_add_picture_num);
                holder.numText.setVisibility(View.VISIBLE);
                holder.numText.setText("图片/视频");
            } else {
                holder.image.setImageResource(R.drawable.icon_add_picture_num);
                holder.numText.setVisibility(View.VISIBLE);
                holder.numText.setText(medias.size() + "/" + maxSelectNum);
            }
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addClickListener.onAddClick();
                }
            });
            // INVISIBLE hides the delete button on the add tile but keeps its space in the layout.
            holder.deleteButton.setVisibility(View.INVISIBLE);
        } else {
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than taken from i, because earlier
                    // deletions shift rows after binding. With NO_POSITION nothing is removed, but
                    // the listener is still called.
                    int index = holder.getAdapterPosition();
                    if (index != RecyclerView.NO_POSITION) {
                        medias.remove(index);
                        // A full redraw also refreshes the add tile, whose count and visibility
                        // depend on the list size.
                        notifyDataSetChanged();
                    }
                    if (listChangeListener != null) {
                        listChangeListener.onListChanged(medias);
                    }
                }
            });
            LocalMedia media = medias.get(i);
            int mimeType = media.getMimeType();
            String path = "";
            // A cropped but uncompressed item shows its crop, any compressed item shows the
            // compressed file, and everything else shows the original path.
            if (media.isCut() && !media.isCompressed()) {
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                path = media.getCompressPath();
            } else {
                path = media.getPath();
            }
            if (media.isCompressed()) {
                // Logs the compressed file size in whole kilobytes by integer division; for
                // example, 2,500 bytes logs as 2k.
                Log.i("compress image result:", new File(media.getCompressPath()).length() / 1024 + "k");
                Log.i("压缩地址::", media.getCompressPath());
            }

            Log.i("原图地址::", media.getPath());
            int pictureType = PictureMimeType.isPictureType(media.getPictureType());
            if (media.isCut()) {
                Log.i("裁剪地址::", media.getCutPath());
            }
            long duration = media.getDuration();
            // The duration label starts visible only when isPictureType returns 2; the audio
            // branch below shows it in every case.
            holder.durationText.setVisibility(pictureType == 2
                    ? View.VISIBLE
                    : View.GONE);
            // Audio items get the audio icon beside the duration, and all other items get the
            // video icon.
            if (mimeType == PictureMimeType.ofAudio()) {
                holder.durationText.setVisibility(View.VISIBLE);
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.picture_audio);
                StringUtils.modifyTextViewDrawable(holder.durationText, drawable, 0);
            } else {
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.video_icon);
                StringUtils.modifyTextViewDrawable(holder.durationText, drawable, 0);
            }
            holder.durationText.setText(DateUtils.timeParse(duration));
            // Audio items show a fixed placeholder image. Other items load the path chosen above
            // through Glide, with a colour placeholder and automatic disk caching, using the
            // holder's own context.
            if (mimeType == PictureMimeType.ofAudio()) {
                holder.image.setImageResource(R.drawable.audio_placeholder);
            } else {
                RequestOptions requestOptions = new RequestOptions();
                requestOptions = requestOptions.transform();
                requestOptions=requestOptions.placeholder(R.color.color_f6);
                requestOptions=requestOptions.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                Glide.with(holder.itemView.getContext()).load(path).apply(requestOptions).into(holder.image);
            }
            // The click listener is attached only if onItemClickListener is set when the row
            // binds; a listener set later reaches only rows bound after that.
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the current position at click time, so the index stays correct
                        // after deletions.
                        int adapterPosition = holder.getAdapterPosition();
                        onItemClickListener.onItemClick(adapterPosition, v);
                    }
                });
            }
        }
    }

    /**
     * Holds the four child views found by id in the grid tile layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        LinearLayout deleteButton;
        TextView durationText;
        TextView numText;


        public ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.fiv);
            deleteButton = (LinearLayout) itemView.findViewById(R.id.ll_del);
            durationText = (TextView) itemView.findViewById(R.id.tv_duration);
            numText = (TextView) itemView.findViewById(R.id.tv_show_num);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from createHolder, so the cast to this adapter's ViewHolder holds.
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is passed on, but createHolder inflates the same layout for both types.
        return createHolder(parent, viewType);
    }
}
