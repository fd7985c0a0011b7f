/*
 * Binds each BeanDailyRecommend to a fixed row layout, showing its title, description and image.
 * Tapping the row opens a web view page for the item. The framework base class calls convert once
 * per row, and the click handler builds the page address from the server URL and the item's link
 * path.
 */
package com.selnerex.yuerushui_stu.mvp.ui.adapter;

import unnamed.AppEnvironment;
import android.content.Context;

import com.teldero.framework.frame.adapter.CommonRecycleNoEmptyViewAdapter;
import com.teldero.framework.frame.adapter.CommonViewHolder;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanDailyRecommend;
import com.selnerex.yuerushui_stu.mvp.ui.activity.webview.ActivityCommonWebView;

import java.util.List;

/**
 * 线上家长课堂
 */

public class AdapterPatriarchClassroom extends CommonRecycleNoEmptyViewAdapter<BeanDailyRecommend> {

    /**
     * The layoutId argument is ignored; the row layout is always item_book_patriarch_classroom.
     */
    public AdapterPatriarchClassroom(Context context, List<BeanDailyRecommend> data, int layoutId) {
        super(context, data, R.layout.item_book_patriarch_classroom);
    }

    @Override
    public void convert(CommonViewHolder holder, final BeanDailyRecommend item) {
        // A null item is skipped entirely, so a recycled view keeps its previous text, image and
        // listener.
        if (item != null) {
            holder
                    .setText(R.id.tv_bookName, item.title)
                    .setText(R.id.tv_bookContent, item.description);
            holder.loadImage(mContext, R.id.riv_icon, item.displayUrl);
            holder.setOnItemClickListener(new CommonViewHolder.OnItemClickListener() {
                @Override
                public void onItemClick(int pos) {
                    // The address is serverUrl, then a slash, then linkUrl, joined as plain text
                    // with no check on either part.
                    ActivityCommonWebView.start(mContext, AppEnvironment.serverUrl + "/" + item.linkUrl, item.title);
                }

                @Override
                public void onItemLongClick(int pos) {

                }
            });

        }


    }
}
