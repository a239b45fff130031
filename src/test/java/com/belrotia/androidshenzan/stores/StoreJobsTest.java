/*
 * Drives the shopkeeper's store screens: store management, orders by status and their details,
 * must-sell goods, the training teacher, and previewing and collecting a store by scanning its QR
 * code. Each test logs in, opens the activity directly with its extras, waits, and checks the
 * screen text, the top activity or the backend state. storeTabSeen writes the store id that the
 * order screens need before they are opened, and qr turns a URL into a PNG file for the scanner.
 */
package com.belrotia.androidshenzan.stores;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.belrotia.androidshenzan.ui.main.member.MemberScanActivity;
import com.belrotia.androidshenzan.ui.main.pay.MemberOrderDetailsActivity;
import com.belrotia.androidshenzan.ui.main.stores.StoresManagementActivity;
import com.belrotia.androidshenzan.ui.main.stores.StoresOrderManagementActivity;
import com.belrotia.androidshenzan.ui.main.stores.StoresPreviewActivity;
import com.belrotia.androidshenzan.ui.main.stores.StoresTrainingTeacherActivity;
import com.belrotia.androidshenzan.ui.main.stores.StoresWillSellActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;

import standin.phone.Phone;
import standin.server.BackendServer;
import standin.server.State;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoreJobsTest {
    /**
     * A fresh phone per test instance; setUp boots it before each test.
     */
    private final Phone phone = new Phone();
    private Application app;

    @Before
    public void setUp() throws Exception {
        phone.boot();
        app = RuntimeEnvironment.getApplication();
    }

    private State.User user(String name) {
        return BackendServer.state().findUser(name);
    }

    /** What the store tab keeps after loading the shopkeeper's store info. */
    private void storeTabSeen(String name) {
        // Mode 0 is a private preferences file; commit writes synchronously, so the value is
        // stored before the order screen is opened.
        app.getSharedPreferences("PersonalStoreInfo", 0).edit().putInt("storeID", user(name).user_id).commit();
    }

    @Test
    public void stopSellingAProductInStoreManagement() throws Exception {
        phone.logIn("lisi", "123456");
        phone.open(new Intent(app, StoresManagementActivity.class));
        phone.pass(1000);
        assertThat(phone.screenText(), containsString("花间集 玫瑰保湿面霜 50g"));
        phone.tap("stores_manage_single_product_goods_distribut");
        phone.pass(1000);
        assertThat(phone.screenText(), not(containsString("花间集 玫瑰保湿面霜 50g")));
        // storeGoods maps a shopkeeper's user_id to the goods ids on sale in that store, held as
        // strings.
        assertFalse(BackendServer.state().storeGoods.get(user("lisi").user_id).contains("101"));
        phone.tap("品牌");
        phone.pass(1000);
        phone.tap("stores_manage_brand_item_share");
        // The brand row's share button opens a chooser whose text includes the share targets.
        assertThat(phone.screenText(), containsString("微信好友"));
    }

    @Test
    public void storeOrdersByStatusAndARowOpensItsDetails() throws Exception {
        phone.logIn("lisi", "123456");
        storeTabSeen("lisi");
        // status_id chooses the tab the screen opens on; with 0 the list shows both an unpaid
        // order and one awaiting shipment.
        phone.open(new Intent(app, StoresOrderManagementActivity.class).putExtra("status_id", 0));
        phone.pass(1000);
        assertThat(phone.screenText(), containsString("stores_order_item_status: \"待付款\""));
        assertThat(phone.screenText(), containsString("等待发货"));
        phone.tap("待发货");
        phone.pass(1000);
        String pending = phone.screenText();
        assertThat(pending, containsString("等待发货"));
        // After switching to the awaiting-shipment tab, the unpaid order's status must be gone
        // from the list.
        assertThat(pending, not(containsString("stores_order_item_status: \"待付款\"")));
        phone.tap("stores_order_item_name");
        assertEquals(MemberOrderDetailsActivity.class, phone.top().getClass());
        // The row hands the order id to the details screen as the int extra ORDERID; the default 0
        // would mean it was missing.
        assertEquals(802, phone.top().getIntent().getIntExtra("ORDERID", 0));
        phone.pass(1000);
        String details = phone.screenText();
        assertThat(details, containsString("SO802"));
        assertThat(details, containsString("张三"));
        assertThat(details, containsString("140.00"));
    }

    @Test
    public void anAwaitingShipmentRowDoesNotOpenAnotherOrdersPayment() throws Exception {
        phone.logIn("lisi", "123456");
        storeTabSeen("lisi");
        // Opening on status 1 first shows a row whose button reads 付款, so the list is then
        // refilled with rows of another status.
        phone.open(new Intent(app, StoresOrderManagementActivity.class).putExtra("status_id", 1));
        phone.pass(1000);
        assertThat(phone.screenText(), containsString("stores_order_item_right_btn: \"付款\""));
        phone.tap("待发货");
        phone.pass(1000);
        assertThat(phone.screenText(), containsString("stores_order_item_right_btn: \"等待发货\""));
        phone.tap("stores_order_item_right_btn");
        phone.pass(1000);
        // Tapping the awaiting-shipment button must leave the order list on top instead of opening
        // a payment for the row that was there earlier.
        assertEquals(StoresOrderManagementActivity.class, phone.top().getClass());
    }

    @Test
    public void putAMustSellGoodsOnSale() throws Exception {
        phone.logIn("lisi", "123456");
        phone.open(new Intent(app, StoresWillSellActivity.class));
        phone.pass(1000);
        assertThat(phone.screenText(), containsString("花间集 草本洁面乳 120ml"));
        // The second match, the row for the goods id checked below.
        phone.tap("stores_will_sell_listview_item_btn#2");
        phone.pass(1000);
        assertThat(phone.screenText(), containsString("上架成功"));
        assertTrue(BackendServer.state().storeGoods.get(user("lisi").user_id).contains("102"));
    }

    @Test
    public void mustSellListIsForShopkeepersOnly() throws Exception {
        phone.logIn("zhangsan", "123456");
        phone.open(new Intent(app, StoresWillSellActivity.class));
        phone.pass(1000);
        // An account with no store gets this message instead of the list.
        assertThat(phone.screenText(), containsString("您还不是店主"));
    }

    @Test
    public void trainingTeacherIsTheRecommender() throws Exception {
        phone.logIn("lisi", "123456");
        phone.open(new Intent(app, StoresTrainingTeacherActivity.class));
        phone.pass(1000);
        String s = phone.screenText();
        // The teacher shown is the shopkeeper's recommender, by user name and phone number.
        assertThat(s, containsString("stores_training_teacher_recommender: \"zhangsan\""));
        assertThat(s, containsString("13800000001"));
    }

    @Test
    public void leaveTheTrainingTeacherScreenBeforeItsAnswer() throws Exception {
        phone.logIn("lisi", "123456");
        synchronized (BackendServer.state()) { // the backend answers only after the user has left
            phone.open(new Intent(app, StoresTrainingTeacherActivity.class));
            phone.back();
        }
        phone.pass(1000);
        // Once the user has left, the late answer must not put the training screen back on top.
        assertFalse(phone.top() instanceof StoresTrainingTeacherActivity);
    }

    @Test
    public void scanAStoreCodeToPreviewAndCollectIt() throws Exception {
        phone.logIn("zhangsan", "123456");
        phone.open(new Intent(app, MemberScanActivity.class));
        // The camera command takes the path of an image file; the code in it points at the
        // shopkeeper's store preview.
        phone.command("camera", qr("http://www.store.example/mobila/shop/previewShop/user_id/" + user("lisi").user_id + ".html"));
        phone.pass(1000);
        // The scan opens the preview screen at once; the second wait lets its data load.
        assertEquals(StoresPreviewActivity.class, phone.top().getClass());
        phone.pass(1000);
        assertThat(phone.screenText(), containsString("lisi的店铺"));
        phone.tap("collection");
        phone.pass(1000);
        assertThat(phone.screenText(), containsString("收藏成功"));
        // The collected store is kept as the shopkeeper's user_id in string form.
        assertTrue(user("zhangsan").collectStores.contains(String.valueOf(user("lisi").user_id)));
    }

    /**
     * Encodes the text as a 300 by 300 QR code, writes it as a PNG to a temporary file that is
     * removed when the JVM exits, and returns the file's path.
     */
    static String qr(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage img = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        // A set module becomes black (0) and an unset one white (0xFFFFFF), scanning column by
        // column.
        for (int x = 0; x < 300; x++) for (int y = 0; y < 300; y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
        File f = File.createTempFile("code", ".png");
        f.deleteOnExit();
        javax.imageio.ImageIO.write(img, "png", f);
        return f.getPath();
    }
}
