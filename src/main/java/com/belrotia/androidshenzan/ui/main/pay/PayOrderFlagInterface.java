/*
 * Shared constants for the payment screens: string keys under which order data is put into and
 * read from a Bundle, and int codes used as activity request and result values.
 */
package com.belrotia.androidshenzan.ui.main.pay;

public interface PayOrderFlagInterface {


    String PAY_FLAG_SHOP_KEEPER = "SHOP_KEEPER";

    String PAY_FLAG_SHOP_KEEPER_GIFT = "SHOP_KEEPER_GIFT";
    String PAY_FLAG_CoopBusiness = "SHOP_KEEPER_CoopBusiness";


    int PayFlag = 103;
    int PayFlagSUCCESS = 105;

    /**
     * PayBalance and PayBalanceSUCCESS hold 100 and 101, the same numbers the order payment screen
     * compares as literals in onActivityResult.
     */
    int PayBalance = 100;
    int PayBalanceSUCCESS = 101;


    String FINAL_ORDER_SN = "ORDER_SN";

    String FINAL_ORDER_AMOUNT = "ORDER_AMOUNT";
    String FINAL_ORDER_ID = "ORDER_ID";

    String FINAL_STATUS = "STATUS";

    String FINAL_ORDER_LOGID = "ORDER_LOGID";

    String FINAL_PAY_FLAG = "FINAL_PAY_FLAG";

    String FINAL_PAY_WAY = "PAY_WAY";

    String FINAL_PAYMENTINFO = "FINAL_PAYMENTINFO";



}
