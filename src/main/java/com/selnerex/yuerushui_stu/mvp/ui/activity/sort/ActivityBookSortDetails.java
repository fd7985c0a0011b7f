/*
 * Shows one category's books as tabbed pages, one page per BeanSortDetails the presenter returns.
 * start() puts a BeanSortNew in the intent, and onCreate reads it back, fills the header title and
 * description, and installs an app-bar listener. It then asks the presenter for page 1 of nine
 * items for the bean's categoryId. The presenter answers through showLoading and setData. setData
 * turns each entry into a tab titled with its ageName and a FragmentBookSortDetails holding its
 * books and category, then wires the ViewPager and TabLayout together.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.sort;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.framework.frame.BaseActivity;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanSortDetails;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanSortNew;
import com.selnerex.yuerushui_stu.mvp.ui.adapter.AdapterViewPager;
import com.selnerex.yuerushui_stu.mvp.ui.fragment.sort.FragmentBookSortDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.SortDetailsContract;
import unnamed.SortDetailsPresenter;

public class ActivityBookSortDetails extends BaseActivity implements SortDetailsContract.View {

    @BindView(R.id.tv_explain)
    TextView mTvExplain;
    @BindView(R.id.tv_function_left)
    ImageView tvFunctionLeft;
    @BindView(R.id.tv_common_header_title)
    TextView mTvCommonHeaderTitle;
    @BindView(R.id.rl_header_root)
    RelativeLayout mRlHeaderRoot;
    @BindView(R.id.rl_bar)
    RelativeLayout mRlBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    SortDetailsContract.Presenter presenter;
    BeanSortNew sortBean;

    private AdapterViewPager pagerAdapter;
    private List<String> titles;
    private List<Fragment> fragments;

    /**
     * This is the tab selected after each rebuild. Nothing shown ever changes it from 0, so the
     * first tab always opens.
     */
    private int currentItem = 0;

    /**
     * Sent as "size" in the request. Only page 1 is ever requested here, so at most nine items are
     * asked for.
     */
    private int pageSize = 9;

    public static void start(Context context, BeanSortNew sortBean) {
        Intent intent = new Intent(context, ActivityBookSortDetails.class);
        // The bean travels as a Parcelable, and onCreate reads it under the same "key_bean" key,
        // so the two keys must stay equal.
        intent.putExtra("key_bean", sortBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_sort_details);
        ButterKnife.bind(this);
        sortBean = getIntent().getParcelableExtra("key_bean");
        initViews();
        initAppBarListener();

        // the presenter hands itself back through setPresenter
        new SortDetailsPresenter(this);
        // presenter is null until the constructor above calls setPresenter, so the request must
        // follow it.
        presenter.loadSortDetails(buildParams());
    }

    /**
     * Builds the request from categoryId, page fixed at 1, and pageSize. For example, it gives
     * {categoryId: bean's id, page: 1, size: 9}. sortBean must be non-null here.
     */
    private Map<String, Object> buildParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("categoryId", sortBean.categoryId);
        map.put("page", 1);
        map.put("size", pageSize);
        return map;
    }

    @OnClick(R.id.tv_function_left)
    public void onViewClicked() {
        finish();
    }

    private void initViews() {
        // When no bean arrived in the intent, the title and description fall back to empty text.
        mTvCommonHeaderTitle.setText(sortBean != null ? sortBean.categoryName : "");
        mTvExplain.setText(sortBean != null ? sortBean.description : "");

        // Both lists start empty and are reused and cleared by every successful setData.
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
    }

    private void initAppBarListener() {
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                float fraction = Float.valueOf(Math.abs(verticalOffset));
                float total = Float.valueOf(appBarLayout.getTotalScrollRange());
                float base = appBarLayout.getTotalScrollRange();
                int offset = Math.abs(verticalOffset);
                // Every offset change paints mRlBar opaque white (alpha, red, green and blue all
                // 255), so the bar colour is the same at any scroll position.
                int color = Color.argb(255, 255, 255, 255);
                mRlBar.setBackgroundColor(color);
            }
        });
    }

    @Override
    public void showLoading(boolean show) {
        showLoading2(show);
    }

    @Override
    public void setData(boolean isSuccess, List<BeanSortDetails> dataList, String message) {
        // Only a successful, non-empty result rebuilds the tabs. A failure or an empty list leaves
        // any pages already shown as they are.
        if (isSuccess && (dataList != null && dataList.size() > 0)) {
            // Clearing first makes a repeated result replace the tabs instead of appending to
            // them. It also keeps titles and fragments index-aligned, one title per fragment.
            titles.clear();
            fragments.clear();
            for (BeanSortDetails details : dataList) {
                titles.add(details.ageName);
                fragments.add(FragmentBookSortDetails.newInstance(details.books, details.category));
            }

            // A new adapter is built on every rebuild from the freshly filled lists.
            pagerAdapter = new AdapterViewPager(getSupportFragmentManager(), fragments, titles);
            mViewPager.setAdapter(pagerAdapter);
            // This runs after setAdapter so the tabs are created from the adapter's page titles.
            mTabLayout.setupWithViewPager(mViewPager);
            // The limit equals the page count, so every page stays alive. For example, with 4 age
            // groups the limit is 4, which covers all pages from any position.
            mViewPager.setOffscreenPageLimit(fragments.size());
            mViewPager.setCurrentItem(currentItem);
        }
    }

    @Override
    public void setPresenter(SortDetailsContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
