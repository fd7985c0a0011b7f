/*
 * Sectioned RecyclerView adapter over a list of BeanBookInner. Each section has a header with its
 * query title and an icon, one body row per entry in the section's list, and a footer. The footer
 * is inflated from item_footer and nothing is bound to it. The overridden hooks supply the counts
 * and create and bind the holders. Body rows treat each entry as a BeanBook and show its name,
 * view count and cover. A tap opens ActivityBookDetailsNew with that entry's book id.
 */
package com.selnerex.yuerushui_stu.mvp.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanBook;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanBookInner;
import com.selnerex.yuerushui_stu.mvp.ui.activity.bookdetails.ActivityBookDetailsNew;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import com.bumptech.glide.Glide;

public class AdapterBookSecondLevel extends SectionedRecyclerViewAdapter {

    /**
     * May be null, which gives zero sections. Each section's getList() must be non-null, because
     * getSectionItemCount reads its size.
     */
    List<BeanBookInner> sections;
    Context context;
    LayoutInflater inflater;

    public AdapterBookSecondLevel(Context context, List<BeanBookInner> sections) {
        this.context = context;
        this.sections = sections;
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected int getSectionCount() {
        return sections != null ? sections.size() : 0;
    }

    @Override
    protected int getSectionItemCount(int section) {
        // A section with an empty list yields no body rows. It still gets its header and its
        // footer.
        return sections.get(section).getList().size();
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int section, int position) {
        bindBodyHolder((BodyHolder) holder, section, position);
    }

    @Override
    protected void bindFooterViewHolder(RecyclerView.ViewHolder holder, int section) {

    }

    @Override
    protected boolean hasFooterInSection(int section) {
        // Every section gets a footer, whatever its index or size.
        return true;
    }

    @Override
    protected void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int section) {
        bindHeaderHolder((HeaderHolder) holder, section);
    }

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        return createHeaderHolder(parent, viewType);
    }

    @Override
    protected RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_footer, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough for a
        // footer that binds nothing.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return createBodyHolder(parent, viewType);
    }

    protected HeaderHolder createHeaderHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_bookindex_header, parent, false);
        return new HeaderHolder(view);
    }

    protected BodyHolder createBodyHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_bookindex_body, parent, false);
        return new BodyHolder(view);
    }

    protected void bindHeaderHolder(HeaderHolder holder, int section) {
        holder.mIvTitle.setText(sections.get(section).getQueryTitle());
        // Only the second section (index 1) gets icon_new_recommend. Every other section gets
        // mLayoutIcon back. A holder that showed section 1 and is rebound for section 0 or 2
        // therefore regains the layout's own icon.
        if (section == 1) {
            holder.mImageIcon.setImageResource(R.drawable.icon_new_recommend);
        } else {
            holder.mImageIcon.setImageDrawable(holder.mLayoutIcon);
        }
        holder.mTvHotRankingSeekToMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    protected void bindBodyHolder(BodyHolder holder, final int section, final int position) {
        // Each list entry is cast to BeanBook, so an entry of another type throws
        // ClassCastException here.
        holder.mTvBookName.setText(((BeanBook) sections.get(section).getList().get(position)).getBookName());
        // The view count is joined with "人查看", so a count of 5 shows "5人查看".
        holder.mTvBookLookNum.setText(((BeanBook) sections.get(section).getList().get(position)).getBookClickMount() + "人查看");
        // The cover loads with no request options, unlike AdapterBookLibraryNew, which applies
        // CommonUtils.defaultOptions().
        Glide.with(context).load(((BeanBook) sections.get(section).getList().get(position)).getBookCoverPicUrl()).into(holder.mIvBookIcon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up the entry again at click time, using the section and position captured
                // when the row was bound.
                ActivityBookDetailsNew.startBookDetails(context, ((BeanBook) sections.get(section).getList().get(position)).getBookId());
            }
        });
    }

    class HeaderHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_icon)
        ImageView mImageIcon;
        @BindView(R.id.tvTitle)
        TextView mIvTitle;
        @BindView(R.id.tv_hotRanking_seekTo_more)
        TextView mTvHotRankingSeekToMore;
        /**
         * The drawable the layout gives image_icon, saved before any binding changes it. It lets
         * non-first-index sections restore the default icon.
         */
        Drawable mLayoutIcon;

        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Must follow ButterKnife.bind; before that call, mImageIcon is still null.
            mLayoutIcon = mImageIcon.getDrawable();
        }
    }

    class BodyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivBookIcon)
        RoundedImageView mIvBookIcon;
        @BindView(R.id.tvBookName)
        TextView mTvBookName;
        @BindView(R.id.tvBookLookNum)
        TextView mTvBookLookNum;

        public BodyHolder(View itemView) {
            super(itemView);
            // Fills the cover, name and view-count fields that bindBodyHolder writes to.
            ButterKnife.bind(this, itemView);
        }
    }
}
