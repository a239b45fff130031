/*
 * Pages through five order tabs, one OrderPagerFragment per tab, with titles from a fixed array
 * whose length sets the page count. getItem caches the fragments it creates in a list indexed by
 * position, so the same tab always gets the same instance.
 */
package com.belrotia.androidshenzan.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.belrotia.androidshenzan.ui.main.fragment.OrderPagerFragment;

import java.util.ArrayList;

/**
 * 会员中心订单列表适配器
 */
public class OrderFragmentPagerAdapter extends FragmentPagerAdapter {
    private String tabTitles[] = new String[]{"全部", "待付款", "待发货", "已发货", "已完成"};
    private Context context;
    ArrayList<OrderPagerFragment> fragments = new ArrayList<>();

    public OrderFragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        OrderPagerFragment fragment = null;
        if (position < fragments.size()) {
            fragment = fragments.get(position);
        }else {
            // Fills any gap below the requested position so that list index keeps matching
            // position. For example, with an empty cache, getItem(2) adds fragments 0 and 1 here
            // and then creates fragment 2 below.
            for (int i = fragments.size(); i < position; i++) {
                fragments.add(OrderPagerFragment.newInstance(i));
            }
        }
        if (fragment == null) {
            fragment = OrderPagerFragment.newInstance(position);
            fragments.add(fragment);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Generate title based on item position
        return tabTitles[position];
    }
}
