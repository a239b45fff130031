/*
 * Robolectric tests for shopkeeper welfare. They cover how a type 7 message routes a user by card
 * status, receiving a gift by express or at a pickup point, the once-per-period rule, my share,
 * and online service. openWelfareMessage seeds the message in the backend, logs in and taps it.
 * lisi, zhaoliu and zhangsan land on the receive, frozen and apply screens respectively. Claims
 * are checked in the user's welfare list and in the shopCard counts.
 */
package com.belrotia.androidshenzan.jobs;

import android.content.Intent;
import android.webkit.WebView;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.ui.main.member.MemberCenterActivity;
import com.belrotia.androidshenzan.ui.main.member.MemberMessageListActivity;
import com.belrotia.androidshenzan.ui.main.member.SettingsActivity;
import com.belrotia.androidshenzan.ui.main.member.store.MemberWelfareReceiveTypeActivity;
import com.google.gson.JsonObject;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.phone.Phone;
import standin.server.BackendServer;
import standin.server.State;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Welfare dispatch, welfare goods and receiving, my share, online service. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WelfareJobsTest {
    private final Phone phone = new Phone();

    @Before
    public void setUp() throws Exception {
        phone.boot();
    }

    private static Intent intent(Class<?> c) {
        return new Intent(RuntimeEnvironment.getApplication(), c);
    }

    /** Logs in and taps the welfare message (type 7) in the message list, as the message icon leads there. */
    private void openWelfareMessage(String user) throws Exception {
        State st = BackendServer.state();
        // The message is added before login so the message list shows it on its first load.
        st.addMessage(st.findUser(user), "福利提醒", "本期店主福利可以领取了", 7, "", "");
        phone.logIn(user, "123456");
        phone.open(intent(MemberMessageListActivity.class));
        phone.pass(1000);
        phone.tap("福利提醒");
        phone.pass(1000);
    }

    @Test
    public void welfareMessageWithACardOpensTheReceiveScreen() throws Exception {
        openWelfareMessage("lisi");
        assertEquals("MemberStoreWelfareReceiveActivity", phone.top().getClass().getSimpleName());
        // lisi's card starts with 6 claims left, and the express test below expects 5 after one
        // claim.
        assertThat(phone.screenText(), containsString("member_store_welfare_receive_count: \"6\""));
    }

    /** The welfare detail's intent to the delivery screen, after its spec popup (goods 302, no specs). */
    private static Intent receiveType() {
        // This opens the delivery screen directly, skipping the goods list and the spec popup. An
        // empty SELECT_ATTR means no specs were chosen.
        return intent(MemberWelfareReceiveTypeActivity.class).putExtra("GOODS_ID", "302").putExtra("SELECT_ATTR", "");
    }

    private static void addAddress(String user) {
        // This has the same shape as the zone tests' address but belongs to lisi. It appends one
        // default entry with id 501.
        JsonObject a = new JsonObject();
        a.addProperty("address_id", 501);
        a.addProperty("consignee", "李四");
        a.addProperty("tel", "13800000002");
        a.addProperty("mobile", "13800000002");
        a.addProperty("address", "五一大道1号");
        a.addProperty("province_str", "湖南省");
        a.addProperty("city_str", "长沙市");
        a.addProperty("district_str", "芙蓉区");
        a.addProperty("isDef", "1");
        BackendServer.state().findUser(user).addresses.add(a);
    }

    @Test
    public void receiveAWelfareGiftByExpressThenTheReceivedScreen() throws Exception {
        addAddress("lisi");
        openWelfareMessage("lisi");
        phone.tap("member_store_welfare_receive_btn");
        phone.pass(1000);
        // The #3 suffix taps the third goods button, the one whose claim is recorded below as the
        // blanket.
        phone.tap("welfare_goods_item_btn#3");
        phone.pass(1000);
        phone.tap("立即领取");
        phone.pass(1000);
        phone.tap("确定");
        phone.pass(1000);
        // The default address is shown as province, city, district and street joined without
        // separators.
        assertThat(phone.screenText(), containsString("湖南省长沙市芙蓉区五一大道1号"));
        phone.tap("member_welfare_receive_type_submit");
        phone.pass(1000);
        JsonObject claim = BackendServer.state().findUser("lisi").welfare.get(0);
        assertEquals("暖居 加厚珊瑚绒毛毯", claim.get("description").getAsString());
        // A claim stores the goods description and lowers surplus_count from 6 to 5.
        assertEquals(5, BackendServer.state().findUser("lisi").shopCard.get("surplus_count").getAsInt());
        // After a claim, the same message leads to the received screen instead of the receive
        // screen.
        openWelfareMessage("lisi");
        phone.pass(1000);
        assertEquals("MemberWelfareReceivedActivity", phone.top().getClass().getSimpleName());
        String s = phone.screenText();
        assertThat(s, containsString("暖居 加厚珊瑚绒毛毯"));
        assertThat(s, containsString("快递配送"));
    }

    @Test
    public void receiveAtAPickupPoint() throws Exception {
        openWelfareMessage("lisi");
        phone.open(receiveType());
        phone.pass(1000);
        // Switching delivery to pickup means submit opens the pickup point list rather than
        // claiming at once.
        phone.tap("member_welfare_receive_type_distribution");
        phone.tap("上门自提");
        phone.tap("member_welfare_receive_type_submit");
        phone.pass(1000);
        assertEquals("MemberWelfareReceivePointSelectActivity", phone.top().getClass().getSimpleName());
        phone.tap("自提点：天河优选超市");
        phone.tap("commit");
        phone.pass(1000);
        // The claim stores the chosen point's id as since_id.
        assertEquals("20003", BackendServer.state().findUser("lisi").welfare.get(0).get("since_id").getAsString());
    }

    @Test
    public void receivingTwiceInOnePeriodIsRefused() throws Exception {
        addAddress("lisi");
        openWelfareMessage("lisi");
        phone.open(receiveType());
        phone.pass(1000);
        // The first submit uses the seeded default address and succeeds. The second, in the same
        // period, must be refused and leave a single claim.
        phone.tap("member_welfare_receive_type_submit");
        phone.pass(1000);
        phone.open(receiveType());
        phone.pass(1000);
        phone.tap("member_welfare_receive_type_submit");
        phone.pass(1000);
        assertThat(phone.screenText(), containsString("本期福利已领取"));
        assertEquals(1, BackendServer.state().findUser("lisi").welfare.size());
    }

    @Test
    public void expressWithoutAnAddressIsRefused() throws Exception {
        openWelfareMessage("lisi");
        phone.open(receiveType());
        phone.pass(1000);
        // With no address seeded, an express submit is refused and no claim is written.
        phone.tap("member_welfare_receive_type_submit");
        phone.pass(1000);
        assertThat(phone.screenText(), containsString("请选择收货地址"));
        assertTrue(BackendServer.state().findUser("lisi").welfare.isEmpty());
    }

    @Test
    public void frozenCardShowsTheFrozenScreen() throws Exception {
        openWelfareMessage("zhaoliu");
        assertEquals("MemberWelfareFrozenActivity", phone.top().getClass().getSimpleName());
        assertThat(phone.screenText(), containsString("店主卡因违规已冻结"));
    }

    @Test
    public void noCardShowsTheApplyScreen() throws Exception {
        openWelfareMessage("zhangsan");
        assertEquals("MemberStoreWelfareStatusActivity", phone.top().getClass().getSimpleName());
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void myShareListsTheUsersBroughtIn() throws Exception {
        phone.logIn("zhangsan", "123456");
        phone.open(intent(MemberCenterActivity.class));
        phone.pass(1000);
        phone.tap("我的分享");
        phone.pass(1000);
        assertEquals("MemberMyShareActivity", phone.top().getClass().getSimpleName());
        String s = phone.screenText();
        // zhangsan has brought in one registered user and one shopkeeper, and lisi must be listed
        // among them.
        assertThat(s, containsString("member_my_share_register_user: \"1\""));
        assertThat(s, containsString("member_my_share_shop_keeper: \"1\""));
        assertThat(s, containsString("lisi"));
    }

    @Test
    public void onlineServiceOpensTheServicePage() throws Exception {
        phone.open(intent(SettingsActivity.class));
        // The online entry in settings leads to the chat button, which opens the service web page.
        phone.tap("member_online_layout");
        phone.tap("member_online_service_chat");
        phone.pass(1000);
        WebView web = (WebView) phone.top().findViewById(R.id.member_online_service_web);
        // shadowOf(web).getLastLoadedUrl() returns the last URL passed to loadUrl, so the check
        // needs no page to load.
        assertEquals("http://www.shop.example/mobila/Service/kefu.html", shadowOf(web).getLastLoadedUrl());
    }
}
