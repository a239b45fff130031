/*
 * Builds a two-page ViewPager holding FragmentCoopBrand and FragmentFollowBrand, titled from
 * mTitle and linked to the TabLayout, with views bound in onCreateView and released in
 * onDestroyView.
 */
package com.belrotia.androidshenzan.ui.main;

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
import com.belrotia.androidshenzan.fragment.FragmentCoopBrand;
import com.belrotia.androidshenzan.fragment.FragmentFollowBrand;

import java.util.ArrayList;
import java.util.List;

public class BrandFragment extends Fragment {

    @BindView(R.id.brand_viewpager)
    protected ViewPager viewPager;
    @BindView(R.id.brand_tab_layout)
    protected TabLayout tabLayout;

    private String[] mTitle={"所有合作品牌","我关注的品牌"};
    private Unbinder unbinder;
    private FragmentCoopBrand coopBrand;
    private FragmentFollowBrand followBrand;
    private List<Fragment> list_Fragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.tab_brand,container,false);
        // Binding must happen before initViews, which uses viewPager and tabLayout.
        unbinder= ButterKnife.bind(this,view);
        initViews();
        return view;
    }

    private void initViews() {
        coopBrand=new FragmentCoopBrand();
        followBrand=new FragmentFollowBrand();
        list_Fragment=new ArrayList<>();
        list_Fragment.add(coopBrand);
        list_Fragment.add(followBrand);
        // The child fragment manager is used because the pages are fragments nested inside this
        // fragment.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 gives coopBrand and position 1 gives followBrand. A third title
                // without a third fragment would make this get throw.
                return list_Fragment.get(position);
            }

            @Override
            public int getCount() {
                return mTitle.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitle[position];
            }
        });
        // Called after the adapter is set, so the tabs are created from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    private static final int UPTATE_VIEWPAGER=0;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released here rather than in onDestroy, since the fragment can outlive its view and the
        // bound fields are set back to null.
        unbinder.unbind();
    }
}
