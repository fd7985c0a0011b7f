/*
 * Full-screen pager over a list of image addresses passed in through the intent, opened at a given
 * index. onCreate reads the list and the start index, then bindViews fills the title, attaches the
 * adapter and keeps the "n/total" title in step with the selected page. The inner adapter creates
 * one zoomable image page per address and loads it through Glide.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.preview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.framework.frame.BaseActivity;
import com.selnerex.yuerushui_stu.R;
import com.luck.picture.lib.photoview.PhotoView;
import com.luck.picture.lib.widget.PreviewViewPager;

import java.util.ArrayList;

import unnamed.CommonUtils;
import com.bumptech.glide.Glide;

public class ActivityPicturePreview extends BaseActivity{

    @BindView(R.id.left_back)
    ImageButton leftBack;
    @BindView(R.id.picture_title)
    TextView mPictureTitle;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.preview_pager)
    PreviewViewPager mPreviewPager;
    /**
     * Replaced in onCreate by the list from the intent extra.
     */
    ArrayList<String> pictureList = new ArrayList<>();
    SimpleFragmentAdapter adapter;
    /**
     * Zero-based index of the picture shown first.
     */
    private int position = 0;

    /**
     * The extras are read back in onCreate under the same keys; position is zero-based.
     */
    public static void start(Context context, ArrayList<String> imgs, int position) {
        Intent intent = new Intent(context, ActivityPicturePreview.class);
        intent.putStringArrayListExtra("key_list", imgs);
        intent.putExtra("key_position", position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_preview);
        ButterKnife.bind(this);
        // Both extras must be read after binding and before bindViews, which uses them.
        pictureList = getIntent().getStringArrayListExtra("key_list");
        position = getIntent().getIntExtra("key_position", 0);
        bindViews();
    }

    @OnClick(R.id.left_back)
    public void onViewClicked(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.left_back:
                finish();
                break;
        }
    }

    private void bindViews() {
        // The title is one-based. The int addition runs before the string join, so position 2 of 5
        // items shows "3/5", not "21/5".
        mPictureTitle.setText(position + 1 + "/" + pictureList.size());
        adapter = new SimpleFragmentAdapter(pictureList, context);
        mPreviewPager.setAdapter(adapter);
        // The jump happens after the adapter is set, so the index refers to the adapter's pages.
        mPreviewPager.setCurrentItem(position);
        mPreviewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mPictureTitle.setText(position + 1 + "/" + pictureList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Pager adapter whose page keys are the page views themselves.
     */
    public class SimpleFragmentAdapter extends PagerAdapter {
        ArrayList<String> pictures;
        Context context;
        private LayoutInflater inflater;

        public SimpleFragmentAdapter(ArrayList<String> pictures, Context context) {
            this.pictures = pictures;
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // A null list gives zero pages.
            return pictures != null ? pictures.size() : 0;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the view that instantiateItem returned for this position.
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflated without attaching, then added by hand below; the returned view doubles as
            // the page key.
            View contentView = inflater.inflate(R.layout.picture_image_preview_2, container, false);
            PhotoView imageView = (PhotoView) contentView.findViewById(R.id.preview_image);

            Glide.with(context)
                    .load(pictures.get(position))
                    .apply(CommonUtils.getDefaultImageOptions())
                    .into(imageView);
            // Index 0 puts the new page first among the container's children.
            container.addView(contentView, 0);
            return contentView;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // An identity check is enough because instantiateItem returns the page view as its
            // key.
            return view == object;
        }
    }
}
