/*
 * Hosts a tab bar over a pager that holds a single course planning page. initView binds the views,
 * and initTabs builds the page and title lists, attaches them to the pager through
 * AdapterViewPager and links the tabs to the pager. Once the tab bar is laid out, setTabMargins
 * reaches the TabLayout's private tab strip by reflection and gives every tab an equal width with
 * fixed side margins.
 */
package com.selnerex.yuerushui_stu.mvp.ui.fragment.home;

import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teldero.framework.frame.BaseFragment;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.ui.adapter.AdapterViewPager;
import com.selnerex.yuerushui_stu.mvp.ui.fragment.bookshelf.FragmentCurriculmPlanning;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class FragmentHomeCurriculm extends BaseFragment {
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    private List<String> titles;
    private List<Fragment> fragments;
    private AdapterViewPager adapter;
    Unbinder unbinder;

    /**
     * Page selected at startup; with one page, 0 is the only valid index.
     */
    private int currentItem = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_curriculm;
    }

    @Override
    protected void initView(View root) {
        unbinder = ButterKnife.bind(this, root);

        initTabs();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
    }

    private void initTabs() {
        titles = new ArrayList<>();
        titles.add("课程规划");

        fragments = new ArrayList<>();
        fragments.add(new FragmentCurriculmPlanning());

        // The child fragment manager is used, so the child fragment is tied to this fragment's
        // lifecycle.
        adapter = new AdapterViewPager(getChildFragmentManager(), fragments, titles);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setCurrentItem(currentItem);

        // Posted so it runs after setupWithViewPager has put the tab views into the strip.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                //默认初始化tablayout就是宽度填充屏幕,调用下面函数来设置tab两边距离
                setTabMargins(mTabLayout, 40, 40);
            }
        });
    }

    public void setTabMargins(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            // Reads the support TabLayout's private field by this exact name, so it depends on
            // that TabLayout's internal layout.
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);

        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts dp to pixels with the system display metrics and truncates the result: 40 dp at
        // density 2.0 gives 80 px, and at 1.5 gives 60 px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());


        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Zero width with weight 1 splits the strip evenly across the tabs, and each tab's
            // margins are then taken out of its share.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }
}
