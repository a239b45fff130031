/*
 * Order bean whose goods list can come from either of two fields.
 */
package com.belrotia.androidshenzan.manage.bean;

import java.util.ArrayList;

public class GoodsOrderNewInfoBean extends GoodsOrderInfoBean {
    private ArrayList<GoodsOrderGoodListBean> orderGoods;

    public ArrayList<GoodsOrderGoodListBean> getOrderGoods() {
        return orderGoods;
    }

    public void setOrderGoods(ArrayList<GoodsOrderGoodListBean> orderGoods){
        this.orderGoods = orderGoods;
    }

    /**
     * Prefers orderGoods once it is non-null, even if it is empty. Any list given to
     * setGoodsOrderList is then hidden.
     */
    @Override
    public ArrayList<GoodsOrderGoodListBean> getGoodsOrderList() {
        return orderGoods == null ? super.getGoodsOrderList() : orderGoods;
    }
}
