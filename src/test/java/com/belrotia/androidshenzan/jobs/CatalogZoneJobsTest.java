/*
 * Robolectric tests for the supermarket goods and city screens, the points lottery, the shopkeeper
 * card application and its payment, material cases on goods details, and the member zone tab.
 * Every test boots the Phone and clears HomePageDataManager.prizeIndexBean. That field is static,
 * so without the reset a prize list kept by an earlier test would reach the lottery screens. Tests
 * seed or trim the shared BackendServer state first, then drive screens by tapping ids or visible
 * text. They check the top activity, the screen text, the clipboard, activity results, or the
 * backend records the actions wrote.
 */
package com.belrotia.androidshenzan.jobs;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.belrotia.androidshenzan.ui.main.goods.GoodsDetailActivity;
import com.belrotia.androidshenzan.ui.main.goods.SuperMarketGoodActivity;
import com.belrotia.androidshenzan.ui.main.home.HomeShopKeeperShowContractActivity;
import com.belrotia.androidshenzan.ui.main.home.HomeShopkeeperZoneActivity;
import com.belrotia.androidshenzan.ui.main.member.MemberMessageListActivity;
import com.belrotia.androidshenzan.ui.main.home.SuperMarketCityActivity;

import com.belrotia.androidshenzan.manage.HomePageDataManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.phone.Phone;
import standin.server.BackendServer;
import standin.server.State;

