package com.belrotia.androidshenzan.jobs;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;

import com.belrotia.androidshenzan.ui.main.goods.SuperMarketGoodActivity;
import com.belrotia.androidshenzan.ui.main.home.SuperMarketCityActivity;

import com.belrotia.androidshenzan.manage.BaseManager;
import com.belrotia.androidshenzan.manage.HomePageDataManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.phone.Phone;
import standin.server.BackendServer;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C6-C10: supermarket goods, points lottery, shopkeeper zone, material cases, member zone. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CatalogZoneJobsTest {
    private final Phone phone = new Phone();

    @Before
    public void setUp() throws Exception {
        phone.boot();
        // the managers' caches outlive a test in this JVM: start each as a fresh app would
        BaseManager.RemoveALLData(0);
        HomePageDataManager.prizeIndexBean = null;
    }

    private static Intent intent(Class<?> c) {
        return new Intent(RuntimeEnvironment.getApplication(), c);
    }

    @Test
    public void supermarketGoodShowsBarcodeShopAndCall() throws Exception {
        // as the home feed's special goods start it
        phone.open(intent(SuperMarketGoodActivity.class).putExtra("goodId", "9001").putExtra("goodName", "湘潭湘莲 500g")
                .putExtra("goodPrice", "36.80").putExtra("marketPrice", "45.00").putExtra("marketName", "芙蓉区便民超市"));
        phone.pass(1000);
        String s = phone.screenText();
        assertThat(s, containsString("长沙市芙蓉区五一大道100号"));
        assertThat(s, containsString("特产"));
        assertThat(s, containsString("芙蓉区便民超市"));
        phone.tap("phone");
        assertThat(phone.screenText(), containsString("android.intent.action.DIAL"));
        phone.tap("bar_code");
        assertEquals("BarCodeActivity", phone.top().getClass().getSimpleName());
    }

    @Test
    public void cityListPicksACityForTheHomeFeed() throws Exception {
        phone.open(intent(SuperMarketCityActivity.class));
        phone.pass(1000);
        assertThat(phone.screenText(), containsString("广州市"));
        Activity list = phone.top();
        phone.tap("广州市");
        assertTrue(list.isFinishing());
        assertEquals(SuperMarketCityActivity.returnFlag, shadowOf(list).getResultCode());
        assertEquals("广州市", SuperMarketCityActivity.getData(shadowOf(list).getResultIntent()).getCity());
    }

    static void addAddress(String user) {
        JsonObject a = new JsonObject();
        a.addProperty("address_id", 501);
        a.addProperty("consignee", "张三");
        a.addProperty("tel", "13800000001");
        a.addProperty("mobile", "13800000001");
        a.addProperty("address", "五一大道1号");
        a.addProperty("province_str", "湖南省");
        a.addProperty("city_str", "长沙市");
        a.addProperty("district_str", "芙蓉区");
        a.addProperty("isDef", "1");
        BackendServer.state().findUser(user).addresses.add(a);
    }

    /** Logs in, starts from the launcher and waits for the tabs. */
    private void home(String user) throws Exception {
        phone.logIn(user, "123456");
        phone.launch();
        phone.pass(6000);
    }

    @Test
    public void lotteryDrawThenPrizeAddress() throws Exception {
        addAddress("zhangsan");
        home("zhangsan");
        phone.tap("积分抽奖");
        phone.pass(1000);
        assertThat(phone.screenText(), containsString("我的积分：320"));
        phone.tap("lottery_start");
        phone.pass(1000);
        assertEquals("HomeIntergralLotteryDetail", phone.top().getClass().getSimpleName());
        assertThat(phone.screenText(), containsString("未审核"));
        assertEquals("220", BackendServer.state().findUser("zhangsan").pay_points);
        phone.tap("lottery_go");
        phone.pass(1000);
        assertThat(phone.screenText(), containsString("花间集 草本洁面乳 120ml"));
        phone.tap("lottery_address_submit");
        phone.pass(1000);
        phone.tap("lottery_prize_records");
        phone.pass(1000);
        assertThat(phone.screenText(), containsString("等待发货"));
    }

    @Test
    public void lotteryWithTooFewPointsIsRefused() throws Exception {
        home("lisi");
        phone.tap("积分抽奖");
        phone.pass(1000);
        phone.tap("lottery_start");
        phone.pass(1000);
        assertEquals("HomeIntergralLotteryActivity", phone.top().getClass().getSimpleName());
        assertThat(phone.screenText(), containsString("积分不足"));
        assertTrue(BackendServer.state().findUser("lisi").draws.isEmpty());
    }
}
