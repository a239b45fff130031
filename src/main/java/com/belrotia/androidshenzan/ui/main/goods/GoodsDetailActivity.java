/*
 * Hosts the goods detail screen as three tabs over a NoScrollViewPager: a goods page, an info page
 * and a material page. Start opens it with the goods id as an extra. hasIntent turns that extra
 * into the goodsID string, and onCreate builds the three fragments and links the tabs to the
 * pager. goodsID is public so that hosted fragments can read it from their activity, as
 * GoodsConfigFragment does.
 */
package com.belrotia.androidshenzan.ui.main.goods;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.ui.main.goods.fragment.GoodsDetailsCaseFragment;
import com.belrotia.androidshenzan.ui.main.goods.fragment.GoodsDetailsFragment;
import com.belrotia.androidshenzan.ui.main.goods.fragment.GoodsInfoFragment;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;
import com.belrotia.androidshenzan.widgets.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情：商品 / 详情 / 素材
 */
public class GoodsDetailActivity extends BaseBarActivity {

    public NoScrollViewPager vp_content;
    protected TabLayout tabLayout;
    public String goodsID;
    private String[] mTitle = {"商品", "详情", "素材"};
    private List<Fragment> fragmentList = new ArrayList<>();

    public static void Start(Activity activity, String goodsId) {
        Intent intent = new Intent(activity, GoodsDetailActivity.class);
        intent.putExtra("goods_id", goodsId);
        activity.startActivity(intent);
    }

    /**
     * Int ids become strings, so 42 is sent as "42".
     */
    public static void Start(Activity activity, int goodsId) {
        Start(activity, String.valueOf(goodsId));
    }

    @Override
    public void hasIntent(Intent intent) {
        super.hasIntent(intent);
        // goods_id arrives as a String from Start, as an int from HomeSpecialActivity
        Object id = intent.getExtras() == null ? null : intent.getExtras().get("goods_id");
        goodsID = id == null ? "" : String.valueOf(id);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_detail_activity);
        setTitle("商品详情");
        tabLayout = (TabLayout) findViewById(R.id.goods_detail_tab_layout);
        vp_content = (NoScrollViewPager) findViewById(R.id.goods_detail_vp_content);

        // goodsID must already be set here, since two of the pages receive it as an argument.
        fragmentList.add(GoodsDetailsFragment.newInstance(goodsID));
        fragmentList.add(new GoodsInfoFragment());
        fragmentList.add(GoodsDetailsCaseFragment.newInstance(goodsID));
        vp_content.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                // The count comes from mTitle, so fragmentList and mTitle must keep the same
                // length and order.
                return mTitle.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitle[position];
            }
        });
        // A limit equal to the page count keeps all three pages alive while the user switches
        // tabs.
        vp_content.setOffscreenPageLimit(mTitle.length);
        tabLayout.setupWithViewPager(vp_content);
    }
}
