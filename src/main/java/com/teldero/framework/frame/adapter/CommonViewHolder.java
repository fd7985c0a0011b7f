package com.teldero.framework.frame.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import unnamed.CommonUtils;

/**
 * Row holder of the common adapters: finds the row's views by id once and caches them, fills
 * texts and images by id, and reports taps on the whole row with the row's adapter position.
 */
public class CommonViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public CommonViewHolder(View itemView, int viewType) {
        super(itemView);
    }

    /**
     * Returns the view with that id inside the row, or null when the row has none.
     */
    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public CommonViewHolder setText(int viewId, CharSequence text) {
        TextView textView = (TextView) getView(viewId);
        textView.setText(text);
        return this;
    }

    /**
     * Loads the url into the ImageView with the default placeholder and error image.
     */
    public CommonViewHolder setImage(Context context, int viewId, String url) {
        ImageView imageView = (ImageView) getView(viewId);
        Glide.with(context).load(url).apply(CommonUtils.getDefaultImageOptions()).into(imageView);
        return this;
    }

    /**
     * Loads the url with the given drawable as placeholder and error image, so an empty url
     * shows that drawable.
     */
    public CommonViewHolder setImage(Context context, int viewId, String url, int defaultResId) {
        ImageView imageView = (ImageView) getView(viewId);
        RequestOptions options = new RequestOptions().placeholder(defaultResId).error(defaultResId);
        Glide.with(context).load(url).apply(options).into(imageView);
        return this;
    }

    public CommonViewHolder setImageUrl(Context context, int viewId, String url) {
        return setImage(context, viewId, url);
    }

    public CommonViewHolder loadImage(Context context, int viewId, String url) {
        return setImage(context, viewId, url);
    }

    public CommonViewHolder loadImage(Context context, int viewId, String url, int defaultResId) {
        return setImage(context, viewId, url, defaultResId);
    }

    /**
     * Taps and long presses on the row call the listener with the row's current adapter
     * position; a long press is consumed.
     */
    public void setOnItemClickListener(final OnItemClickListener listener) {
        if (listener == null) {
            itemView.setOnClickListener(null);
            itemView.setOnLongClickListener(null);
            return;
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(getAdapterPosition());
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onItemLongClick(getAdapterPosition());
                return true;
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int position);

        void onItemLongClick(int position);
    }
}
