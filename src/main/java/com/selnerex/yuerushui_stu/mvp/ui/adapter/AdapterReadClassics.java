/*
 * Shows each BeanDocumentaryFilm's guide name and first-frame image in the row layout given by the
 * caller. Tapping a row starts the video preview screen with that film's video URL.
 */
package com.selnerex.yuerushui_stu.mvp.ui.adapter;

import android.content.Context;

import com.teldero.framework.frame.adapter.CommonRecycleNoEmptyViewAdapter;
import com.teldero.framework.frame.adapter.CommonViewHolder;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanDocumentaryFilm;
import com.selnerex.yuerushui_stu.mvp.ui.activity.preview.ActivityVideoPreview;

import java.util.List;

public class AdapterReadClassics extends CommonRecycleNoEmptyViewAdapter<BeanDocumentaryFilm> {

    public AdapterReadClassics(Context context, List<BeanDocumentaryFilm> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(CommonViewHolder holder, final BeanDocumentaryFilm bean) {
        // A null bean leaves the text and image unchanged, but it still gets a click listener.
        if (bean != null) {
            holder.setText(R.id.tvTitle, bean.guideName);
            holder.loadImage(mContext, R.id.ivBackground, bean.firstFrameUrl);
        }
        holder.setOnItemClickListener(new CommonViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // This reads the bean captured when the row was bound, not the row at pos. Each
                // rebind of a recycled holder installs a new listener tied to the new bean.
                ActivityVideoPreview.start(mContext, bean.videoUrl);
            }

            @Override
            public void onItemLongClick(int pos) {

            }
        });
    }
}
