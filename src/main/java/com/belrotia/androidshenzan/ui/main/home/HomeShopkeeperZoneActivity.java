/*
 * Lists the shopkeeper card options for one zone type and opens the matching application screen on
 * a tap. hasIntent takes the zone type and title from the Intent. onCreate binds the views, sets
 * the title and asks ShopCardManager for the list, which comes back in hasList. A zone type of
 * "none" also shows a guide over the list. Tapping an item whose card id is 2 opens the gold card
 * screen, and any other item opens the card edit screen.
 */
package com.belrotia.androidshenzan.ui.main.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.HomeShopKeeperAdapter;
import com.belrotia.androidshenzan.guideveiw.GuideDataManage;
import com.belrotia.androidshenzan.manage.ShopCardManager;
import com.belrotia.androidshenzan.manage.bean.ShopKeeperListInfoBean;
import com.belrotia.androidshenzan.ui.main.goods.OwnerCardEditInfoActivity;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;
import com.belrotia.androidshenzan.util.ToastUtil;

import java.util.ArrayList;

/**
 * 店主专区列表
 */

public class HomeShopkeeperZoneActivity extends BaseBarActivity implements ShopCardManager.ShopKeeperListInterface {
    /**
     * intent
     */
    protected String shop_zone_type = "";
    protected String activity_title = "";
    @BindView(R.id.home_shop_keeper_listview)
    protected ListView keeperListView;
    protected Unbinder unbinder;


    @Deprecated
    public static void toStart(Activity activity, String shop_zone_type, String activity_title) {
        Intent intent = new Intent(activity, HomeShopkeeperZoneActivity.class);
        // These extra keys must match the ones read in hasIntent.
        intent.putExtra("SHOPZONETYPE", shop_zone_type);
        intent.putExtra("ACTIVITYTITLE", activity_title);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_shopkeeper_zone_activity);
        unbinder = ButterKnife.bind(this);
        initView();
        ShopCardManager.getInstance().getShopKeeperList(this, shop_zone_type, false);
    }

    @Override
    public void hasIntent(Intent intent) {
        super.hasIntent(intent);
        // getStringExtra returns null for a missing key, which replaces the empty-string defaults.
        // The "none".equals check in initView tolerates null, but the list request then receives a
        // null zone type.
        shop_zone_type = intent.getStringExtra("SHOPZONETYPE");
        activity_title = intent.getStringExtra("ACTIVITYTITLE");
    }

    protected void initView() {
        setTitle(activity_title);
        if ("none".equals(shop_zone_type)) {
            // The guide's result callback does nothing, so the guide only changes what is
            // displayed.
            GuideDataManage.getInstance().GuideShopKeeper(this, keeperListView, new GuideDataManage.GuideViewInterface() {
                @Override
                public void onGuide(String result) {

                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }


    @Override
    public void hasList(String why, final ArrayList<ShopKeeperListInfoBean> shopKeeperInfos) {
        // The list may arrive after the screen has started closing or its views were unbound.
        // In that case no views are touched.
        if(isFinishing() || keeperListView == null){
            return;
        }
        if (shopKeeperInfos != null) {
            // The adapter and the click listener share the same list, so a row's position indexes
            // straight into the bean shown in that row.
            HomeShopKeeperAdapter adapter = new HomeShopKeeperAdapter(this, shopKeeperInfos);
            keeperListView.setAdapter(adapter);
            keeperListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ShopKeeperListInfoBean bean = shopKeeperInfos.get(position);
                    if (bean.getCard_id() == 2) {
                        HomeGoldShopkeeperCardActivity.toStart(HomeShopkeeperZoneActivity.this, bean);
                    } else {
                        OwnerCardEditInfoActivity.toStart(HomeShopkeeperZoneActivity.this, bean);
                    }

                }
            });
        } else {
            // A null list means the request failed, and why is shown as a short toast.
            ToastUtil.ShowShort(this, why);
        }
    }
}
