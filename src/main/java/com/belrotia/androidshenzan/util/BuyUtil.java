/*
 * Holds one instance method taking an activity, good id and GoodInfoBean, whose body does nothing.
 */
package com.belrotia.androidshenzan.util;

import android.app.Activity;

import com.belrotia.androidshenzan.manage.bean.GoodInfoBean;

public class BuyUtil {

    public void GoodBuyBottomShow(final Activity activity, final int goodId, final GoodInfoBean goodInfo) {
    }
}
