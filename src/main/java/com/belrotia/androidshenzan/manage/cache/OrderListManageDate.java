/*
 * Caches a list of OrderListInfoBean. Its isOutDate only delegates to the parent, so staleness is
 * the gap's three-minute check.
 */
package com.belrotia.androidshenzan.manage.cache;

import com.belrotia.androidshenzan.manage.bean.OrderListInfoBean;

import java.util.ArrayList;

public class OrderListManageDate extends Simple3MinuteManageDate<ArrayList<OrderListInfoBean>> {
    public OrderListManageDate(ArrayList<OrderListInfoBean> data) {
        super(data);
    }

    @Override
    public boolean isOutDate() {
        return super.isOutDate();
    }
}
