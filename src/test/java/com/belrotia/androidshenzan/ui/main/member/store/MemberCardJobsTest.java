/*
 * Drives the member-center and shop-card screens end to end through Phone, which boots the app,
 * taps, types and advances time. The test then reads the shop's records through
 * BackendServer.state(). Each test logs in, opens a screen with open() and acts; it calls
 * phone.pass after any tap that reaches the backend, before it reads user state or screen text.
 * The tests cover the daily sign-in, leaving before its reply arrives, renewing a shop card from
 * the balance, activating a card by number and password (and refusing an unknown number), and
 * claiming the big gift by express to a newly added address.
 */
package com.belrotia.androidshenzan.ui.main.member.store;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.belrotia.androidshenzan.ui.main.PersonalStoresEmptyActivity;
import com.belrotia.androidshenzan.ui.main.member.MemberCenterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import standin.phone.Phone;
import standin.server.BackendServer;
import standin.server.State;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MemberCardJobsTest {
    /**
     * One Phone per test instance, and setUp boots it before every test, so no screen or login
     * carries over from one test to the next.
     */
    private final Phone phone = new Phone();

    @Before
    public void setUp() throws Exception {
        phone.boot();
    }

    private void open(Class<?> screen) throws Exception {
        phone.open(new Intent(RuntimeEnvironment.getApplication(), screen));
        // Gives the new screen a second to load its data before the test reads or taps it.
        phone.pass(1000);
    }

    @Test
    public void signInAtTheMemberCenter() throws Exception {
        phone.logIn("zhangsan", "123456");
        open(MemberCenterActivity.class);
        phone.tap("member_sigin");
        phone.pass(1000);
        State.User u = BackendServer.state().findUser("zhangsan");
        // A single sign-in both raises the points and is counted once; a doubled tap or a repeated
        // request would show as a signCount above 1.
        assertEquals("325", u.pay_points);
        assertEquals(1, u.signCount);
    }

    @Test
    public void signInThenLeaveBeforeTheAnswerShowsNoDialog() throws Exception {
        phone.logIn("zhangsan", "123456");
        open(MemberCenterActivity.class);
        synchronized (BackendServer.state()) { // the backend answers only after the user has left
            phone.tap("member_sigin");
            phone.back();
        }
        // Once the lock is released, the reply reaches a screen that is already gone. The sign-in
        // must still be stored exactly once, and no AlertDialog may have been shown for the closed
        // screen.
        phone.pass(1000);
        assertEquals(1, BackendServer.state().findUser("zhangsan").signCount);
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown instanceof AlertDialog);
        }
    }

    @Test
    public void renewTheShopCardWithTheBalance() throws Exception {
        phone.logIn("lisi", "123456");
        open(MemberShopCardActivity.class);
        State.User u = BackendServer.state().findUser("lisi");
        // Read before renewing, so that the expected expiry can be built from it.
        String expire = u.shopCard.get("expire_time").getAsString();
        phone.tap("store_apply");
        phone.pass(500);
        phone.tap("topay");
        phone.pass(1000);
        phone.tap("goods_order_payment_submit");
        phone.pass(1000);
        // The first four characters are taken as the year and raised by one, and the rest is kept,
        // so a renewal moves the expiry exactly one year; the balance is checked to be 201.00
        // afterwards.
        assertEquals((Integer.parseInt(expire.substring(0, 4)) + 1) + expire.substring(4), u.shopCard.get("expire_time").getAsString());
        assertEquals("201.00", u.user_money);
    }

    @Test
    public void activateACardFromTheEmptyStore() throws Exception {
        phone.logIn("zhangsan", "123456");
        open(PersonalStoresEmptyActivity.class);
        phone.tap("store_cami");
        phone.pass(500);
        // screenText lists a field as its id, its text in quotes and its hint in brackets, so this
        // proves that the confirm-phone field opens empty with the hint 确认手机号.
        assertThat(phone.screenText(), containsString("cami_activation_mind_tel: \"\" (确认手机号)"));
        phone.type("cami_activation_tel", "13800000001");
        phone.type("cami_activation_mind_tel", "13800000001");
        phone.type("cami_activation_card_nub", "SK20240001");
        phone.type("cami_activation_card_psw", "888888");
        phone.tap("cami_activation_submit");
        phone.pass(1000);
        State.User u = BackendServer.state().findUser("zhangsan");
        assertNotNull(u.shopCard);
        // Activation both attaches a shop card and sets the user's rank to 103.
        assertEquals(103, u.user_rank);
        // the basic card can be upgraded to the gold one for the difference
        open(MemberShopCardActivity.class);
        assertThat(phone.screenText(), containsString("shop_card: \"升级黄金店主卡\""));
        phone.tap("shop_card");
        // The dialog offers the upgrade at ¥600.00, and after ok the payment screen opens with
        // that same 600.00 as the order amount.
        assertThat(phone.screenText(), containsString("升级黄金店主卡（¥600.00)"));
        phone.tap("ok");
        phone.pass(1000);
        assertThat(phone.screenText(), containsString("order_payment_order_amount: \"600.00\""));
    }

    @Test
    public void activationWithAnUnknownCodeIsRefused() throws Exception {
        phone.logIn("zhangsan", "123456");
        open(PersonalStoresEmptyActivity.class);
        phone.tap("store_cami");
        phone.type("cami_activation_tel", "13800000001");
        phone.type("cami_activation_mind_tel", "13800000001");
        phone.type("cami_activation_card_nub", "SK20249999");
        phone.type("cami_activation_card_psw", "888888");
        phone.tap("cami_activation_submit");
        phone.pass(1000);
        // An unknown card number is answered with 卡号或卡密错误 (wrong card number or password), and no
        // card is attached to the user.
        assertThat(phone.screenText(), containsString("卡号或卡密错误"));
        assertNull(BackendServer.state().findUser("zhangsan").shopCard);
    }

    @Test
    public void claimTheBigGiftByExpressToAPickedAddress() throws Exception {
        phone.logIn("lisi", "123456");
        open(MemberShopCardActivity.class);
        // lisi already holds a shop card, so the claim button 领取大礼包 is shown.
        assertThat(phone.screenText(), containsString("pull: \"领取大礼包\""));
        // the gift page's link (…/gg_id/1) opens the claim screen through the web client
        phone.tap("pull");
        phone.pass(1000);
        phone.tap("美妆大礼包");
        phone.pass(1000);
        // Express delivery needs an address, so submitting at this point only prompts 请选择收货地址
        // (please choose a delivery address).
        phone.tap("ems");
        phone.tap("confirm_order_submit");
        phone.pass(500);
        assertThat(phone.screenText(), containsString("请选择收货地址！"));
        phone.tap("选择收货地址");
        phone.pass(1000);
        phone.tap("添加收货地址");
        phone.pass(1000);
        phone.type("settings_addr_edit_consignee", "李四");
        phone.type("settings_addr_edit_tell", "13800000002");
        phone.type("settings_addr_edit_details_address", "岳麓大道3号");
        phone.tap("settings_addr_edit_submit");
        phone.pass(1000);
        // Tapping the new address in the list picks it and returns to the confirm screen.
        phone.tap("settings_addr_item_name");
        phone.pass(500);
        phone.tap("confirm_order_submit");
        phone.pass(1000);
        phone.tap("goods_order_payment_submit");
        phone.pass(1000);
        // Paying for the claim takes lisi's balance to 1190.00.
        assertEquals("1190.00", BackendServer.state().findUser("lisi").user_money);
        // the claim closed the gift page too: back on the shop card
        assertEquals(99, BackendServer.state().catalogue.getAsJsonObject("big_gift").getAsJsonArray("gifts").get(0).getAsJsonObject().get("gg_number").getAsInt());
        phone.tap("继续购物");
        phone.pass(1000);
        assertEquals(MemberShopCardActivity.class, phone.top().getClass());
        // Once the gift is claimed, the shop card no longer offers 领取大礼包.
        assertThat(phone.screenText(), not(containsString("领取大礼包")));
    }
}
