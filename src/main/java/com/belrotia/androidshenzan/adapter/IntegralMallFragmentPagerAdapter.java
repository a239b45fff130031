/*
 * Supplies the pages of a tabbed mall pager: one IntegralMallFragment per sort tab, or a single
 * page when cate_type is 4. Fragments are cached in a list indexed by page position, and getItem
 * reuses and refreshes them. The setters for search text, category id and category type push the
 * new filter to every cached fragment. Because getItemPosition always returns POSITION_NONE, they
 * then make the pager rebuild all its pages.
 */
package com.belrotia.androidshenzan.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.belrotia.androidshenzan.ui.main.fragment.IntegralMallFragment;

import java.util.ArrayList;

public class IntegralMallFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private String[] tabTitles = new String[]{"综合", "人气↓", "销量", "价格↓"};
    private String searchText;
    private String cat_id;
    private int cate_type = 0;
    private int sort;

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }

    public IntegralMallFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Index in this list matches page position, which getItem relies on.
     */
    ArrayList<IntegralMallFragment> fragments = new ArrayList<>();

    @Override
    public Fragment getItem(int position) {
        IntegralMallFragment fragment = null;
        if (position < fragments.size()) {
            fragment = fragments.get(position);
            if (fragment != null)
                fragment.FlashDate();
        } else {
            // Fills any gap before position so that indexes stay aligned; e.g. an empty cache
            // asked for page 2 creates pages 0 and 1 here, then page 2 below.
            for (int i = fragments.size(); i < position; i++) {
                fragments.add(IntegralMallFragment.newInstance(i, searchText, cat_id, cate_type, sort));
            }
        }
        if (fragment != null) {
            return fragment;
        }
        fragment = IntegralMallFragment.newInstance(position, searchText, cat_id, cate_type, sort);
        fragments.add(fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return this.cate_type == 4 ? 1 : tabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
        notifyData();
    }

    public void setCatId(String catId) {
        this.cat_id = catId;
        notifyData();
    }

    public void setCateType(int cate_type) {
        this.cate_type = cate_type;
        notifyData();
    }

    /**
     * Unlike the other setters this one does not notify, and notifyData does not pass sort on, so
     * the value only reaches fragments created afterwards.
     */
    public void setSort(int sort) {
        this.sort = sort;
    }

    public void notifyData() {
        for (IntegralMallFragment fragment : fragments) {
            fragment.setDate(searchText, cat_id, cate_type);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
