/*
 * Shows a two-tab pager under the title "商品管理". Both tabs hold separate
 * StoresSortSingleProductFragment instances, supplied through
 * StoresManagementFragmentPagerAdapter. The TabLayout is tied to the pager, so swiping and tab
 * taps stay in step.
 */
package com.belrotia.androidshenzan.ui.main.stores;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.StoresManagementFragmentPagerAdapter;
import com.belrotia.androidshenzan.ui.main.fragment.StoresSortSingleProductFragment;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;

import java.util.ArrayList;
import java.util.List;

public class StoresSortActivity extends BaseBarActivity {
    protected Unbinder unbinder;
    @BindView(R.id.stores_sort_tablayout)
    protected TabLayout sort_tab_layout;
    @BindView(R.id.stores_sort_viewpager)
    protected ViewPager sort_view_pager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stores_sort_activity);
        unbinder = ButterKnife.bind(this);
        initView();
    }

    protected void initView() {
        setTitle("商品管理");
        List<Fragment> sortFrags = new ArrayList<>();
        // Two separate instances of the same fragment class give two pages; the pager adapter
        // decides their order and titles.
        sortFrags.add(new StoresSortSingleProductFragment());
        sortFrags.add(new StoresSortSingleProductFragment());
        StoresManagementFragmentPagerAdapter adapter = new StoresManagementFragmentPagerAdapter(getSupportFragmentManager(), sortFrags);
        sort_view_pager.setAdapter(adapter);
        // Called after setAdapter so the TabLayout can build one tab per adapter page, with titles
        // from the adapter.
        sort_tab_layout.setupWithViewPager(sort_view_pager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
