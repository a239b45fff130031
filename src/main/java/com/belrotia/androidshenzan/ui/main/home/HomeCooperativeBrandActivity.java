/*
 * Shows cooperative brands in a ViewPager with a single page, a FragmentCoopBrand. onCreate sets
 * the layout, binds the tab layout and pager, and calls initView. initView sets the title and
 * installs a FragmentPagerAdapter that serves pages from list_Fragment, taking the page count and
 * tab titles from mTitle.
 */
package com.belrotia.androidshenzan.ui.main.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.ui.main.fragment.FragmentCoopBrand;
import com.belrotia.androidshenzan.ui.main.fragment.FragmentFollowBrand;
import com.belrotia.androidshenzan.ui.main.ui_util.NewBaseBarActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeCooperativeBrandActivity extends NewBaseBarActivity {
    protected Unbinder unbinder;

    private FragmentCoopBrand coopBrand;
    private FragmentFollowBrand followBrand;
    private static final int UPTATE_VIEWPAGER = 0;
    private List<Fragment> list_Fragment;
    /**
     * Its length is the pager's page count, so list_Fragment needs one fragment for each title. A
     * second title without a second fragment would make getItem throw IndexOutOfBoundsException.
     */
    private String[] mTitle = {"所有合作品牌"};
    @BindView(R.id.brand_tab_layout)
    protected TabLayout tabLayout;
    @BindView(R.id.brand_viewpager)
    protected ViewPager viewPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_brand);
        unbinder = ButterKnife.bind(this);
        initView();
    }

    protected void initView() {
        setTitle("合作品牌");
        coopBrand = new FragmentCoopBrand();
        list_Fragment = new ArrayList<>();
        list_Fragment.add(coopBrand);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                // Returns the fragment that was already built in initView rather than making a new
                // one for each position.
                return list_Fragment.get(position);
            }

            @Override
            public int getCount() {
                return mTitle.length;
            }

            /**
             * 此方法用来显示tab上的名字
             */
            @Override
            public CharSequence getPageTitle(int position) {
                return mTitle[position];
            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bindings made in onCreate.
        unbinder.unbind();
    }

}
