/*
 * Turns an order's three integer status codes (order, payment, shipping) into a display label and
 * yes/no checks. The bean overloads read the three codes and pass them to the int versions, so
 * order details and order list entries are judged the same way.
 */
package com.belrotia.androidshenzan.util;

import com.belrotia.androidshenzan.manage.bean.OrderDetailsBean;
import com.belrotia.androidshenzan.manage.bean.OrderListInfoBean;

public class OrderUtil {
    public static boolean needPay(OrderDetailsBean.OrderBean order_info) {
        return needPay(order_info.getOrder_status(),order_info.getPay_status(),order_info.getShipping_status());
    }

    public static String getStatus(OrderDetailsBean.OrderBean order_info) {
        return getStatus(order_info.getOrder_status(),order_info.getPay_status(),order_info.getShipping_status());
    }

    public static String getStatus(OrderListInfoBean bean) {
        return getStatus(bean.getOrder_status(),bean.getPay_status(),bean.getShipping_status());
    }

    public static boolean needConfirm(OrderDetailsBean.OrderBean order_info) {
        // Looks only at shipping_status. Shipping code 1 is enough, whatever the payment or order
        // code.
        return order_info.getShipping_status() == 1;
    }

    public static boolean hasShipping(OrderDetailsBean.OrderBean order_info) {
        // True only for pay code 2 with shipping code 1 or 2. For example, pay 2 with ship 3 gives
        // false.
        return order_info.getPay_status() == 2 && (order_info.getShipping_status() == 1 ||order_info.getShipping_status() == 2);
    }

    public static boolean needPay(OrderListInfoBean bean) {
        return needPay(bean.getOrder_status(),bean.getPay_status(),bean.getShipping_status());
    }

    /**
     * Appends one label per code, in the order order, payment, shipping. A code with no case adds
     * nothing, so (9, 9, 9) returns an empty string. The first two labels end with a space and the
     * shipping label does not.
     */
    public static String getStatus(int order_status, int pay_status, int shipping_status){
        String status = "";
        switch (order_status){
            case 0:
                status += "未确认 ";
                break;
            case 1:
                status += "已确认 ";
                break;
            case 2:
                status += "已取消 ";
                break;
            case 3:
                status += "无效 ";
                break;
            case 4:
                status += "退货 ";
                break;
        }

        switch (pay_status){
            case 0:
                status += "未付款 ";
                break;
            case 1:
                status += "付款中 ";
                break;
            case 2:
                status += "已付款 ";
                break;
        }
        switch (shipping_status){
            case 0:
                status += "未发货";
                break;
            case 1:
                status += "已发货";
                break;
            case 2:
                status += "已收货";
                break;
            case 3:
                status += "备货中";
                break;
        }
        return status;
    }

    public static boolean needPay(int order_status, int pay_status, int shipping_status) {
        // Shipping is ignored; payment below 2 and order below 2 are both required. So (1, 0, 3)
        // is true, while (2, 0, 0) and (0, 2, 0) are false.
        return pay_status < 2 && order_status < 2;
    }
}
