/*
 * Lists lecture items taken from BeanBook, showing each book's name over its cover image; tapping
 * any row opens the video preview screen.
 */
package com.selnerex.yuerushui_stu.mvp.ui.adapter;

import android.content.Context;

import com.teldero.framework.frame.adapter.CommonRecycleNoEmptyViewAdapter;
import com.teldero.framework.frame.adapter.CommonViewHolder;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanBook;
import com.selnerex.yuerushui_stu.mvp.ui.activity.preview.ActivityVideoPreview;

import java.util.List;

/***
 *
 *  名师讲堂适配器
 *
 */
public class AdapterFamousLectureHall extends CommonRecycleNoEmptyViewAdapter<BeanBook> {
    public AdapterFamousLectureHall(Context context, List<BeanBook> list, int layoutId) {
        // The caller's layoutId is passed straight to the base adapter for inflation.
        super(context, list, layoutId);
    }

    @Override
    public void convert(CommonViewHolder commonViewHolder, final BeanBook bean) {

        // A null bean leaves the title and image as a reused holder had them, but the click
        // listener below is still attached.
        if (null != bean) {
            commonViewHolder.setText(R.id.tvTitle, bean.getBookName());
            commonViewHolder.setImage(mContext, R.id.ivBackground, bean.getBookCoverUrl());
        }
        commonViewHolder.setOnItemClickListener(new CommonViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
            ActivityVideoPreview.start(mContext,"https://media.example/%E8%A1%8C%E6%98%9F%E5%9C%B0%E7%90%83.%E7%AC%AC%E4%BA%8C%E5%AD%A3.%E8%8D%89%E5%8E%9F.mp4");
            }

            @Override
            public void onItemLongClick(int i) {

            }
        });

    }
}
