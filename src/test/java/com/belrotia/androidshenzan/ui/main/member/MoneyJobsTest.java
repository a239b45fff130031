/*
 * Exercises the money screens under Robolectric: balance, recharge, transfer, scan-to-pay,
 * withdrawal, earnings and the personal QR code. Each test drives the screens through Phone and
 * checks both the screen text and the balances in BackendServer.state(). openBalance logs in and
 * opens the balance screen by intent. verified writes zhangsan's pay password, real name and bank
 * card straight into the server state, so payment tests can skip the settings screens. scan
 * renders a QR code for a given text and feeds it to Phone.camera while the scanner is on top. The
 * asserts assume starting balances of 500.00 for zhangsan and 1200.00 for lisi.
 */
package com.belrotia.androidshenzan.ui.main.member;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.ui.main.goods.GoodsDetailActivity;
import com.belrotia.androidshenzan.ui.main.pay.MemberTransferPaymentActivity;
import com.belrotia.androidshenzan.ui.main.pay.PaySuccessActivity;
import com.belrotia.androidshenzan.ui.main.pay.RechargeSuccessActivity;
import com.belrotia.androidshenzan.ui.main.pay.SuperMaketOrderPaymentActivity;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import standin.phone.Phone;
import standin.server.BackendServer;
import standin.server.State;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.instanceOf;
import static org.hamcrest.CoreMatchers.not;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MoneyJobsTest {
    private final Phone phone = new Phone();

    @Before
    public void setUp() throws Exception {
        phone.boot();
    }

    /**
     * Looks up the server's user record by name; tests use it both to preset fields and to read
     * balances after a flow.
     */
    private static State.User user(String name) {
        return BackendServer.state().findUser(name);
    }

    /** zhangsan with real name, bank card and pay password 112233, as the settings screens leave him. */
    private static void verified() {
        // Writes into the record the server checks, so the pay password 112233 works in the
        // transfer and scan tests without going through the settings flow.
        State.User u = user("zhangsan");
        u.payPassword = "112233";
        u.name = "张三";
        u.ide = "430102199001015678";
        JsonObject bank = new JsonObject();
        bank.addProperty("bankName", "招商银行");
        bank.addProperty("bankAccount", "6225880000001234");
        u.bank = bank;
    }

    /** Me tab, tool "我的资产" (SkipUtil 10121). */
    private void openBalance(String name) throws Exception {
        // Every account used here shares the login password 123456. The balance screen is opened
        // by intent rather than through the Me tab tool.
        phone.logIn(name, "123456");
        phone.open(new Intent(RuntimeEnvironment.getApplication(), MemberBalanceActivity.class));
        phone.pass(1000);
    }

    private void transfer(String amount, String to, String password) throws Exception {
        // verified runs first, so 112233 is the pay password; passing any other value exercises
        // the refusal path.
        verified();
        openBalance("zhangsan");
        phone.tap("member_balance_transfer_accounts");
        phone.pass(500);
        phone.type("member_balance_transfer_accounts_money", amount);
        phone.type("member_balance_transfer_accounts_username", to);
        phone.type("member_balance_transfer_paypsw", password);
        phone.tap("member_balance_transfer_accounts_submit");
        phone.pass(1000);
    }

    /** The scanner as the Me tool "扫一扫" opens it, with a QR code of this text in front of the camera. */
    private void scan(String text) throws Exception {
        // FLAG_ACTIVITY_CLEAR_TOP brings a scanner that is already in the back stack to the top
        // rather than stacking a second one.
        phone.open(new Intent(RuntimeEnvironment.getApplication(), MemberScanActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        // ZXing encodes the text into a 400 by 400 grid. Each set cell is painted black (0) and
        // each clear cell white (0xFFFFFF) in an AWT image, which ImageIO then writes as PNG
        // bytes.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
        BufferedImage img = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 400; y++) {
                img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        // The PNG bytes are handed to Phone.camera as what the camera sees; the pass lets the
        // scanner decode them and act.
        phone.camera(png.toByteArray());
        phone.pass(1000);
    }

    @Test
    public void balanceShowsMoneyPointsAndLog() throws Exception {
        // The 100 entry is logged before the screen opens so it shows in the list. 500.00 and 320
        // are zhangsan's starting money and points in the server state.
        BackendServer.state().addMoneyLog(user("zhangsan"), "卡密充值", 100, false);
        openBalance("zhangsan");
        String screen = phone.screenText();
        assertThat(screen, containsString("member_balance_user_money: \"500.00\""));
        assertThat(screen, containsString("member_balance_consumer_points: \"320\""));
        assertThat(screen, containsString("member_transfer_record_child_change_desc: \"卡密充值\""));
    }

    @Test
    public void rechargeOnlineStaysUnpaid() throws Exception {
        openBalance("zhangsan");
        phone.tap("member_balance_recharge_btn");
        phone.type("member_recharge_amount", "30");
        phone.tap("下一步");
        phone.pass(1000);
        // The online payment does not succeed here: the screen must show 支付失败 and the balance must
        // stay at 500.00.
        phone.tap("支付宝");
        phone.tap("member_recharge_payment_submit");
        phone.pass(2000);
        assertThat(phone.screenText(), containsString("支付失败"));
        assertEquals("500.00", user("zhangsan").user_money);
    }

    @Test
    public void cardRechargeWithAKnownCard() throws Exception {
        openBalance("zhangsan");
        phone.tap("member_balance_recharge_btn");
        phone.tap("卡密充值");
        // CZ100001 with password 668899 is a card the server knows. Its 100.00 lifts zhangsan from
        // 500.00 to 600.00.
        phone.type("cami_activation_card_nub", "CZ100001");
        phone.type("cami_activation_card_psw", "668899");
        phone.tap("cami_activation_submit");
        phone.pass(1000);
        assertThat(phone.top(), instanceOf(RechargeSuccessActivity.class));
        assertThat(phone.screenText(), containsString("pay_amount: \"100.00\""));
        assertEquals("600.00", user("zhangsan").user_money);
    }

    @Test
    public void cardRechargeWithAWrongPasswordIsRefused() throws Exception {
        openBalance("zhangsan");
        phone.tap("member_balance_recharge_btn");
        phone.tap("卡密充值");
        phone.type("cami_activation_card_nub", "CZ100001");
        // The same card with a wrong password keeps the app on the card screen and leaves the
        // balance unchanged.
        phone.type("cami_activation_card_psw", "000000");
        phone.tap("cami_activation_submit");
        phone.pass(1000);
        assertThat(phone.screenText(), containsString("toast: 卡号或卡密错误"));
        assertThat(phone.top(), instanceOf(MemberCaMiRechargeActivity.class));
        assertEquals("500.00", user("zhangsan").user_money);
    }

    @Test
    public void transferToAUserByName() throws Exception {
        // Moves 50 from zhangsan to lisi, taking zhangsan from 500.00 to 450.00 and lisi from
        // 1200.00 to 1250.00. lisi also gets a message whose mm_type is 6.
        transfer("50", "lisi", "112233");
        assertThat(phone.screenText(), containsString("toast: 转账成功"));
        assertThat(phone.top(), instanceOf(MemberBalanceActivity.class));
        assertEquals("450.00", user("zhangsan").user_money);
        assertEquals("1250.00", user("lisi").user_money);
        assertEquals(6, user("lisi").messages.get(0).get("mm_type").getAsInt());
    }

    @Test
    public void transferWithAnSmsCode() throws Exception {
        verified();
        openBalance("zhangsan");
        phone.tap("member_balance_transfer_accounts");
        phone.type("member_balance_transfer_accounts_money", "20");
        phone.type("member_balance_transfer_accounts_username", "lisi");
        // Switches the form from pay password to an SMS code sent to zhangsan's phone,
        // 13800000001. The 20 moves the balances to 480.00 and 1220.00.
        phone.tap("使用短信验证码");
        phone.tap("发送验证码");
        phone.pass(1000);
        phone.type("member_balance_transfer_accounts_code", BackendServer.state().smsCode("13800000001"));
        phone.tap("member_balance_transfer_accounts_submit");
        phone.pass(1000);
        assertEquals("480.00", user("zhangsan").user_money);
        assertEquals("1220.00", user("lisi").user_money);
    }

    @Test
    public void transferWithAWrongPayPasswordIsRefused() throws Exception {
        // 654321 is not the pay password 112233 that verified set, so lisi's 1200.00 stays.
        transfer("50", "lisi", "654321");
        assertThat(phone.screenText(), containsString("toast: 支付密码错误"));
        assertEquals("1200.00", user("lisi").user_money);
    }

    @Test
    public void scanToPayAUser() throws Exception {
        verified();
        phone.logIn("zhangsan", "123456");
        // The receivables link names lisi as payee with an amount of 20; paying it takes lisi from
        // 1200.00 to 1220.00.
        scan("http://pay.example/mobila/Money/receivables/to_user_id/lisi/money/20.html");
        assertThat(phone.top(), instanceOf(MemberTransferPaymentActivity.class));
        phone.tap("member_transfer_payment_submit");
        // No tap follows: typing into psw_input is enough for the payment to go through in this
        // flow.
        phone.type("psw_input", "112233");
        phone.pass(1000);
        assertThat(phone.top(), instanceOf(PaySuccessActivity.class));
        assertThat(phone.screenText(), containsString("pay_to_user: \"lisi\""));
        assertEquals("1220.00", user("lisi").user_money);
    }

    @Test
    public void transferRecordsByMonth() throws Exception {
        State st = BackendServer.state();
        st.addMoneyLog(user("zhangsan"), "转账给lisi", -50, false);
        st.addMoneyLog(user("zhangsan"), "卡密充值", 100, false);
        // moneyLog.get(0) is the row added last, the 卡密充值 one, and it is moved into the month
        // picked below. The first view therefore shows only the 50.00 spent, and after picking
        // that month only the 100.00 income shows, with the transfer row gone.
        user("zhangsan").moneyLog.get(0).addProperty("change_time", "2025-03-15 10:00:00");
        openBalance("zhangsan");
        phone.tap("more");
        phone.pass(1000);
        assertThat(phone.screenText(), containsString("member_transfer_record_expend: \"50.00\""));
        phone.tap("member_transfer_record_imgview");
        // #1 and #2 select the first and second number picker on screen: year, then month.
        phone.type("numberpicker_input#1", "2025");
        phone.type("numberpicker_input#2", "3");
        phone.tap("确定");
        phone.pass(1000);
        String screen = phone.screenText();
        assertThat(screen, containsString("member_transfer_record_title: \"2025年03月\""));
        assertThat(screen, containsString("member_transfer_record_income: \"100.00\""));
        assertThat(screen, not(containsString("转账给lisi")));
    }

    @Test
    public void withdrawToTheBankCard() throws Exception {
        verified();
        openBalance("zhangsan");
        phone.tap("member_balance_withdrawals_btn");
        phone.pass(500);
        // The 1% fee text is shown, yet the balance falls by exactly the 100 requested, from
        // 500.00 to 400.00.
        assertThat(phone.screenText(), containsString("系统将收取1%的手续费"));
        phone.type("member_withdrawals_money", "100");
        phone.type("member_withdrawals_paypsw", "112233");
        phone.tap("member_withdrawals_submit");
        phone.pass(1000);
        assertThat(phone.top(), instanceOf(MemberBalanceActivity.class));
        assertEquals("400.00", user("zhangsan").user_money);
        assertThat(phone.screenText(), containsString("提现到招商银行"));
    }

    @Test
    public void earnRecordOfTheStore() throws Exception {
        phone.logIn("lisi", "123456");
        phone.open(new Intent(RuntimeEnvironment.getApplication(), MemberEarnRecordActivity.class));
        phone.pass(1000);
        String screen = phone.screenText();
        // 36.50 is the total of lisi's earnings as the server state holds them.
        assertThat(screen, containsString("count_sum: \"36.50\""));
        assertThat(screen, containsString("店铺销售收益"));
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void myQrCodeCarriesTheRegisterLink() throws Exception {
        phone.logIn("zhangsan", "123456");
        phone.open(new Intent(RuntimeEnvironment.getApplication(), MemberCenterActivity.class));
        phone.pass(1000);
        phone.tap("个人名片");
        phone.pass(1000);
        assertThat(phone.top(), instanceOf(MemberQRCodeActivity.class));
        // Reads the bitmap actually shown, copies its pixels and decodes them with ZXing, so the
        // check covers the rendered code itself.
        ImageView img = (ImageView) phone.top().findViewById(R.id.member_qrcode_img);
        Bitmap b = ((BitmapDrawable) img.getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
        // The decoded link must carry zhangsan's name as the u value of the register path.
        assertThat(text, containsString("Login/registerView/u/zhangsan"));
    }

    @Test
    public void aGoodsQrOpensGoodsDetails() throws Exception {
        phone.logIn("zhangsan", "123456");
        scan("http://www.shop.example/mobila/Goods/index/goods_id/101.html");
        assertThat(phone.top(), instanceOf(GoodsDetailActivity.class));
    }

    @Test
    public void scanACashDeskOrderCodeWithoutExtension() throws Exception {
        verified();
        phone.logIn("zhangsan", "123456");
        // An order link with no .html suffix must still open the supermarket payment screen,
        // showing the order's 66.70.
        scan("http://www.store.example/mobila/supermarket/order_id/1001");
        assertThat(phone.top(), instanceOf(SuperMaketOrderPaymentActivity.class));
        assertThat(phone.screenText(), containsString("66.70"));
    }

    @Test
    public void anUnknownQrKeepsScanning() throws Exception {
        phone.logIn("zhangsan", "123456");
        // Text that matches no known link leaves the scanner open with its error message.
        scan("hello");
        assertThat(phone.top(), instanceOf(MemberScanActivity.class));
        assertThat(phone.screenText(), containsString("扫码转账"));
        assertThat(phone.screenText(), containsString("暂时不支持此二维码或识别错误请重试！"));
    }
}
