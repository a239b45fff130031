/*
 * Click handler that ignores the view and opens the goods detail screen for the clicked item's id.
 */
package com.belrotia.androidshenzan.adapter.click;

import android.app.Activity;
import android.view.View;

import com.belrotia.androidshenzan.manage.bean.GoodInfoBean;
import com.belrotia.androidshenzan.ui.main.goods.GoodsDetailActivity;

@Deprecated
public class BuyGoodsClick implements BuyClick<GoodInfoBean> {
    private final Activity activity;

    public BuyGoodsClick(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v, GoodInfoBean data) {
        GoodsDetailActivity.Start(activity, data.getGoods_id());
    }

}
