/*
 * Pager adapter with one tab that supplies a new BroadCircleFragment for each requested page. Each
 * setter stores its value and calls notifyDataSetChanged. Because getItemPosition answers
 * POSITION_NONE for every object, the pager drops its current fragments on each such call and asks
 * getItem for fresh ones.
 */
package com.belrotia.androidshenzan.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.belrotia.androidshenzan.ui.main.fragment.BroadCircleFragment;

public class BroadCircleFragmentPagerAdapter extends FragmentStatePagerAdapter {
	/**
	 * The length of this array is the tab count, so there is one page.
	 */
	private String[] tabTitles = { "综合" };

	private String searchText;


	private String cat_id;
	private int cate_type = 0;

	public BroadCircleFragmentPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment =new BroadCircleFragment();
		return BroadCircleFragment.newInstance();
	}

	@Override
	public int getCount() {
		return tabTitles.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return tabTitles[position];
	}

	public void setSearchText(String searchText) {
		this.searchText = searchText;
		notifyDataSetChanged();
	}

	public void setCatId(String cat_id) {
		this.cat_id = cat_id;
		notifyDataSetChanged();
	}

	public void setCateType(int cate_type) {
		this.cate_type = cate_type;
		notifyDataSetChanged();
	}
	
	@Override
	public int getItemPosition(Object object)     
	{
		return POSITION_NONE;
	}
}
