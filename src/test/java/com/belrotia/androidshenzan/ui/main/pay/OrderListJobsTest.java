/*
 * Follows orders after they are made. The tests pay an unpaid order from the order list, view a
 * shipped order's tracking, confirm its receipt, and pay a supermarket cash-desk order by scanning
 * its QR code. setUp gives zhangsan a default address and the pay password 654321. unpaidOrder
 * builds an order through the cart and leaves it on the payment screen, and toBalancePayment
 * passes the real-name reminder when it shows. MemberOrderActivity.getIntent is opened with 1, 2
 * and 3 to choose which list is shown, and each list is judged here by the statuses it shows.
 */
package com.belrotia.androidshenzan.ui.main.pay;

import android.content.Intent;

import com.belrotia.androidshenzan.ui.main.member.MemberScanActivity;
import com.belrotia.androidshenzan.ui.main.member.MemberShoppingCartActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.phone.Phone;
import standin.server.BackendServer;
import standin.server.State;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderListJobsTest {
    private final Phone phone = new Phone();
    private State.User zhangsan;

    @Before
    public void setUp() throws Exception {
        phone.boot();
        zhangsan = BackendServer.state().findUser("zhangsan");
        JsonObject a = new JsonObject();
        a.addProperty("address_id", 7);
        a.addProperty("consignee", "张三");
        a.addProperty("tel", "13800000001");
        a.addProperty("mobile", "13800000001");
        a.addProperty("address", "湖南省长沙市芙蓉区五一大道100号");
        a.addProperty("isDef", "1");
        zhangsan.addresses.add(a);
        zhangsan.payPassword = "654321";
    }

    /** An unpaid order made through the cart, as a user leaves it on the payment screen. */
    private JsonObject unpaidOrder() throws Exception {
        zhangsan.cart.put("101", 1);
        phone.logIn("zhangsan", "123456");
        phone.open(new Intent(RuntimeEnvironment.getApplication(), MemberShoppingCartActivity.class));
        phone.pass(1000);
        phone.tap("结算");
        phone.pass(1000);
        phone.tap("confirm_order_submit");
        phone.pass(1000);
        // The new order is the first in zhangsan's list. No courier is picked here, so the confirm
        // screen's own choice is used.
        return zhangsan.orders.get(0);
    }

    /** 确认支付 on a balance way: the real-name reminder (when it shows) is passed with 继续购物. */
    private void toBalancePayment() throws Exception {
        phone.tap("确认支付");
        phone.pass(1000);
        if (phone.screenText().contains("继续购物")) phone.tap("继续购物");
    }

    @Test
    public void myOrdersPayThenConfirmReceiptWithExpress() throws Exception {
        unpaidOrder();
        phone.open(MemberOrderActivity.getIntent(phone.top(), 1));
        phone.pass(1000);
        assertThat(phone.screenText(), containsString("未付款"));
        // The list opened with 1 holds the new unpaid order, so the empty-list prompt 去逛逛 is not
        // shown.
        assertThat(phone.screenText(), not(containsString("去逛逛")));
        phone.tap("付款");
        phone.pass(1000);
        assertEquals(MemberOrderDetailsActivity.class, phone.top().getClass());
        // From the details screen, 去付款 opens the same payment screen that checkout leads to.
        phone.tap("去付款");
        phone.pass(500);
        assertEquals(GoodsOrderPaymentActivity.class, phone.top().getClass());
        phone.tap("余额支付");
        toBalancePayment();
        phone.type("order_balance_payment_pay_password", "654321");
        phone.tap("order_balance_payment_submit");
        phone.pass(1000);
        phone.open(MemberOrderActivity.getIntent(phone.top(), 2));
        phone.pass(1000);
        // After the balance payment, the order appears in the list opened with 2 as confirmed,
        // paid and not shipped.
        assertThat(phone.screenText(), containsString("member_order_item_status: \"已确认 已付款 未发货\""));
        // zhangsan's order in lisi's store, shipped by courier
        JsonObject shipped = null;
        // The loop keeps the last order whose shipping_status is 1, so that order can be checked
        // again after receipt is confirmed.
        for (JsonObject o : zhangsan.orders) if (o.get("shipping_status").getAsInt() == 1) shipped = o;
        phone.open(MemberOrderActivity.getIntent(phone.top(), 3));
        phone.pass(1000);
        phone.tap("member_order_item_status");
        phone.pass(1000);
        phone.tap("查看物流");
        phone.pass(1000);
        // The tracking screen shows 已揽件 (picked up) before the test goes back to the order.
        assertThat(phone.screenText(), containsString("已揽件"));
        phone.back();
        phone.tap("确认收货");
        phone.pass(1000);
        // Confirming receipt raises shipping_status from 1 to 2, and the screen shows 已收货.
        assertEquals(2, shipped.get("shipping_status").getAsInt());
        assertThat(phone.screenText(), containsString("已收货"));
        phone.back();
        phone.pass(1000);
        // Back on the list, no order still shows 未发货 (not shipped).
        assertThat(phone.screenText(), not(containsString("未发货")));
    }

    @Test
    public void scanSupermarketOrderPayAndSeeItInTheList() throws Exception {
        // the seeded cash desk order and its QR code, as the README names them
        JsonObject order = BackendServer.state().marketOrders.get(1001);
        phone.logIn("zhangsan", "123456");
        phone.open(new Intent(RuntimeEnvironment.getApplication(), MemberScanActivity.class));
        // The camera command feeds the saved PNG as the camera image, so the scan screen reads its
        // QR code and shows the order's 66.70.
        phone.command("camera", "stubs/server/cashdesk-order-1001.png");
        phone.pass(1000);
        assertThat(phone.screenText(), containsString("66.70"));
        toBalancePayment();
        phone.type("order_balance_payment_pay_password", "654321");
        phone.tap("order_balance_payment_submit");
        phone.pass(1000);
        assertEquals(PaySuccessActivity.class, phone.top().getClass());
        // The 500.00 balance, which OrderJobsTest's unpaid cases leave untouched, less 66.70 gives
        // 433.30. The first money-log line names the payment after order CS1001.
        assertEquals("433.30", zhangsan.user_money);
        assertEquals("订单CS1001支付", zhangsan.moneyLog.get(0).get("change_desc").getAsString());
        phone.tap("查看订单");
        phone.pass(1000);
        // The supermarket order is found in the list by its order_sn and opens its detail screen
        // with its goods listed.
        phone.tap(order.get("order_sn").getAsString());
        phone.pass(1000);
        assertEquals(MemberSuperMarketOrderDetailActivity.class, phone.top().getClass());
        assertThat(phone.screenText(), containsString("湘潭湘莲 500g"));
    }
}
