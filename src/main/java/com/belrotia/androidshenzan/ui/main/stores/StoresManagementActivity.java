/*
 * Store management screen with two tabs, single products and brands, plus preview and share
 * entries. onCreate puts the two fragments, in that order, into a pager adapter and links the
 * TabLayout to the ViewPager. It then passes the preview and share views to
 * GuideDataManage.GuideMyShopPre. A tap on preview opens the user's own store preview, and a tap
 * on share builds a store link from the saved user id and passes it, with the stored name and
 * images, to the share popup.
 */
package com.belrotia.androidshenzan.ui.main.stores;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.StoresManagementFragmentPagerAdapter;
import com.belrotia.androidshenzan.guideveiw.GuideDataManage;
import com.belrotia.androidshenzan.manage.SaveDataManage;
import com.belrotia.androidshenzan.ui.main.fragment.StoresManageBrandFragment;
import com.belrotia.androidshenzan.ui.main.fragment.StoresManageSingleProductFragment;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;
import com.belrotia.androidshenzan.util.share.ShareUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺管理：单品 / 品牌，店铺预览，分享店铺
 */
public class StoresManagementActivity extends BaseBarActivity implements View.OnClickListener {
    protected TabLayout manageTabLayout;
    protected ViewPager manageViewPager;
    protected View previewLayout;
    protected View shareLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stores_management_activity);
        setTitle("店铺管理");
        manageTabLayout = (TabLayout) findViewById(R.id.stores_manage_tablayout);
        manageViewPager = (ViewPager) findViewById(R.id.stores_manage_viewpager);
        previewLayout = findViewById(R.id.stores_manage_preview);
        shareLayout = findViewById(R.id.stores_manage_share);
        previewLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);

        // Tab order follows list order, so index 0 is the single-product page and index 1 is the
        // brand page.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new StoresManageSingleProductFragment());
        fragments.add(new StoresManageBrandFragment());
        manageViewPager.setAdapter(new StoresManagementFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        // setupWithViewPager takes the tab titles from the adapter, so the adapter has to be set
        // first.
        manageTabLayout.setupWithViewPager(manageViewPager);

        GuideDataManage.getInstance().GuideMyShopPre(this, previewLayout, shareLayout, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.stores_manage_preview:
                // 0 打开自己的店铺预览
                StoresPreviewActivity.toPreview(this, 0);
                break;
            case R.id.stores_manage_share:
                SaveDataManage manager = SaveDataManage.getInstance(this);
                // The link embeds the saved user id, so a user with id 42 gets a link ending in
                // user_id/42.html.
                String url = "http://www.store.example/mobila/shop/previewShop/user_id/" + manager.getUserId() + ".html";
                String backImg = manager.getStoreData().getStoreBackImg();
                ShareUtil.sharePopupWindows(this, url, manager.getStoreData().getStoreName(), "",
                        manager.getStoreData().getStoreHeadImg(), backImg == null ? "" : backImg);
                break;
        }
    }
}
