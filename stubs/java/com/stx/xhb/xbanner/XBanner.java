/*
 * Stand-in for com.stx.xhb.xbanner.XBanner (not served by Maven Central): a pager of banner
 * images. setData gives the models; each page is an ImageView that the XBannerAdapter fills for
 * its model, and a click on it calls the OnItemClickListener with that model and position.
 */
package com.stx.xhb.xbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one full-size CENTER_CROP ImageView page per model, and each setData builds a new pager
 * adapter so a new list shows at once; the loader and click listener are read only when a page is
 * built or clicked. Unlike XBanner, this stub draws no captions, indicators, auto-play or looping,
 * and tips only become each page's content description.
 */
public class XBanner extends FrameLayout {

    private final ViewPager pager;
    private final List<Object> models = new ArrayList<>();
    private List<String> tips;
    private XBannerAdapter bannerAdapter;
    private OnItemClickListener onItemClickListener;

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.setAdapter(new Pages());
    }

    /** models: one per page; tips: an optional caption per page. */
    public void setData(List<?> models, List<String> tips) {
        this.models.clear();
        if (models != null) {
            this.models.addAll(models);
        }
        this.tips = tips;
        pager.setAdapter(new Pages());
    }

    public void loadImage(XBannerAdapter adapter) {
        this.bannerAdapter = adapter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    private class Pages extends PagerAdapter {

        @Override
        public int getCount() {
            return models.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            final Object model = models.get(position);
            if (tips != null && position < tips.size()) {
                image.setContentDescription(tips.get(position));
            }
            if (bannerAdapter != null) {
                bannerAdapter.loadBanner(XBanner.this, model, image, position);
            }
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(XBanner.this, model, image, position);
                    }
                }
            });
            container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