import java.nio.file.Files;
import java.nio.file.Paths;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Supermarket goods, points lottery, shopkeeper zone, material cases, member zone. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CatalogZoneJobsTest {
    /**
     * A separate Phone for each test instance, since JUnit makes a new instance per test method.
     */
    private final Phone phone = new Phone();

    @Before
    public void setUp() throws Exception {
        phone.boot();
        HomePageDataManager.prizeIndexBean = null; // a fresh app process has no prize list yet
    }

    private static Intent intent(Class<?> c) {
        // This is an explicit intent on the Robolectric application, so a screen opens without the
        // screen that normally starts it.
        return new Intent(RuntimeEnvironment.getApplication(), c);
    }

    @Test
    public void supermarketGoodShowsBarcodeShopAndCall() throws Exception {
        // as the home feed's special goods start it
        phone.open(intent(SuperMarketGoodActivity.class).putExtra("goodId", "9001").putExtra("goodName", "湘潭湘莲 500g")
                .putExtra("goodPrice", "36.80").putExtra("marketPrice", "45.00").putExtra("marketName", "芙蓉区便民超市"));
        // The extras carry only the name, the prices and the market name. The address and the 特产
        // category are not passed, so they must come from the backend lookup of goodId 9001.
        phone.pass(1000);
        String s = phone.screenText();
        assertThat(s, containsString("长沙市芙蓉区五一大道100号"));
        assertThat(s, containsString("特产"));
        assertThat(s, containsString("芙蓉区便民超市"));
        phone.tap("phone");
        // The call button must fire an ACTION_DIAL intent, and that action shows up in the screen
        // text.
        assertThat(phone.screenText(), containsString("android.intent.action.DIAL"));
        phone.tap("bar_code");
        assertEquals("BarCodeActivity", phone.top().getClass().getSimpleName());
    }

    @Test
    public void cityListPicksACityForTheHomeFeed() throws Exception {
        phone.open(intent(SuperMarketCityActivity.class));
        phone.pass(1000);
        assertThat(phone.screenText(), containsString("广州市"));
        // The list's first row must be the located city, 长沙市, with 当前定位 in place of a province.
        assertThat(phone.screenText(), containsString("list [ListView]\n  city: \"长沙市\"\n  province: \"当前定位\""));
        Activity list = phone.top();
        phone.tap("广州市");
        // Picking a city finishes the list with result code returnFlag. It also returns an intent
        // that getData turns back into the chosen city.
        assertTrue(list.isFinishing());
        assertEquals(SuperMarketCityActivity.returnFlag, shadowOf(list).getResultCode());
        assertEquals("广州市", SuperMarketCityActivity.getData(shadowOf(list).getResultIntent()).getCity());
    }

    @Test
    public void cityListOfOneProvinceLocatesTheCity() throws Exception {
        // shops in 湖南省 only: the backend answers that province (no city of its own) with its cities
        BackendServer.state().catalogue.getAsJsonArray("shops").asList()
                .removeIf(shop -> !shop.getAsJsonObject().get("province").getAsString().equals("湖南省"));
        phone.open(intent(SuperMarketCityActivity.class));
        phone.pass(1000);
        // Even when only one province remains, the located city row must still come first.
        assertThat(phone.screenText(), containsString("list [ListView]\n  city: \"长沙市\"\n  province: \"当前定位\""));
    }

    static void addAddress(String user) {
        // This appends one default address (isDef "1", id 501) to the user's existing list. Two
        // calls would give two entries with the same id.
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
        // The address is seeded before login so the prize address step has a default to submit.
        addAddress("zhangsan");
        home("zhangsan");
        phone.tap("积分抽奖");
        phone.pass(1000);
        assertThat(phone.screenText(), containsString("我的积分：320"));
        phone.tap("lottery_start");
        phone.pass(1000);
        assertEquals("HomeIntergralLotteryDetail", phone.top().getClass().getSimpleName());
        assertThat(phone.screenText(), containsString("未审核"));
        assertThat(phone.screenText(), containsString("good_name: \"花间集 草本洁面乳 120ml\""));
        // One draw costs 100 points: the screen showed 320 before it, and the backend holds 220
        // right after it.
        assertEquals("220", BackendServer.state().findUser("zhangsan").pay_points);
        phone.tap("lottery_go");
        phone.pass(1000);
        assertThat(phone.screenText(), containsString("花间集 草本洁面乳 120ml"));
        phone.tap("lottery_address_submit");
        phone.pass(1000);
        // Once the address is submitted, the lottery screen shows the same 220 the backend already
        // held.
        assertThat(phone.screenText(), containsString("我的积分：220"));
        phone.tap("lottery_prize_records");
        phone.pass(1000);
        // The submitted prize now appears in the records as waiting for shipment.
        assertThat(phone.screenText(), containsString("等待发货"));
    }

    @Test
    public void lotteryWithTooFewPointsIsRefused() throws Exception {
        // lisi has fewer points than a draw costs. The lottery screen must stay on top with 积分不足,
        // and no draw may be recorded.
        home("lisi");
        phone.tap("积分抽奖");
        phone.pass(1000);
        phone.tap("lottery_start");
        phone.pass(1000);
        assertEquals("HomeIntergralLotteryActivity", phone.top().getClass().getSimpleName());
        assertThat(phone.screenText(), containsString("积分不足"));
        assertTrue(BackendServer.state().findUser("lisi").draws.isEmpty());
    }

    @Test
    public void lotteryOpensOnceWhenItsPrizeListIsRefreshed() throws Exception {
        home("zhangsan");
        phone.tap("积分抽奖");
        phone.pass(1000);
        phone.back();
        HomePageDataManager.prizeListGap.setOut(); // a day later the kept prize list is due for a refresh
        phone.tap("积分抽奖");
        phone.pass(1000);
        // After the refreshed list loads, a single back must reach MainActivity. That shows only
        // one lottery activity was stacked.
        assertEquals("HomeIntergralLotteryActivity", phone.top().getClass().getSimpleName());
        phone.back();
        assertEquals("MainActivity", phone.top().getClass().getSimpleName());
    }

    /** The user photographs the slot's paper with the camera (拍照); the crop app returns the picture. */
    private void pickPhoto(String slot) throws Exception {
        phone.tap(slot);
        phone.tap("拍照");
        // The camera is fed the bytes of a PNG from the app's own resources. The path is relative
        // to the working directory, so tests must run from the module root.
        phone.camera(Files.readAllBytes(Paths.get("src/main/res/drawable/back_icon.png")));
        phone.pass(1000);
    }

    private void fillApplication() throws Exception {
        // All seven text fields get well-formed values (an 18-digit id and 11-digit phone
        // numbers), so the photos alone decide whether the form is accepted.
        phone.type("goods_owner_card_application_name", "张三");
        phone.type("goods_owner_card_application_ide", "430102199202021234");
        phone.type("goods_owner_card_application_tel", "13800000001");
        phone.type("goods_owner_card_application_bankid", "6222020000000000001");
        phone.type("goods_owner_card_application_emergency_name", "张大");
        phone.type("goods_owner_card_application_emergency_relationship", "父子");
        phone.type("goods_owner_card_application_emergency_tel", "13800000009");
    }

    @Test
    public void shopkeeperCardApplicationContractAndBalancePayment() throws Exception {
        State st = BackendServer.state();
        // A type 7 message is the welfare reminder. For a user without a card, tapping it leads
        // toward the shopkeeper apply screen.
        st.addMessage(st.findUser("zhangsan"), "福利提醒", "开通店主卡即可领取福利", 7, "", "");
        phone.logIn("zhangsan", "123456");
        phone.open(intent(MemberMessageListActivity.class));
        phone.pass(1000);
        phone.tap("福利提醒");
        phone.pass(1000);
        phone.tap("store_apply");
        phone.pass(1000);
        assertThat(phone.screenText(), containsString("金牌店主卡"));
        phone.tap("店主卡");
        phone.pass(1000);
        fillApplication();
        // All four photo slots are filled, and the backend must then hold exactly four card photos
        // before the next step.
        for (String slot : new String[]{"goods_owner_card_application_imgk", "goods_owner_card_application_imga",
                "goods_owner_card_application_imgb", "goods_owner_card_application_imgf"}) {
            pickPhoto(slot);
        }
        assertEquals(4, st.findUser("zhangsan").cardPhotos.size());
        phone.tap("goods_owner_card_application_next_step");
        phone.pass(1000);
        assertEquals("HomeShopKeeperShowContractActivity", phone.top().getClass().getSimpleName());
        phone.tap("home_shopkeeper_show_contract_btn");
        // This polls up to 40 times at 100 ms, about 4 s in all, until the contract screen leaves
        // the top. The assertion below then fails if it never does.
        for (int k = 0; k < 40 && phone.top() instanceof HomeShopKeeperShowContractActivity; k++) phone.pass(100);
        assertEquals("GoodsOrderPaymentActivity", phone.top().getClass().getSimpleName());
        phone.tap("goods_order_payment_submit");
        phone.pass(1000);
        assertThat(phone.screenText(), containsString("支付成功"));
        // Paying by balance leaves 101.00 in user_money, and the card record gets card_id 1.
        assertEquals("101.00", st.findUser("zhangsan").user_money);
        assertEquals(1, st.findUser("zhangsan").shopCard.get("card_id").getAsInt());
    }

    @Test
    public void applicationWithoutAllPhotosStaysOnTheForm() throws Exception {
        phone.logIn("zhangsan", "123456");
        phone.open(intent(HomeShopkeeperZoneActivity.class).putExtra("SHOPZONETYPE", "none").putExtra("ACTIVITYTITLE", "店主专区"));
        phone.pass(1000);
        phone.tap("店主卡");
        phone.pass(1000);
        fillApplication();
        // Only one of the four photos is picked. The tap on next step must then leave the form on
        // top with the empty-photo message, with no wait needed.
        pickPhoto("goods_owner_card_application_imgk");
        phone.tap("goods_owner_card_application_next_step");
        assertEquals("OwnerCardEditInfoActivity", phone.top().getClass().getSimpleName());
        assertThat(phone.screenText(), containsString("所需上传的照片不能为空"));
    }

    @Test
    public void goldCardShowsItsStagesBeforeTheForm() throws Exception {
        phone.logIn("zhangsan", "123456");
        phone.open(intent(HomeShopkeeperZoneActivity.class).putExtra("SHOPZONETYPE", "none").putExtra("ACTIVITYTITLE", "店主专区"));
        phone.pass(1000);
        phone.tap("金牌店主卡");
        phone.pass(1000);
        assertEquals("HomeGoldShopkeeperCardActivity", phone.top().getClass().getSimpleName());
        // The stage text must show a 399.00 down payment followed by 3 instalments of 200.00.
        assertThat(phone.screenText(), containsString("首付¥399.00，分3期，每期¥200.00"));
        phone.tap("gold_card_apply");
        phone.pass(1000);
        assertEquals("OwnerCardEditInfoActivity", phone.top().getClass().getSimpleName());
    }

    /** Taps a tab; the display draws frames, and a pager's smooth scroll moves only when it is drawn. */
    private void tab(String title) throws Exception {
        phone.tap(title);
        phone.pass(500);
        View decor = phone.top().getWindow().getDecorView();
        // Drawing the window into a bitmap the size of the decor view is what moves the pager to
        // the tapped tab. The bitmap is then dropped.
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        phone.pass(500);
    }

    @Test
    public void materialCasesPlatformMineReleaseCopyAndDelete() throws Exception {
        phone.logIn("zhangsan", "123456");
        phone.open(intent(GoodsDetailActivity.class).putExtra("goods_id", "101"));
        phone.pass(1000);
        tab("素材");
        assertThat(phone.screenText(), containsString("玫瑰保湿面霜，一抹化水，干皮救星！"));
        phone.tap("szan_matter_item_copy_desc");
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy must put the case description on the system clipboard, which is read back through
        // ClipboardManager.
        assertEquals("玫瑰保湿面霜，一抹化水，干皮救星！", clip.getText().toString());
        phone.tap("action_release");
        phone.pass(500);
        phone.type("goods_release_case_desc", "用了一个月，皮肤水润多了");
        phone.tap("goods_release_case_submit");
        phone.pass(1000);
        // The released case becomes the first entry of the user's matterCases, holding the typed
        // description.
        assertEquals("用了一个月，皮肤水润多了", BackendServer.state().findUser("zhangsan").matterCases.get(0).get("case_desc").getAsString());
        phone.back();
        // Reopening the detail after back loads the material tabs fresh, so 我的素材 lists the new
        // case.
        phone.open(intent(GoodsDetailActivity.class).putExtra("goods_id", "101"));
        phone.pass(1000);
        tab("素材");
        tab("我的素材");
        assertThat(phone.screenText(), containsString("用了一个月，皮肤水润多了"));
        phone.tap("my_matter_item_del");
        phone.pass(1000);
        // A delete must remove the case both from the backend and from the list on screen.
        assertTrue(BackendServer.state().findUser("zhangsan").matterCases.isEmpty());
        assertThat(phone.screenText(), not(containsString("用了一个月，皮肤水润多了")));
    }

    @Test
    public void deleteTwoOfMyCasesBeforeTheFirstAnswer() throws Exception {
        State.User me = BackendServer.state().findUser("zhangsan");
        // Three cases are seeded with ids 1 to 3, each derived from the list size before it is
        // added. All are tied to goods 101 and have no images.
        for (String desc : new String[]{"第一条素材", "第二条素材", "第三条素材"}) {
            JsonObject c = new JsonObject();
            c.addProperty("id", me.matterCases.size() + 1);
            c.addProperty("goods_id", "101");
            c.addProperty("case_desc", desc);
            c.add("case_img", new JsonArray());
            me.matterCases.add(c);
        }
        phone.logIn("zhangsan", "123456");
        phone.open(intent(GoodsDetailActivity.class).putExtra("goods_id", "101"));
        phone.pass(1000);
        tab("素材");
        tab("我的素材");
        // While the backend state's monitor is held, backend code that synchronizes on it cannot
        // answer. The #2 suffix taps the delete button of the second row.
        synchronized (BackendServer.state()) { // both rows are tapped before the backend answers
            phone.tap("my_matter_item_del");
            phone.tap("my_matter_item_del#2");
        }
        // Both deletes must remove the rows that were tapped: the first two cases are gone and the
        // third stays.
        phone.pass(1000);
        String s = phone.screenText();
        assertThat(s, not(containsString("第一条素材")));
        assertThat(s, not(containsString("第二条素材")));
        assertThat(s, containsString("第三条素材"));
    }

    @Test
    public void savingCaseImagesWhereNoFolderCanBeMadeCountsNone() throws Exception {
        // An empty regular file is put where the save folder would be, so no directory can be made
        // there. Saving must then report 0 images.
        Files.write(Environment.getExternalStorageDirectory().toPath().resolve("BelroTia"), new byte[0]);
        phone.logIn("zhangsan", "123456");
        phone.open(intent(GoodsDetailActivity.class).putExtra("goods_id", "101"));
        phone.pass(1000);
        tab("素材");
        phone.tap("szan_matter_item_save_img");
        phone.pass(1000);
        assertThat(phone.screenText(), containsString("保存成功0张图片!"));
    }

    @Test
    public void memberZoneTabOpensGiftPowerAndBrands() throws Exception {
        home("zhangsan");
        // The member zone tab lists welfare goods, a discount entry and brands. Each is opened in
        // turn and closed again with back.
        phone.tap("id_tab_find");
        phone.pass(1000);
        phone.tap("花间集 玫瑰保湿面霜 50g");
        phone.pass(1000);
        assertEquals("MemberWelfareGoodsDetailActivity", phone.top().getClass().getSimpleName());
        phone.back();
        phone.tap("会员折扣");
        phone.pass(500);
        // Member discount opens a web activity without a bar.
        assertEquals("WebNoBarActivity", phone.top().getClass().getSimpleName());
        phone.back();
        phone.tap("brand_item_title");
        phone.pass(1000);
        // A brand opens both from its item title and from the body of the top card, and both must
        // show its slogan.
        assertEquals("BrandDetailsActivity", phone.top().getClass().getSimpleName());
        assertThat(phone.screenText(), containsString("高山好水 源自雪域"));
        phone.back();
        phone.tap("brand_title"); // the body of the card on top of the stack
        phone.pass(1000);
        assertEquals("BrandDetailsActivity", phone.top().getClass().getSimpleName());
        assertThat(phone.screenText(), containsString("高山好水 源自雪域"));
        phone.back();
        // The add button must open the welfare status screen.
        phone.tap("add");
        phone.pass(1000);
        assertEquals("MemberStoreWelfareStatusActivity", phone.top().getClass().getSimpleName());
    }
}
