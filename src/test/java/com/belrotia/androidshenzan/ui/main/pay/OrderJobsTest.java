/*
 * Tests the path from the shopping cart through the confirm-order screen to payment. It drives the
 * app with Phone and reads zhangsan's cart, balance and orders straight from
 * BackendServer.state(). Before each test, setUp gives zhangsan a default address and a pay
 * password; the tests then fill the cart. To reach the balance password screen, the helpers
 * openCart, checkOutToPayment and toBalancePayment run in that order. order() reads the first
 * stored order, so it only works after an order has been submitted.
 */
package com.belrotia.androidshenzan.ui.main.pay;

import android.content.Intent;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The cart (from the cart icon), confirm order and paying an order. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderJobsTest {
    private final Phone phone = new Phone();
    /**
     * Holds the live backend record, so cart and address changes made here are what the app sees,
     * and whatever the app writes back can be read after each step.
     */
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
        // Marked as the default with "1", so the confirm-order screen fills in 张三 without the user
        // choosing.
        a.addProperty("isDef", "1");
        zhangsan.addresses.add(a);
        // Must match what the balance-payment tests type: 654321 pays and 111111 is refused.
        zhangsan.payPassword = "654321";
    }

    /** Logged in, opens the cart as the mall tab's cart icon does. */
    private void openCart() throws Exception {
        phone.logIn("zhangsan", "123456");
        phone.open(new Intent(RuntimeEnvironment.getApplication(), MemberShoppingCartActivity.class));
        phone.pass(1000);
    }

    /** From the cart to the payment screen: check out, courier 圆通速递, submit. */
    private void checkOutToPayment() throws Exception {
        phone.tap("结算");
        phone.pass(1000);
        phone.tap("配送方式");
        phone.tap("圆通速递");
        phone.tap("confirm_order_submit");
        phone.pass(1000);
    }

    private JsonObject order() {
        return zhangsan.orders.get(0);
    }

    /** 确认支付 on a balance way: the real-name reminder (when it shows) is passed with 继续购物. */
    private void toBalancePayment() throws Exception {
        phone.tap("确认支付");
        phone.pass(1000);
        // The reminder may or may not appear, so the screen text is checked before tapping.
        if (phone.screenText().contains("继续购物")) phone.tap("继续购物");
    }

    @Test
    public void cartChangesQuantityDeletesAndChecksOut() throws Exception {
        zhangsan.cart.put("101", 1);
        zhangsan.cart.put("201", 2);
        openCart();
        // The cart holds one 101 and two 201. With 101 at 128.00 (see 256.00 below), the total is
        // 128.00 + 2 × 49.90 = 227.80.
        assertThat(phone.screenText(), containsString("¥227.80"));
        phone.tap("+");
        phone.pass(500);
        assertEquals(Integer.valueOf(2), zhangsan.cart.get("101"));
        // 删除#2 is the second delete button, the one for 201, and the delete only happens after 确认.
        phone.tap("删除#2");
        phone.tap("确认");
        phone.pass(500);
        assertFalse(zhangsan.cart.containsKey("201"));
        // Only 101 is left, now with quantity 2, so the total is 2 × 128.00 = 256.00.
        assertThat(phone.screenText(), containsString("¥256.00"));
        // The first tap clears the item's checkbox, so checkout is refused with 请选中购物车商品; the
        // second tap selects the item again.
        phone.tap("shopping_cart_checkbox");
        phone.pass(500);
        phone.tap("结算");
        assertThat(phone.screenText(), containsString("请选中购物车商品"));
        phone.tap("shopping_cart_checkbox");
        phone.pass(500);
        phone.tap("结算");
        phone.pass(1000);
        assertEquals(ConfirmOrderActivity.class, phone.top().getClass());
        assertThat(phone.screenText(), containsString("张三"));
    }

    @Test
    public void confirmOrderWithAnotherAddressAndCourier() throws Exception {
        // deepCopy keeps the copy separate from the default address, so changing its id, consignee
        // and isDef leaves address 7 as it was.
        JsonObject other = zhangsan.addresses.get(0).deepCopy();
        other.addProperty("address_id", 8);
        other.addProperty("consignee", "李雷");
        other.addProperty("isDef", "0");
        zhangsan.addresses.add(other);
        zhangsan.cart.put("101", 2);
        openCart();
        phone.tap("结算");
        phone.pass(1000);
        phone.tap("confirm_order_goods_default_address");
        phone.pass(1000);
        phone.tap("李雷");
        phone.pass(500);
        assertThat(phone.screenText(), containsString("李雷"));
        phone.tap("配送方式");
        phone.tap("圆通速递");
        assertThat(phone.screenText(), containsString("confirm_order_goods_count: \"2\""));
        // The amount is shown unformatted: 2 × 128 appears as 256.0.
        assertThat(phone.screenText(), containsString("confirm_order_goods_amount: \"256.0\""));
        phone.tap("confirm_order_submit");
        phone.pass(1000);
        assertEquals(GoodsOrderPaymentActivity.class, phone.top().getClass());
        assertEquals("李雷", order().get("consignee").getAsString());
        // The payment screen shows the order number as SO followed by the stored order_id.
        assertThat(phone.screenText(), containsString("SO" + order().get("order_id").getAsString()));
        assertEquals("圆通速递", order().get("shipping_name").getAsString());
        // Submitting the order empties the cart on the server.
        assertTrue(zhangsan.cart.isEmpty());
    }

    @Test
    public void payOrderWithBalance() throws Exception {
        zhangsan.cart.put("101", 1);
        openCart();
        checkOutToPayment();
        phone.tap("余额支付");
        toBalancePayment();
        phone.type("order_balance_payment_pay_password", "654321");
        phone.tap("order_balance_payment_submit");
        phone.pass(1000);
        assertThat(phone.screenText(), containsString("支付成功"));
        // 500.00 less the 128.00 for one 101 leaves 372.00, and pay_status 2 marks the order as
        // paid.
        assertEquals("372.00", zhangsan.user_money);
        assertEquals(2, order().get("pay_status").getAsInt());
    }

    @Test
    public void alipayAnswerLeavesTheOrderUnpaid() throws Exception {
        zhangsan.cart.put("101", 1);
        openCart();
        checkOutToPayment();
        phone.tap("支付宝");
        phone.tap("确认支付");
        // Three seconds gives the Alipay call time to answer. The answer is a failure, so the
        // order stays at pay_status 0 and the balance stays at 500.00.
        phone.pass(3000);
        assertThat(phone.screenText(), containsString("支付失败"));
        assertEquals(0, order().get("pay_status").getAsInt());
        assertEquals("500.00", zhangsan.user_money);
    }

    @Test
    public void emptyCartCannotCheckOut() throws Exception {
        openCart();
        assertThat(phone.screenText(), containsString("购物车还是空的"));
        phone.tap("结算");
        phone.pass(1000);
        // With nothing in the cart, checkout stays on the cart screen and asks the user to select
        // goods.
        assertEquals(MemberShoppingCartActivity.class, phone.top().getClass());
        assertThat(phone.screenText(), containsString("请选中购物车商品"));
    }

    @Test
    public void selectAllOnAnEmptyCart() throws Exception {
        openCart();
        phone.tap("member_shopping_cart_allcheckbox");
        phone.pass(1000);
        assertEquals(MemberShoppingCartActivity.class, phone.top().getClass());
        assertThat(phone.screenText(), containsString("购物车还是空的"));
        // The select-all box shows as checked ([x]) even though there is nothing to select, and
        // the cart stays empty on the server.
        assertThat(phone.screenText(), containsString("[x]"));
        assertTrue(zhangsan.cart.isEmpty());
    }

    @Test
    public void wrongPayPasswordIsRefused() throws Exception {
        zhangsan.cart.put("101", 1);
        openCart();
        checkOutToPayment();
        // No payment way is tapped here; the test reaches the balance screen (asserted below)
        // through the payment screen's own choice.
        toBalancePayment();
        phone.type("order_balance_payment_pay_password", "111111");
        phone.tap("order_balance_payment_submit");
        phone.pass(1000);
        assertEquals(GoodsOrderBalancePaymentActivity.class, phone.top().getClass());
        assertThat(phone.screenText(), containsString("支付密码错误"));
        assertEquals("500.00", zhangsan.user_money);
        assertEquals(0, order().get("pay_status").getAsInt());
    }

    @Test
    public void checkOutAfterTheSessionEndedOpensLogin() throws Exception {
        zhangsan.cart.put("101", 1);
        openCart();
        // Pointing every session at user 0 ends the login on the server while the app still holds
        // its session, so the next request is answered as logged out.
        BackendServer.state().sessions.replaceAll((sid, uid) -> 0);
        phone.tap("结算");
        phone.pass(1000);
        // Checkout then opens a LoginActivity instead of the confirm-order screen with its 提交订单
        // button.
        assertThat(phone.top().getClass().getName(), containsString("LoginActivity"));
        assertThat(phone.screenText(), not(containsString("提交订单")));
    }
}
