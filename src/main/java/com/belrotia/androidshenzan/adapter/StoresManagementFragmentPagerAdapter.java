/*
 * Feeds the goods-management tab pages to a ViewPager: the page count comes from the fragment
 * list, and the tab titles come from a fixed two-entry array.
 */
package com.belrotia.androidshenzan.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 商品管理：单品、品牌
 */
public class StoresManagementFragmentPagerAdapter extends FragmentPagerAdapter {
    private String tabTitles[] = new String[]{"单品", "品牌"};
    private List<Fragment> fragments;

    public StoresManagementFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Only positions 0 and 1 have titles, so the fragment list is expected to hold these two
        // pages in title order.
        return tabTitles[position];
    }
}
