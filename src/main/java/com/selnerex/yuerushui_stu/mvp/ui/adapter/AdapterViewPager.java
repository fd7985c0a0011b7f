/*
 * Gives a pager fragments and tab titles, looked up by position in two lists passed to the
 * constructor. The page count comes from the fragment list alone, so the title list needs an entry
 * for each fragment index. A null fragment list gives zero pages.
 */
package com.selnerex.yuerushui_stu.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class AdapterViewPager extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    public AdapterViewPager(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
