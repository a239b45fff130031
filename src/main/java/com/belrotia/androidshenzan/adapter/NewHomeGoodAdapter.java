/*
 * Binds home page goods into the home goods item layout through the load-more base adapter, which
 * receives the RecyclerView, the list and the layout id. convert fills in the name, image and
 * price, and connects the buy button to a BuyDialog created once for each adapter.
 */
package com.belrotia.androidshenzan.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.base.BaseLoadMoreAdapter;
import com.belrotia.androidshenzan.adapter.base.BaseViewHolder;
import com.belrotia.androidshenzan.adapter.click.BuyClick;
import com.belrotia.androidshenzan.adapter.click.BuyDialog;
import com.belrotia.androidshenzan.manage.bean.GoodInfoBean;

import java.util.List;

/**
 * 首页商品适配器
 */

public class NewHomeGoodAdapter extends BaseLoadMoreAdapter<GoodInfoBean> {

    protected BuyClick buyClick;

    public NewHomeGoodAdapter(Activity context, RecyclerView recyclerView, List<GoodInfoBean> listData) {
        super(context, recyclerView, listData, R.layout.home_good_list_item);
        buyClick = new BuyDialog(context);
    }
    @Override
    public void convert(Context context, final RecyclerView.ViewHolder holder, final GoodInfoBean mallInfo) {
        // Only BaseViewHolder instances are filled in; holders of any other type are left
        // untouched.
        if (holder instanceof BaseViewHolder){
            BaseViewHolder holder1 = (BaseViewHolder) holder;
            holder1.setText(R.id.home_global_list_item_goods_name, mallInfo.getGoods_name());
            holder1.setImageUrl(R.id.home_global_list_item_goods_img, mallInfo.getGoods_img());
            holder1.setText(R.id.home_global_list_item_goods_price, mallInfo.getShop_price());
            // The good is captured on each bind, so a click acts on the item currently shown in
            // this row.
            holder1.setOnClickListener(R.id.home_global_list_item_goods_buy, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buyClick.onClick(v,mallInfo);
                }
            });
        }
    }
}
