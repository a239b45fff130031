/*
 * Shows two brand tabs, all cooperating brands and followed brands, in a swipeable pager.
 * onCreateView inflates the layout and binds the tab layout and pager. initViews then creates both
 * child fragments and a pager adapter over them, and setupWithViewPager builds the tabs from the
 * adapter's page titles. onDestroyView releases the bindings, and a recreated view builds new
 * fragment instances and a new adapter.
 */
package com.belrotia.androidshenzan.ui.main.goods;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.ui.main.fragment.FragmentCoopBrand;
import com.belrotia.androidshenzan.ui.main.fragment.FragmentFollowBrand;

import java.util.ArrayList;
import java.util.List;

public class BrandFragment extends Fragment {
    private static final int UPTATE_VIEWPAGER = 0;
    @BindView(R.id.brand_tab_layout)
    protected TabLayout tabLayout;
    @BindView(R.id.brand_viewpager)
    protected ViewPager viewPager;

    private List<Fragment> list_Fragment;
    private FragmentCoopBrand coopBrand;
    private FragmentFollowBrand followBrand;

    private Unbinder unbinder;

    /**
     * Its length sets the page count, and its order must match list_Fragment: index 0 is coopBrand
     * and index 1 is followBrand.
     */
    private String[] mTitle = new String[]{"所有合作品牌", "我关注的品牌"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.tab_brand, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        initViews();

        return rootView;
    }

    private void initViews() {
        coopBrand = new FragmentCoopBrand();
        followBrand = new FragmentFollowBrand();
        list_Fragment = new ArrayList<>();
        list_Fragment.add(coopBrand);
        list_Fragment.add(followBrand);
        // The child fragment manager keeps the pages nested inside this fragment.
        // FragmentPagerAdapter calls getItem only when no fragment for that position is already
        // attached, so an existing page may be reused instead of the instances made here.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return list_Fragment.get(position);
            }

            @Override
            public int getCount() {
                // The count comes from the titles (2), not from the list, so both must keep the
                // same size or getItem throws.
                return mTitle.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitle[position];
            }
        });

        // Must run after setAdapter so the tabs are created from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView and clears tabLayout and viewPager.
        unbinder.unbind();
    }
}
