/*
 * String constants shared by the payment screens for order and payment data. As interface fields
 * they are implicitly public static final compile-time constants, usable by any class without an
 * instance.
 */
package com.belrotia.androidshenzan.ui.main.pay;

public interface OrderInterface {
    String FINAL_ORDER_ID = "ORDER_ID";
    String FINAL_ORDER_SN = "ORDER_SN";
    String FINAL_ORDER_AMOUNT = "ORDER_AMOUNT";
    String FINAL_ORDER_LOGID = "ORDER_LOGID";
    String FINAL_PAY_WAY = "PAY_WAY";
    String FINAL_PAY_FLAG = "FINAL_PAY_FLAG";

    String FINAL_PAYMENTINFO = "FINAL_PAYMENTINFO";

    String FINAL_STATUS = "STATUS";

    /**
     * The three PAY_FLAG values differ, so they can be told apart with equals.
     */
    String PAY_FLAG_SHOP_KEEPER = "SHOP_KEEPER";
    String PAY_FLAG_CoopBusiness = "SHOP_KEEPER_CoopBusiness";
    String PAY_FLAG_SHOP_KEEPER_GIFT = "SHOP_KEEPER_GIFT";
}
