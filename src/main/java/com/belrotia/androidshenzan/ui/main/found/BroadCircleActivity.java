/*
 * Shows a ViewPager of fragments from BroadCircleFragmentPagerAdapter under a fixed title. Before
 * the first page is shown, it can narrow the adapter to a category read from the CATE_TYPE extra
 * of the launching intent.
 */
package com.belrotia.androidshenzan.ui.main.found;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.BroadCircleFragmentPagerAdapter;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;

/**
 * @Describe 品牌圈展示相关数据信息
 */
public class BroadCircleActivity extends BaseBarActivity {
    protected BroadCircleFragmentPagerAdapter mallFragmentPagerAdapter;
    protected ViewPager mall_viewpager;
    protected TextView titleView;
    /**
     * Stays 0 when the intent or the extra is missing. 0 means no category is forwarded.
     */
    protected int cate_type = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.broad_cricle_activity);
        Intent intent = getIntent();
        if (intent != null) {
            cate_type = intent.getIntExtra("CATE_TYPE", 0);
        }
        // Must follow setContentView, because initView looks up the pager by id.
        initView();
        setTitle("品牌圈");


    }

    protected void initView() {
        mall_viewpager = (ViewPager) findViewById(R.id.mall_viewpager);
        mallFragmentPagerAdapter = new BroadCircleFragmentPagerAdapter(getSupportFragmentManager());
        mall_viewpager.setAdapter(mallFragmentPagerAdapter);
        // Only 1 and 2 reach the adapter. For example, CATE_TYPE 3 behaves like no extra, and the
        // adapter keeps its own default.
        if (cate_type == 1 || cate_type == 2) {
            mallFragmentPagerAdapter.setCateType(cate_type);
            mall_viewpager.setCurrentItem(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
