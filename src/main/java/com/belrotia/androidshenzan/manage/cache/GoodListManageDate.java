/*
 * Caches a list of GoodInfoBean and reports it outdated through the gap's half-hour check, the
 * same test SimpleHalfHourManageDate uses.
 */
package com.belrotia.androidshenzan.manage.cache;

import com.belrotia.androidshenzan.manage.bean.GoodInfoBean;

import java.util.ArrayList;

public class GoodListManageDate extends ManageDate<ArrayList<GoodInfoBean>> {
    public GoodListManageDate(ArrayList<GoodInfoBean> data) {
        super(data);
    }

    @Override
    public boolean isOutDate() {
        return gap.isOutHalfHourAndSetting();
    }
}
