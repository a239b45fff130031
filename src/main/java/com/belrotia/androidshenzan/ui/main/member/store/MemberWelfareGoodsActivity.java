/*
 * Hosts two tab pages of welfare goods: a WelfareGoodsFragment for goods that can be claimed and a
 * PreWelfareGoodsFragment for goods not yet listed. Both fragments are created with the welfare
 * tag taken from the launching intent. onCreate binds views through ButterKnife and then builds
 * the pager, and the tab titles come from mTitle through the pager adapter. The unbinder taken in
 * onCreate is released in onDestroy.
 */
package com.belrotia.androidshenzan.ui.main.member.store;

import android.app.Activity;
import android.content.Intent;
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
import com.belrotia.androidshenzan.guideveiw.GuideDataManage;
import com.belrotia.androidshenzan.ui.main.fragment.PreWelfareGoodsFragment;
import com.belrotia.androidshenzan.ui.main.fragment.WelfareGoodsFragment;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的福利商品列表
 */
public class MemberWelfareGoodsActivity extends BaseBarActivity
{
    @BindView(R.id.welfare_tablayout)
    protected TabLayout welfareTablayout;
    @BindView(R.id.welfare_viewpager)
    protected ViewPager welfareViewpager;
    protected int welfare_tag;
    private String[] mTitle = new String[]{ "可领福利", "预上架福利" };
    protected Unbinder unbinder;

    public static void start(Activity activity)
    {
        // Launches with welfare tag 0, the same default hasIntent uses when the extra is absent.
        start( activity , 0 );
    }

    public static void start(Activity activity,int welfareTag)
    {
        Intent intent = new Intent(activity, MemberWelfareGoodsActivity.class);
        intent.putExtra("WelfareTag",welfareTag);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_welfare_goods_activity);
        unbinder = ButterKnife.bind(this);
        initView();
    }

    @Override
    public void hasIntent(Intent intent)
    {
        super.hasIntent(intent);
        // initView reads welfare_tag, so if hasIntent has not run before onCreate calls initView,
        // both fragments receive 0.
        welfare_tag = intent.getIntExtra("WelfareTag",0);
    }

    protected void initView()
    {
        setTitle( "福利产品" );

        WelfareGoodsFragment giftsFragment = WelfareGoodsFragment.newInstance(1,welfare_tag);
        PreWelfareGoodsFragment preGiftsFragment = PreWelfareGoodsFragment.newInstance(2,welfare_tag);

        // The list order fixes the tab order: index 0 is the claimable page and index 1 the
        // pre-listing page, matching the order of mTitle.
        final List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(giftsFragment);
        fragmentList.add(preGiftsFragment);

        GuideDataManage.getInstance().GuideShopWelfareGood(MemberWelfareGoodsActivity.this, welfareViewpager, new GuideDataManage.GuideViewInterface() {
            @Override
            public void onGuide(String str)
            {
            }
        });

        welfareViewpager.setAdapter( new FragmentPagerAdapter( getSupportFragmentManager() ) {
            @Override
            public Fragment getItem(int position)
            {
                return fragmentList.get(position);
            }

            @Override
            public int getCount()
            {
                // The page count comes from mTitle, so mTitle and fragmentList must stay the same
                // length; an extra title would make getItem index past the end of the list.
                return mTitle.length;
            }

            @Override
            public CharSequence getPageTitle(int position)
            {
                return mTitle[position];
            }
        } );
        // Called after setAdapter so the tabs are built from the adapter's page titles.
        welfareTablayout.setupWithViewPager(welfareViewpager);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        unbinder.unbind();
    }
}
